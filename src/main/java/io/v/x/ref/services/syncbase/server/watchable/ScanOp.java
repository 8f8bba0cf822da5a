/*
 * Describes a scan by two byte-array bounds, start and limit, as a VDL struct whose type
 * descriptor is obtained by reflection on this class. Both bounds are held by reference as given,
 * and are compared, hashed and printed by content.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.ScanOp")
public class ScanOp extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Start", index = 0)
    private byte[] start;

    @GeneratedFromVdl(name = "Limit", index = 1)
    private byte[] limit;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(ScanOp.class);

    /**
     * Both bounds default to empty arrays, which gives a hash of 31*(31*1+1)+1 = 993.
     */
    public ScanOp() {
        super(VDL_TYPE);
        this.start = new byte[0];
        this.limit = new byte[0];
    }

    /**
     * Stores the arrays as passed; nothing here checks that start comes before limit.
     */
    public ScanOp(
            byte[] start,
            byte[] limit) {
        super(VDL_TYPE);
        this.start = start;
        this.limit = limit;
    }

    public byte[] getStart() {
        return this.start;
    }

    public void setStart(byte[] start) {
        this.start = start;
    }

    public byte[] getLimit() {
        return this.limit;
    }

    public void setLimit(byte[] limit) {
        this.limit = limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ScanOp other = (ScanOp) obj;
        // Compares contents; a null bound equals only another null bound.
        if (!java.util.Arrays.equals(start, other.start)) return false;
        if (!java.util.Arrays.equals(limit, other.limit)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + java.util.Arrays.hashCode(start);
        result = prime * result + java.util.Arrays.hashCode(limit);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // Prints, for example, {start:[97], limit:[98]}.
        result += "start:" + java.util.Arrays.toString(start);
        result += ", ";
        result += "limit:" + java.util.Arrays.toString(limit);
        result += "}";
        return result;
    }
}
