/*
 * Implements the type tester client by turning each Java call into an asynchronous RPC on the
 * object name held in vName. Each method without options forwards to its twin with null options.
 * That twin packs the arguments into an Object array with a parallel Type array, asks the chosen
 * Client to start the call, then chains on the call future: it finishes the call with the expected
 * result types and returns the first result, builds an output struct, or returns null. zStream
 * differs because it does not finish the call itself; it wraps the started call in a stream object
 * that the caller iterates and later finishes. The only state is the two final fields set in the
 * constructor.
 */
package io.v.x.ref.cmd.vrpc.internal;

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
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client stub for the type tester service at vName. Every method starts an RPC whose method name,
 * argument order and argument types must match the server's signature exactly, because arguments
 * are sent positionally with the types listed beside them.
 */
final class TypeTesterClientImpl implements TypeTesterClient {
    private final Client client;
    /**
     * Object name passed unchanged as the target of every startCall; the stub never resolves,
     * checks or rewrites it.
     */
    private final String vName;

    /**
     * Neither argument is checked here, so a bad name only shows up when a call is started and its
     * future fails.
     */
    public TypeTesterClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }

    private Client getClient(VContext context) {
        // A client passed to the constructor takes precedence; when it is null, the client
        // attached to the given context is looked up on every call.
        return client != null ? client : V.getClient(context);
    }

    /**
     * Convenience form: forwards with null options, so every echoBool call goes through the single
     * three-argument path below.
     */
    @Override
    public ListenableFuture<Boolean> echoBool(VContext _context, boolean x) {
        return echoBool(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Boolean> echoBool(VContext _context, boolean x, Options _opts) {
        // The primitive is autoboxed to Boolean because the array holds references; its type is
        // given by the _argTypes entry at the same index, so both arrays must stay the same length
        // and order.
        final Object[] _args = {x};
        // An anonymous TypeToken subclass captures the full type at runtime; for a plain class
        // like Boolean it is simply Boolean.class, but the same pattern keeps generic parameters
        // in the collection methods further down.
        final Type[] _argTypes = {
            new TypeToken<Boolean>(){}.getType()};
        // startCall returns a future rather than blocking; the method name string is the only
        // thing that picks the remote method, so a typo fails the call rather than the compile.
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoBool", _args, _argTypes, _opts);
        // An AsyncFunction lets the inner finish future become the returned future, so a failure
        // of either startCall or finish fails what the caller gets, and the result is ready only
        // after both complete.
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Boolean>() {
            @Override
            public ListenableFuture<Boolean> apply(ClientCall _call) throws Exception {
                // Result types are supplied at finish time so the returned values are decoded as
                // Boolean; one entry here means exactly one result is expected back.
                final Type[] _resultTypes = {new TypeToken<Boolean>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Boolean> () {
                    @Override
                    public Boolean apply(Object[] _results) {
                        // finish yields one array entry per result type, so index 0 is the only
                        // result; a value of another type would throw ClassCastException inside
                        // the function and fail the returned future.
                        return (Boolean) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Float> echoFloat32(VContext _context, float x) {
        return echoFloat32(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Float> echoFloat32(VContext _context, float x, Options _opts) {
        // The float is boxed to Float, a 32-bit value, paired with the Float type below.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Float>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoFloat32", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Float>() {
            @Override
            public ListenableFuture<Float> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Float>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Float> () {
                    @Override
                    public Float apply(Object[] _results) {
                        return (Float) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Double> echoFloat64(VContext _context, double x) {
        return echoFloat64(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Double> echoFloat64(VContext _context, double x, Options _opts) {
        // The double is boxed to Double, a 64-bit value, so no precision is lost on the way out.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Double>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoFloat64", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Double>() {
            @Override
            public ListenableFuture<Double> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Double>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Double> () {
                    @Override
                    public Double apply(Object[] _results) {
                        return (Double) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Integer> echoInt32(VContext _context, int x) {
        return echoInt32(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Integer> echoInt32(VContext _context, int x, Options _opts) {
        // The int is boxed to Integer; negative values go out unchanged, for example -5 is sent
        // and expected back as -5.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Integer>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoInt32", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Integer>() {
            @Override
            public ListenableFuture<Integer> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Integer>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Integer> () {
                    @Override
                    public Integer apply(Object[] _results) {
                        return (Integer) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Long> echoInt64(VContext _context, long x) {
        return echoInt64(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Long> echoInt64(VContext _context, long x, Options _opts) {
        // The long is boxed to Long, so values beyond the int range, such as 5000000000, keep all
        // 64 bits.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Long>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoInt64", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Long>() {
            @Override
            public ListenableFuture<Long> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Long>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Long> () {
                    @Override
                    public Long apply(Object[] _results) {
                        return (Long) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<String> echoString(VContext _context, String x) {
        return echoString(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<String> echoString(VContext _context, String x, Options _opts) {
        // Strings need no boxing; the reference goes into the array as is, including an empty
        // string.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<String>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoString", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, String>() {
            @Override
            public ListenableFuture<String> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<String>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], String> () {
                    @Override
                    public String apply(Object[] _results) {
                        return (String) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Byte> echoByte(VContext _context, byte x) {
        return echoByte(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Byte> echoByte(VContext _context, byte x, Options _opts) {
        // The byte is boxed to Byte and declared as Byte, so it is not widened to an int on the
        // way out.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Byte>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoByte", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Byte>() {
            @Override
            public ListenableFuture<Byte> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Byte>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Byte> () {
                    @Override
                    public Byte apply(Object[] _results) {
                        return (Byte) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<VdlUint32> echoUint32(VContext _context, VdlUint32 x) {
        return echoUint32(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<VdlUint32> echoUint32(VContext _context, VdlUint32 x, Options _opts) {
        // The VdlUint32 wrapper is passed and declared as itself rather than as a boxed primitive,
        // so the declared type names the wrapper class.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<VdlUint32>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoUint32", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, VdlUint32>() {
            @Override
            public ListenableFuture<VdlUint32> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<VdlUint32>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], VdlUint32> () {
                    @Override
                    public VdlUint32 apply(Object[] _results) {
                        return (VdlUint32) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<VdlUint64> echoUint64(VContext _context, VdlUint64 x) {
        return echoUint64(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<VdlUint64> echoUint64(VContext _context, VdlUint64 x, Options _opts) {
        // Like echoUint32, the VdlUint64 wrapper is sent and expected back as that wrapper class,
        // and the cast below relies on it.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<VdlUint64>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "echoUint64", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, VdlUint64>() {
            @Override
            public ListenableFuture<VdlUint64> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<VdlUint64>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], VdlUint64> () {
                    @Override
                    public VdlUint64 apply(Object[] _results) {
                        return (VdlUint64) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Array2Int> xEchoArray(VContext _context, Array2Int x) {
        return xEchoArray(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Array2Int> xEchoArray(VContext _context, Array2Int x, Options _opts) {
        // Array2Int is a named array type whose default holds two zeros; declaring it as Array2Int
        // keeps that name with the value rather than a plain Integer array.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Array2Int>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "xEchoArray", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Array2Int>() {
            @Override
            public ListenableFuture<Array2Int> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Array2Int>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Array2Int> () {
                    @Override
                    public Array2Int apply(Object[] _results) {
                        return (Array2Int) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Map<Integer, String>> xEchoMap(VContext _context, Map<Integer, String> x) {
        return xEchoMap(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Map<Integer, String>> xEchoMap(VContext _context, Map<Integer, String> x, Options _opts) {
        final Object[] _args = {x};
        // Here the anonymous TypeToken matters: Map.class alone would lose the Integer and String
        // parameters to erasure, while this token keeps Map<Integer, String>.
        final Type[] _argTypes = {
            new TypeToken<Map<Integer, String>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "xEchoMap", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Map<Integer, String>>() {
            @Override
            public ListenableFuture<Map<Integer, String>> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Map<Integer, String>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Map<Integer, String>> () {
                    @Override
                    public Map<Integer, String> apply(Object[] _results) {
                        // The cast is unchecked for the generic parameters; it succeeds for any
                        // Map and only the declared result type above governs what the entries
                        // hold.
                        return (Map<Integer, String>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Set<Integer>> xEchoSet(VContext _context, Set<Integer> x) {
        return xEchoSet(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Set<Integer>> xEchoSet(VContext _context, Set<Integer> x, Options _opts) {
        final Object[] _args = {x};
        // The token keeps Set<Integer> intact, so the element type travels with the argument.
        final Type[] _argTypes = {
            new TypeToken<Set<Integer>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "xEchoSet", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Set<Integer>>() {
            @Override
            public ListenableFuture<Set<Integer>> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Set<Integer>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Set<Integer>> () {
                    @Override
                    public Set<Integer> apply(Object[] _results) {
                        // As with the map, only the outer Set is checked by this cast; element
                        // types rest on the result type given to finish.
                        return (Set<Integer>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<List<Integer>> xEchoSlice(VContext _context, List<Integer> x) {
        return xEchoSlice(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<List<Integer>> xEchoSlice(VContext _context, List<Integer> x, Options _opts) {
        final Object[] _args = {x};
        // List<Integer> stands for the slice; the token keeps the element type, and list order is
        // part of what is echoed.
        final Type[] _argTypes = {
            new TypeToken<List<Integer>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "xEchoSlice", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, List<Integer>>() {
            @Override
            public ListenableFuture<List<Integer>> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<List<Integer>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], List<Integer>> () {
                    @Override
                    public List<Integer> apply(Object[] _results) {
                        return (List<Integer>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Struct> xEchoStruct(VContext _context, Struct x) {
        return xEchoStruct(_context, x, (Options) null);
    }

    @Override
    public ListenableFuture<Struct> xEchoStruct(VContext _context, Struct x, Options _opts) {
        // Struct has no fields and every instance equals every other, so the echo can only show
        // that the call round-trips.
        final Object[] _args = {x};
        final Type[] _argTypes = {
            new TypeToken<Struct>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "xEchoStruct", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Struct>() {
            @Override
            public ListenableFuture<Struct> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Struct>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Struct> () {
                    @Override
                    public Struct apply(Object[] _results) {
                        return (Struct) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<YMultiArgOut> yMultiArg(VContext _context, int i1, int i2) {
        return yMultiArg(_context, i1, i2, (Options) null);
    }

    @Override
    public ListenableFuture<YMultiArgOut> yMultiArg(VContext _context, int i1, int i2, Options _opts) {
        // Two arguments go out positionally, i1 then i2; swapping them here without swapping the
        // server side would silently exchange the values.
        final Object[] _args = {i1, i2};
        final Type[] _argTypes = {
            new TypeToken<Integer>(){}.getType(),
new TypeToken<Integer>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "yMultiArg", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, YMultiArgOut>() {
            @Override
            public ListenableFuture<YMultiArgOut> apply(ClientCall _call) throws Exception {
                // Two results come back in order, o1 then o2; the indexes below depend on it.
                final Type[] _resultTypes = {new TypeToken<Integer>(){}.getType(), new TypeToken<Integer>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], YMultiArgOut> () {
                    @Override
                    public YMultiArgOut apply(Object[] _results) {
                        // A fresh output object is built each time, with its two fields filled
                        // from the two decoded results.
                        final YMultiArgOut _ret = new YMultiArgOut();
                        _ret.o1 = (Integer) _results[0];
                        _ret.o2 = (Integer) _results[1];
                        return _ret;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> yNoArgs(VContext _context) {
        return yNoArgs(_context, (Options) null);
    }

    @Override
    public ListenableFuture<Void> yNoArgs(VContext _context, Options _opts) {
        // Empty arrays, not null, tell startCall there are no arguments while keeping both arrays
        // the same length.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "yNoArgs", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No result types means finish is asked for zero results, so the call succeeds or
                // fails with no value attached.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        // The Void future completes with null on success; only a failure carries
                        // information to the caller.
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<ClientRecvStream<Boolean, Void>> zStream(VContext _context, int sendCount, boolean recvError) {
        return zStream(_context, sendCount, recvError, (Options) null);
    }

    @Override
    public ListenableFuture<ClientRecvStream<Boolean, Void>> zStream(VContext _context, int sendCount, boolean recvError, Options _opts) {
        // sendCount and recvError are boxed to Integer and Boolean, in the order the types below
        // list them.
        final Object[] _args = {sendCount, recvError};
        final Type[] _argTypes = {
            new TypeToken<Integer>(){}.getType(),
new TypeToken<Boolean>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "zStream", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, ClientRecvStream<Boolean, Void>>() {
            @Override
            public ListenableFuture<ClientRecvStream<Boolean, Void>> apply(final ClientCall _call) throws Exception {
                // Iteration pulls Boolean items from the server; error() reports any failure seen
                // while iterating rather than throwing from the iterator.
                final StreamIterable<Boolean> _it = new StreamIterable<Boolean>(
                        _call, new TypeToken<Boolean>(){}.getType());
                // The call stays open here: nothing calls finish, so the caller owns the rest of
                // the call through this stream object.
                ClientRecvStream<Boolean, Void> _stream = new ClientStream<Void, Boolean, Void>() {

                    @Override
                    public void send(Void item) throws VException {
                        // The send side is typed Void, so the only item that can be passed is
                        // null.
                        Type type = new TypeToken<Void>(){}.getType();
                        _call.send(item, type);
                    }

                    // Unlike the other methods, finish is left to the caller; it blocks via
                    // VFutures.sync until the call completes with zero results.
                    @Override
                    public Void finish() throws VException {
                        Type[] resultTypes = new Type[]{};
                        VFutures.sync(_call.finish(resultTypes));
                        // With no results, null is the only return value; failures surface as
                        // exceptions from the sync call instead.
                        return null;
                    }

                    @Override
                    public void close() throws VException {
                        // closeSend only ends the client's sending side; the server can still
                        // stream items, and finish is still needed to end the call.
                        _call.closeSend();
                    }

                    @Override
                    public Iterator<Boolean> iterator() {
                        // Every iterator comes from the single StreamIterable built above, so all
                        // iteration reads from the same call.
                        return _it.iterator();
                    }

                    @Override
                    public VException error() {
                        // Delegates to the StreamIterable, so the error reflects what happened
                        // during iteration over this call.
                        return _it.error();
                    }
                };
                // The stream is returned at once after the call starts, before any item arrives;
                // the zStream future completes as soon as startCall does.
                return Futures.<ClientRecvStream<Boolean, Void>>immediateFuture(_stream);
            }
        });
    }
}
