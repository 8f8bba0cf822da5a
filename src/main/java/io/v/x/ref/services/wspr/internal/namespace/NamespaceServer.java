/*
 * Server-side contract for the namespace service: one method per remote operation, each taking the
 * request context and the server call before its own arguments. The annotation names
 * NamespaceServerWrapper as the wrapper class for implementations. Operations with results return
 * them directly. glob instead pushes replies through a send stream, and getPermissions returns two
 * values bundled in GetPermissionsOut.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.rpc.ServerCall;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.MultiReturn;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.VServer;
import io.v.v23.verror.VException;

import java.util.List;

import org.joda.time.Duration;

@VServer(serverWrapper = NamespaceServerWrapper.class)
public interface NamespaceServer {
    /**
     * Returns nothing; each GlobReply is delivered by sending it on _stream, which the client
     * reads as its receive stream.
     */
    void glob(final VContext _context, final ServerCall _call, final String pattern, final ServerSendStream<GlobReply> _stream)
            throws VException;
    void mount(final VContext _context, final ServerCall _call, final String name, final String server, final Duration ttl, final boolean replace)
            throws VException;
    void unmount(final VContext _context, final ServerCall _call, final String name, final String server)
            throws VException;
    List<String> resolve(final VContext _context, final ServerCall _call, final String name)
            throws VException;
    List<String> resolveToMountTable(final VContext _context, final ServerCall _call, final String name)
            throws VException;
    boolean flushCacheEntry(final VContext _context, final ServerCall _call, final String name)
            throws VException;
    void disableCache(final VContext _context, final ServerCall _call, final boolean disable)
            throws VException;
    List<String> roots(final VContext _context, final ServerCall _call)
            throws VException;
    void setRoots(final VContext _context, final ServerCall _call, final List<String> roots)
            throws VException;
    /**
     * version travels with perms as a separate string argument after them.
     */
    void setPermissions(final VContext _context, final ServerCall _call, final String name, final Permissions perms, final String version)
            throws VException;
    GetPermissionsOut getPermissions(final VContext _context, final ServerCall _call, final String name)
            throws VException;
    /**
     * Marked as a multi-value return: its fields correspond in order to the two results the client
     * decodes, Permissions first and then the version string.
     */
    @MultiReturn class GetPermissionsOut {
        public Permissions perms;
        public String version;
    }
    /**
     * deleteSubtree is passed through unchanged as the second argument.
     */
    void delete(final VContext _context, final ServerCall _call, final String name, final boolean deleteSubtree)
            throws VException;
}
