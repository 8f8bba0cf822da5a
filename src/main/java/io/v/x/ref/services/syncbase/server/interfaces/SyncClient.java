/*
 * Declares the Sync service's asynchronous calls. Every method returns a ListenableFuture: plain
 * calls complete with their result, and the four streaming calls complete with a stream once the
 * call has started. Only joinSyncgroupAtAdmin returns several values, which it gathers into
 * JoinSyncgroupAtAdminOut.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.vdl.MultiReturn;

/**
 * Client side of the Sync service. Each call has an overload without Options, which behaves as
 * passing null options.
 */
public interface SyncClient {
    /**
     * The results of joinSyncgroupAtAdmin, filled from the call's results 0, 1 and 2.
     */
    @MultiReturn
    public static class JoinSyncgroupAtAdminOut {
        /**
         * Each field stays null until the future completes with the decoded results.
         */
        public Syncgroup sg;
        public String version;
        public GenVector genvec;
    }

    public ListenableFuture<TimeResp> getTime(VContext context, TimeReq req, String initiator);
    public ListenableFuture<TimeResp> getTime(VContext context, TimeReq req, String initiator, Options opts);

    /**
     * The stream yields DeltaResp items, and its Void final type means finishing the call returns
     * no value.
     */
    public ListenableFuture<ClientRecvStream<DeltaResp, Void>> getDeltas(VContext context, DeltaReq req, String initiator);
    public ListenableFuture<ClientRecvStream<DeltaResp, Void>> getDeltas(VContext context, DeltaReq req, String initiator, Options opts);

    /**
     * The version and genvec given here have the same types as the version and genvec fields of
     * JoinSyncgroupAtAdminOut.
     */
    public ListenableFuture<String> publishSyncgroup(VContext context, String publisher, Syncgroup sg, String version, GenVector genvec);
    public ListenableFuture<String> publishSyncgroup(VContext context, String publisher, Syncgroup sg, String version, GenVector genvec, Options opts);

    public ListenableFuture<JoinSyncgroupAtAdminOut> joinSyncgroupAtAdmin(VContext context, String sgName, String joinerName, SyncgroupMemberInfo myInfo);
    public ListenableFuture<JoinSyncgroupAtAdminOut> joinSyncgroupAtAdmin(VContext context, String sgName, String joinerName, SyncgroupMemberInfo myInfo, Options opts);

    /**
     * The value arrives boxed as a Long once the call completes.
     */
    public ListenableFuture<Long> haveBlob(VContext context, BlobRef br);
    public ListenableFuture<Long> haveBlob(VContext context, BlobRef br, Options opts);

    /**
     * Each received item is one byte array, and the stream's final result is Void.
     */
    public ListenableFuture<ClientRecvStream<byte[], Void>> fetchBlob(VContext context, BlobRef br);
    public ListenableFuture<ClientRecvStream<byte[], Void>> fetchBlob(VContext context, BlobRef br, Options opts);

    /**
     * The recipe arrives as a stream of ChunkHash items rather than as a single list.
     */
    public ListenableFuture<ClientRecvStream<ChunkHash, Void>> fetchBlobRecipe(VContext context, BlobRef br);
    public ListenableFuture<ClientRecvStream<ChunkHash, Void>> fetchBlobRecipe(VContext context, BlobRef br, Options opts);

    /**
     * The stream sends ChunkHash items and receives ChunkData items.
     */
    public ListenableFuture<ClientStream<ChunkHash, ChunkData, Void>> fetchChunks(VContext context);
    public ListenableFuture<ClientStream<ChunkHash, ChunkData, Void>> fetchChunks(VContext context, Options opts);
}
