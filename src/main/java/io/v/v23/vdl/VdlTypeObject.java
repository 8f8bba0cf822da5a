/*
 * Wraps the VdlType resolved from a Java Type at construction, so a type can travel as a value;
 * equality and hash delegate to that VdlType.
 */
package io.v.v23.vdl;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * A VDL type as a value, as the signatures carry the types of arguments.
 */
public final class VdlTypeObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private final VdlType typeObject;

    public VdlTypeObject(Type type) {
        // Resolution happens once, here; a Type with no mapping throws IllegalArgumentException.
        // Example: String.class resolves to kind STRING with an empty name and prints as
        // typeobject(string).
        this.typeObject = Types.getVdlTypeFromReflect(type);
    }

    public VdlType getTypeObject() {
        return typeObject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return typeObject.equals(((VdlTypeObject) obj).typeObject);
    }

    @Override
    public int hashCode() {
        return typeObject.hashCode();
    }

    @Override
    public String toString() {
        return "typeobject(" + typeObject + ")";
    }
}
