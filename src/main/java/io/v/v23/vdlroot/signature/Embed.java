/*
 * A struct with no fields, typed as the STRUCT named signature.Embed; all instances of exactly
 * this class are equal, hash to 1 and print as {}.
 */
package io.v.v23.vdlroot.signature;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * An interface embedded in another; no caller reads a member of it.
 */
@GeneratedFromVdl(name = "signature.Embed")
public class Embed extends AbstractVdlStruct {
    public Embed() {
        super(VDL_TYPE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // getClass rather than instanceof keeps a subclass instance unequal to an Embed.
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

    /**
     * Resolves through the AbstractVdlStruct entry in Types, taking the annotation's name.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Embed.class);

}
