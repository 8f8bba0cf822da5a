/*
 * Implements the pprof client stub by turning each interface method into a remote call on a
 * vanadium Client aimed at the fixed name vName. Every call packs its arguments together with
 * matching reflected types, starts the call, and then chains on the started ClientCall with Guava
 * futures. The unary methods finish the call and cast its single decoded result. The profile and
 * cpuProfile methods instead hand back a stream wrapper over the live call. The Client is the one
 * given to the constructor if there is one, else the one taken from each call's context.
 */
package io.v.v23.services.pprof;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/*package*/ final class PProfClientImpl implements PProfClient {
    /**
     * An explicit client, or null; when it is null, getClient resolves one from the context on
     * every call.
     */
    private final Client client;
    /**
     * The target name or endpoint handed to every startCall; one stub always talks to this single
     * target.
     */
    private final String vName;

    public PProfClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }

    /**
     * The injected client wins when present; otherwise V.getClient is asked again on each call, so
     * a stub built without a client follows whatever client the passed context carries.
     */
    private Client getClient(VContext context) {
        return this.client != null ? this.client : V.getClient(context);
    }

    @Override
    public ListenableFuture<List<String>> cmdLine(VContext _context) {
        // The short overloads delegate with null options, so startCall receives no extra call
        // options.
        return cmdLine(_context, (Options)null);
    }

    @Override
    public ListenableFuture<List<String>> cmdLine(VContext _context, Options _opts) {
        // cmdLine has no inputs, so both arrays are empty; they must stay aligned index by index,
        // because startCall pairs each argument with the type at the same position.
        Object[] _args = new Object[] {};
        final Type[] _argTypes = new Type[] {};
        // The method string must match the server-side name, here "cmdLine" as listed in
        // PProfServerWrapper.signature, or the call reaches no handler.
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "cmdLine", _args, _argTypes, _opts);
        // This is a two-stage chain: first wait for the call to start, then return finish's future
        // from the AsyncFunction, so _futureResult completes only when finish does; a failure at
        // either stage fails _futureResult.
        final ListenableFuture<List<String>> _futureResult = Futures.transform(_callFuture,
                new AsyncFunction<ClientCall, List<String>>() {
                    @Override
                    public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                        // The anonymous TypeToken subclass captures the generic List<String>,
                        // which a class literal cannot express; there is one entry because the
                        // method has exactly one result.
                        Type[] _resultTypes = new Type[] {new TypeToken<List<String>>() {}.getType()};
                        return Futures.transform(_call.finish(_resultTypes),
                                new Function<Object[], List<String>>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public List<String> apply(Object[] _results) {
                                        // _results[0] was decoded using _resultTypes[0], which is
                                        // why this unchecked cast lines up.
                                        return (List<String>) _results[0];
                                    }
                                });
                    }
                });
            return _futureResult;
    }
    @Override
    public ListenableFuture<List<String>> profiles(VContext _context) {
        return profiles(_context, (Options)null);
    }

    @Override
    public ListenableFuture<List<String>> profiles(VContext _context, Options _opts) {
        Object[] _args = new Object[] {};
        final Type[] _argTypes = new Type[] {};
        // This has the same shape as cmdLine: no arguments, one List<String> result, and only the
        // remote method name differs.
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "profiles", _args, _argTypes, _opts);
        final ListenableFuture<List<String>> _futureResult = Futures.transform(_callFuture,
                new AsyncFunction<ClientCall, List<String>>() {
                    @Override
                    public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                        Type[] _resultTypes = new Type[] {new TypeToken<List<String>>() {}.getType()};
                        return Futures.transform(_call.finish(_resultTypes),
                                new Function<Object[], List<String>>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public List<String> apply(Object[] _results) {
                                        return (List<String>) _results[0];
                                    }
                                });
                    }
                });
            return _futureResult;
    }
    @Override
    public ListenableFuture<ClientRecvStream<byte[], Void>> profile(VContext _context, String name, int debug) {
        return profile(_context, name, debug, (Options)null);
    }

    @Override
    public ListenableFuture<ClientRecvStream<byte[], Void>> profile(VContext _context, String name, int debug, Options _opts) {
        // debug is autoboxed to Integer, and the order name then debug must match the server
        // signature's in-args, which are String then Integer.
        Object[] _args = new Object[] {name, debug};
        final Type[] _argTypes = new Type[] {new TypeToken<String>(){}.getType(), new TypeToken<Integer>(){}.getType()};
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "profile", _args, _argTypes, _opts);
        final ListenableFuture<ClientRecvStream<byte[], Void>> _futureResult = Futures.transform(_callFuture,
                new AsyncFunction<ClientCall, ClientRecvStream<byte[], Void>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public ListenableFuture<ClientRecvStream<byte[], Void>> apply(final ClientCall _call) throws Exception {
                        // A single StreamIterable is created per call so that iterator() and
                        // error() on the wrapper share one read state.
                        final StreamIterable<byte[]> _it = new StreamIterable<byte[]>(_call, new TypeToken<byte[]>(){}.getType());
                        // ClientStream is used as a ClientRecvStream; its send side is typed Void,
                        // so there is nothing meaningful for the client to send.
                        ClientRecvStream<byte[], Void> _stream = new ClientStream<Void, byte[], Void>() {
                            @Override
                            public void send(Void item) throws VException {
                                _call.send(item, new TypeToken<Void>() {}.getType());
                            }
                            @Override
                            public Void finish() throws VException {
                                // The call is finished with zero result types because profile has
                                // no out-args; VFutures.sync blocks the calling thread until the
                                // call completes.
                                VFutures.sync(_call.finish(new Type[0]));
                                return null;
                            }
                            @Override
                            public void close() throws VException {
                                // closeSend signals that the client will send no more items, while
                                // leaving the receive side open.
                                _call.closeSend();
                            }
                            @Override
                            public Iterator<byte[]> iterator() {
                                return _it.iterator();
                            }
                            @Override
                            public VException error() {
                                // The Iterator methods cannot throw VException, so a failure seen
                                // while reading is kept and reported here; check it after
                                // iteration ends.
                                return _it.error();
                            }
                        };
                        // The stream is returned as soon as the call has started; profile bytes
                        // arrive only as the caller iterates.
                        return Futures.<ClientRecvStream<byte[], Void>>immediateFuture(_stream);
                    }
                });
            return _futureResult;
    }
    @Override
    public ListenableFuture<ClientRecvStream<byte[], Void>> cpuProfile(VContext _context, int seconds) {
        return cpuProfile(_context, seconds, (Options)null);
    }

    @Override
    public ListenableFuture<ClientRecvStream<byte[], Void>> cpuProfile(VContext _context, int seconds, Options _opts) {
        // seconds is boxed as an Integer; for example, 30 travels as Integer 30 with the matching
        // Integer type.
        Object[] _args = new Object[] {seconds};
        final Type[] _argTypes = new Type[] {new TypeToken<Integer>(){}.getType()};
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "cpuProfile", _args, _argTypes, _opts);
        final ListenableFuture<ClientRecvStream<byte[], Void>> _futureResult = Futures.transform(_callFuture,
                new AsyncFunction<ClientCall, ClientRecvStream<byte[], Void>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public ListenableFuture<ClientRecvStream<byte[], Void>> apply(final ClientCall _call) throws Exception {
                        // Same wrapper as in profile: byte[] items are read lazily from the call,
                        // and finish expects no results.
                        final StreamIterable<byte[]> _it = new StreamIterable<byte[]>(_call, new TypeToken<byte[]>(){}.getType());
                        ClientRecvStream<byte[], Void> _stream = new ClientStream<Void, byte[], Void>() {
                            @Override
                            public void send(Void item) throws VException {
                                _call.send(item, new TypeToken<Void>() {}.getType());
                            }
                            @Override
                            public Void finish() throws VException {
                                VFutures.sync(_call.finish(new Type[0]));
                                return null;
                            }
                            @Override
                            public void close() throws VException {
                                _call.closeSend();
                            }
                            @Override
                            public Iterator<byte[]> iterator() {
                                return _it.iterator();
                            }
                            @Override
                            public VException error() {
                                return _it.error();
                            }
                        };
                        return Futures.<ClientRecvStream<byte[], Void>>immediateFuture(_stream);
                    }
                });
            return _futureResult;
    }
    @Override
    public ListenableFuture<List<String>> symbol(VContext _context, List<VdlUint64> programCounters) {
        return symbol(_context, programCounters, (Options)null);
    }

    @Override
    public ListenableFuture<List<String>> symbol(VContext _context, List<VdlUint64> programCounters, Options _opts) {
        Object[] _args = new Object[] {programCounters};
        // The generic List<VdlUint64> type must be captured through TypeToken so the list elements
        // are encoded as VdlUint64.
        final Type[] _argTypes = new Type[] {new TypeToken<List<VdlUint64>>() {}.getType()};
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "symbol", _args, _argTypes, _opts);
        final ListenableFuture<List<String>> _futureResult = Futures.transform(_callFuture,
                new AsyncFunction<ClientCall, List<String>>() {
                    @Override
                    public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                        Type[] _resultTypes = new Type[] {new TypeToken<List<String>>() {}.getType()};
                        // As in cmdLine, the returned future completes only after finish decodes
                        // the single List<String> result.
                        return Futures.transform(_call.finish(_resultTypes),
                                new Function<Object[], List<String>>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public List<String> apply(Object[] _results) {
                                        return (List<String>) _results[0];
                                    }
                                });
                    }
                });
            return _futureResult;
    }
}
