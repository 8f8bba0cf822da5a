package io.v.v23.services.mounttable;

import io.v.v23.context.VContext;
import io.v.v23.naming.MountEntry;
import io.v.v23.naming.MountFlag;
import io.v.v23.rpc.ServerCall;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the mount table server, another program: keeps the servers mounted at its name,
 * and its permissions under a version that each successful setPermissions replaces.
 */
public class MountTableStandIn implements MountTableServer {
    private final Set<String> servers = new LinkedHashSet<String>();
    private Permissions perms = new Permissions();
    private int version;

    @Override
    public synchronized void mount(VContext ctx, ServerCall call, String server, VdlUint32 ttl, MountFlag flags) {
        servers.add(server);
    }

    /**
     * Removes server, or every server when it is empty.
     */
    @Override
    public synchronized void unmount(VContext ctx, ServerCall call, String server) {
        if (server.isEmpty()) {
            servers.clear();
        } else {
            servers.remove(server);
        }
    }

    @Override
    public synchronized void delete(VContext ctx, ServerCall call, boolean deleteSubtree) {
        servers.clear();
    }

    /**
     * The mounted servers; the name is resolved here in full, so the suffix is empty.
     */
    @Override
    public synchronized MountEntry resolveStep(VContext ctx, ServerCall call) {
        return new MountEntry("", new ArrayList<String>(servers));
    }

    /**
     * A non-empty version must be the current one; an empty version always succeeds.
     */
    @Override
    public synchronized void setPermissions(VContext ctx, ServerCall call, Permissions perms, String version)
            throws VException {
        if (!version.isEmpty() && !version.equals(String.valueOf(this.version))) {
            throw new VException("version " + version + " is stale, the current one is " + this.version);
        }
        this.perms = perms;
        this.version++;
    }

    @Override
    public synchronized GetPermissionsOut getPermissions(VContext ctx, ServerCall call) {
        GetPermissionsOut out = new GetPermissionsOut();
        out.perms = perms;
        out.version = String.valueOf(version);
        return out;
    }
}
