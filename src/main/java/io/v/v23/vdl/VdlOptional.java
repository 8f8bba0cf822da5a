/*
 * Holds one VdlValue or none; of wraps an element, the Type constructor builds an empty optional,
 * and isNull tells the two apart. Equality and hash look only at the element, so optionals of
 * different types holding equal elements are equal.
 */
package io.v.v23.vdl;

import java.lang.reflect.Type;

/**
 * A VDL optional: a value, or none.
 */
public final class VdlOptional<T extends VdlValue> extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final T elem;

    private VdlOptional(T elem) {
        // Reached only through of, it takes the unnamed optional type, since VdlOptional.class
        // carries no annotation.
        super(Types.getVdlTypeFromReflect(VdlOptional.class));
        this.elem = elem;
    }

    /**
     * An empty optional of the given optional type.
     */
    public VdlOptional(Type type) {
        // getVdlTypeFromReflect throws IllegalArgumentException for a type it cannot map, so no
        // optional is made.
        super(Types.getVdlTypeFromReflect(type));
        this.elem = null;
    }

    public static <T extends VdlValue> VdlOptional<T> of(T elem) {
        // of(null) also yields an empty optional: isNull is true and it prints as nil.
        return new VdlOptional<T>(elem);
    }

    public boolean isNull() {
        return elem == null;
    }

    public T getElem() {
        return elem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdlOptional<?> other = (VdlOptional<?>) obj;
        return elem == null ? other.elem == null : elem.equals(other.elem);
    }

    @Override
    public int hashCode() {
        return elem == null ? 0 : elem.hashCode();
    }

    @Override
    public String toString() {
        return elem == null ? "nil" : elem.toString();
    }
}
