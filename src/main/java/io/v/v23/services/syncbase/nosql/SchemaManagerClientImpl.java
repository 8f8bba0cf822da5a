/*
 * Client-side stub for the two schema metadata methods on the named object, getSchemaMetadata and
 * setSchemaMetadata. Each call starts a remote call with its arguments and their types. It then
 * chains finish on the result, decoding a SchemaMetadata or completing with null. The RPC client
 * is resolved per call: the constructor's client if one was given, otherwise the context's client.
 */
package io.v.v23.services.syncbase.nosql;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.V;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;

import java.lang.reflect.Type;

final class SchemaManagerClientImpl implements SchemaManagerClient {

    public SchemaManagerClientImpl(Client client, String name) {
        this.client = client;
        this.vName = name;
    }

    private Client getClient(VContext ctx) {
        // Evaluated on every call, so a null client means each call follows its own context.
        return this.client != null ? this.client : V.getClient(ctx);
    }

    private final Client client;
    private final String vName;

    @Override
    public ListenableFuture<SchemaMetadata> getSchemaMetadata(
            io.v.v23.context.VContext _context) {
        return getSchemaMetadata(_context, (Options) null);
    }

    @Override
    public ListenableFuture<SchemaMetadata> getSchemaMetadata(
            io.v.v23.context.VContext _context, Options _opts) {
        // No inputs, so both arrays are empty; they must stay the same length.
        Object[] _args = new Object[] {  };
        Type[] _argTypes = new Type[] {  };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "getSchemaMetadata", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, SchemaMetadata>() {
            @Override
            public ListenableFuture<SchemaMetadata> apply(ClientCall _call) throws Exception {
                // A single expected result, read back at index 0 and cast to SchemaMetadata.
                Type[] _resultTypes = new Type[] { new TypeToken<SchemaMetadata>() {}.getType() };
                return Futures.transform(_call.finish(_resultTypes),
                        new Function<Object[], SchemaMetadata>() {
                            @Override
                            public SchemaMetadata apply(Object[] _results) {
                                return (SchemaMetadata)_results[0];
                            }
                        });
            }
        });
    }

    @Override
    public ListenableFuture<Void> setSchemaMetadata(
            io.v.v23.context.VContext _context, SchemaMetadata metadata) {
        return setSchemaMetadata(_context, metadata, (Options) null);
    }

    @Override
    public ListenableFuture<Void> setSchemaMetadata(
            io.v.v23.context.VContext _context, SchemaMetadata metadata, Options _opts) {
        Object[] _args = new Object[] { metadata };
        // metadata is sent as given, with no null check here; the type entry must match its
        // position in _args.
        Type[] _argTypes = new Type[] { new TypeToken<SchemaMetadata>() {}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "setSchemaMetadata", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No outputs: the Void future completes with null once finish succeeds, or fails
                // with the remote error.
                Type[] _resultTypes = new Type[] {  };
                return Futures.transform(_call.finish(_resultTypes),
                        new Function<Object[], Void>() {
                            @Override
                            public Void apply(Object[] _results) {
                                return null;
                            }
                        });
            }
        });
    }

}
