/*
 * Carries an unsigned 64-bit value in the bits of a signed long; the one-argument constructor uses
 * the unnamed uint64 type.
 */
package io.v.v23.vdl;

/**
 * A VDL uint64, held in a long.
 */
public class VdlUint64 extends VdlValue {
    private static final long serialVersionUID = 1L;

    /**
     * Values at or above 2^63 are held as negatives; -1 stands for 18446744073709551615, which
     * toString prints.
     */
    private final long value;

    public VdlUint64(VdlType type, long value) {
        super(type);
        this.value = value;
    }

    public VdlUint64(long value) {
        this(Types.getVdlTypeFromReflect(VdlUint64.class), value);
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Compares only the raw bits, not vdlType.
        return value == ((VdlUint64) obj).value;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
