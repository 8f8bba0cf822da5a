package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.MultiReturn;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.ServerStream;
import io.v.v23.vdl.VServer;
import io.v.v23.vdl.VdlAny;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.base.Args;
import io.v.x.ref.lib.vdl.testdata.base.NestedArgs;

/**
 * Arithmetic on ints, with plain, multi-result, streaming and error-returning methods.
 */
@VServer(serverWrapper = ArithServerWrapper.class)
public interface ArithServer {
    // Add returns the sum of a and b.
    int add(VContext _ctx, ServerCall _call, int a, int b) throws VException;

    // Count sends the numbers counted from start on the stream.
    void count(VContext _ctx, ServerCall _call, int start, ServerSendStream<Integer> _stream) throws VException;

    /**
     * The two results of divMod, in the order they are returned.
     */
    @MultiReturn
    public static class DivModOut {
        /**
         * InProcessCall.results turns this class into results field by field. Reordering fields,
         * or adding a non-static one, changes what a client receives.
         */
        public int quot;
        /**
         * Only non-static, non-synthetic fields become results, so a static constant added here
         * would not be sent.
         */
        public int rem;
    }

    // DivMod returns the quotient and remainder of a divided by b.
    DivModOut divMod(VContext _ctx, ServerCall _call, int a, int b) throws VException;

    // GenError returns an error.
    void genError(VContext _ctx, ServerCall _call) throws VException;

    // Mul returns the product of the two numbers held in args.
    int mul(VContext _ctx, ServerCall _call, NestedArgs args) throws VException;

    // QuoteAny returns an any derived from a.
    VdlAny quoteAny(VContext _ctx, ServerCall _call, VdlAny a) throws VException;

    // StreamingAdd adds the numbers received on the stream and returns the total; the stream also
    // carries numbers back to the caller.
    int streamingAdd(VContext _ctx, ServerCall _call, ServerStream<Integer, Integer> _stream) throws VException;

    // Sub returns args.a minus args.b.
    int sub(VContext _ctx, ServerCall _call, Args args) throws VException;
}
