/*
 * Holds the bytes of one chunk as a VDL struct that is compared and hashed by content.
 */
package io.v.x.ref.services.syncbase.server.interfaces;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * VDL struct holding the bytes of one blob chunk.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/interfaces.ChunkData")
public class ChunkData extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Data", index = 0)
    private byte[] data;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(ChunkData.class);

    public ChunkData() {
        super(VDL_TYPE);
        this.data = new byte[0];
    }

    public ChunkData(
            byte[] data) {
        super(VDL_TYPE);
        // Keeps the caller's array itself, so later changes to it show in this struct and in its
        // hash.
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ChunkData other = (ChunkData) obj;
        // Arrays.equals compares contents, so equal bytes in two different arrays count as equal,
        // and two null arrays are equal as well.
        if (!java.util.Arrays.equals(data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + java.util.Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Prints the bytes as signed numbers, for example {data:[1, -1]}.
        result += "data:" + java.util.Arrays.toString(data);
        result += "}";
        return result;
    }
}
