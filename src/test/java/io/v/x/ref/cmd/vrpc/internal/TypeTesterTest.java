package io.v.x.ref.cmd.vrpc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class TypeTesterTest {
    private VContext ctx;
    private TypeTesterClient client;

    @Before
    public void serve() throws Exception {
        ctx = V.withNewServer(V.init(), "tt", new TypeTesterStandIn());
        client = TypeTesterClientFactory.getTypeTesterClient("tt");
    }

    /**
     * Waits for the call and compares with equals, so boxed values and collections match by
     * content.
     */
    private static void echoes(Object x, ListenableFuture<?> echo) throws VException {
        assertEquals(x, VFutures.sync(echo));
    }

    @Test
    public void echoesEveryKind() throws Exception {
        echoes(true, client.echoBool(ctx, true));
        // Float.equals and Double.equals treat NaN as equal to NaN and tell -0 from 0, so these
        // checks demand the exact bits back, not just a numerically equal value.
        echoes(Float.NaN, client.echoFloat32(ctx, Float.NaN));
        echoes(-0f, client.echoFloat32(ctx, -0f));
        echoes(Double.NaN, client.echoFloat64(ctx, Double.NaN));
        echoes(-0d, client.echoFloat64(ctx, -0d));
        echoes(Integer.MIN_VALUE, client.echoInt32(ctx, Integer.MIN_VALUE));
        echoes(Long.MAX_VALUE, client.echoInt64(ctx, Long.MAX_VALUE));
        echoes("hello", client.echoString(ctx, "hello"));
        // -128 is the lowest byte value, so any change of sign on the way shows here.
        echoes((byte) -128, client.echoByte(ctx, (byte) -128));
        // -1 sets every bit, so these carry the largest unsigned 32-bit and 64-bit values.
        echoes(new VdlUint32(-1), client.echoUint32(ctx, new VdlUint32(-1)));
        echoes(new VdlUint64(-1L), client.echoUint64(ctx, new VdlUint64(-1L)));
        Array2Int array = new Array2Int(new Integer[] {1, 2});
        echoes(array, client.xEchoArray(ctx, array));
        echoes(ImmutableMap.of(1, "a"), client.xEchoMap(ctx, ImmutableMap.of(1, "a")));
        echoes(ImmutableSet.of(3, 4), client.xEchoSet(ctx, ImmutableSet.of(3, 4)));
        echoes(Arrays.asList(5, 6), client.xEchoSlice(ctx, Arrays.asList(5, 6)));
        echoes(new Struct(), client.xEchoStruct(ctx, new Struct()));
    }

    @Test
    public void multiArgAndNoArgs() throws Exception {
        // The two inputs come back as o1 and o2, in order.
        TypeTesterClient.YMultiArgOut out = VFutures.sync(client.yMultiArg(ctx, 7, 8));
        assertEquals(7, out.o1);
        assertEquals(8, out.o2);
        // A call with no results yields null.
        assertNull(VFutures.sync(client.yNoArgs(ctx)));
    }

    @Test
    public void streamsThenFailsWhenAsked() throws Exception {
        ClientRecvStream<Boolean, Void> stream = VFutures.sync(client.zStream(ctx, 3, false));
        // newArrayList drains the stream, so finish runs only after the last item; with false,
        // finish returns null.
        assertEquals(Arrays.asList(true, true, true), Lists.newArrayList(stream));
        assertNull(stream.finish());

        // With true, both items still arrive, and only finish raises the requested error.
        stream = VFutures.sync(client.zStream(ctx, 2, true));
        assertEquals(Arrays.asList(true, true), Lists.newArrayList(stream));
        try {
            stream.finish();
            fail();
        } catch (VException e) {
            assertEquals("recvError was requested", e.getMessage());
        }
    }
}
