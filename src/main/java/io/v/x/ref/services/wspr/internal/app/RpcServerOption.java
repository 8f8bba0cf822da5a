package io.v.x.ref.services.wspr.internal.app;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct bound to the VDL type named in the annotation. It has no fields.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/wspr/internal/app.RpcServerOption")
public class RpcServerOption extends AbstractVdlStruct {
    /**
     * Every instance is built against the one shared VDL_TYPE.
     */
    public RpcServerOption () {
        super(VDL_TYPE);
    }

    /**
     * With no fields, any two instances of exactly this class are equal. The getClass check keeps
     * a subclass instance from ever equaling a RpcServerOption.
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
        // No fields are compared in equals, so every instance hashes alike.
        final int prime = 31;
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        // toString always yields "{}".
        String result = "{";
        result = result + "}";
        return result;
    }
    /**
     * Set explicitly, so the serialized form does not depend on a hash the runtime would compute
     * from the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Built by reflection over this class. Because it is static, it is ready before any
     * constructor passes it to super.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(RpcServerOption.class);

}
