/*
 * Holds the three byte-array fields of a delete (key, permKey and permVersion) as a VDL struct
 * whose type descriptor is built by reflection from this class. Values come in through either
 * constructor or the setters. They are compared, hashed and printed by array content, not by
 * reference. The arrays are stored and returned as the same references, so a caller that later
 * mutates one changes this object's equality and hash.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.DeleteOp")
public class DeleteOp extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    /**
     * The annotation's name and index tie each field to its slot in the VDL struct, and equals,
     * hashCode and toString visit the fields in the same 0, 1, 2 order.
     */
    @GeneratedFromVdl(name = "Key", index = 0)
    private byte[] key;

    @GeneratedFromVdl(name = "PermKey", index = 1)
    private byte[] permKey;

    @GeneratedFromVdl(name = "PermVersion", index = 2)
    private byte[] permVersion;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(DeleteOp.class);

    /**
     * Starts every field as an empty array rather than null; each empty array hashes to 1, so a
     * default instance hashes to 30784 (31*1+1=32, 31*32+1=993, 31*993+1=30784).
     */
    public DeleteOp() {
        super(VDL_TYPE);
        this.key = new byte[0];
        this.permKey = new byte[0];
        this.permVersion = new byte[0];
    }

    /**
     * No copy and no null check: the given arrays become the fields directly.
     */
    public DeleteOp(
            byte[] key,
            byte[] permKey,
            byte[] permVersion) {
        super(VDL_TYPE);
        this.key = key;
        this.permKey = permKey;
        this.permVersion = permVersion;
    }

    public byte[] getKey() {
        return this.key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getPermKey() {
        return this.permKey;
    }

    public void setPermKey(byte[] permKey) {
        this.permKey = permKey;
    }

    public byte[] getPermVersion() {
        return this.permVersion;
    }

    public void setPermVersion(byte[] permVersion) {
        this.permVersion = permVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class comparison means an instance of a subclass never equals a DeleteOp, which
        // keeps equals symmetric.
        if (getClass() != obj.getClass()) return false;
        DeleteOp other = (DeleteOp) obj;
        // Arrays.equals treats null as equal only to null, so a null field never matches an empty
        // array.
        if (!java.util.Arrays.equals(key, other.key)) return false;
        if (!java.util.Arrays.equals(permKey, other.permKey)) return false;
        if (!java.util.Arrays.equals(permVersion, other.permVersion)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + java.util.Arrays.hashCode(key);
        result = prime * result + java.util.Arrays.hashCode(permKey);
        result = prime * result + java.util.Arrays.hashCode(permVersion);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Arrays.toString prints signed decimal bytes, e.g. [1, -2], and prints "null" for a null
        // field.
        result += "key:" + java.util.Arrays.toString(key);
        result += ", ";
        result += "permKey:" + java.util.Arrays.toString(permKey);
        result += ", ";
        result += "permVersion:" + java.util.Arrays.toString(permVersion);
        result += "}";
        return result;
    }
}
