package io.v.v23.services.syncbase.nosql;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct bound to the VDL type named in the annotation. No caller reads a member, so it carries no
 * fields.
 */
@GeneratedFromVdl(name = "v.io/v23/services/syncbase/nosql.SyncgroupSpec")
public class SyncgroupSpec extends AbstractVdlStruct {
    public SyncgroupSpec () {
        super(VDL_TYPE);
    }

    /**
     * With no fields, two instances are equal when they are of the same class. The getClass check
     * keeps a subclass instance from ever equaling a SyncgroupSpec.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        return true;
    }

    /**
     * Constant, which agrees with equals since every instance of this class equals every other.
     */
    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        result = result + "}";
        return result;
    }
    /**
     * Changing this makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set during class initialization, before any constructor reads it; if it throws, loading the
     * class fails.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(SyncgroupSpec.class);

}
