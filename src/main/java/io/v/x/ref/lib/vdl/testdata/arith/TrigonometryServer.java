package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.VServer;
import io.v.v23.verror.VException;

/**
 * The annotation links this interface to the wrapper that dispatches incoming calls to it.
 */
@VServer(serverWrapper = TrigonometryServerWrapper.class)
public interface TrigonometryServer {
    // Sine returns the sine of the given angle.
    double sine(VContext _ctx, ServerCall _call, double angle) throws VException;

    // Cosine returns the cosine of the given angle.
    double cosine(VContext _ctx, ServerCall _call, double angle) throws VException;
}
