/*
 * Links one in-process call between the client thread and the thread that runs the server method.
 * Two blocking queues carry stream items, one per direction, and a settable future holds the
 * method's outcome. The client side writes to toServer and reads from toClient, and the server
 * side does the reverse. run puts an end marker on toClient when the method returns or fails, and
 * closeSend does the same on toServer. finish turns the outcome into the result array.
 */
package io.v.x.ref.runtime.internal.rpc;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.vdl.MultiReturn;
import io.v.v23.verror.VException;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One call in this process: a queue for each direction of its stream, and the result of the
 * server's method.
 */
final class InProcessCall {
    /**
     * These markers are compared by identity. EOF ends a direction; NULL carries a null item,
     * since LinkedBlockingQueue rejects null elements.
     */
    private static final Object EOF = new Object();
    private static final Object NULL = new Object();

    private final BlockingQueue<Object> toServer = new LinkedBlockingQueue<Object>();
    private final BlockingQueue<Object> toClient = new LinkedBlockingQueue<Object>();
    private final SettableFuture<Object> result = SettableFuture.create();
    private final Method method;

    InProcessCall(Method method) {
        this.method = method;
    }

    /**
     * Runs the method on target; its return ends the server's sending.
     */
    void run(Object target, Object[] args) {
        try {
            Object value = method.invoke(target, args);
            // The end marker goes in before the result is set. A client that has seen the result
            // therefore sees the stream end instead of blocking on recv.
            toClient.add(EOF);
            result.set(value);
        } catch (Exception e) {
            // Reflection wraps a thrown exception in InvocationTargetException, so its cause is
            // the server's own error. A VException is kept as it is; anything else becomes a
            // VException built from its toString.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            toClient.add(EOF);
            result.setException(cause instanceof VException ? cause : new VException(cause.toString()));
        }
    }

    final ClientCall clientCall = new ClientCall() {
        @Override
        public void send(Object item, Type type) throws VException {
            toServer.add(item == null ? NULL : item);
        }

        @Override
        public Object recv(Type type) throws EOFException, VException {
            return take(toClient);
        }

        @Override
        public void closeSend() throws VException {
            toServer.add(EOF);
        }

        @Override
        public ListenableFuture<Object[]> finish(Type[] resultTypes) {
            return Futures.transform(result, new Function<Object, Object[]>() {
                @Override
                public Object[] apply(Object value) {
                    // A failed outcome skips this function and fails the returned future with the
                    // same exception.
                    return results(value);
                }
            });
        }
    };

    final StreamServerCall serverCall = new StreamServerCall() {
        @Override
        public void send(Object item, Type type) throws VException {
            toClient.add(item == null ? NULL : item);
        }

        @Override
        public Object recv(Type type) throws EOFException, VException {
            return take(toServer);
        }
    };

    private static Object take(BlockingQueue<Object> queue) throws EOFException, VException {
        try {
            Object item = queue.take();
            if (item == EOF) {
                // Left in place, so that every later recv also ends.
                queue.add(EOF);
                throw new EOFException();
            }
            return item == NULL ? null : item;
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into a VException.
            Thread.currentThread().interrupt();
            throw new VException("interrupted while receiving: " + e.getMessage());
        }
    }

    /**
     * No result for a void method, the fields in declaration order for a @MultiReturn class, else
     * the one value.
     */
    private Object[] results(Object value) {
        // For example, a DivModOut with quot 3 and rem 1 yields {3, 1}, and an add that returns 5
        // yields {5}.
        Class<?> returnType = method.getReturnType();
        if (returnType == void.class) {
            return new Object[0];
        }
        if (!returnType.isAnnotationPresent(MultiReturn.class)) {
            return new Object[] { value };
        }
        List<Object> fields = new ArrayList<Object>();
        try {
            for (Field field : returnType.getDeclaredFields()) {
                // Static and synthetic fields are skipped, since they are not among the returned
                // values.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return fields.toArray();
    }
}
