/*
 * Identifies a VDL type by its kind plus a name, empty for unnamed types. Two types are equal
 * exactly when kind and name both match, and it prints as the name, or as the lowercased kind when
 * the name is empty.
 */
package io.v.v23.vdl;

import java.io.Serializable;

/**
 * A VDL type: its kind, and its name when it is a named type (empty otherwise).
 */
public final class VdlType implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Kind {
        ANY, BOOL, BYTE, UINT32, UINT64, INT16, INT32, INT64, FLOAT32, FLOAT64, STRING, ENUM, ARRAY,
        LIST, STRUCT, UNION, OPTIONAL
    }

    private final Kind kind;
    /**
     * Empty, not null, for unnamed types; equals, hashCode and toString call methods on it.
     */
    private final String name;

    public VdlType(Kind kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdlType other = (VdlType) obj;
        return kind == other.kind && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return 31 * kind.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        // Example: new VdlType(Kind.UINT32, "") prints uint32, while a named type prints its name.
        return name.isEmpty() ? kind.toString().toLowerCase() : name;
    }
}
