/*
 * Checks a namespace client against a handler served under the name "ns". It covers mounting,
 * resolving, globbing and unmounting names, then the version rules of setPermissions.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.verror.VException;

import java.util.Arrays;

import org.joda.time.Duration;
import org.junit.Test;

public class NamespaceTest {
    private final VContext ctx = V.init();
    private final NamespaceClient namespace = NamespaceClientFactory.getNamespaceClient("ns");

    public NamespaceTest() throws VException {
        V.withNewServer(ctx, "ns", new NamespaceStandIn());
    }

    @Test
    public void mountResolveGlobAndUnmount() throws Exception {
        VFutures.sync(namespace.mount(ctx, "a/x", "s1", Duration.standardMinutes(1), false));
        VFutures.sync(namespace.mount(ctx, "a/x", "s2", Duration.standardMinutes(1), false));
        VFutures.sync(namespace.mount(ctx, "b/y", "s3", Duration.standardMinutes(1), false));
        // Both servers mounted at a/x are expected back, in the order they were mounted.
        assertEquals(Arrays.asList("s1", "s2"), VFutures.sync(namespace.resolve(ctx, "a/x")));

        ClientRecvStream<GlobReply, Void> replies = VFutures.sync(namespace.glob(ctx, "*/x"));
        int count = 0;
        for (GlobReply reply : replies) {
            count++;
        }
        // Ends the call once every reply has been read. The glob is expected to match a/x only,
        // not b/y.
        replies.finish();
        assertEquals(1, count);

        VFutures.sync(namespace.unmount(ctx, "b/y", "s3"));
        try {
            // With s3, its only server, unmounted, resolving b/y must fail.
            VFutures.sync(namespace.resolve(ctx, "b/y"));
            fail();
        } catch (VException expected) {
        }
    }

    @Test
    public void permissionsVersions() throws Exception {
        VFutures.sync(namespace.setPermissions(ctx, "a", new Permissions(), ""));
        String version = VFutures.sync(namespace.getPermissions(ctx, "a")).version;
        VFutures.sync(namespace.setPermissions(ctx, "a", new Permissions(), version));
        try {
            // The previous set changed the version, so this one is now stale and reusing it must
            // throw.
            VFutures.sync(namespace.setPermissions(ctx, "a", new Permissions(), version));
            fail();
        } catch (VException expected) {
        }
        // An empty version is expected to be accepted whatever the current version is.
        VFutures.sync(namespace.setPermissions(ctx, "a", new Permissions(), ""));
    }
}
