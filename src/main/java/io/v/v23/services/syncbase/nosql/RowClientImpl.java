/*
 * Client-side stub for the remote Row methods exists, get, put and delete, addressed by the object
 * name given at construction. Each call packs its arguments into an array, builds a parallel array
 * of their reflected types, and starts a call named after the method. The returned future chains
 * two steps: wait for the call to start, then wait for finish with the expected result types and
 * turn the result array into the method's return value. The RPC client is resolved on every call,
 * so one instance can follow whatever client each context carries when none was supplied.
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

final class RowClientImpl implements RowClient {

    public RowClientImpl(Client client, String name) {
        this.client = client;
        this.vName = name;
    }

    /**
     * Resolved per call rather than once, so a null client at construction makes every call use
     * the client carried by the context passed to that call.
     */
    private Client getClient(VContext ctx) {
        return this.client != null ? this.client : V.getClient(ctx);
    }

    /**
     * May be null, in which case getClient falls back to the context's client.
     */
    private final Client client;
    /**
     * Object name that every call in this class is started against.
     */
    private final String vName;

    @Override
    public ListenableFuture<Boolean> exists(
            io.v.v23.context.VContext _context, int schemaVersion) {
        // Delegates with null options, so both overloads go through one code path.
        return exists(_context, schemaVersion, (Options) null);
    }

    @Override
    public ListenableFuture<Boolean> exists(
            io.v.v23.context.VContext _context, int schemaVersion, Options _opts) {
        Object[] _args = new Object[] { schemaVersion };
        // Types line up index by index with _args; the TypeToken records the boxed Integer type
        // for the int schemaVersion.
        Type[] _argTypes = new Type[] { new TypeToken<Integer>() {}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "exists", _args, _argTypes, _opts);
        // Futures.transform propagates failure, so if the call fails to start the returned future
        // fails with that error and apply never runs.
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Boolean>() {
            @Override
            public ListenableFuture<Boolean> apply(ClientCall _call) throws Exception {
                // One expected result type means finish yields a one-element array, read back at
                // index 0 below.
                Type[] _resultTypes = new Type[] { new TypeToken<Boolean>() {}.getType() };
                return Futures.transform(_call.finish(_resultTypes),
                        new Function<Object[], Boolean>() {
                            @Override
                            public Boolean apply(Object[] _results) {
                                return (Boolean)_results[0];
                            }
                        });
            }
        });
    }

    @Override
    public ListenableFuture<byte[]> get(
            io.v.v23.context.VContext _context, int schemaVersion) {
        return get(_context, schemaVersion, (Options) null);
    }

    @Override
    public ListenableFuture<byte[]> get(
            io.v.v23.context.VContext _context, int schemaVersion, Options _opts) {
        Object[] _args = new Object[] { schemaVersion };
        Type[] _argTypes = new Type[] { new TypeToken<Integer>() {}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "get", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, byte[]>() {
            @Override
            public ListenableFuture<byte[]> apply(ClientCall _call) throws Exception {
                // The value is requested as raw bytes; any decoding into a typed value is left to
                // the caller.
                Type[] _resultTypes = new Type[] { new TypeToken<byte[]>() {}.getType() };
                return Futures.transform(_call.finish(_resultTypes),
                        new Function<Object[], byte[]>() {
                            @Override
                            public byte[] apply(Object[] _results) {
                                return (byte[])_results[0];
                            }
                        });
            }
        });
    }

    @Override
    public ListenableFuture<Void> put(
            io.v.v23.context.VContext _context, int schemaVersion, byte[] value) {
        return put(_context, schemaVersion, value, (Options) null);
    }

    @Override
    public ListenableFuture<Void> put(
            io.v.v23.context.VContext _context, int schemaVersion, byte[] value, Options _opts) {
        Object[] _args = new Object[] { schemaVersion, value };
        // Two inputs whose order, schemaVersion then value, must match the argument order the
        // "put" method expects.
        Type[] _argTypes = new Type[] { new TypeToken<Integer>() {}.getType(), new TypeToken<byte[]>() {}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "put", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No result types: finish only reports completion or the remote error.
                Type[] _resultTypes = new Type[] {  };
                return Futures.transform(_call.finish(_resultTypes),
                        new Function<Object[], Void>() {
                            @Override
                            public Void apply(Object[] _results) {
                                // Null is the only value a Void future can complete with.
                                return null;
                            }
                        });
            }
        });
    }

    @Override
    public ListenableFuture<Void> delete(
            io.v.v23.context.VContext _context, int schemaVersion) {
        return delete(_context, schemaVersion, (Options) null);
    }

    @Override
    public ListenableFuture<Void> delete(
            io.v.v23.context.VContext _context, int schemaVersion, Options _opts) {
        Object[] _args = new Object[] { schemaVersion };
        Type[] _argTypes = new Type[] { new TypeToken<Integer>() {}.getType() };
        // The method name string must match the server-side method name, or the call cannot be
        // dispatched.
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "delete", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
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
