/*
 * Carries an unsigned 32-bit value in the bits of a signed int.
 */
package io.v.v23.vdl;

/**
 * A VDL uint32, held in an int; named uint32 types extend it.
 */
public class VdlUint32 extends VdlValue {
    private static final long serialVersionUID = 1L;

    /**
     * Values above 2147483647 are stored as negatives, so 4294967295 is held as -1.
     */
    private final int value;

    public VdlUint32(VdlType type, int value) {
        super(type);
        this.value = value;
    }

    public VdlUint32(VdlType type) {
        this(type, 0);
    }

    public VdlUint32(int value) {
        // Uses the unnamed uint32 type that Types gives VdlUint32.class.
        this(Types.getVdlTypeFromReflect(VdlUint32.class), value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Compares only the stored bits, not vdlType.
        return value == ((VdlUint32) obj).value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Reads the bits as unsigned, so a stored -1 prints as 4294967295.
        return Integer.toUnsignedString(value);
    }
}
