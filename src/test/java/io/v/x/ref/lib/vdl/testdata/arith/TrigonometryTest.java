/*
 * Serves TrigonometryExample.MathTrigonometry under "trig" in a fresh context and checks that its
 * generated client returns exactly Math.sin(0.5) for sine and 1.0 for cosine of 0.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import static org.junit.Assert.assertEquals;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;

import org.junit.Test;

public class TrigonometryTest {
    @Test
    public void sineAndCosineThroughTheClientStub() throws Exception {
        VContext ctx = V.withNewServer(V.init(), "trig", new TrigonometryExample.MathTrigonometry());
        TrigonometryClient client = TrigonometryClientFactory.getTrigonometryClient("trig");
        assertEquals(Math.sin(0.5), VFutures.sync(client.sine(ctx, 0.5)), 0);
        // A delta of 0 means the result must equal 1.0 exactly.
        assertEquals(1.0, VFutures.sync(client.cosine(ctx, 0.0)), 0);
    }
}
