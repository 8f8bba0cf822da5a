package io.v.x.ref.lib.vdl.testdata.arith.exp;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.VServer;
import io.v.v23.verror.VException;

/**
 * The annotation links this interface to the wrapper that dispatches incoming calls to it.
 */
@VServer(serverWrapper = ExpServerWrapper.class)
public interface ExpServer {
    // Exp returns e raised to the power x.
    double exp(VContext _ctx, ServerCall _call, double x) throws VException;
}
