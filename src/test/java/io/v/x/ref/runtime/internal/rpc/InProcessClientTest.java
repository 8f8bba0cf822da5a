/*
 * Checks how the in-process client reports calls that cannot be dispatched, and that a name can be
 * served only once. callFails serves a new MathTrigonometry under "trig" on each use, starts the
 * call, and returns the VException raised at start so that the test can inspect its ID and
 * message.
 */
package io.v.x.ref.runtime.internal.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.reflect.TypeToken;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.arith.TrigonometryExample;

import org.junit.Test;

import java.lang.reflect.Type;

public class InProcessClientTest {
    /**
     * TypeToken captures Double as a Type; it is passed as the single declared type whatever the
     * number of arguments.
     */
    private static final Type DOUBLE = new TypeToken<Double>() {}.getType();

    private static VException callFails(String name, String method, Object... args) throws Exception {
        VContext ctx = V.withNewServer(V.init(), "trig", new TrigonometryExample.MathTrigonometry());
        try {
            VFutures.sync(V.getClient(ctx).startCall(ctx, name, method, args, new Type[] {DOUBLE}, null));
            fail("the call to " + name + "." + method + " started");
        } catch (VException e) {
            return e;
        }
        // fail throws AssertionError, which the catch does not take, so this return is never
        // reached.
        return null;
    }

    @Test
    public void callsThatCannotBeDispatchedFail() throws Exception {
        // Each dispatch error names the missing server or method.
        assertTrue(callFails("nobody", "sine", 0.5).getMessage().contains("nobody"));
        assertTrue(callFails("trig", "tangent", 0.5).getMessage().contains("tangent"));
        VException count = callFails("trig", "sine", 0.5, 1.0);
        assertEquals(BadNumInputArgsException.ID_ACTION.getID(), count.getID());
        // Two arguments against one expected parameter produce this exact text, with both counts.
        assertEquals("wrong number of input arguments for trig.sine (called with 2 args, want 1)",
                count.getMessage());
        VException type = callFails("trig", "sine", "half");
        assertEquals(BadInputArgException.ID_ACTION.getID(), type.getID());
        // A string cannot decode as the double argument at position 0; only the message's start is
        // checked, and the full message is shown if the assertion fails.
        assertTrue(type.getMessage(), type.getMessage().startsWith("failed to decode request trig.sine arg #0: "));
    }

    @Test
    public void aNameIsServedOnce() throws Exception {
        // Any object can be served; the second withNewServer under the same name, on the context
        // that already serves it, must fail.
        VContext ctx = V.withNewServer(V.init(), "same", new Object());
        try {
            V.withNewServer(ctx, "same", new Object());
            fail("a second server was served under the same name");
        } catch (VException expected) {
        }
    }
}
