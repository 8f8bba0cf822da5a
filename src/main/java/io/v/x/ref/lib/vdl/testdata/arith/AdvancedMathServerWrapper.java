package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.vdl.VdlValue;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.arith.exp.ExpServerWrapper;

/**
 * Adapts an AdvancedMathServer for dispatch. It has no methods of its own, so it only answers for
 * the tags of its embedded interfaces.
 */
public final class AdvancedMathServerWrapper {
    /**
     * Both wrappers hold the same server object, so it has to implement both embedded interfaces.
     */
    private final TrigonometryServerWrapper wrapperTrigonometry;
    private final ExpServerWrapper wrapperExp;
    
    public AdvancedMathServerWrapper(AdvancedMathServer server) {
        this.wrapperTrigonometry = new TrigonometryServerWrapper(server);
        this.wrapperExp = new ExpServerWrapper(server);
    }
    
    /**
     * Asks each embedded wrapper in a fixed order, returning the first non-null answer; null means
     * no interface knows the method.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        VdlValue[] tags;
        
        // Trigonometry is asked first. If both interfaces ever declared a method of the same name,
        // its tags would win.
        tags = wrapperTrigonometry.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        tags = wrapperExp.getMethodTags(method);
        
        if (tags != null) {
            return tags;
        }
        
        return null;
    }
}
