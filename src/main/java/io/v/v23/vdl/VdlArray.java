/*
 * Holds a fixed array of elements under a type the caller supplies; get indexes straight into it,
 * and equality, hash and text come from java.util.Arrays over the elements.
 */
package io.v.v23.vdl;

import java.util.Arrays;

/**
 * A VDL array: a fixed number of elements.
 */
public class VdlArray<T> extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final T[] elems;

    public VdlArray(VdlType type, T[] elems) {
        super(type);
        this.elems = elems;
    }

    public T get(int index) {
        // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        return elems[index];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Only the elements are compared, not vdlType, each pair through equals.
        return Arrays.equals(elems, ((VdlArray<?>) obj).elems);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(elems);
    }

    @Override
    public String toString() {
        return Arrays.toString(elems);
    }
}
