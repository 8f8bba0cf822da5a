/*
 * Wraps one byte array as a VDL struct with value semantics: equals, hashCode and toString all
 * read the array's contents through java.util.Arrays, so two instances holding equal bytes are
 * equal and hash alike.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * VDL struct holding the hash of one blob chunk.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/interfaces.ChunkHash")
public class ChunkHash extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    /**
     * Index 0 binds this field to the VDL field named Hash when the struct is encoded or decoded.
     */
    @GeneratedFromVdl(name = "Hash", index = 0)
    private byte[] hash;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(ChunkHash.class);

    public ChunkHash() {
        super(VDL_TYPE);
        this.hash = new byte[0];
    }

    public ChunkHash(
            byte[] hash) {
        super(VDL_TYPE);
        // The array is kept by reference, so later writes to the caller's array change this
        // struct's equality and hash.
        this.hash = hash;
    }

    public byte[] getHash() {
        return this.hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ChunkHash other = (ChunkHash) obj;
        if (!java.util.Arrays.equals(hash, other.hash)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // An empty array gives Arrays.hashCode 1, so the result is 31 * 1 + 1 = 32; a null array
        // gives 0, so 31.
        result = prime * result + java.util.Arrays.hashCode(hash);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "hash:" + java.util.Arrays.toString(hash);
        result += "}";
        return result;
    }
}
