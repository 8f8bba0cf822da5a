/*
 * Wraps one VdlValue, possibly null, under the unnamed any type. Equality, hash and text all come
 * from the wrapped value: two empty wrappers are equal, hash to 0 and print as null.
 */
package io.v.v23.vdl;

/**
 * A VDL any: holds a value of any type, or none.
 */
public final class VdlAny extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final VdlValue elem;

    public VdlAny(VdlValue elem) {
        // VdlAny.class has no GeneratedFromVdl annotation, so Types matches it by identity and
        // gives kind ANY with an empty name.
        super(Types.getVdlTypeFromReflect(VdlAny.class));
        this.elem = elem;
    }

    public VdlAny() {
        this(null);
    }

    public VdlValue getElem() {
        return elem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdlAny other = (VdlAny) obj;
        return elem == null ? other.elem == null : elem.equals(other.elem);
    }

    @Override
    public int hashCode() {
        return elem == null ? 0 : elem.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(elem);
    }
}
