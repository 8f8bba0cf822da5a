package io.v.v23.vdl;

import io.v.v23.verror.VException;

/**
 * The server's sending end of a stream.
 */
public interface ServerSendStream<T> {
    /**
     * Sends one item on the server's sending end of the stream.
     */
    void send(T item) throws VException;
}
