/*
 * Creates a runtime context, serves MathTrigonometry in it under "trigonometry", and then makes
 * two calls through the generated client bound to that name, printing each result. The calls use
 * the context returned by withNewServer, not the one from init.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.verror.VException;

/**
 * Serves a Trigonometry server in this process and calls it through its client stub.
 */
public final class TrigonometryExample {
    /**
     * Sine and cosine from Math.
     */
    public static final class MathTrigonometry implements TrigonometryServer {
        @Override
        public double sine(VContext ctx, ServerCall call, double angle) {
            return Math.sin(angle);
        }

        @Override
        public double cosine(VContext ctx, ServerCall call, double angle) {
            return Math.cos(angle);
        }
    }

    public static void main(String[] args) throws VException {
        VContext ctx = V.init();
        // The reassigned context replaces the one from init for every later call.
        ctx = V.withNewServer(ctx, "trigonometry", new MathTrigonometry());
        TrigonometryClient client = TrigonometryClientFactory.getTrigonometryClient("trigonometry");
        // Each sync waits for the call's reply and throws VException if the call failed, which
        // main passes on.
        System.out.println("sine(0.5) = " + VFutures.sync(client.sine(ctx, 0.5)));
        System.out.println("cosine(0.0) = " + VFutures.sync(client.cosine(ctx, 0.0)));
    }
}
