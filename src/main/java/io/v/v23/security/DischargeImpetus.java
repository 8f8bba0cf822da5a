/*
 * A field-less VDL struct for a discharge impetus, typed by reflection on this class. Instances
 * are equal whenever their classes match exactly, share the hash 1 and print as {}.
 */
package io.v.v23.security;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * What a discharge is asked for; no caller reads a member of it.
 */
@GeneratedFromVdl(name = "v.io/v23/security.DischargeImpetus")
public class DischargeImpetus extends AbstractVdlStruct {
    public DischargeImpetus() {
        super(VDL_TYPE);
    }

    /**
     * Only the runtime class can differ between two instances, so it alone decides equality.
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
        Types.getVdlTypeFromReflect(DischargeImpetus.class);

}
