/*
 * Mutable record for one row operation, holding a key and three optional values labelled local,
 * remote and ancestor. The no-argument constructor fills every field with a non-null default,
 * while the full constructor stores exactly what it is given, including nulls. equals and hashCode
 * both cover all four fields null-safely, so they agree with each other. VDL_TYPE is derived once
 * by reflection over this class and is handed to the superclass by both constructors.
 */
package io.v.v23.services.syncbase.nosql;

import com.google.common.reflect.TypeToken;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlOptional;
import io.v.v23.vdl.VdlType;

@GeneratedFromVdl(name = "v.io/v23/services/syncbase/nosql.RowOp")
public class RowOp extends AbstractVdlStruct {
    /**
     * The key defaults to the empty string, and each optional is built from its type alone, so no
     * field is null after this constructor.
     */
    public RowOp () {
        super(VDL_TYPE);
        this.key = "";
        this.localValue = new VdlOptional<Value>(new TypeToken<VdlOptional<Value>>() {}.getType());
        this.remoteValue = new VdlOptional<Value>(new TypeToken<VdlOptional<Value>>() {}.getType());
        this.ancestorValue = new VdlOptional<Value>(new TypeToken<VdlOptional<Value>>() {}.getType());
    }

    /**
     * Arguments are stored as given, with no copy and no null check; equals, hashCode and toString
     * all tolerate nulls.
     */
    public RowOp (String key, VdlOptional<Value> localValue, VdlOptional<Value> remoteValue, VdlOptional<Value> ancestorValue) {
        super(VDL_TYPE);
        this.key = key;
        this.localValue = localValue;
        this.remoteValue = remoteValue;
        this.ancestorValue = ancestorValue;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public VdlOptional<Value> getLocalValue() {
        return this.localValue;
    }

    public void setLocalValue(VdlOptional<Value> localValue) {
        this.localValue = localValue;
    }

    public VdlOptional<Value> getRemoteValue() {
        return this.remoteValue;
    }

    public void setRemoteValue(VdlOptional<Value> remoteValue) {
        this.remoteValue = remoteValue;
    }

    public VdlOptional<Value> getAncestorValue() {
        return this.ancestorValue;
    }

    public void setAncestorValue(VdlOptional<Value> ancestorValue) {
        this.ancestorValue = ancestorValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a RowOp
        // even when every field matches.
        if (getClass() != obj.getClass()) return false;
        RowOp other = (RowOp) obj;
        if (key == null) {
            if (other.key != null) return false;
        } else if (!key.equals(other.key)) return false;
        if (localValue == null) {
            if (other.localValue != null) return false;
        } else if (!localValue.equals(other.localValue)) return false;
        if (remoteValue == null) {
            if (other.remoteValue != null) return false;
        } else if (!remoteValue.equals(other.remoteValue)) return false;
        if (ancestorValue == null) {
            if (other.ancestorValue != null) return false;
        } else if (!ancestorValue.equals(other.ancestorValue)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds each field with multiplier 31, and a null field contributes 0. With all four
        // fields null the result is 1 → 31 → 961 → 29791 → 923521.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((localValue == null) ? 0 : localValue.hashCode());
        result = prime * result + ((remoteValue == null) ? 0 : remoteValue.hashCode());
        result = prime * result + ((ancestorValue == null) ? 0 : ancestorValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Each optional is printed through its own toString, and a null field prints as "null".
        String result = "{";
        result = result + "key:" + key;
        result = result + ", ";
        result = result + "localValue:" + localValue;
        result = result + ", ";
        result = result + "remoteValue:" + remoteValue;
        result = result + ", ";
        result = result + "ancestorValue:" + ancestorValue;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * The annotations give each field its struct name and its position, from 0 to 3.
     */
    @GeneratedFromVdl(name = "Key", index = 0)
    private String key;
    @GeneratedFromVdl(name = "LocalValue", index = 1)
    private VdlOptional<Value> localValue;
    @GeneratedFromVdl(name = "RemoteValue", index = 2)
    private VdlOptional<Value> remoteValue;
    @GeneratedFromVdl(name = "AncestorValue", index = 3)
    private VdlOptional<Value> ancestorValue;

    /**
     * Static, so it is set at class initialization, before either constructor passes it to super.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(RowOp.class);

}
