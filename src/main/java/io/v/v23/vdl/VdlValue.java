package io.v.v23.vdl;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * A value of a VDL type.
 */
public abstract class VdlValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private final VdlType type;

    protected VdlValue(VdlType type) {
        this.type = type;
    }

    public VdlType vdlType() {
        return type;
    }

    /**
     * Gives value as a VdlValue: a VdlValue as it is and a String as a VdlString.
     */
    public static VdlValue valueOf(Object value, Type type) {
        // A VdlValue is returned as it is, and type is then ignored.
        if (value instanceof VdlValue) {
            return (VdlValue) value;
        }
        if (value instanceof String) {
            return new VdlString(Types.getVdlTypeFromReflect(type), (String) value);
        }
        // Any other value, null included, throws IllegalArgumentException.
        throw new IllegalArgumentException("cannot make a VDL value of " + value + " as " + type);
    }
}
