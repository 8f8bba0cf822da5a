/*
 * A field-less VDL struct for a caveat, typed by reflection on this class. Equality depends on the
 * exact class alone, the hash is always 1 and the text form is {}.
 */
package io.v.v23.security;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * A restriction on a blessing; no caller reads a member of it.
 */
@GeneratedFromVdl(name = "v.io/v23/security.Caveat")
public class Caveat extends AbstractVdlStruct {
    public Caveat() {
        super(VDL_TYPE);
    }

    /**
     * Having no fields leaves getClass as the only thing to compare.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "{}";
    }
    private static final long serialVersionUID = 1L;

    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Caveat.class);

}
