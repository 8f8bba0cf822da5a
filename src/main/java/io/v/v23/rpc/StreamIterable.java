/*
 * Each iterator reads items from the shared stream one recv at a time, holding one item in a
 * buffer so hasNext can answer without losing it. A VException ends the loop and is stored for
 * error(); EOF ends it and leaves error null.
 */
package io.v.v23.rpc;

import io.v.v23.verror.VException;

import java.io.EOFException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the items received on a stream until the other side closes it; an error ends the
 * iteration and is kept for error().
 */
public class StreamIterable<T> implements Iterable<T> {
    private final Stream stream;
    private final Type type;
    /**
     * A VException stored here by the iterating thread can be read through error() from another
     * thread, because the field is volatile.
     */
    private volatile VException error;

    public StreamIterable(Stream stream, Type type) {
        this.stream = stream;
        this.type = type;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private Object next;
            private boolean done;

            @Override
            public boolean hasNext() {
                // Receives only when nothing is buffered and the stream has not ended, so repeated
                // calls to hasNext never use up extra items.
                if (next == null && !done) {
                    try {
                        next = stream.recv(type);
                    } catch (EOFException e) {
                        done = true;
                    } catch (VException e) {
                        error = e;
                        done = true;
                    }
                }
                return next != null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                // Goes through hasNext, so next works without a prior hasNext; clearing the buffer
                // lets the following hasNext receive again.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                T item = (T) next;
                next = null;
                return item;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public VException error() {
        return error;
    }
}
