/*
 * Declares the asynchronous client calls of the pprof service: the command line, the profile
 * names, one named profile, a timed CPU profile and symbol lookup for program counters. Each call
 * has a second form that also takes Options, and each returns a ListenableFuture.
 */
package io.v.v23.services.pprof;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.VdlUint64;

import java.util.List;

public interface PProfClient {
    public ListenableFuture<List<String>> cmdLine(VContext context);
    public ListenableFuture<List<String>> cmdLine(VContext context, Options opts);
    public ListenableFuture<List<String>> profiles(VContext context);
    public ListenableFuture<List<String>> profiles(VContext context, Options opts);

    /**
     * The future yields a receive stream of byte[] chunks rather than a single value, and debug
     * selects how much detail the profile carries.
     */
    public ListenableFuture<ClientRecvStream<byte[], Void>> profile(VContext context, String name, int debug);
    public ListenableFuture<ClientRecvStream<byte[], Void>> profile(VContext context, String name, int debug, Options opts);

    public ListenableFuture<ClientRecvStream<byte[], Void>> cpuProfile(VContext context, int seconds);
    public ListenableFuture<ClientRecvStream<byte[], Void>> cpuProfile(VContext context, int seconds, Options opts);

    /**
     * Each program counter is sent as a VdlUint64, and the resolved names come back as one list of
     * strings.
     */
    public ListenableFuture<List<String>> symbol(VContext context, List<VdlUint64> programCounters);
    public ListenableFuture<List<String>> symbol(VContext context, List<VdlUint64> programCounters, Options opts);
}
