/*
 * Tests a mount table implementation served in process under the name "mt" in three ways: through
 * the generated ObjectClient for permissions, through raw ClientCalls that name each method and
 * its argument types by hand, and by querying MountTableServerWrapper directly for method tags and
 * signature. Setup runs before each test with a fresh context and server, so no state carries over
 * from one test to the next. Each remote call blocks on its future through VFutures.sync.
 */
package io.v.v23.services.mounttable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.naming.MountEntry;
import io.v.v23.naming.MountFlag;
import io.v.v23.rpc.ClientCall;
import io.v.v23.security.access.Permissions;
import io.v.v23.security.access.Tag;
import io.v.v23.services.permissions.ObjectClient;
import io.v.v23.services.permissions.ObjectClientFactory;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdl.VdlValue;
import io.v.v23.verror.VException;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;

public class MountTableTest {
    private VContext ctx;

    @Before
    public void serve() throws VException {
        // V.init() runs again for each test, and the new server is reachable as "mt" through the
        // returned context.
        ctx = V.withNewServer(V.init(), "mt", new MountTableStandIn());
    }

    private Object[] call(String method, Type[] resultTypes, Object... args) throws VException {
        Type[] types = new Type[args.length];
        // Argument types come from runtime classes, so no argument may be null, and "/a:1" is
        // declared as String.class and new VdlUint32(0) as VdlUint32.class.
        for (int i = 0; i < args.length; i++) types[i] = args[i].getClass();
        ClientCall call = VFutures.sync(V.getClient(ctx).startCall(ctx, "mt", method, args, types, null));
        // finish decodes the results in the order of resultTypes; an empty array means no result
        // is expected.
        return VFutures.sync(call.finish(resultTypes));
    }

    private Object resolveStep() throws VException {
        // No arguments and a single MountEntry result, so index 0 is the whole reply.
        return call("resolveStep", new Type[] {MountEntry.class})[0];
    }

    @Test
    public void permissionsVersionsThroughTheObjectClient() throws Exception {
        ObjectClient client = ObjectClientFactory.getObjectClient("mt");
        // The current version is read first so that the first set below passes its check.
        String version = VFutures.sync(client.getPermissions(ctx)).version;
        VFutures.sync(client.setPermissions(ctx, new Permissions(), version));
        try {
            // Reusing the version after a successful set is expected to throw, because that set
            // advanced the version.
            VFutures.sync(client.setPermissions(ctx, new Permissions(), version));
            fail("a stale version was accepted");
        } catch (VException expected) {
        }
        VFutures.sync(client.setPermissions(ctx, new Permissions(), ""));
        ObjectClient.GetPermissionsOut out = VFutures.sync(client.getPermissions(ctx));
        assertEquals(new Permissions(), out.perms);
    }

    @Test
    public void mountResolveAndUnmount() throws Exception {
        for (String server : Arrays.asList("/a:1", "/b:2")) {
            // Both servers are mounted under the same name, with zero passed for both the ttl and
            // the flags.
            call("mount", new Type[0], server, new VdlUint32(0), new MountFlag(0));
        }
        // The expected server list follows the order in which the servers were mounted.
        assertEquals(new MountEntry("", Arrays.asList("/a:1", "/b:2")), resolveStep());
        call("unmount", new Type[0], "/a:1");
        assertEquals(new MountEntry("", Arrays.asList("/b:2")), resolveStep());
        call("unmount", new Type[0], "");
        assertEquals(new MountEntry("", Collections.<String>emptyList()), resolveStep());
    }

    @Test
    public void permissionsTagsComeFromTheObjectWrapper() throws VException {
        MountTableServerWrapper wrapper = new MountTableServerWrapper(new MountTableStandIn());
        // Tags come from the wrapper alone, without starting any RPC: getPermissions carries
        // Admin, and mount carries none.
        assertArrayEquals(new VdlValue[] {new Tag("Admin")}, wrapper.getMethodTags("getPermissions"));
        assertArrayEquals(new VdlValue[0], wrapper.getMethodTags("mount"));
        assertEquals("v.io/v23/services/mounttable", wrapper.signature().getPkgPath());
    }
}
