/*
 * Declares the asynchronous client calls of a TypeTester service, each returning a
 * ListenableFuture that completes with the echoed or computed result. Every call comes in a pair:
 * one form without Options and one that takes Options as its last argument but is otherwise the
 * same. Calls prefixed x echo arrays, collections and structs; y covers multi-argument and
 * no-argument calls; z is the streaming call.
 */
package io.v.x.ref.cmd.vrpc.internal;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.MultiReturn;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdl.VdlUint64;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* TypeTester is used to test VDL -> Java -> VDL data conversion.
*/
public interface TypeTesterClient {
    ListenableFuture<Boolean> echoBool(VContext ctx, boolean x);
    ListenableFuture<Boolean> echoBool(VContext ctx, boolean x, Options opts);
    /**
     * positive zero returns positive zero
     * negative zero returns negative zero
     * positive inf returns positive inf
     * negative inf returns negative inf
     * nan returns nan
     * negativeSmall returns negativeSmall
     * negativeLarge returns negativeLarge
     * positiveSmall returns positiveSmall
     * positiveLarge returns positiveLarge
     */
    ListenableFuture<Float> echoFloat32(VContext ctx, float x);
    ListenableFuture<Float> echoFloat32(VContext ctx, float x, Options opts);
    ListenableFuture<Double> echoFloat64(VContext ctx, double x);
    ListenableFuture<Double> echoFloat64(VContext ctx, double x, Options opts);
    ListenableFuture<Integer> echoInt32(VContext ctx, int x);
    ListenableFuture<Integer> echoInt32(VContext ctx, int x, Options opts);
    ListenableFuture<Long> echoInt64(VContext ctx, long x);
    ListenableFuture<Long> echoInt64(VContext ctx, long x, Options opts);
    ListenableFuture<String> echoString(VContext ctx, String x);
    ListenableFuture<String> echoString(VContext ctx, String x, Options opts);
    ListenableFuture<Byte> echoByte(VContext ctx, byte x);
    ListenableFuture<Byte> echoByte(VContext ctx, byte x, Options opts);
    /**
     * Java has no unsigned 32- or 64-bit primitives, so these calls take and return VdlUint32 and
     * VdlUint64 wrappers instead of int and long.
     */
    ListenableFuture<VdlUint32> echoUint32(VContext ctx, VdlUint32 x);
    ListenableFuture<VdlUint32> echoUint32(VContext ctx, VdlUint32 x, Options opts);
    ListenableFuture<VdlUint64> echoUint64(VContext ctx, VdlUint64 x);
    ListenableFuture<VdlUint64> echoUint64(VContext ctx, VdlUint64 x, Options opts);
    ListenableFuture<Array2Int> xEchoArray(VContext ctx, Array2Int x);
    ListenableFuture<Array2Int> xEchoArray(VContext ctx, Array2Int x, Options opts);
    /**
     * The map, set and slice echoes use boxed Integer elements, because Java generics cannot hold
     * primitives.
     */
    ListenableFuture<Map<Integer,String>> xEchoMap(VContext ctx, Map<Integer,String> x);
    ListenableFuture<Map<Integer,String>> xEchoMap(VContext ctx, Map<Integer,String> x, Options opts);
    ListenableFuture<Set<Integer>> xEchoSet(VContext ctx, Set<Integer> x);
    ListenableFuture<Set<Integer>> xEchoSet(VContext ctx, Set<Integer> x, Options opts);
    ListenableFuture<List<Integer>> xEchoSlice(VContext ctx, List<Integer> x);
    ListenableFuture<List<Integer>> xEchoSlice(VContext ctx, List<Integer> x, Options opts);
    ListenableFuture<Struct> xEchoStruct(VContext ctx, Struct x);
    ListenableFuture<Struct> xEchoStruct(VContext ctx, Struct x, Options opts);
    @MultiReturn
    public class YMultiArgOut {
        public int o1;
        public int o2;
    }
    ListenableFuture<YMultiArgOut> yMultiArg(VContext ctx, int i1, int i2);
    ListenableFuture<YMultiArgOut> yMultiArg(VContext ctx, int i1, int i2, Options opts);
    /**
     * Takes no call arguments and yields no value; on success the future resolves to null, as a
     * Void future does.
     */
    ListenableFuture<Void> yNoArgs(VContext ctx);
    ListenableFuture<Void> yNoArgs(VContext ctx, Options opts);
    /**
     * Yields a ClientRecvStream with Boolean items and Void as its second type argument; sendCount
     * and recvError go with the call itself.
     */
    ListenableFuture<ClientRecvStream<Boolean, Void>> zStream(VContext ctx, int sendCount, boolean recvError);
    ListenableFuture<ClientRecvStream<Boolean, Void>> zStream(VContext ctx, int sendCount, boolean recvError, Options opts);
}
