/*
 * Adapts an ArithServer to the shape the dispatcher looks for: each public method takes a VContext
 * and a StreamServerCall first, then the plain arguments, which is what InProcessClient.findMethod
 * matches. Plain methods forward straight to the server. Streaming methods take no stream
 * argument; they build a typed stream over the call and pass that on. getMethodTags answers for
 * the eight method names and gives null for anything else.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.ServerSendStream;
import io.v.v23.vdl.ServerStream;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlValue;
import io.v.v23.verror.VException;
import io.v.x.ref.lib.vdl.testdata.base.Args;
import io.v.x.ref.lib.vdl.testdata.base.NestedArgs;

import java.util.Iterator;

/**
 * Adapts an ArithServer for dispatch, giving its per-method tags, building stream objects from
 * the call and forwarding calls.
 */
public final class ArithServerWrapper {
    /**
     * The implementation every method forwards to, with the same context and call.
     */
    private final ArithServer server;
    
    public ArithServerWrapper(ArithServer server) {
        this.server = server;
    }
    
    /**
     * Names must match exactly, case included. A known method gets an empty array, meaning it has
     * no tags, and an unknown one falls through to null. Combining wrappers, as
     * AdvancedMathServerWrapper does with its embedded ones, move on to the next wrapper only when
     * they see null.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        if ("add".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"add\": %s", e.getMessage()));
            }
        }
        
        if ("count".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"count\": %s", e.getMessage()));
            }
        }
        
        if ("divMod".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"divMod\": %s", e.getMessage()));
            }
        }
        
        if ("genError".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"genError\": %s", e.getMessage()));
            }
        }
        
        if ("mul".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"mul\": %s", e.getMessage()));
            }
        }
        
        if ("quoteAny".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"quoteAny\": %s", e.getMessage()));
            }
        }
        
        if ("streamingAdd".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"streamingAdd\": %s", e.getMessage()));
            }
        }
        
        if ("sub".equals(method)) {
            try {
                return new VdlValue[] {
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"sub\": %s", e.getMessage()));
            }
        }
        
        // This is null, not an empty array: an empty array would claim that the method exists.
        return null;
    }
    
    public int add(VContext _ctx, final StreamServerCall _call, int a, int b) throws VException {
        return server.add(_ctx, _call, a, b);
    }
    
    /**
     * Unlike ArithServer.count there is no stream parameter. The dispatcher passes only start, and
     * the wrapper makes the send-only stream itself.
     */
    public void count(VContext _ctx, final StreamServerCall _call, int start) throws VException {
        // count only sends, so its stream has no inbound side.
        ServerSendStream<Integer> _stream = new ServerSendStream<Integer>() {
            @Override
            public void send(Integer item) throws VException {
                // Each item is sent with Integer as its declared type; the anonymous TypeToken
                // subclass keeps that generic type at run time. In an InProcessCall a send lands
                // on the client's queue, so the numbers arrive in the order they were sent.
                _call.send(item, new TypeToken<Integer>() {}.getType());
            }
        };
        server.count(_ctx, _call, start, _stream);
    }
    
    public ArithServer.DivModOut divMod(VContext _ctx, final StreamServerCall _call, int a, int b) throws VException {
        return server.divMod(_ctx, _call, a, b);
    }
    
    /**
     * The method is void, so the in-process dispatcher reports no results, and a thrown VException
     * becomes the call's failure.
     */
    public void genError(VContext _ctx, final StreamServerCall _call) throws VException {
        server.genError(_ctx, _call);
    }
    
    public int mul(VContext _ctx, final StreamServerCall _call, NestedArgs args) throws VException {
        return server.mul(_ctx, _call, args);
    }
    
    public VdlAny quoteAny(VContext _ctx, final StreamServerCall _call, VdlAny a) throws VException {
        return server.quoteAny(_ctx, _call, a);
    }
    
    public int streamingAdd(VContext _ctx, final StreamServerCall _call) throws VException {
        // Items from the client are read as the server iterates the stream.
        final StreamIterable<Integer> _it = new StreamIterable<Integer>(_call, new TypeToken<Integer>(){}.getType());
        // Both directions share the one call: send writes toward the client, while iteration and
        // error come from the iterable built above.
        ServerStream<Integer, Integer> _stream = new ServerStream<Integer, Integer>() {
            @Override
            public void send(Integer item) throws VException {
                _call.send(item, new TypeToken<Integer>() {}.getType());
            }
            @Override
            public Iterator<Integer> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                // Passes on the iterable's error, so read failures during iteration reach the
                // server through this stream.
                return _it.error();
            }
        };
        // The returned total is the call's single result, and the server's return also ends its
        // sending in an InProcessCall.
        return server.streamingAdd(_ctx, _call, _stream);
    }
    
    public int sub(VContext _ctx, final StreamServerCall _call, Args args) throws VException {
        return server.sub(_ctx, _call, args);
    }
}
