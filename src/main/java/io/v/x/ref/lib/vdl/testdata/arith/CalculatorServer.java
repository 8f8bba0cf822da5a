package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.VServer;
import io.v.v23.verror.VException;

/**
 * Combines Arith and AdvancedMath, adding on and off of its own.
 */
@VServer(serverWrapper = CalculatorServerWrapper.class)
public interface CalculatorServer extends ArithServer, AdvancedMathServer {
    // On turns the calculator on.
    void on(VContext _ctx, ServerCall _call) throws VException;

    // Off turns the calculator off; it carries the tag "offtag".
    void off(VContext _ctx, ServerCall _call) throws VException;
}
