/*
 * Adapts a CalculatorServer for RPC dispatch by joining its own on and off methods with the
 * methods reached through four sub-wrappers, all built around the same server object. The
 * constructor creates the Arith, Trigonometry, Exp and AdvancedMath wrappers once. After that, on
 * and off go straight to the server and every other method goes through the wrapper that owns it.
 * signature() describes only the two local methods. getMethodTags() checks the local names first
 * and then asks each wrapper in a fixed order.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlValue;
import io.v.v23.vdlroot.signature.Arg;
import io.v.v23.vdlroot.signature.Embed;
import io.v.v23.vdlroot.signature.Interface;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.arith.exp.ExpServerWrapper;
import io.v.x.ref.lib.vdl.testdata.base.Args;
import io.v.x.ref.lib.vdl.testdata.base.NestedArgs;

import java.util.ArrayList;
import java.util.List;

public final class CalculatorServerWrapper {
    private final CalculatorServer server;
    private final ArithServerWrapper wrapperArith;
    private final TrigonometryServerWrapper wrapperTrigonometry;
    private final ExpServerWrapper wrapperExp;
    private final AdvancedMathServerWrapper wrapperAdvancedMath;
    
    public CalculatorServerWrapper(CalculatorServer server) {
        this.server = server;
        
        // All four wrappers wrap one server instance, so any state that server keeps is shared by
        // every delegated method, whichever wrapper routes the call.
        this.wrapperArith = new ArithServerWrapper(server);
        this.wrapperTrigonometry = new TrigonometryServerWrapper(server);
        this.wrapperExp = new ExpServerWrapper(server);
        this.wrapperAdvancedMath = new AdvancedMathServerWrapper(server);
    }
    
    /**
     * Builds a description with two methods, on and off, neither taking nor returning arguments.
     * off carries the single string tag "offtag" and on has none. The embeds list is left empty.
     */
    public Interface signature() {
        List<Embed> embeds = new ArrayList<Embed>();
        
        List<Method> methods = new ArrayList<Method>();
        List<Arg> inArgs, outArgs;
        List<VdlAny> tags;
        
        // Fresh lists are created for each method so the two Method objects never share argument
        // or tag lists.
        inArgs = new ArrayList<Arg>();
        outArgs = new ArrayList<Arg>();
        tags = new ArrayList<VdlAny>();
        
        methods.add(new Method("on", "", inArgs, outArgs, null, null, tags));
        
        inArgs = new ArrayList<Arg>();
        outArgs = new ArrayList<Arg>();
        tags = new ArrayList<VdlAny>();
        
        // This tag matches the one getMethodTags returns for "off". Changing one without the other
        // makes the signature and the tag lookup disagree.
        tags.add(new VdlAny(VdlValue.valueOf("offtag", new TypeToken<String>() {}.getType())));
        
        methods.add(new Method("off", "", inArgs, outArgs, null, null, tags));
        
        return new Interface("Calculator", "v.io/x/ref/lib/vdl/testdata/arith", "", embeds, methods);
    }
    
    /**
     * "off" gives a one-element array and "on" gives an empty array. Any other name goes in turn
     * to the Arith, Trigonometry, Exp and AdvancedMath wrappers, and the first non-null answer
     * wins. Because the local checks run first, they shadow a wrapper that answers for the same
     * name. The same holds for an earlier wrapper over a later one.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        if ("off".equals(method)) {
            try {
                return new VdlValue[] {
                    VdlValue.valueOf("offtag", new TypeToken<String>() {}.getType())
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"off\": %s", e.getMessage()));
            }
        }
        
        if ("on".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"on\": %s", e.getMessage()));
            }
        }
        
        VdlValue[] tags;
        
        tags = wrapperArith.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        tags = wrapperTrigonometry.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        tags = wrapperExp.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        tags = wrapperAdvancedMath.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        // Null rather than an empty array, so a caller can tell a name no wrapper knows from a
        // method that simply has no tags.
        return null;
    }
    
    public void on(VContext _ctx, StreamServerCall _call) throws VException {
        server.on(_ctx, _call);
    }
    
    public void off(VContext _ctx, StreamServerCall _call) throws VException {
        server.off(_ctx, _call);
    }
    
    /**
     * From here on, calls are forwarded to the sub-wrapper that owns them. exp goes to the Exp
     * wrapper, the arithmetic methods to the Arith wrapper, and sine and cosine to the
     * Trigonometry wrapper.
     */
    public double exp(VContext ctx, StreamServerCall call, double b) throws VException {
        return wrapperExp.exp(ctx, call, b);
    }
    
    public int add(VContext ctx, StreamServerCall call, int a, int b) throws VException {
        return wrapperArith.add(ctx, call, a, b);
    }
    
    public void count(VContext ctx, StreamServerCall call, int start) throws VException {
        wrapperArith.count(ctx, call, start);
    }
    
    public ArithServer.DivModOut divMod(VContext ctx, StreamServerCall call, int a, int b) throws VException {
        return wrapperArith.divMod(ctx, call, a, b);
    }
    
    public void genError(VContext ctx, StreamServerCall call) throws VException {
        wrapperArith.genError(ctx, call);
    }
    
    public int mul(VContext ctx, StreamServerCall call, NestedArgs args) throws VException {
        return wrapperArith.mul(ctx, call, args);
    }
    
    public VdlAny quoteAny(VContext ctx, StreamServerCall call, VdlAny a) throws VException {
        return wrapperArith.quoteAny(ctx, call, a);
    }
    
    public int streamingAdd(VContext ctx, StreamServerCall call) throws VException {
        return wrapperArith.streamingAdd(ctx, call);
    }
    
    public int sub(VContext ctx, StreamServerCall call, Args args) throws VException {
        return wrapperArith.sub(ctx, call, args);
    }
    
    public double cosine(VContext ctx, StreamServerCall call, double angle) throws VException {
        return wrapperTrigonometry.cosine(ctx, call, angle);
    }
    
    public double sine(VContext ctx, StreamServerCall call, double angle) throws VException {
        return wrapperTrigonometry.sine(ctx, call, angle);
    }
}
