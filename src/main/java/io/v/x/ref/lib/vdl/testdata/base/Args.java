/*
 * Holds the two int operands of an arith call as a VDL struct, with value equality over both
 * fields.
 */
package io.v.x.ref.lib.vdl.testdata.base;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct holding the two operands of an arith call.
 */
@GeneratedFromVdl(name = "v.io/x/ref/lib/vdl/testdata/base.Args")
public class Args extends AbstractVdlStruct {
    public Args () {
        super(VDL_TYPE);
        this.a = 0;
        this.b = 0;
    }

    public Args (int a, int b) {
        super(VDL_TYPE);
        this.a = a;
        this.b = b;
    }

    public int getA() {
        return this.a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return this.b;
    }

    public void setB(int b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The class must match exactly, so an instance of a subclass never equals an Args.
        if (getClass() != obj.getClass()) return false;
        Args other = (Args) obj;
        if (a != other.a) return false;
        if (b != other.b) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // An Integer hashes to its own value, so a 1 and b 2 give 31 * (31 + 1) + 2 = 994.
        result = prime * result + Integer.valueOf(a).hashCode();
        result = prime * result + Integer.valueOf(b).hashCode();
        return result;
    }

    @Override
    public String toString() {
        // For those values this gives {a:1, b:2}.
        String result = "{";
        result = result + "a:" + a;
        result = result + ", ";
        result = result + "b:" + b;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * The name and index tie each field to VDL field A or B and to its position.
     */
    @GeneratedFromVdl(name = "A", index = 0)
    private int a;
    @GeneratedFromVdl(name = "B", index = 1)
    private int b;

    /**
     * Built by reflection from the annotated fields; every constructor passes it to the
     * superclass.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Args.class);

}
