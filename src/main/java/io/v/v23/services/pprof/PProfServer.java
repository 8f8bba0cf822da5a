package io.v.v23.services.pprof;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.VServer;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.util.List;

/**
 * PProf exports handlers to runtime profiling data in the format expected
 * by the pprof visualization tool.
 */
@VServer(serverWrapper = PProfServerWrapper.class)
public interface PProfServer {

    /**
     * CmdLine returns the command-line arguments of the server, including
     * the name of the executable.
     */
    List<String> cmdLine(VContext _ctx, ServerCall _call) throws VException;

    /**
     * Profiles returns the list of available profiles.
     */
    List<String> profiles(VContext _ctx, ServerCall _call) throws VException;

    /**
     * Profile streams the requested profile. The debug parameter enables
     * additional output. Passing debug=0 includes only the hexadecimal
     * addresses that pprof needs. Passing debug=1 adds comments translating
     * addresses to function names and line numbers, so that a programmer
     * can read the profile without tools.
     */
    void profile(VContext _ctx, ServerCall _call, String name, int debug, ServerSendStream<byte[]> _stream) throws VException;

    /**
     * CpuProfile enables CPU profiling for the requested duration and
     * streams the profile data.
     */
    void cpuProfile(VContext _ctx, ServerCall _call, int seconds, ServerSendStream<byte[]> _stream) throws VException;

    /**
     * Symbol looks up the program counters and returns their respective
     * function names.
     */
    List<String> symbol(VContext _ctx, ServerCall _call, List<VdlUint64> programCounters) throws VException;
}
