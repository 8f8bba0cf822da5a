package io.v.v23.vdl;

import io.v.v23.verror.VException;

/**
 * The client's end of a call whose results arrive as a stream: iterate the items, then finish.
 */
public interface ClientRecvStream<R, F> extends Iterable<R> {
    /**
     * Waits for the call to end and gives its final result.
     */
    F finish() throws VException;

    /**
     * The error that ended the iteration, or null.
     */
    VException error();
}
