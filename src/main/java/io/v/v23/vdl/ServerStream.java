package io.v.v23.vdl;

import io.v.v23.verror.VException;

/**
 * The server's end of a two-way stream: it sends items and iterates those the client sends.
 */
public interface ServerStream<S, R> extends ServerSendStream<S>, Iterable<R> {
    /**
     * The error that ended the iteration, or null.
     */
    VException error();
}
