/*
 * Holds a key, a version, a permKey and a permVersion as byte arrays in a VDL struct typed by
 * reflection on this class, with the same field layout as PutOp. It is a separate class, wrapped
 * by the SyncSnapshot alternative at index 5 in Op. Because equals checks the exact class, it
 * never equals a PutOp holding the same bytes. Equality, hashing and printing work on array
 * content in declared order, while the arrays themselves are stored and returned by reference.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.SyncSnapshotOp")
public class SyncSnapshotOp extends io.v.v23.vdl.AbstractVdlStruct {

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
        io.v.v23.vdl.Types.getVdlTypeFromReflect(SyncSnapshotOp.class);

    /**
     * A default instance holds four empty arrays and hashes to 954305, through the chain 32, 993,
     * 30784, 954305.
     */
    public SyncSnapshotOp() {
        super(VDL_TYPE);
        this.key = new byte[0];
        this.version = new byte[0];
        this.permKey = new byte[0];
        this.permVersion = new byte[0];
    }

    /**
     * No defensive copy: later changes to these arrays show through the getters and in equals.
     */
    public SyncSnapshotOp(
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

    /**
     * Accepts null, after which hashCode counts this field as 0 and toString prints version:null.
     */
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
        // Exact class check, so a PutOp holding identical arrays is never equal to this object.
        if (getClass() != obj.getClass()) return false;
        SyncSnapshotOp other = (SyncSnapshotOp) obj;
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
        // Field order matters in this 31-multiplier chain, so swapping the contents of key and
        // version generally changes the hash.
        result = prime * result + java.util.Arrays.hashCode(key);
        result = prime * result + java.util.Arrays.hashCode(version);
        result = prime * result + java.util.Arrays.hashCode(permKey);
        result = prime * result + java.util.Arrays.hashCode(permVersion);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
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
