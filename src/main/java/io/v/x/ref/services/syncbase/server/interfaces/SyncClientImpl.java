/*
 * Client-side stubs for a remote sync service addressed by vName. Each method packs its arguments
 * and their runtime types, starts an RPC on the resolved Client, and turns the resulting
 * ClientCall future into a typed result future. Unary calls (getTime, publishSyncgroup,
 * joinSyncgroupAtAdmin, haveBlob) chain a second step that finishes the call and casts the decoded
 * results. Streaming calls (getDeltas, fetchBlob, fetchBlobRecipe, fetchChunks) instead wrap the
 * ClientCall in a stream object that is handed back as soon as the call has started. Every
 * operation has a twin without Options that forwards null, and the only state shared across calls
 * is the two final fields set at construction.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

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
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.Iterator;

/**
 * Holds no per-call state: the progress of each call lives in its own ClientCall, which the
 * anonymous callbacks and stream wrappers capture.
 */
final class SyncClientImpl implements SyncClient {
    /**
     * May be null; in that case getClient resolves a Client from each call's context instead.
     */
    private final Client client;
    /**
     * Remote name passed as the target of every startCall in this class.
     */
    private final String vName;
    public SyncClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }
    /**
     * Prefers the injected client; when none was given, it looks one up from the supplied context
     * on every call, so different contexts can yield different clients.
     */
    private Client getClient(VContext context) {
        return client != null ? client : V.getClient(context);
    }
    @Override public ListenableFuture<TimeResp> getTime(
            final io.v.v23.context.VContext _context,
            final io.v.x.ref.services.syncbase.server.interfaces.TimeReq req,
            final java.lang.String initiator) {
        // Forwards null Options; the cast pins the call to the Options overload below.
        return getTime(_context, req, initiator, (Options) null);
    }
    @Override public ListenableFuture<TimeResp> getTime(
            final io.v.v23.context.VContext _context,
            final io.v.x.ref.services.syncbase.server.interfaces.TimeReq req,
            final java.lang.String initiator, Options _opts) {
        // Argument values and _argTypes must line up index by index: req at 0 with TimeReq,
        // initiator at 1 with String.
        Object[] _args = new Object[]{req, initiator};
        // Anonymous TypeToken subclasses capture the full static type at runtime, which also works
        // for generic and array types where a Class literal would lose detail.
        Type[] _argTypes = new Type[]{
                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.TimeReq>() {}.getType(),
                new TypeToken<java.lang.String>() {}.getType(),
        };
        // Starts the call asynchronously; the string argument selects the remote operation by
        // name.
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "getTime", _args, _argTypes, _opts);
        // If starting the call fails, Guava's transform passes that failure on and the function
        // below never runs; otherwise it chains the finish step onto the started call.
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, TimeResp>() {
                    @Override
                    public ListenableFuture<TimeResp> apply(final ClientCall _call) throws Exception {
                        // One expected result, so finish yields a one-element array decoded with
                        // the TimeResp type.
                        Type[] _resultTypes = new Type[]{
                                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.TimeResp>() {}.getType(),
                        };
                        // finish completes the call and decodes its results in the order given by
                        // _resultTypes; the inner transform unwraps them without blocking the
                        // caller.
                        return Futures.transform(
                                _call.finish(_resultTypes),
                                new Function<Object[], TimeResp>() {
                                    @Override
                                    public TimeResp apply(Object[] _results) {
                                        // Index 0 is the only result; the cast relies on finish
                                        // having decoded it with the TimeResp type above.
                                        return (TimeResp) _results[0];
                                    }
                                });
                    }
                });
    }
    @Override public ListenableFuture<ClientRecvStream<DeltaResp, Void>> getDeltas(
            final io.v.v23.context.VContext _context,
            final io.v.x.ref.services.syncbase.server.interfaces.DeltaReq req,
            final java.lang.String initiator) {
        // Same forwarding pattern as getTime: null Options, cast to pick the overload.
        return getDeltas(_context, req, initiator, (Options) null);
    }
    @Override public ListenableFuture<ClientRecvStream<DeltaResp, Void>> getDeltas(
            final io.v.v23.context.VContext _context,
            final io.v.x.ref.services.syncbase.server.interfaces.DeltaReq req,
            final java.lang.String initiator, Options _opts) {
        // Same argument layout as getTime: the DeltaReq at 0 and the initiator String at 1.
        Object[] _args = new Object[]{req, initiator};
        Type[] _argTypes = new Type[]{
                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.DeltaReq>() {}.getType(),
                new TypeToken<java.lang.String>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "getDeltas", _args, _argTypes, _opts);
        // Unlike the unary calls, no finish is chained here: the stream is returned once the call
        // has started, and the caller drives reading and finishing.
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, ClientRecvStream<DeltaResp, Void>>() {
                    @Override
                    public ListenableFuture<ClientRecvStream<DeltaResp, Void>> apply(final ClientCall _call) throws Exception {
                        // Decodes each received item as DeltaResp; iterator and error below both
                        // delegate to this single instance, so they observe the same stream state.
                        final StreamIterable<DeltaResp> _it =
                                new StreamIterable<>(_call, new TypeToken<DeltaResp>() {}.getType());
                        // Exposed as a receive stream, but built on a full ClientStream whose send
                        // type is Void, so send can only carry null.
                        ClientRecvStream<DeltaResp, Void> _stream = new ClientStream<Void, DeltaResp, Void>() {
                            @Override
                            public void send(Void item) throws VException {
                                Type type = new TypeToken<Void>() {}.getType();
                                _call.send(item, type);
                            }

                            @Override
                            public Void finish() throws VException {
                                // Empty result types: the call's final outcome carries no values,
                                // which is why finish returns null for its Void result.
                                Type[] resultTypes = new Type[]{};
                                VFutures.sync(_call.finish(resultTypes));
                                return null;
                            }

                            // close maps to closeSend on the call rather than to finish; finishing
                            // the call stays a separate step for the caller.
                            @Override
                            public void close() throws VException {
                                _call.closeSend();
                            }

                            @Override
                            public Iterator<DeltaResp> iterator() {
                                return _it.iterator();
                            }

                            // Reports whatever error the shared StreamIterable recorded while it
                            // was being iterated.
                            @Override
                            public VException error() {
                                return _it.error();
                            }
                        };
                        // Wrapped in an already-completed future, since building the stream object
                        // needs no further asynchronous work.
                        return Futures.immediateFuture(_stream);
                    }
                });
    }
    @Override public ListenableFuture<java.lang.String> publishSyncgroup(
            final io.v.v23.context.VContext _context,
            final java.lang.String publisher,
            final io.v.x.ref.services.syncbase.server.interfaces.Syncgroup sg,
            final java.lang.String version,
            final io.v.x.ref.services.syncbase.server.interfaces.GenVector genvec) {
        // Forwards null Options to the full overload below.
        return publishSyncgroup(_context, publisher, sg, version, genvec, (Options) null);
    }
    @Override public ListenableFuture<java.lang.String> publishSyncgroup(
            final io.v.v23.context.VContext _context,
            final java.lang.String publisher,
            final io.v.x.ref.services.syncbase.server.interfaces.Syncgroup sg,
            final java.lang.String version,
            final io.v.x.ref.services.syncbase.server.interfaces.GenVector genvec,
            Options _opts) {
        // Four arguments in declaration order; positions 0 and 2 are both Strings, so only their
        // order keeps publisher and version apart on the wire.
        Object[] _args = new Object[]{publisher, sg, version, genvec};
        Type[] _argTypes = new Type[]{
                new TypeToken<java.lang.String>() {}.getType(),
                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.Syncgroup>() {}.getType(),
                new TypeToken<java.lang.String>() {}.getType(),
                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.GenVector>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "publishSyncgroup", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, String>() {
                    @Override
                    public ListenableFuture<String> apply(final ClientCall _call) throws Exception {
                        // A single String result, read back at index 0 below.
                        Type[] _resultTypes = new Type[]{
                                new TypeToken<java.lang.String>() {}.getType(),
                        };
                        return Futures.transform(
                                _call.finish(_resultTypes),
                                new Function<Object[], String>() {
                                    @Override
                                    public String apply(Object[] _results) {
                                        return (String) _results[0];
                                    }
                                });
                    }
                });
    }
    @Override public ListenableFuture<JoinSyncgroupAtAdminOut> joinSyncgroupAtAdmin(
            final io.v.v23.context.VContext _context,
            final java.lang.String sgName,
            final java.lang.String joinerName,
            final SyncgroupMemberInfo myInfo) {
        return joinSyncgroupAtAdmin(_context, sgName, joinerName, myInfo, (Options) null);
    }
    @Override public ListenableFuture<JoinSyncgroupAtAdminOut> joinSyncgroupAtAdmin(
            final io.v.v23.context.VContext _context,
            final java.lang.String sgName,
            final java.lang.String joinerName,
            final SyncgroupMemberInfo myInfo,
            Options _opts) {
        // sgName at 0, joinerName at 1, myInfo at 2, each matched by position in _argTypes.
        Object[] _args = new Object[]{sgName, joinerName, myInfo};
        Type[] _argTypes = new Type[]{
                new TypeToken<java.lang.String>() {}.getType(),
                new TypeToken<java.lang.String>() {}.getType(),
                new TypeToken<SyncgroupMemberInfo>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "joinSyncgroupAtAdmin", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, JoinSyncgroupAtAdminOut>() {
                    @Override
                    public ListenableFuture<JoinSyncgroupAtAdminOut> apply(final ClientCall _call) throws Exception {
                        // Three results whose order fixes the indexes read below: Syncgroup at 0,
                        // String at 1, GenVector at 2.
                        Type[] _resultTypes = new Type[]{
                                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.Syncgroup>() {}.getType(),
                                new TypeToken<java.lang.String>() {}.getType(),
                                new TypeToken<io.v.x.ref.services.syncbase.server.interfaces.GenVector>() {}.getType(),
                        };
                        return Futures.transform(
                                _call.finish(_resultTypes),
                                new Function<Object[], JoinSyncgroupAtAdminOut>() {
                                    @Override
                                    public JoinSyncgroupAtAdminOut apply(Object[] _results) {
                                        // Copies the positional results into the out holder; if
                                        // _resultTypes were reordered without changing these
                                        // indexes, a cast such as (Syncgroup) applied to the
                                        // String at index 1 would throw ClassCastException.
                                        JoinSyncgroupAtAdminOut _ret = new JoinSyncgroupAtAdminOut();
                                        _ret.sg = (Syncgroup) _results[0];
                                        _ret.version = (String) _results[1];
                                        _ret.genvec = (GenVector) _results[2];
                                        return _ret;
                                    }
                                });
                    }
                });
    }
    @Override public ListenableFuture<java.lang.Long> haveBlob(
            final io.v.v23.context.VContext _context,
            final BlobRef br) {
        // Forwards null Options to the full overload below.
        return haveBlob(_context, br, (Options) null);
    }
    @Override public ListenableFuture<java.lang.Long> haveBlob(
            final io.v.v23.context.VContext _context,
            final BlobRef br,
            Options _opts) {
        // A single BlobRef argument, matched by the one entry in _argTypes.
        Object[] _args = new Object[]{br};
        Type[] _argTypes = new Type[]{
                new TypeToken<BlobRef>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "haveBlob", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, Long>() {
                    @Override
                    public ListenableFuture<Long> apply(final ClientCall _call) throws Exception {
                        // The result type is the boxed Long, since finish returns its decoded
                        // results inside an Object array.
                        Type[] _resultTypes = new Type[]{
                                new TypeToken<java.lang.Long>() {}.getType(),
                        };
                        return Futures.transform(
                                _call.finish(_resultTypes),
                                new Function<Object[], Long>() {
                                    @Override
                                    public Long apply(Object[] _results) {
                                        // Casts the lone boxed result to Long for the returned
                                        // future.
                                        return (Long) _results[0];
                                    }
                                });
                    }
                });
    }
    @Override public ListenableFuture<ClientRecvStream<byte[], Void>> fetchBlob(
            final io.v.v23.context.VContext _context,
            final BlobRef br) {
        // Forwards null Options to the full overload below.
        return fetchBlob(_context, br, (Options) null);
    }
    @Override public ListenableFuture<ClientRecvStream<byte[], Void>> fetchBlob(
            final io.v.v23.context.VContext _context,
            final BlobRef br,
            Options _opts) {
        // Same single BlobRef argument as haveBlob; only the operation name and the result
        // handling differ.
        Object[] _args = new Object[]{br};
        Type[] _argTypes = new Type[]{
                new TypeToken<BlobRef>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "fetchBlob", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, ClientRecvStream<byte[], Void>>() {
                    @Override
                    public ListenableFuture<ClientRecvStream<byte[], Void>> apply(final ClientCall _call) throws Exception {
                        // Each streamed item is decoded as a byte array, so the blob arrives as a
                        // sequence of byte[] pieces read through the iterator.
                        final StreamIterable<byte[]> _it =
                                new StreamIterable<>(_call, new TypeToken<byte[]>() {}.getType());
                        // Same wrapper shape as getDeltas, with byte[] as the receive type and
                        // Void for both send and final result.
                        ClientRecvStream<byte[], Void> _stream = new ClientStream<Void, byte[], Void>() {
                            @Override
                            public void send(Void item) throws VException {
                                Type type = new TypeToken<Void>() {}.getType();
                                _call.send(item, type);
                            }

                            @Override
                            public Void finish() throws VException {
                                Type[] resultTypes = new Type[]{};
                                // No result values are expected; finish returns null once the
                                // call's outcome has been obtained.
                                VFutures.sync(_call.finish(resultTypes));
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
                        return Futures.immediateFuture(_stream);
                    }
                });
    }
    @Override public ListenableFuture<ClientRecvStream<io.v.x.ref.services.syncbase.server.interfaces.ChunkHash, Void>> fetchBlobRecipe(
            final io.v.v23.context.VContext _context,
            final BlobRef br) {
        // Forwards null Options to the full overload below.
        return fetchBlobRecipe(_context, br, (Options) null);
    }
    @Override public ListenableFuture<ClientRecvStream<io.v.x.ref.services.syncbase.server.interfaces.ChunkHash, Void>> fetchBlobRecipe(
            final io.v.v23.context.VContext _context,
            final BlobRef br,
            Options _opts) {
        // Same BlobRef argument as fetchBlob; the operation name decides whether bytes or
        // ChunkHash items come back.
        Object[] _args = new Object[]{br};
        Type[] _argTypes = new Type[]{
                new TypeToken<BlobRef>() {}.getType(),
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "fetchBlobRecipe", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, ClientRecvStream<ChunkHash, Void>>() {
                    @Override
                    public ListenableFuture<ClientRecvStream<ChunkHash, Void>> apply(final ClientCall _call) throws Exception {
                        // Each streamed item is decoded as a ChunkHash.
                        final StreamIterable<ChunkHash> _it =
                                new StreamIterable<>(_call, new TypeToken<ChunkHash>() {}.getType());
                        // Same receive-only wrapper shape as fetchBlob, with ChunkHash as the item
                        // type.
                        ClientRecvStream<ChunkHash, Void> _stream = new ClientStream<Void, ChunkHash, Void>() {
                            @Override
                            public void send(Void item) throws VException {
                                Type type = new TypeToken<Void>() {}.getType();
                                _call.send(item, type);
                            }

                            @Override
                            public Void finish() throws VException {
                                Type[] resultTypes = new Type[]{};
                                VFutures.sync(_call.finish(resultTypes));
                                return null;
                            }

                            @Override
                            public void close() throws VException {
                                _call.closeSend();
                            }

                            @Override
                            public Iterator<ChunkHash> iterator() {
                                return _it.iterator();
                            }

                            @Override
                            public VException error() {
                                return _it.error();
                            }
                        };
                        return Futures.immediateFuture(_stream);
                    }
                });
    }
    /**
     * Unlike the other streaming methods, the caller writes real items here: ChunkHash values go
     * out and ChunkData values come back over the same call.
     */
    @Override public ListenableFuture<ClientStream<io.v.x.ref.services.syncbase.server.interfaces.ChunkHash, io.v.x.ref.services.syncbase.server.interfaces.ChunkData, Void>> fetchChunks(
            final io.v.v23.context.VContext _context) {
        // Forwards null Options to the full overload below.
        return fetchChunks(_context, (Options) null);
    }
    @Override public ListenableFuture<ClientStream<io.v.x.ref.services.syncbase.server.interfaces.ChunkHash, io.v.x.ref.services.syncbase.server.interfaces.ChunkData, Void>> fetchChunks(
            final io.v.v23.context.VContext _context,
            Options _opts) {
        // No positional arguments: all input travels through the stream after the call starts.
        Object[] _args = new Object[]{};
        Type[] _argTypes = new Type[]{
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "fetchChunks", _args, _argTypes, _opts);
        return Futures.transform(
                _callFuture,
                new AsyncFunction<ClientCall, ClientStream<ChunkHash, ChunkData, Void>>() {
                    @Override
                    public ListenableFuture<ClientStream<ChunkHash, ChunkData, Void>> apply(final ClientCall _call) throws Exception {
                        // The receive side decodes ChunkData, while send below encodes ChunkHash;
                        // the two directions use different item types.
                        final StreamIterable<ChunkData> _it =
                                new StreamIterable<>(_call, new TypeToken<ChunkData>() {}.getType());
                        ClientStream<ChunkHash, ChunkData, Void> _stream = new ClientStream<ChunkHash, ChunkData, Void>() {
                            @Override
                            public void send(ChunkHash item) throws VException {
                                // Encodes each outgoing item with the ChunkHash type before
                                // handing it to the call.
                                Type type = new TypeToken<ChunkHash>() {}.getType();
                                _call.send(item, type);
                            }

                            @Override
                            public Void finish() throws VException {
                                Type[] resultTypes = new Type[]{};
                                VFutures.sync(_call.finish(resultTypes));
                                return null;
                            }

                            @Override
                            public void close() throws VException {
                                // Delegates to closeSend on the call; iteration and finish still
                                // go through the shared call and StreamIterable.
                                _call.closeSend();
                            }

                            @Override
                            public Iterator<ChunkData> iterator() {
                                return _it.iterator();
                            }

                            @Override
                            public VException error() {
                                return _it.error();
                            }
                        };
                        // Returned right away, so the caller can start sending hashes as soon as
                        // the call is set up.
                        return Futures.immediateFuture(_stream);
                    }
                });
    }
}
