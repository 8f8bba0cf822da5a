/*
 * Each method takes the RPC context and call first and passes the remaining arguments to the
 * delegate in the same order. glob alone builds a ServerStream that writes GlobReply items to the
 * call and reads the Void-typed inbound side through a StreamIterable. Exceptions from the
 * delegate propagate unchanged as VException.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.ServerStream;
import io.v.v23.verror.VException;

import java.util.Iterator;
import java.util.List;

import org.joda.time.Duration;

/**
 * Adapts a NamespaceServer implementation to the RPC layer. It builds the glob stream from the
 * call and forwards every other call unchanged.
 */
public final class NamespaceServerWrapper {
    /**
     * Final and set once at construction; no null check is made.
     */
    private final NamespaceServer server;

    public NamespaceServerWrapper(
            NamespaceServer server) {
        this.server = server;
    }

    public void glob(VContext _ctx, final StreamServerCall _call, String pattern) throws VException {
        // Void inbound type: the client sends no items during glob.
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<GlobReply, Void> _stream = new ServerStream<GlobReply, Void>() {
            @Override
            public void send(GlobReply item) throws VException {
                // The TypeToken keeps the element type through erasure so each reply is encoded as
                // a GlobReply.
                _call.send(item, new TypeToken<GlobReply>() {}.getType());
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
        // The server implementation sends replies into _stream. The call ends when this method
        // returns or throws.
        server.glob(_ctx, _call, pattern, _stream);
    }
    /**
     * The String parameter named server shadows the field, so this.server is required; without it
     * the call would resolve against the String and fail to compile.
     */
    public void mount(VContext _ctx, final StreamServerCall _call, String name, String server, Duration ttl, boolean replace) throws VException {
        this.server.mount(_ctx, _call, name, server, ttl, replace);
    }
    /**
     * The same shadowing applies here, hence this.server.
     */
    public void unmount(VContext _ctx, final StreamServerCall _call, String name, String server) throws VException {
        this.server.unmount(_ctx, _call, name, server);
    }
    public List<String> resolve(VContext _ctx, final StreamServerCall _call, String name) throws VException {
        // No parameter shadows the field in this method, so the bare name refers to the delegate.
        return server.resolve(_ctx, _call, name);
    }
    public List<String> resolveToMountTable(VContext _ctx, final StreamServerCall _call, String name) throws VException {
        return server.resolveToMountTable(_ctx, _call, name);
    }
    public boolean flushCacheEntry(VContext _ctx, final StreamServerCall _call, String name) throws VException {
        return server.flushCacheEntry(_ctx, _call, name);
    }
    public void disableCache(VContext _ctx, final StreamServerCall _call, boolean disable) throws VException {
        server.disableCache(_ctx, _call, disable);
    }
    public List<String> roots(VContext _ctx, final StreamServerCall _call) throws VException {
        return server.roots(_ctx, _call);
    }
    public void setRoots(VContext _ctx, final StreamServerCall _call, List<String> roots) throws VException {
        server.setRoots(_ctx, _call, roots);
    }
    public void setPermissions(VContext _ctx, final StreamServerCall _call, String name, Permissions perms, String version) throws VException {
        server.setPermissions(_ctx, _call, name, perms, version);
    }
    public NamespaceServer.GetPermissionsOut getPermissions(VContext _ctx, final StreamServerCall _call, String name) throws VException {
        // The delegate's GetPermissionsOut is returned as is, with perms and version together.
        return server.getPermissions(_ctx, _call, name);
    }
    public void delete(VContext _ctx, final StreamServerCall _call, String name, boolean deleteSubtree) throws VException {
        server.delete(_ctx, _call, name, deleteSubtree);
    }
}
