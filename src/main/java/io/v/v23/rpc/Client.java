package io.v.v23.rpc;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;

import java.lang.reflect.Type;

/**
 * Starts calls to the servers known by name.
 */
public interface Client {
    /**
     * args and argTypes are matched by index. The method's results come later, from finish on the
     * returned ClientCall.
     */
    ListenableFuture<ClientCall> startCall(VContext ctx, String name, String method, Object[] args,
                                           Type[] argTypes, Options opts);
}
