/*
 * Adapts a TrigonometryServer for RPC dispatch. It describes the sine and cosine methods, reports
 * their tags, and forwards each call to the wrapped server unchanged.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlTypeObject;
import io.v.v23.vdl.VdlValue;
import io.v.v23.vdlroot.signature.Arg;
import io.v.v23.vdlroot.signature.Embed;
import io.v.v23.vdlroot.signature.Interface;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.List;

public final class TrigonometryServerWrapper {
    private final TrigonometryServer server;
    
    public TrigonometryServerWrapper(TrigonometryServer server) {
        this.server = server;
    }
    
    /**
     * Describes two methods under the interface name Trigonometry with its doc text. Each takes
     * one Double, returns one Double and has no tags. No embedded interfaces are listed.
     */
    public Interface signature() {
        List<Embed> embeds = new ArrayList<Embed>();
        
        List<Method> methods = new ArrayList<Method>();
        List<Arg> inArgs, outArgs;
        List<VdlAny> tags;
        
        // New lists for each method keep the sine and cosine entries independent of each other.
        inArgs = new ArrayList<Arg>();
        
        inArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Double>() {}.getType())));
        
        outArgs = new ArrayList<Arg>();
        
        outArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Double>() {}.getType())));
        
        tags = new ArrayList<VdlAny>();
        
        methods.add(new Method("sine", "", inArgs, outArgs, null, null, tags));
        
        inArgs = new ArrayList<Arg>();
        
        inArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Double>() {}.getType())));
        
        outArgs = new ArrayList<Arg>();
        
        outArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Double>() {}.getType())));
        
        tags = new ArrayList<VdlAny>();
        
        methods.add(new Method("cosine", "", inArgs, outArgs, null, null, tags));
        
        return new Interface("Trigonometry", "v.io/x/ref/lib/vdl/testdata/arith", "// Trigonometry is an interface that specifies a couple trigonometric functions.", embeds, methods);
    }
    
    /**
     * Both known methods have no tags and get an empty array. Any other name returns null, which
     * CalculatorServerWrapper treats as not found here before asking its next wrapper.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        if ("cosine".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"cosine\": %s", e.getMessage()));
            }
        }
        
        if ("sine".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"sine\": %s", e.getMessage()));
            }
        }
        
        return null;
    }
    
    /**
     * The StreamServerCall is handed to a server method that declares a ServerCall, so the server
     * sees the call only through that type.
     */
    public double sine(VContext _ctx, StreamServerCall _call, double angle) throws VException {
        return server.sine(_ctx, _call, angle);
    }
    
    public double cosine(VContext _ctx, StreamServerCall _call, double angle) throws VException {
        return server.cosine(_ctx, _call, angle);
    }
}
