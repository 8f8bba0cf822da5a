/*
 * Serves objects by name inside one process and runs calls on them through reflection. serve picks
 * a dispatch target once per name. startCall looks the name up, chooses a method whose parameters
 * fit the arguments, and starts it on a pool thread with an InProcessCall joining both sides. The
 * client gets the call at once. Errors found before the method starts come back as an already
 * failed future, not as a thrown exception.
 */
package io.v.x.ref.runtime.internal.rpc;

import com.google.common.primitives.Primitives;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.VServer;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.verror.VException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A client whose calls go to the objects served by name in this process. A served object is
 * dispatched through the wrapper that its most specific server interface names; each call runs on
 * its own thread.
 */
public final class InProcessClient implements Client {
    /**
     * The threads are daemons, so a call that never finishes does not keep the JVM from exiting;
     * the cached pool reuses idle threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "in-process-call");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final ConcurrentMap<String, Object> targets = new ConcurrentHashMap<String, Object>();

    /**
     * Serves server under name; a name that is already served is an error.
     */
    public void serve(String name, Object server) throws VException {
        // The target is built before the check, so a duplicate name still builds a wrapper, but
        // the first registration stays.
        if (targets.putIfAbsent(name, dispatchTarget(server)) != null) {
            throw new VException("name \"" + name + "\" is already served");
        }
    }

    private static Object dispatchTarget(Object server) throws VException {
        Class<?> serverInterface = null;
        // Keeps the most specific annotated interface: a new one replaces the current pick only if
        // it extends it. For a CalculatorServer implementation this ends on CalculatorServer
        // whatever the order. Between unrelated annotated interfaces, the first one met stays.
        for (Class<?> type : TypeToken.of(server.getClass()).getTypes().interfaces().rawTypes()) {
            if (type.isAnnotationPresent(VServer.class)
                    && (serverInterface == null || serverInterface.isAssignableFrom(type))) {
                serverInterface = type;
            }
        }
        if (serverInterface == null) {
            // With no annotated interface the object itself is the target, so its own methods must
            // already take VContext and StreamServerCall first.
            return server;
        }
        Class<?> wrapper = serverInterface.getAnnotation(VServer.class).serverWrapper();
        try {
            // The wrapper needs a public constructor that takes exactly that interface, like
            // ArithServerWrapper(ArithServer).
            return wrapper.getConstructor(serverInterface).newInstance(server);
        } catch (ReflectiveOperationException e) {
            throw new VException("cannot build " + wrapper.getName() + ": " + e);
        }
    }

    @Override
    public ListenableFuture<ClientCall> startCall(VContext ctx, String name, String method,
                                                  Object[] args, Type[] argTypes, Options opts) {
        try {
            final Object target = targets.get(name);
            if (target == null) {
                throw new VException("no server is served under \"" + name + "\"");
            }
            final InProcessCall call = new InProcessCall(findMethod(ctx, target, name, method, args));
            // Puts the context and the server end of the call in front of the arguments: add(2, 3)
            // gets {ctx, serverCall, 2, 3}.
            final Object[] callArgs = new Object[args.length + 2];
            callArgs[0] = ctx;
            callArgs[1] = call.serverCall;
            System.arraycopy(args, 0, callArgs, 2, args.length);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    call.run(target, callArgs);
                }
            });
            return Futures.immediateFuture(call.clientCall);
        } catch (VException e) {
            return Futures.immediateFailedFuture(e);
        }
    }

    /**
     * Finds the public method of that name taking (VContext, StreamServerCall) and then args.
     */
    private static Method findMethod(VContext ctx, Object target, String name, String method,
                                     Object[] args) throws VException {
        // Stops at the first method with that name and those leading parameters. A wrong argument
        // count then fails at once instead of trying another overload.
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (!m.getName().equals(method) || params.length < 2 || params[0] != VContext.class
                    || params[1] != StreamServerCall.class) {
                continue;
            }
            if (params.length - 2 != args.length) {
                throw new BadNumInputArgsException(ctx, name, method,
                        new VdlUint64(args.length), new VdlUint64(params.length - 2));
            }
            for (int i = 0; i < args.length; i++) {
                Class<?> param = params[i + 2];
                // A null argument fails only for a primitive parameter. Otherwise the check uses
                // the boxed type, so an Integer fits an int parameter but a Long does not. A
                // mismatch at argument 1 reports index 1.
                if (args[i] == null ? param.isPrimitive() : !Primitives.wrap(param).isInstance(args[i])) {
                    throw new BadInputArgException(ctx, name, method, new VdlUint64(i), new VException(
                            "cannot use " + args[i] + " as " + param.getName()));
                }
            }
            return m;
        }
        throw new VException("no method \"" + method + "\" is served under \"" + name + "\"");
    }
}
