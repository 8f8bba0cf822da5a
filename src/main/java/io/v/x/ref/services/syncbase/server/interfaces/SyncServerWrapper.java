/*
 * Unary calls hand back the delegate's result as is. For each of the four streaming calls, the
 * wrapper builds an anonymous ServerStream over the same StreamServerCall: send writes an item to
 * the call with its exact type, while iteration and error come from a StreamIterable reading the
 * call's inbound items. The delegate is the only state held, and each streaming method returns
 * only when the delegate's method returns or throws.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.ServerStream;
import io.v.v23.verror.VException;

import java.util.Iterator;

/**
 * Adapts a SyncServer implementation to the RPC layer. It builds stream objects from the call and
 * forwards each call unchanged.
 */
public final class SyncServerWrapper {
    /**
     * Never null-checked; a null delegate fails with a NullPointerException at the first forwarded
     * call, not at construction.
     */
    private final SyncServer server;

    public SyncServerWrapper(
            SyncServer server) {
        this.server = server;
    }

    public TimeResp getTime(VContext _ctx, final StreamServerCall _call, TimeReq req, String initiator) throws VException {
        return server.getTime(_ctx, _call, req, initiator);
    }
    public void getDeltas(VContext _ctx, final StreamServerCall _call, DeltaReq req, String initiator) throws VException {
        // The inbound type is Void because the client sends no items on this call; the iterator
        // still surfaces the end of the stream and any read error.
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<DeltaResp, Void> _stream = new ServerStream<DeltaResp, Void>() {
            @Override
            public void send(DeltaResp item) throws VException {
                // The anonymous TypeToken subclass keeps the element type that erasure would hide,
                // so the call encodes the item as a DeltaResp.
                _call.send(item, new TypeToken<DeltaResp>() {}.getType());
            }
            @Override
            public Iterator<Void> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        // The delegate writes deltas through _stream; the stream is usable only until this call
        // returns.
        server.getDeltas(_ctx, _call, req, initiator, _stream);
    }
    public String publishSyncgroup(VContext _ctx, final StreamServerCall _call, String publisher, Syncgroup sg, String version, GenVector genvec) throws VException {
        return server.publishSyncgroup(_ctx, _call, publisher, sg, version, genvec);
    }
    public SyncServer.JoinSyncgroupAtAdminOut joinSyncgroupAtAdmin(VContext _ctx, final StreamServerCall _call, String sgName, String joinerName, SyncgroupMemberInfo myInfo) throws VException {
        return server.joinSyncgroupAtAdmin(_ctx, _call, sgName, joinerName, myInfo);
    }
    public long haveBlob(VContext _ctx, final StreamServerCall _call, BlobRef br) throws VException {
        return server.haveBlob(_ctx, _call, br);
    }
    public void fetchBlob(VContext _ctx, final StreamServerCall _call, BlobRef br) throws VException {
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<byte[], Void> _stream = new ServerStream<byte[], Void>() {
            @Override
            public void send(byte[] item) throws VException {
                // The byte[] token makes the call encode each item as a byte array.
                _call.send(item, new TypeToken<byte[]>() {}.getType());
            }
            @Override
            public Iterator<Void> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        server.fetchBlob(_ctx, _call, br, _stream);
    }
    public void fetchBlobRecipe(VContext _ctx, final StreamServerCall _call, BlobRef br) throws VException {
        // Inbound Void again, because the client sends nothing while the recipe streams out.
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<ChunkHash, Void> _stream = new ServerStream<ChunkHash, Void>() {
            @Override
            public void send(ChunkHash item) throws VException {
                _call.send(item, new TypeToken<ChunkHash>() {}.getType());
            }
            @Override
            public Iterator<Void> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        // The delegate sends one ChunkHash per send call, in the order it chooses.
        server.fetchBlobRecipe(_ctx, _call, br, _stream);
    }
    public void fetchChunks(VContext _ctx, final StreamServerCall _call) throws VException {
        // The server sends ChunkData and receives ChunkHash, the mirror of the client's stream.
        final StreamIterable<ChunkHash> _it = new StreamIterable<ChunkHash>(_call, new TypeToken<ChunkHash>(){}.getType());
        ServerStream<ChunkData, ChunkHash> _stream = new ServerStream<ChunkData, ChunkHash>() {
            @Override
            public void send(ChunkData item) throws VException {
                _call.send(item, new TypeToken<ChunkData>() {}.getType());
            }
            @Override
            public Iterator<ChunkHash> iterator() {
                // Each next() yields a ChunkHash read from the client; error() reports why
                // iteration stopped.
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        // The delegate reads hashes and replies with chunk data on the same stream.
        server.fetchChunks(_ctx, _call, _stream);
    }
}
