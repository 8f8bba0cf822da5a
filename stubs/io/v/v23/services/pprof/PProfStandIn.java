// Stand-in for the profiling server, another program: it answers from this JVM, with its threads'
// stacks for profiles and frame names for the program counters.
package io.v.v23.services.pprof;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Profiles this JVM. A stack frame's program counter is its index in the frames seen so far.
 */
public class PProfStandIn implements PProfServer {
    private static final int CHUNK = 1024;

    private final List<String> frames = new ArrayList<String>();

    @Override
    public List<String> cmdLine(VContext _ctx, ServerCall _call) {
        List<String> line = new ArrayList<String>();
        line.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        line.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        line.addAll(Arrays.asList(System.getProperty("sun.java.command").split(" ")));
        return line;
    }

    @Override
    public List<String> profiles(VContext _ctx, ServerCall _call) {
        return Collections.singletonList("threads");
    }

    /**
     * "threads" is a dump of every thread's stack: addresses, and with debug > 0 the frames too.
     */
    @Override
    public void profile(VContext _ctx, ServerCall _call, String name, int debug,
                        ServerSendStream<byte[]> _stream) throws VException {
        if (!name.equals("threads")) {
            throw new VException("unknown profile: " + name);
        }
        StringBuilder out = new StringBuilder();
        for (ThreadInfo thread : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false)) {
            out.append('"').append(thread.getThreadName()).append("\" ")
                    .append(thread.getThreadState()).append('\n');
            for (StackTraceElement frame : thread.getStackTrace()) {
                out.append(String.format("0x%x", address(frame)))
                        .append(debug > 0 ? " " + frame : "").append('\n');
            }
        }
        send(out, _stream);
    }

    /**
     * Samples the running threads' stacks every 10 ms for that many seconds, a line of addresses
     * per stack.
     */
    @Override
    public void cpuProfile(VContext _ctx, ServerCall _call, int seconds,
                           ServerSendStream<byte[]> _stream) throws VException {
        StringBuilder out = new StringBuilder();
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (Map.Entry<Thread, StackTraceElement[]> stack : Thread.getAllStackTraces().entrySet()) {
                if (stack.getKey().getState() == Thread.State.RUNNABLE) {
                    for (StackTraceElement frame : stack.getValue()) {
                        out.append(String.format("0x%x ", address(frame)));
                    }
                    out.append('\n');
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new VException("cpu profile interrupted");
            }
        }
        send(out, _stream);
    }

    /**
     * The frame at each counter, or "??" for a counter that names none.
     */
    @Override
    public synchronized List<String> symbol(VContext _ctx, ServerCall _call, List<VdlUint64> programCounters) {
        List<String> names = new ArrayList<String>();
        for (VdlUint64 pc : programCounters) {
            long i = pc.getValue();
            names.add(i >= 0 && i < frames.size() ? frames.get((int) i) : "??");
        }
        return names;
    }

    private synchronized int address(StackTraceElement frame) {
        int i = frames.indexOf(frame.toString());
        if (i < 0) {
            frames.add(frame.toString());
            i = frames.size() - 1;
        }
        return i;
    }

    private static void send(StringBuilder out, ServerSendStream<byte[]> stream) throws VException {
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += CHUNK) {
            stream.send(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + CHUNK)));
        }
    }
}
