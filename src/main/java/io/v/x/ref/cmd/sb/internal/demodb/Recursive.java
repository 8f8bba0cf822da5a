/*
 * Holds a three-field VDL struct: an untyped any value, an optional Times, and a map from
 * Array2String keys to further Recursive values, so instances can nest to any depth through that
 * map. VDL_TYPE is read once by reflection over this class and handed to the AbstractVdlStruct
 * base by both constructors. equals, hashCode and toString all visit the three fields in the same
 * order.
 */
package io.v.x.ref.cmd.sb.internal.demodb;

import com.google.common.reflect.TypeToken;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlOptional;
import io.v.v23.vdl.VdlType;

import java.util.HashMap;
import java.util.Map;

@GeneratedFromVdl(name = "v.io/x/ref/cmd/sb/internal/demodb.Recursive")
public class Recursive extends AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    public Recursive(
            VdlAny any,
            VdlOptional<Times> maybe,
            Map<Array2String,Recursive> rec) {
        super(VDL_TYPE);
        this.any = any;
        this.maybe = maybe;
        this.rec = rec;
    }

    /**
     * Gives every field a non-null default, unlike the other constructor, which stores its
     * arguments as passed, nulls included.
     */
    public Recursive() {
        super(VDL_TYPE);
        this.any = new VdlAny();
        // The anonymous TypeToken subclass keeps the generic type VdlOptional<Times> at runtime,
        // which erasure would otherwise drop.
        this.maybe = new VdlOptional(new TypeToken<VdlOptional<Times>>() {}.getType());
        this.rec = new HashMap<Array2String,Recursive>();
    }

    @GeneratedFromVdl(name = "Any", index = 0)
    private VdlAny any;

    public VdlAny getAny() {
        return any;
    }

    public void setAny(VdlAny any) {
        this.any = any;
    }

    @GeneratedFromVdl(name = "Maybe", index = 1)
    private VdlOptional<Times> maybe;

    public VdlOptional<Times> getMaybe() {
        return maybe;
    }

    public void setMaybe(VdlOptional<Times> maybe) {
        this.maybe = maybe;
    }

    @GeneratedFromVdl(name = "Rec", index = 2)
    private Map<Array2String,Recursive> rec;

    /**
     * Returns the live map rather than a copy, so changes made through it alter this struct and
     * its equals and hashCode results.
     */
    public Map<Array2String,Recursive> getRec() {
        return rec;
    }

    public void setRec(Map<Array2String,Recursive> rec) {
        this.rec = rec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Recursive other = (Recursive)obj;
        // Each field is compared in a null-tolerant way: two nulls are equal, but a null and a
        // non-null are not.
        if (any == null) {
            if (other.any != null) return false;
        } else if (!any.equals(other.any)) {
            return false;
        }
        if (maybe == null) {
            if (other.maybe != null) return false;
        } else if (!maybe.equals(other.maybe)) {
            return false;
        }
        if (rec == null) {
            if (other.rec != null) return false;
        } else if (!rec.equals(other.rec)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // With all three fields null this gives ((31*1+0)*31+0)*31+0 = 29791; null fields count as
        // 0, matching the null handling in equals.
        int result = 1;
        result = prime * result + ((any == null) ? 0 : any.hashCode());
        result = prime * result + ((maybe == null) ? 0 : maybe.hashCode());
        result = prime * result + ((rec == null) ? 0 : rec.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "any:" + any;
        result += ", ";
        result += "maybe:" + maybe;
        result += ", ";
        result += "rec:" + rec;
        result += "}";
        return result;
    }

    public static final VdlType VDL_TYPE =
             Types.getVdlTypeFromReflect(Recursive.class);
}
