package io.v.x.ref.cmd.sb.internal.demodb;

import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlArray;
import io.v.v23.vdl.VdlType;

/**
 * Named array of exactly two strings; used as the key type of Recursive's map.
 */
@GeneratedFromVdl(name = "v.io/x/ref/cmd/sb/internal/demodb.Array2String")
public class Array2String extends VdlArray<String> {

    private static final long serialVersionUID = 1L;

    /**
     * Reflected once when the class loads and shared by both constructors.
     */
    public static final VdlType VDL_TYPE =
             Types.getVdlTypeFromReflect(Array2String.class);

    /**
     * Callers pass exactly two elements.
     */
    public Array2String(String[] arr) {
        // The array goes to VdlArray with VDL_TYPE; its length is not checked here.
        super(VDL_TYPE, arr);
    }

    /**
     * The default holds two empty strings.
     */
    public Array2String() {
        this(new String[] {"", ""});
    }
}
