/*
 * Each method starts a call and returns a ListenableFuture instead of blocking; VFutures.sync
 * waits on one, rethrowing a VException failure as it is and wrapping any other failure. Methods
 * with no result return a Void future. Every method except getSyncgroupNames takes an sgName
 * string, and each has a second form that also takes Options.
 */
package io.v.v23.services.syncbase.nosql;

/**
 * Async client for the syncgroup manager. Each method comes as a pair, with and without Options.
 */
public interface SyncgroupManagerClient {

    /**
     * Completes with a list of name strings; the caller reads it by waiting on the future.
     */
    com.google.common.util.concurrent.ListenableFuture<java.util.List<java.lang.String>> getSyncgroupNames(
            io.v.v23.context.VContext context);

    com.google.common.util.concurrent.ListenableFuture<java.util.List<java.lang.String>> getSyncgroupNames(
            io.v.v23.context.VContext context, io.v.v23.Options opts);

    /**
     * Takes both the spec and the caller's own member info, and the future carries no value, only
     * success or failure.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> createSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo);

    com.google.common.util.concurrent.ListenableFuture<Void> createSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo, io.v.v23.Options opts);

    /**
     * Unlike createSyncgroup, this takes no spec; instead the future completes with a
     * SyncgroupSpec.
     */
    com.google.common.util.concurrent.ListenableFuture<SyncgroupSpec> joinSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupMemberInfo myInfo);

    com.google.common.util.concurrent.ListenableFuture<SyncgroupSpec> joinSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupMemberInfo myInfo, io.v.v23.Options opts);

    com.google.common.util.concurrent.ListenableFuture<Void> leaveSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName);

    com.google.common.util.concurrent.ListenableFuture<Void> leaveSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts);

    com.google.common.util.concurrent.ListenableFuture<Void> destroySyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName);

    com.google.common.util.concurrent.ListenableFuture<Void> destroySyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts);

    /**
     * The member is named by a string, the same key type as in the map that getSyncgroupMembers
     * returns.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> ejectFromSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, java.lang.String member);

    com.google.common.util.concurrent.ListenableFuture<Void> ejectFromSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, java.lang.String member, io.v.v23.Options opts);

    /**
     * Two results come back, so the future holds a GetSyncgroupSpecOut with spec and version
     * instead of a bare SyncgroupSpec.
     */
    com.google.common.util.concurrent.ListenableFuture<GetSyncgroupSpecOut> getSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName);

    com.google.common.util.concurrent.ListenableFuture<GetSyncgroupSpecOut> getSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts);

    /**
     * Takes a version string along with the spec; it has the same type as the version that
     * getSyncgroupSpec returns.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> setSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version);

    com.google.common.util.concurrent.ListenableFuture<Void> setSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version, io.v.v23.Options opts);

    /**
     * Completes with a map from member string to SyncgroupMemberInfo, the same info type passed as
     * myInfo to createSyncgroup and joinSyncgroup.
     */
    com.google.common.util.concurrent.ListenableFuture<java.util.Map<java.lang.String, SyncgroupMemberInfo>> getSyncgroupMembers(
            io.v.v23.context.VContext context, java.lang.String sgName);

    com.google.common.util.concurrent.ListenableFuture<java.util.Map<java.lang.String, SyncgroupMemberInfo>> getSyncgroupMembers(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts);

    /**
     * Holds the two results of getSyncgroupSpec; its field order matches the reply order, spec
     * then version.
     */
    @io.v.v23.vdl.MultiReturn
    public static class GetSyncgroupSpecOut {
        /**
         * Public, mutable fields with no constructor logic; both stay null until they are set.
         */
        public SyncgroupSpec spec;
        public java.lang.String version;
    }

}
