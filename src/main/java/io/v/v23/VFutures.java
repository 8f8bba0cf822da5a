package io.v.v23;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.verror.VException;

import java.util.concurrent.ExecutionException;

/**
 * Waits for futures.
 */
public final class VFutures {
    /**
     * Waits for future's value; its VException is thrown as it is, another failure is wrapped.
     */
    public static <T> T sync(ListenableFuture<T> future) throws VException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            // The server's own VException is rethrown unwrapped, so callers can catch it by type.
            if (e.getCause() instanceof VException) {
                throw (VException) e.getCause();
            }
            // String.valueOf copes with a null cause and otherwise uses the cause's toString as
            // the message.
            VException wrapped = new VException(String.valueOf(e.getCause()));
            wrapped.initCause(e.getCause());
            throw wrapped;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so code further up still sees the
            // interruption.
            Thread.currentThread().interrupt();
            throw new VException("interrupted while waiting: " + e.getMessage());
        }
    }

    private VFutures() {}
}
