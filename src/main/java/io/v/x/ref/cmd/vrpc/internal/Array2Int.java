package io.v.x.ref.cmd.vrpc.internal;

import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlArray;
import io.v.v23.vdl.VdlType;

/**
 * Names a VDL array of two int32 values. The length is fixed by the VDL type, so the array given
 * to the constructor should hold exactly two elements.
 */
@GeneratedFromVdl(name = "v.io/x/ref/cmd/vrpc/internal.Array2Int")
public class Array2Int extends VdlArray<Integer> {
    private static final long serialVersionUID = 1L;

    /**
     * Computed once when the class loads and shared by every instance, so both constructors use
     * the same type.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Array2Int.class);

    /**
     * The array goes to VdlArray with VDL_TYPE; this constructor does not check its length, so
     * callers keep it at two.
     */
    public Array2Int(Integer[] arr) {
        super(VDL_TYPE, arr);
    }

    /**
     * The default holds two zeros, so no element starts null.
     */
    public Array2Int() {
        this(new Integer[] {0, 0});
    }
}
