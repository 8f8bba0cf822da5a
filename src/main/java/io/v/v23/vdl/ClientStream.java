package io.v.v23.vdl;

import io.v.v23.verror.VException;

/**
 * A client stream that also sends items to the server.
 */
public interface ClientStream<S, R, F> extends ClientRecvStream<R, F> {
    /**
     * Sends one item to the server while the sending direction is open.
     */
    void send(S item) throws VException;

    /**
     * Ends the sending direction; the server's iteration then ends.
     */
    void close() throws VException;
}
