package io.v.x.ref.cmd.sb.internal.demodb;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct with no fields, the element type of Recursive's optional.
 */
@GeneratedFromVdl(name = "v.io/x/ref/cmd/sb/internal/demodb.Times")
public class Times extends AbstractVdlStruct {
    public Times () {
        super(VDL_TYPE);
    }

    /**
     * With no fields, any two instances of this class are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The getClass check keeps a subclass instance from ever equaling a Times.
        if (getClass() != obj.getClass()) return false;
        return true;
    }

    /**
     * Constant, which agrees with equals treating every instance as equal.
     */
    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        // Always "{}", as there are no fields to print.
        String result = "{";
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it exists before any constructor passes it to super.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Times.class);

}
