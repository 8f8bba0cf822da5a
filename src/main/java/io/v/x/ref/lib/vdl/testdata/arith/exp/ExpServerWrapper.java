package io.v.x.ref.lib.vdl.testdata.arith.exp;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.VdlValue;
import io.v.v23.verror.VException;

/**
 * Adapts an ExpServer for dispatch, giving its per-method tags and forwarding calls.
 */
public final class ExpServerWrapper {
    private final ExpServer server;
    
    public ExpServerWrapper(ExpServer server) {
        this.server = server;
    }
    
    /**
     * Returns an empty array for exp, which has no tags, and null for any other name.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        // Only exp is known. Null for any other name lets a wrapper embedding this one ask its
        // next interface.
        if ("exp".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"exp\": %s", e.getMessage()));
            }
        }
        
        return null;
    }
    
    /**
     * The StreamServerCall is passed where ExpServer takes a ServerCall.
     */
    public double exp(VContext _ctx, StreamServerCall _call, double x) throws VException {
        return server.exp(_ctx, _call, x);
    }
}
