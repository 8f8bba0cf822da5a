/*
 * Wraps one Args so that a nested struct can be passed as a single argument; equality, hashing and
 * text all follow the inner Args.
 */
package io.v.x.ref.lib.vdl.testdata.base;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

/**
 * Struct wrapping an Args, to pass a nested struct as one argument.
 */
@GeneratedFromVdl(name = "v.io/x/ref/lib/vdl/testdata/base.NestedArgs")
public class NestedArgs extends AbstractVdlStruct {
    /**
     * The default holds a default Args, never null.
     */
    public NestedArgs () {
        super(VDL_TYPE);
        this.args = new Args();
    }

    public NestedArgs (Args args) {
        super(VDL_TYPE);
        // This may store null; equals, hashCode and toString all accept that.
        this.args = args;
    }

    public Args getArgs() {
        return this.args;
    }

    public void setArgs(Args args) {
        this.args = args;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        NestedArgs other = (NestedArgs) obj;
        // Two instances with null args are equal, but a null args never equals one that is set.
        if (args == null) {
            if (other.args != null) return false;
        } else if (!args.equals(other.args)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null args hashes to 31; with a 1 and b 2 inside, the result is 31 + 994 = 1025.
        result = prime * result + ((args == null) ? 0 : args.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Nests the inner text, giving {args:{a:1, b:2}}, or {args:null}.
        result = result + "args:" + args;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Args", index = 0)
    private Args args;

    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(NestedArgs.class);

}
