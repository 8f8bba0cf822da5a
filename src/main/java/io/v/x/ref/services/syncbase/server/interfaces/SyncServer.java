/*
 * Server-side contract for the sync operations that SyncClientImpl invokes: each method receives
 * the context and ServerCall plus the same arguments the client sends, and streaming operations
 * write results through a stream parameter instead of returning them. The annotation names
 * SyncServerWrapper as the adapter for an implementation.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.MultiReturn;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.ServerStream;
import io.v.v23.vdl.VServer;
import io.v.v23.verror.VException;

@VServer(serverWrapper = SyncServerWrapper.class)
public interface SyncServer {
    TimeResp getTime(VContext _context, ServerCall call, TimeReq req, String initiator)
            throws VException;
    void getDeltas(VContext _context, ServerCall call, DeltaReq req, String initiator,
                   ServerSendStream<DeltaResp> _stream)
            throws VException;
    String publishSyncgroup(VContext _context, ServerCall call, String publisher, Syncgroup sg,
                            String version, GenVector genvec)
            throws VException;
    /**
     * Holds the three results of joinSyncgroupAtAdmin, in the same order the client decodes them:
     * sg, version, genvec.
     */
    @MultiReturn
    public static class JoinSyncgroupAtAdminOut {
        public Syncgroup sg;
        public String version;
        public GenVector genvec;
    }
    JoinSyncgroupAtAdminOut joinSyncgroupAtAdmin(
            VContext _context, ServerCall call,String sgName, String joinerName,
            SyncgroupMemberInfo myInfo)
            throws VException;
    /**
     * Returns a primitive long, which the client receives boxed as a Long.
     */
    long haveBlob(VContext _context, ServerCall call, BlobRef br) throws VException;
    void fetchBlob(VContext _context, ServerCall call, BlobRef br,
                   ServerSendStream<byte[]> _stream) throws VException;
    void fetchBlobRecipe(VContext _context, ServerCall call, BlobRef br,
                         ServerSendStream<ChunkHash> _stream) throws VException;
    /**
     * Takes no arguments besides the stream; both chunk types travel over it, as on the client
     * side.
     */
    void fetchChunks(VContext _context, ServerCall call,
                     ServerStream<ChunkData, ChunkHash> _stream) throws VException;

}
