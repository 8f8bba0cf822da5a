package io.v.x.ref.cmd.vrpc.internal;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the type tester server, another program: returns each value it gets, and streams
 * the booleans that zStream asks for.
 */
public class TypeTesterStandIn {
    public boolean echoBool(VContext ctx, StreamServerCall call, boolean x) {
        return x;
    }

    public float echoFloat32(VContext ctx, StreamServerCall call, float x) {
        return x;
    }

    public double echoFloat64(VContext ctx, StreamServerCall call, double x) {
        return x;
    }

    public int echoInt32(VContext ctx, StreamServerCall call, int x) {
        return x;
    }

    public long echoInt64(VContext ctx, StreamServerCall call, long x) {
        return x;
    }

    public String echoString(VContext ctx, StreamServerCall call, String x) {
        return x;
    }

    public byte echoByte(VContext ctx, StreamServerCall call, byte x) {
        return x;
    }

    public VdlUint32 echoUint32(VContext ctx, StreamServerCall call, VdlUint32 x) {
        return x;
    }

    public VdlUint64 echoUint64(VContext ctx, StreamServerCall call, VdlUint64 x) {
        return x;
    }

    public Array2Int xEchoArray(VContext ctx, StreamServerCall call, Array2Int x) {
        return x;
    }

    public Map<Integer, String> xEchoMap(VContext ctx, StreamServerCall call, Map<Integer, String> x) {
        return x;
    }

    public Set<Integer> xEchoSet(VContext ctx, StreamServerCall call, Set<Integer> x) {
        return x;
    }

    public List<Integer> xEchoSlice(VContext ctx, StreamServerCall call, List<Integer> x) {
        return x;
    }

    public Struct xEchoStruct(VContext ctx, StreamServerCall call, Struct x) {
        return x;
    }

    /**
     * Returns both inputs, i1 as o1 and i2 as o2.
     */
    public TypeTesterClient.YMultiArgOut yMultiArg(VContext ctx, StreamServerCall call, int i1, int i2) {
        TypeTesterClient.YMultiArgOut out = new TypeTesterClient.YMultiArgOut();
        out.o1 = i1;
        out.o2 = i2;
        return out;
    }

    public void yNoArgs(VContext ctx, StreamServerCall call) {
    }

    /**
     * Sends sendCount booleans, then fails the call when recvError is true.
     */
    public void zStream(VContext ctx, StreamServerCall call, int sendCount, boolean recvError)
            throws VException {
        for (int i = 0; i < sendCount; i++) {
            call.send(true, Boolean.class);
        }
        if (recvError) {
            throw new VException("recvError was requested");
        }
    }
}
