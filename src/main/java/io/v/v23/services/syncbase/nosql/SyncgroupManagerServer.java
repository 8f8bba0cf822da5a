/*
 * Server-side contract for the same syncgroup operations the client stub calls. Each method takes
 * the request context and the ServerCall, then the operation arguments, and signals failure by
 * throwing VException. The VServer annotation names SyncgroupManagerServerWrapper as its server
 * wrapper.
 */
package io.v.v23.services.syncbase.nosql;

@io.v.v23.vdl.VServer(serverWrapper=SyncgroupManagerServerWrapper.class)
public interface SyncgroupManagerServer {

    java.util.List<java.lang.String> getSyncgroupNames(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call) throws io.v.v23.verror.VException;

    void createSyncgroup(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo) throws io.v.v23.verror.VException;

    SyncgroupSpec joinSyncgroup(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName, SyncgroupMemberInfo myInfo) throws io.v.v23.verror.VException;

    void leaveSyncgroup(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName) throws io.v.v23.verror.VException;

    void destroySyncgroup(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName) throws io.v.v23.verror.VException;

    void ejectFromSyncgroup(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName, java.lang.String member) throws io.v.v23.verror.VException;

    /**
     * Returns spec and version together in one GetSyncgroupSpecOut, since a Java method has only
     * one return value.
     */
    GetSyncgroupSpecOut getSyncgroupSpec(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName) throws io.v.v23.verror.VException;

    void setSyncgroupSpec(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version) throws io.v.v23.verror.VException;

    java.util.Map<java.lang.String, SyncgroupMemberInfo> getSyncgroupMembers(
            io.v.v23.context.VContext context, io.v.v23.rpc.ServerCall call, java.lang.String sgName) throws io.v.v23.verror.VException;

    /**
     * Holder for the two return values of getSyncgroupSpec; the MultiReturn annotation marks it as
     * carrying several results rather than one.
     */
    @io.v.v23.vdl.MultiReturn
    class GetSyncgroupSpecOut {
        public SyncgroupSpec spec;
        public java.lang.String version;
    }

}
