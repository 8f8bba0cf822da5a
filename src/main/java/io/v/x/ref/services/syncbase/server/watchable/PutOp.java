/*
 * Carries the four byte-array fields of a put (key, version, permKey and permVersion) as a VDL
 * struct whose type descriptor comes from reflecting on this class. Instances are filled through a
 * constructor or the setters. They are then compared, hashed and printed field by field in
 * declared order, always by array content. The arrays are held and handed out by reference, so
 * mutating one after it is set changes this object's equality and hash.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.PutOp")
public class PutOp extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Key", index = 0)
    private byte[] key;

    @GeneratedFromVdl(name = "Version", index = 1)
    private byte[] version;

    @GeneratedFromVdl(name = "PermKey", index = 2)
    private byte[] permKey;

    @GeneratedFromVdl(name = "PermVersion", index = 3)
    private byte[] permVersion;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(PutOp.class);

    /**
     * Uses empty arrays instead of nulls; each empty array hashes to 1, so a default PutOp hashes
     * to 954305 through the chain 32, 993, 30784, then 31*30784+1.
     */
    public PutOp() {
        super(VDL_TYPE);
        this.key = new byte[0];
        this.version = new byte[0];
        this.permKey = new byte[0];
        this.permVersion = new byte[0];
    }

    /**
     * Parameters map one-to-one onto fields with no copy and no null check.
     */
    public PutOp(
            byte[] key,
            byte[] version,
            byte[] permKey,
            byte[] permVersion) {
        super(VDL_TYPE);
        this.key = key;
        this.version = version;
        this.permKey = permKey;
        this.permVersion = permVersion;
    }

    public byte[] getKey() {
        return this.key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getVersion() {
        return this.version;
    }

    public void setVersion(byte[] version) {
        this.version = version;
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
        // Uses getClass rather than instanceof, so only exact PutOp instances can match.
        if (getClass() != obj.getClass()) return false;
        PutOp other = (PutOp) obj;
        // Checks stop at the first field whose contents differ; a null field matches only another
        // null.
        if (!java.util.Arrays.equals(key, other.key)) return false;
        if (!java.util.Arrays.equals(version, other.version)) return false;
        if (!java.util.Arrays.equals(permKey, other.permKey)) return false;
        if (!java.util.Arrays.equals(permVersion, other.permVersion)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null array hashes to 0 and an empty one to 1, so null and empty fields hash
        // differently, consistent with equals treating them as unequal.
        result = prime * result + java.util.Arrays.hashCode(key);
        result = prime * result + java.util.Arrays.hashCode(version);
        result = prime * result + java.util.Arrays.hashCode(permKey);
        result = prime * result + java.util.Arrays.hashCode(permVersion);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Bytes appear as signed decimals, e.g. key:[104, -1], and a null field prints as "null".
        result += "key:" + java.util.Arrays.toString(key);
        result += ", ";
        result += "version:" + java.util.Arrays.toString(version);
        result += ", ";
        result += "permKey:" + java.util.Arrays.toString(permKey);
        result += ", ";
        result += "permVersion:" + java.util.Arrays.toString(permVersion);
        result += "}";
        return result;
    }
}
