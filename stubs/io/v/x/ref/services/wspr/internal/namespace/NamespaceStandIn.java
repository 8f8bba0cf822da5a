package io.v.x.ref.services.wspr.internal.namespace;

import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.rpc.ServerCall;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.joda.time.Duration;

/**
 * Stand-in for the wspr namespace, another program (the WebSocket proxy's namespace service): it
 * keeps mounted names with their servers, the roots, the names resolve has cached, and each name's
 * permissions with a version.
 */
public class NamespaceStandIn implements NamespaceServer {
    private final Map<String, List<String>> mounts = new HashMap<>();
    private final Map<String, GetPermissionsOut> permissions = new HashMap<>();
    private final Set<String> cache = new HashSet<>();
    private List<String> roots = new ArrayList<>();
    private boolean cacheDisabled;
    private int lastVersion;

    /**
     * A '*' in pattern matches any run of characters within one element of a name.
     */
    @Override
    public void glob(VContext ctx, ServerCall call, String pattern, ServerSendStream<GlobReply> stream)
            throws VException {
        String regex = Pattern.quote(pattern).replace("*", "\\E[^/]*\\Q");
        for (String name : mounts.keySet()) {
            if (name.matches(regex)) {
                // Each reply is empty here. In the real namespace, glob replies carry the matched
                // entry.
                stream.send(new GlobReply());
            }
        }
    }

    /**
     * ttl is ignored here, so a mount never expires. In the real namespace, a mount lapses after
     * its ttl.
     */
    @Override
    public void mount(VContext ctx, ServerCall call, String name, String server, Duration ttl,
                      boolean replace) {
        if (replace || !mounts.containsKey(name)) {
            mounts.put(name, new ArrayList<String>());
        }
        mounts.get(name).add(server);
    }

    /**
     * A name left with no servers is gone.
     */
    @Override
    public void unmount(VContext ctx, ServerCall call, String name, String server) throws VException {
        List<String> servers = servers(name);
        servers.remove(server);
        if (servers.isEmpty()) {
            mounts.remove(name);
        }
    }

    @Override
    public List<String> resolve(VContext ctx, ServerCall call, String name) throws VException {
        List<String> servers = new ArrayList<>(servers(name));
        if (!cacheDisabled) {
            cache.add(name);
        }
        return servers;
    }

    /**
     * The name under each root, the mount tables that hold it.
     */
    @Override
    public List<String> resolveToMountTable(VContext ctx, ServerCall call, String name) {
        List<String> tables = new ArrayList<>();
        for (String root : roots) {
            tables.add(root + "/" + name);
        }
        return tables;
    }

    @Override
    public boolean flushCacheEntry(VContext ctx, ServerCall call, String name) {
        return cache.remove(name);
    }

    @Override
    public void disableCache(VContext ctx, ServerCall call, boolean disable) {
        cacheDisabled = disable;
    }

    @Override
    public List<String> roots(VContext ctx, ServerCall call) {
        return roots;
    }

    @Override
    public void setRoots(VContext ctx, ServerCall call, List<String> roots) {
        this.roots = roots;
    }

    /**
     * A non-empty version other than the current one fails; an empty one always succeeds. Each
     * success makes a new version.
     */
    @Override
    public void setPermissions(VContext ctx, ServerCall call, String name, Permissions perms,
                               String version) throws VException {
        String current = getPermissions(ctx, call, name).version;
        if (!version.isEmpty() && !version.equals(current)) {
            throw new VException("version " + version + " of \"" + name + "\" is not " + current);
        }
        GetPermissionsOut out = new GetPermissionsOut();
        out.perms = perms;
        out.version = String.valueOf(++lastVersion);
        permissions.put(name, out);
    }

    /**
     * A name whose permissions were never set has none, at the empty version.
     */
    @Override
    public GetPermissionsOut getPermissions(VContext ctx, ServerCall call, String name) {
        GetPermissionsOut out = permissions.get(name);
        if (out == null) {
            out = new GetPermissionsOut();
            out.version = "";
        }
        return out;
    }

    /**
     * With deleteSubtree, the names below name go too.
     */
    @Override
    public void delete(VContext ctx, ServerCall call, String name, boolean deleteSubtree) {
        mounts.remove(name);
        if (deleteSubtree) {
            mounts.keySet().removeIf(n -> n.startsWith(name + "/"));
        }
    }

    private List<String> servers(String name) throws VException {
        List<String> servers = mounts.get(name);
        if (servers == null) {
            throw new VException("\"" + name + "\" is not mounted");
        }
        return servers;
    }
}
