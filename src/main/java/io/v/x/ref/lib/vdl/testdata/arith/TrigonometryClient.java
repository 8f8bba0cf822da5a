/*
 * Declares the asynchronous client view of the Trigonometry service. sine and cosine each return a
 * future of the result, and each has an overload that also accepts call options.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;

public interface TrigonometryClient {
    ListenableFuture<Double> sine(
            VContext _context,
            double angle);

    ListenableFuture<Double> sine(
            VContext _context,
            double angle,
            Options _opts);

    ListenableFuture<Double> cosine(
            VContext _context,
            double angle);

    ListenableFuture<Double> cosine(
            VContext _context,
            double angle,
            Options _opts);
}
