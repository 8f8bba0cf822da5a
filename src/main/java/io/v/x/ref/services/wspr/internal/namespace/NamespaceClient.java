/*
 * Declares the namespace service's asynchronous calls. Every method returns a ListenableFuture
 * whose value is the call's result, with Void where the call returns nothing and boxed types such
 * as Boolean where it returns a primitive. glob is the only call that streams its results, and
 * getPermissions is the only one returning two values, gathered into GetPermissionsOut.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.MultiReturn;

import java.util.List;

import org.joda.time.Duration;

/**
 * Client side of the namespace service. Each call has an overload without Options, which behaves
 * as passing null options.
 */
public interface NamespaceClient {
    /**
     * The future completes once the call has started. Replies arrive through the returned
     * stream's iterator, and finish() collects the final status.
     */
    ListenableFuture<ClientRecvStream<GlobReply, Void>> glob(VContext context, String pattern);
    ListenableFuture<ClientRecvStream<GlobReply, Void>> glob(VContext context, String pattern, Options opts);
    /**
     * ttl is a Joda Duration, and replace is sent as a plain boolean flag.
     */
    ListenableFuture<Void> mount(VContext context, String name, String server, Duration ttl, boolean replace);
    ListenableFuture<Void> mount(VContext context, String name, String server, Duration ttl, boolean replace, Options opts);
    ListenableFuture<Void> unmount(VContext context, String name, String server);
    ListenableFuture<Void> unmount(VContext context, String name, String server, Options opts);
    /**
     * The list of strings arrives once the whole call has finished, not one entry at a time.
     */
    ListenableFuture<List<String>> resolve(VContext context, String name);
    ListenableFuture<List<String>> resolve(VContext context, String name, Options opts);
    ListenableFuture<List<String>> resolveToMountTable(VContext context, String name);
    ListenableFuture<List<String>> resolveToMountTable(VContext context, String name, Options opts);
    /**
     * The boolean result arrives boxed, so the future yields a Boolean.
     */
    ListenableFuture<Boolean> flushCacheEntry(VContext context, String name);
    ListenableFuture<Boolean> flushCacheEntry(VContext context, String name, Options opts);
    ListenableFuture<Void> disableCache(VContext context, boolean disable);
    ListenableFuture<Void> disableCache(VContext context, boolean disable, Options opts);
    ListenableFuture<List<String>> roots(VContext context);
    ListenableFuture<List<String>> roots(VContext context, Options opts);
    /**
     * The list is passed as given; the interface makes no copy of it.
     */
    ListenableFuture<Void> setRoots(VContext context, List<String> roots);
    ListenableFuture<Void> setRoots(VContext context, List<String> roots, Options opts);
    /**
     * The version string has the same type as the version field that getPermissions returns in
     * GetPermissionsOut.
     */
    ListenableFuture<Void> setPermissions(VContext context, String name, Permissions perms, String version);
    ListenableFuture<Void> setPermissions(VContext context, String name, Permissions perms, String version, Options opts);
    /**
     * Holds the two results of getPermissions together, in the order the server returns them:
     * perms, then version.
     */
    @MultiReturn
    public static class GetPermissionsOut {
        /**
         * Both fields stay null until the future completes with the decoded results.
         */
        public Permissions perms;
        public String version;
    }
    ListenableFuture<GetPermissionsOut> getPermissions(VContext context, String name);
    ListenableFuture<GetPermissionsOut> getPermissions(VContext context, String name, Options opts);
    /**
     * deleteSubtree is sent as a flag alongside the name.
     */
    ListenableFuture<Void> delete(VContext context, String name, boolean deleteSubtree);
    ListenableFuture<Void> delete(VContext context, String name, boolean deleteSubtree, Options opts);
}
