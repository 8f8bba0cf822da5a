/*
 * Holds which arm of a union is set, by index, and that arm's element, under a caller-supplied
 * type.
 */
package io.v.v23.vdl;

/**
 * A VDL union: the index of the arm that is set, and its element.
 */
public class VdlUnion extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final int index;
    private final Object elem;

    public VdlUnion(VdlType type, int index, Object elem) {
        super(type);
        this.index = index;
        this.elem = elem;
    }

    public int getIndex() {
        return index;
    }

    public Object getElem() {
        return elem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdlUnion other = (VdlUnion) obj;
        if (index != other.index) return false;
        // The type is not compared; equal indexes with both elements null also match.
        return getElem() == null ? other.getElem() == null : getElem().equals(other.getElem());
    }

    @Override
    public int hashCode() {
        // Example: index 2 with a null element hashes to 31*2+0 = 62.
        return 31 * index + (getElem() == null ? 0 : getElem().hashCode());
    }

    @Override
    public String toString() {
        // Prints as {index: element}, for instance {2: null}.
        return "{" + index + ": " + getElem() + "}";
    }
}
