/*
 * Checks a controller client against a handler served under the name "controller", waiting on each
 * returned future with VFutures.sync.
 */
package io.v.x.ref.services.wspr.internal.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.verror.VException;
import io.v.x.ref.services.wspr.internal.principal.BlessingsId;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ControllerTest {
    private final VContext ctx = V.init();
    private final ControllerClient controller = ControllerClientFactory.getControllerClient("controller");

    public ControllerTest() throws VException {
        // JUnit builds a new instance for each test method, so this runs once per test and each
        // test registers a new handler object.
        V.withNewServer(ctx, "controller", new ControllerStandIn(new byte[] {1, 2}));
    }

    @Test
    public void aServersNamesAfterAddNameAndRemoveName() throws Exception {
        VdlUint32 id = new VdlUint32(7);
        VFutures.sync(controller.newServer(ctx, "a", id, new ArrayList<RpcServerOption>()));
        VFutures.sync(controller.addName(ctx, id, "b"));
        // After addName, the name b is expected to give both names of server 7, in the order they
        // were added.
        assertEquals(Arrays.asList("a", "b"), VFutures.sync(controller.remoteBlessings(ctx, "b", "m")));
        VFutures.sync(controller.removeName(ctx, id, "a"));
        // After a is removed, b still works, and the first entry of its signature is named after
        // the id 7.
        assertEquals("7", VFutures.sync(controller.signature(ctx, "b")).get(0).getName());
        assertTrue(VFutures.sync(controller.signature(ctx, "a")).isEmpty());
    }

    @Test
    public void stopOfAnUnknownIdFails() throws Exception {
        VdlUint32 id = new VdlUint32(7);
        VFutures.sync(controller.newServer(ctx, "a", id, new ArrayList<RpcServerOption>()));
        VFutures.sync(controller.stop(ctx, id));
        try {
            // A second stop of id 7 must throw a VException. fail() throws an AssertionError,
            // which this catch does not swallow.
            VFutures.sync(controller.stop(ctx, id));
            fail();
        } catch (VException expected) {
        }
    }

    @Test
    public void theBlessingStoreKeepsWhatItHandsOut() throws Exception {
        BlessingsId id = VFutures.sync(controller.blessingStoreSet(ctx, new Blessings(), new BlessingPattern("alice")));
        // Expects the lookup to match on any listed peer, here the second one, alice, and to give
        // back the id that set returned.
        assertEquals(id, VFutures.sync(controller.blessingStoreForPeer(ctx, Arrays.asList("bob", "alice"))));
    }
}
