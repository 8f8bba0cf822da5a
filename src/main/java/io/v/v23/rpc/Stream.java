package io.v.v23.rpc;

import io.v.v23.verror.VException;

import java.io.EOFException;
import java.lang.reflect.Type;

/**
 * One end of a call's two-way stream.
 */
public interface Stream {
    /**
     * Sends one item, described by type, for the other side to read with recv.
     */
    void send(Object item, Type type) throws VException;

    /**
     * Waits for the next item; EOFException when the other side has closed its sending.
     */
    Object recv(Type type) throws EOFException, VException;
}
