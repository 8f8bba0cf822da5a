/*
 * Each public method takes a VContext, a StreamServerCall and the method's own arguments, hands
 * all of them in the same order to the wrapped SyncgroupManagerServer, and returns its result.
 * Nothing is checked, copied or caught along the way.
 */
package io.v.v23.services.syncbase.nosql;

/**
 * Adapts a SyncgroupManagerServer for serving: it forwards each call unchanged.
 */
public final class SyncgroupManagerServerWrapper {

    /**
     * The server is stored as given and a null is not refused, so a null server would only fail,
     * with a NullPointerException, on the first forwarded call.
     */
    public SyncgroupManagerServerWrapper(SyncgroupManagerServer server) {
        this.server = server;
    }

    /**
     * The StreamServerCall is passed where SyncgroupManagerServer expects a ServerCall. Any
     * VException from the server propagates as is.
     */
    public java.util.List<java.lang.String> getSyncgroupNames(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call)
            throws io.v.v23.verror.VException {
        // The list returned is the server's own object, handed back without copying.
        return this.server.getSyncgroupNames(_ctx, _call);
    }

    /**
     * For methods with no result, the wrapper returns once the server returns. A thrown VException
     * leaves the wrapper unchanged, since it holds no state besides the server.
     */
    public void createSyncgroup(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo)
            throws io.v.v23.verror.VException {
        this.server.createSyncgroup(_ctx, _call, sgName, spec, myInfo);
    }

    public SyncgroupSpec joinSyncgroup(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName, SyncgroupMemberInfo myInfo)
            throws io.v.v23.verror.VException {
        return this.server.joinSyncgroup(_ctx, _call, sgName, myInfo);
    }

    public void leaveSyncgroup(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName)
            throws io.v.v23.verror.VException {
        this.server.leaveSyncgroup(_ctx, _call, sgName);
    }

    public void destroySyncgroup(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName)
            throws io.v.v23.verror.VException {
        this.server.destroySyncgroup(_ctx, _call, sgName);
    }

    public void ejectFromSyncgroup(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName, java.lang.String member)
            throws io.v.v23.verror.VException {
        this.server.ejectFromSyncgroup(_ctx, _call, sgName, member);
    }

    /**
     * The return type is the server interface's nested GetSyncgroupSpecOut, which is a different
     * class from SyncgroupManagerClient.GetSyncgroupSpecOut.
     */
    public SyncgroupManagerServer.GetSyncgroupSpecOut getSyncgroupSpec(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName)
            throws io.v.v23.verror.VException {
        return this.server.getSyncgroupSpec(_ctx, _call, sgName);
    }

    /**
     * The version string reaches the server unchanged; the wrapper gives it no meaning of its own.
     */
    public void setSyncgroupSpec(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version)
            throws io.v.v23.verror.VException {
        this.server.setSyncgroupSpec(_ctx, _call, sgName, spec, version);
    }

    public java.util.Map<java.lang.String, SyncgroupMemberInfo> getSyncgroupMembers(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, java.lang.String sgName)
            throws io.v.v23.verror.VException {
        return this.server.getSyncgroupMembers(_ctx, _call, sgName);
    }

    /**
     * The field is final and set once in the constructor, so a wrapper always forwards to the same
     * server.
     */
    private final SyncgroupManagerServer server;

}
