package io.v.x.ref.services.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.verror.VException;

import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;

public class AgentTest {
    private final BlessingPattern alice = new BlessingPattern("alice");
    private VContext ctx;
    private AgentClient agent;

    @Before
    public void serveAgent() throws Exception {
        ctx = V.withNewServer(V.init(), "agent", new AgentStandIn());
        agent = AgentClientFactory.getAgentClient("agent");
    }

    @Test
    public void defaultAndPeerBlessings() throws Exception {
        // Two distinct empty Blessings let assertSame tell which one each call returns.
        Blessings def = new Blessings();
        Blessings forAlice = new Blessings();
        VFutures.sync(agent.blessingStoreSetDefault(ctx, def));
        assertSame(def, VFutures.sync(agent.blessingStoreDefault(ctx)));
        // Setting blessings for a pattern that had none before returns null.
        assertNull(VFutures.sync(agent.blessingStoreSet(ctx, forAlice, alice)));
        assertSame(forAlice, VFutures.sync(agent.blessingStorePeerBlessings(ctx)).get(alice));
    }

    @Test
    public void rootsAddDumpAndRecognized() throws Exception {
        byte[] root = {1, 2, 3};
        VFutures.sync(agent.blessingRootsAdd(ctx, root, alice));
        // Dump maps each pattern to a list of keys; the key just added is the first one listed for
        // "alice".
        assertArrayEquals(root, VFutures.sync(agent.blessingRootsDump(ctx)).get(alice).get(0));
        // Recognized returns normally for "alice", which matches the root's pattern, and fails for
        // "bob".
        VFutures.sync(agent.blessingRootsRecognized(ctx, root, "alice"));
        try {
            VFutures.sync(agent.blessingRootsRecognized(ctx, root, "bob"));
            fail();
        } catch (VException expected) {
        }
    }

    @Test
    public void notifyWhenChangedStreamsTrue() throws Exception {
        final ClientRecvStream<Boolean, Void> changes = VFutures.sync(agent.notifyWhenChanged(ctx));
        // next blocks until an item arrives, so it runs on its own thread while the test polls
        // isDone.
        FutureTask<Boolean> first = new FutureTask<Boolean>(() -> changes.iterator().next());
        new Thread(first).start();
        // The watch may begin after a change, so change the store until an item arrives.
        while (!first.isDone()) {
            // Each pass sets a new default, which changes the store again.
            VFutures.sync(agent.blessingStoreSetDefault(ctx, new Blessings()));
            Thread.sleep(10);
        }
        // get returns the first streamed item, which must be true.
        assertTrue(first.get());
    }
}
