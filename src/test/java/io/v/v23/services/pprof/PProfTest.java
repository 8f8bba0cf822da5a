package io.v.v23.services.pprof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

public class PProfTest {
    private VContext ctx;
    private PProfClient client;

    @Before
    public void serve() throws Exception {
        ctx = V.withNewServer(V.init(), "pprof", new PProfStandIn());
        client = PProfClientFactory.getPProfClient("pprof");
    }

    @Test
    public void cmdLineAndProfilesAreNonEmpty() throws Exception {
        assertFalse(VFutures.sync(client.cmdLine(ctx)).isEmpty());
        assertFalse(VFutures.sync(client.profiles(ctx)).isEmpty());
    }

    @Test
    public void profileStreamsBytesThenFinishesAndSymbolNamesItsCounters() throws Exception {
        String name = VFutures.sync(client.profiles(ctx)).get(0);
        ClientRecvStream<byte[], Void> stream = VFutures.sync(client.profile(ctx, name, 1));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (byte[] chunk : stream) {
            text.write(chunk);
        }
        // Finish is called only after the loop has drained every chunk; a failed call raises its
        // VException here.
        stream.finish();
        assertTrue(text.size() > 0);

        List<String> names = VFutures.sync(client.symbol(ctx,
                Arrays.asList(new VdlUint64(0), new VdlUint64(-1))));
        assertEquals(2, names.size());
        // The profile text must hold a line made of address 0 written as 0x0, one space, the name
        // returned for that address, and a newline.
        assertTrue(text.toString("UTF-8").contains("0x0 " + names.get(0) + "\n"));
    }

    @Test
    public void unknownProfileErrorReachesTheClient() throws Exception {
        ClientRecvStream<byte[], Void> stream = VFutures.sync(client.profile(ctx, "nosuch", 0));
        // The unknown name yields an empty stream, and the error naming it comes only from finish.
        assertFalse(stream.iterator().hasNext());
        try {
            stream.finish();
            fail();
        } catch (VException e) {
            assertTrue(e.getMessage().contains("nosuch"));
        }
    }
}
