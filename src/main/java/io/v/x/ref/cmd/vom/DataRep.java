/*
 * Defines a VDL enum with exactly two instances, Hex and Binary; the private constructor allows no
 * others, so instances can be compared by identity.
 */
package io.v.x.ref.cmd.vom;

import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlEnum;
import io.v.v23.vdl.VdlType;

@GeneratedFromVdl(name = "v.io/x/ref/cmd/vom.dataRep")
class DataRep extends VdlEnum {

    @GeneratedFromVdl(name = "Hex", index = 0)
    public static final DataRep Hex;

    @GeneratedFromVdl(name = "Binary", index = 1)
    public static final DataRep Binary;

    /**
     * Declared above the static block so it is already set when Hex and Binary pass it to the
     * super constructor; placed below the block, it would still be null at that point.
     */
    public static final VdlType VDL_TYPE =
             Types.getVdlTypeFromReflect(DataRep.class);

    static {
        Hex = new DataRep("Hex");
        Binary = new DataRep("Binary");
    }

    private DataRep(String name) {
        super(VDL_TYPE, name);
    }

    public static DataRep valueOf(String name) {
        if ("Hex".equals(name)) {
            return Hex;
        }
        if ("Binary".equals(name)) {
            return Binary;
        }
        // Matching is exact and case-sensitive; any other name, null included, throws with no
        // message.
        throw new IllegalArgumentException();
    }
}
