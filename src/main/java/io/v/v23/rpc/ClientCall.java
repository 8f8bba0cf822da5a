package io.v.v23.rpc;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.verror.VException;

import java.lang.reflect.Type;

/**
 * The client's end of a started call.
 */
public interface ClientCall extends Stream {
    /**
     * Ends the client's sending.
     */
    void closeSend() throws VException;

    /**
     * Completes with the method's results, one for each of resultTypes, when it returns.
     */
    ListenableFuture<Object[]> finish(Type[] resultTypes);
}
