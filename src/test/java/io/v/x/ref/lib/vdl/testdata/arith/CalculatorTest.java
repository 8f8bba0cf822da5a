/*
 * Serves one in-test Calculator under "calc" before each test. It drives the server by raw calls
 * built from method names and argument classes, and through the generated Trigonometry stub, so
 * methods of every embedded interface reach this single server. Streaming tests either read the
 * server's sends to the end, or send client values and close the send side before finish. The last
 * test inspects the generated wrapper's method tags and signature without serving it.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.ServerCall;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.ServerStream;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlValue;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.base.Args;
import io.v.x.ref.lib.vdl.testdata.base.NestedArgs;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CalculatorTest {
    /**
     * Answers every CalculatorServer method directly: results come from plain arithmetic or Math,
     * and on and off do nothing.
     */
    private static final class Calculator implements CalculatorServer {
        @Override public int add(VContext ctx, ServerCall call, int a, int b) { return a + b; }
        @Override public void count(VContext ctx, ServerCall call, int start, ServerSendStream<Integer> stream)
                throws VException {
            // Sends exactly three values, start to start + 2; with start 4 the client sees 4, 5
            // and 6.
            for (int i = start; i < start + 3; i++) stream.send(i);
        }
        @Override public DivModOut divMod(VContext ctx, ServerCall call, int a, int b) {
            DivModOut out = new DivModOut();
            // Java integer division truncates toward zero, so a = 7 and b = 2 give quot 3 and rem
            // 1; b = 0 throws ArithmeticException.
            out.quot = a / b;
            out.rem = a % b;
            return out;
        }
        @Override public void genError(VContext ctx, ServerCall call) throws VException {
            throw new VException("generated error");
        }
        @Override public int mul(VContext ctx, ServerCall call, NestedArgs args) {
            return args.getArgs().getA() * args.getArgs().getB();
        }
        @Override public VdlAny quoteAny(VContext ctx, ServerCall call, VdlAny a) { return a; }
        @Override public int streamingAdd(VContext ctx, ServerCall call, ServerStream<Integer, Integer> stream) {
            int sum = 0;
            // The loop ends only when the client closes its send side, so the sum covers every
            // value sent.
            for (int i : stream) sum += i;
            return sum;
        }
        @Override public int sub(VContext ctx, ServerCall call, Args args) { return args.getA() - args.getB(); }
        @Override public double sine(VContext ctx, ServerCall call, double angle) { return Math.sin(angle); }
        @Override public double cosine(VContext ctx, ServerCall call, double angle) { return Math.cos(angle); }
        @Override public double exp(VContext ctx, ServerCall call, double x) { return Math.exp(x); }
        @Override public void on(VContext ctx, ServerCall call) {}
        @Override public void off(VContext ctx, ServerCall call) {}
    }

    private VContext ctx;

    @Before
    public void serve() throws VException {
        ctx = V.withNewServer(V.init(), "calc", new Calculator());
    }

    /**
     * Each argument's runtime class becomes its declared type, so boxed ints go as Integer and a
     * null argument throws NullPointerException.
     */
    private ClientCall start(String method, Object... args) throws VException {
        Type[] types = new Type[args.length];
        for (int i = 0; i < args.length; i++) types[i] = args[i].getClass();
        return VFutures.sync(V.getClient(ctx).startCall(ctx, "calc", method, args, types, null));
    }

    private Object[] call(String method, Object... args) throws VException {
        // Waits for the call to start and then to finish, returning whatever results finish
        // yields: none for on, two for divMod.
        return VFutures.sync(start(method, args).finish(new Type[] {Object.class}));
    }

    @Test
    public void embeddedTrigonometryThroughItsClientStub() throws VException {
        // The Trigonometry stub reaches the same calc server, since Calculator also implements
        // sine and cosine.
        TrigonometryClient client = TrigonometryClientFactory.getTrigonometryClient("calc");
        assertEquals(Math.sin(0.5), VFutures.sync(client.sine(ctx, 0.5)), 0);
        // cos(0.0) is exactly 1.0, and a delta of 0 demands an exact match.
        assertEquals(1.0, VFutures.sync(client.cosine(ctx, 0.0)), 0);
    }

    @Test
    public void methodsOfEveryInterfaceAreDispatched() throws VException {
        VdlAny any = new VdlAny(VdlValue.valueOf("quoted", String.class));
        // add(2, 3) gives 5, and sub on Args(2, 3) gives 2 - 3 = -1.
        assertArrayEquals(new Object[] {5}, call("add", 2, 3));
        assertArrayEquals(new Object[] {-1}, call("sub", new Args(2, 3)));
        // mul reads both numbers from the Args nested inside NestedArgs: 2 * 3 = 6.
        assertArrayEquals(new Object[] {6}, call("mul", new NestedArgs(new Args(2, 3))));
        // The VdlAny wrapping a string comes back equal to what was sent.
        assertArrayEquals(new Object[] {any}, call("quoteAny", any));
        assertArrayEquals(new Object[] {Math.exp(1.0)}, call("exp", 1.0));
        // on has no results, so finish gives an empty array.
        assertArrayEquals(new Object[0], call("on"));
        // divMod returns two results, quotient first: 7 / 2 gives 3 with remainder 1.
        assertArrayEquals(new Object[] {3, 1}, call("divMod", 7, 2));
    }

    @Test
    public void streamsInBothDirections() throws VException {
        ClientCall count = start("count", 4);
        List<Integer> counted = new ArrayList<Integer>();
        // Items are read as Integer until count on the server returns; starting at 4 this yields
        // 4, 5 and 6.
        for (Integer i : new StreamIterable<Integer>(count, Integer.class)) counted.add(i);
        assertEquals(ImmutableList.of(4, 5, 6), counted);
        // Finish is still called after the stream ends to collect the call's outcome; count has no
        // results, so the type array is empty.
        VFutures.sync(count.finish(new Type[0]));

        ClientCall add = start("streamingAdd");
        // Four sends, 1 to 4, then closeSend ends the server's loop, so the single result is 10.
        for (int i = 1; i <= 4; i++) add.send(i, Integer.class);
        add.closeSend();
        assertArrayEquals(new Object[] {10}, VFutures.sync(add.finish(new Type[] {Integer.class})));
    }

    @Test
    public void genErrorFailsTheCall() throws VException {
        try {
            call("genError");
            fail("genError returned");
        } catch (VException e) {
            // The server's VException message reaches the client unchanged.
            assertEquals("generated error", e.getMessage());
        }
    }

    @Test
    public void tagsAndSignature() throws VException {
        CalculatorServerWrapper wrapper = new CalculatorServerWrapper(new Calculator());
        // off carries one tag, the string "offtag"; add has an empty array, and a method name the
        // wrapper does not know gives null.
        assertArrayEquals(new VdlValue[] {VdlValue.valueOf("offtag", String.class)}, wrapper.getMethodTags("off"));
        assertArrayEquals(new VdlValue[0], wrapper.getMethodTags("add"));
        assertNull(wrapper.getMethodTags("tangent"));
        List<String> names = new ArrayList<String>();
        for (Method m : wrapper.signature().getMethods()) names.add(m.getName());
        // The wrapper's signature lists only on and off, in that order, under the arith package
        // path.
        assertEquals(ImmutableList.of("on", "off"), names);
        assertEquals("v.io/x/ref/lib/vdl/testdata/arith", wrapper.signature().getPkgPath());
    }
}
