package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.vdl.VServer;
import io.v.x.ref.lib.vdl.testdata.arith.exp.ExpServer;

/**
 * Combines Trigonometry and Exp; it declares no methods of its own.
 */
@VServer(serverWrapper = AdvancedMathServerWrapper.class)
public interface AdvancedMathServer extends TrigonometryServer, ExpServer {
}
