// Stand-in for a syncbase sync peer, another program: it holds the blobs given to it, cut into
// chunks named by their SHA-256, and the syncgroups published to it.
package io.v.x.ref.services.syncbase.server.interfaces;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.ServerStream;
import io.v.v23.verror.VException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sync peer. A syncgroup carries no name, so each is kept under the name that published it.
 */
public class SyncStandIn implements SyncServer {
    private static final int CHUNK = 1024;

    private final Map<BlobRef, byte[]> blobs;
    private final Map<ChunkHash, byte[]> chunks = new HashMap<ChunkHash, byte[]>();
    private final Map<String, JoinSyncgroupAtAdminOut> syncgroups =
            new HashMap<String, JoinSyncgroupAtAdminOut>();

    public SyncStandIn(Map<BlobRef, byte[]> blobs) {
        this.blobs = blobs;
        for (BlobRef br : blobs.keySet()) {
            for (byte[] chunk : chunks(br)) {
                chunks.put(hash(chunk), chunk);
            }
        }
    }

    @Override
    public TimeResp getTime(VContext _ctx, ServerCall _call, TimeReq req, String initiator) {
        // Ignores req and returns an empty response, unlike a real sync peer, which answers with
        // its clock data.
        return new TimeResp();
    }

    @Override
    public void getDeltas(VContext _ctx, ServerCall _call, DeltaReq req, String initiator,
                          ServerSendStream<DeltaResp> _stream) throws VException {
        // Sends one empty response whatever req asks for, unlike a real sync peer, which streams
        // the deltas the initiator lacks.
        _stream.send(new DeltaResp());
    }

    @Override
    public synchronized String publishSyncgroup(VContext _ctx, ServerCall _call, String publisher,
                                                Syncgroup sg, String version, GenVector genvec) {
        JoinSyncgroupAtAdminOut out = new JoinSyncgroupAtAdminOut();
        out.sg = sg;
        out.version = version;
        out.genvec = genvec;
        syncgroups.put(publisher, out);
        return publisher;
    }

    @Override
    public synchronized JoinSyncgroupAtAdminOut joinSyncgroupAtAdmin(
            VContext _ctx, ServerCall _call, String sgName, String joinerName,
            SyncgroupMemberInfo myInfo) throws VException {
        JoinSyncgroupAtAdminOut out = syncgroups.get(sgName);
        if (out == null) {
            throw new VException("unknown syncgroup: " + sgName);
        }
        return out;
    }

    /**
     * The blob's size, 0 for a blob it does not hold.
     */
    @Override
    public long haveBlob(VContext _ctx, ServerCall _call, BlobRef br) {
        return blobs.containsKey(br) ? blobs.get(br).length : 0;
    }

    @Override
    public void fetchBlob(VContext _ctx, ServerCall _call, BlobRef br,
                          ServerSendStream<byte[]> _stream) throws VException {
        for (byte[] chunk : chunks(br)) {
            _stream.send(chunk);
        }
    }

    @Override
    public void fetchBlobRecipe(VContext _ctx, ServerCall _call, BlobRef br,
                                ServerSendStream<ChunkHash> _stream) throws VException {
        for (byte[] chunk : chunks(br)) {
            _stream.send(hash(chunk));
        }
    }

    /**
     * Answers each hash it receives with that chunk's data, until the client closes.
     */
    @Override
    public void fetchChunks(VContext _ctx, ServerCall _call,
                            ServerStream<ChunkData, ChunkHash> _stream) throws VException {
        for (ChunkHash hash : _stream) {
            _stream.send(new ChunkData(chunks.get(hash)));
        }
    }

    private List<byte[]> chunks(BlobRef br) {
        List<byte[]> out = new ArrayList<byte[]>();
        byte[] blob = blobs.containsKey(br) ? blobs.get(br) : new byte[0];
        for (int i = 0; i < blob.length; i += CHUNK) {
            out.add(Arrays.copyOfRange(blob, i, Math.min(blob.length, i + CHUNK)));
        }
        return out;
    }

    private static ChunkHash hash(byte[] chunk) {
        try {
            return new ChunkHash(MessageDigest.getInstance("SHA-256").digest(chunk));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
