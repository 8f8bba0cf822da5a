package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * VDL struct describing a read of a single key.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.GetOp")
public class GetOp extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Key", index = 0)
    private byte[] key;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(GetOp.class);

    public GetOp() {
        super(VDL_TYPE);
        // The key defaults to an empty array rather than null.
        this.key = new byte[0];
    }

    public GetOp(
            byte[] key) {
        super(VDL_TYPE);
        // The key is stored by reference, not copied.
        this.key = key;
    }

    public byte[] getKey() {
        return this.key;
    }

    /**
     * Like the constructor, this keeps the caller's array, so later writes to it change the
     * results of equals and hashCode.
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        GetOp other = (GetOp) obj;
        // The key is compared by content.
        if (!java.util.Arrays.equals(key, other.key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Follows content, matching equals. A null key hashes to 0 and equals only another null
        // key.
        result = prime * result + java.util.Arrays.hashCode(key);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Prints signed byte values. For example, the bytes 0x01 and 0xFF give {key:[1, -1]}.
        result += "key:" + java.util.Arrays.toString(key);
        result += "}";
        return result;
    }
}
