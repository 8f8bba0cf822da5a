/*
 * Holds a Java String under a caller-supplied VDL type; the one-argument constructor starts it as
 * the empty string.
 */
package io.v.v23.vdl;

/**
 * A VDL string; named string types extend it.
 */
public class VdlString extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final String value;

    public VdlString(VdlType type, String value) {
        super(type);
        this.value = value;
    }

    public VdlString(VdlType type) {
        this(type, "");
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdlString other = (VdlString) obj;
        // Unlike hashCode, equality also needs equal VDL types, so values with equal text but
        // different types are unequal yet hash alike, which the hash contract allows.
        return vdlType().equals(other.vdlType()) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
