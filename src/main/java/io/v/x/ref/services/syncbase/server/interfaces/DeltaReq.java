package io.v.x.ref.services.syncbase.server.interfaces;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct bound to the VDL type named in the annotation. It declares no fields.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/interfaces.DeltaReq")
public class DeltaReq extends AbstractVdlStruct {
    public DeltaReq () {
        super(VDL_TYPE);
    }

    /**
     * With no fields, any two instances of this class are equal.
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
        final int prime = 31;
        int result = 1;
        // Every instance returns 1, which stays consistent with equals treating all instances as
        // equal.
        return result;
    }

    @Override
    public String toString() {
        // toString always yields "{}", since there are no fields to print.
        String result = "{";
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is set when the class loads, before any constructor passes it to super.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(DeltaReq.class);

}
