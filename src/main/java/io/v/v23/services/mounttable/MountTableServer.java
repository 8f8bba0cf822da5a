package io.v.v23.services.mounttable;

import io.v.v23.context.VContext;
import io.v.v23.naming.MountEntry;
import io.v.v23.naming.MountFlag;
import io.v.v23.rpc.ServerCall;
import io.v.v23.services.permissions.ObjectServer;
import io.v.v23.vdl.VServer;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.verror.VException;

/**
 * MountTable defines the interface to talk to a mounttable.
 * <p>
 * In all methods of MountTable, the receiver is the name bound to.
 */
@VServer(serverWrapper = MountTableServerWrapper.class)
public interface MountTableServer extends ObjectServer {

    /**
     * Mount Server (a global name) onto the receiver.
     * <p>
     * Subsequent mounts add to the servers mounted there.  The multiple
     * servers are considered equivalent and are meant solely for
     * availability, i.e., no load balancing is guaranteed.
     * <p>
     * The ttl is the number of seconds the mount is to last unless refreshed by
     * another mount of the same server.  A ttl of 0 represents an infinite
     * duration.  A server with an expired ttl should never appear in the results
     * nor affect the operation of any MountTable method, and should act as if it
     * was never present as far as the interface is concerned.
     * <p>
     * The flags represent a bit mask of options.
     */
    void mount(VContext _ctx, ServerCall _call, String server, VdlUint32 ttl, MountFlag flags) throws VException;

    /**
     * Unmount removes server from the receiver.  If server is empty, remove all
     * servers mounted there.  Returns a non-nil error iff server remains mounted
     * at the mount point.
     */
    void unmount(VContext _ctx, ServerCall _call, String server) throws VException;

    /**
     * Delete removes the receiver.  If the receiver has children, it will not
     * be removed unless deleteSubtree is true in which case the whole subtree is
     * removed.
     */
    void delete(VContext _ctx, ServerCall _call, boolean deleteSubtree) throws VException;

    /**
     * ResolveStep takes the next step in resolving a name.  Returns the next
     * servers to query and the suffix at those servers.
     */
    MountEntry resolveStep(VContext _ctx, ServerCall _call) throws VException;
}
