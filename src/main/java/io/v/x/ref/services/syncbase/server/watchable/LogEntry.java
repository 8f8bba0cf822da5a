/*
 * Wraps one Op with a commit timestamp and two flags, fromSync and continued, as a VDL struct
 * whose type descriptor is derived from this class by reflection. The op field holds the union
 * from Op, so an entry can carry any of its six alternatives. Equality and hashing combine the
 * op's own equals and hashCode with the three primitive fields. Two entries therefore match only
 * when all four agree.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.LogEntry")
public class LogEntry extends io.v.v23.vdl.AbstractVdlStruct {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Op", index = 0)
    private Op op;

    @GeneratedFromVdl(name = "CommitTimestamp", index = 1)
    private long commitTimestamp;

    @GeneratedFromVdl(name = "FromSync", index = 2)
    private boolean fromSync;

    @GeneratedFromVdl(name = "Continued", index = 3)
    private boolean continued;

    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(LogEntry.class);

    /**
     * Defaults to a Get alternative holding a fresh GetOp rather than a null op, with timestamp 0
     * and both flags false.
     */
    public LogEntry() {
        super(VDL_TYPE);
        this.op = new Op.Get();
        this.commitTimestamp = 0L;
        this.fromSync = false;
        this.continued = false;
    }

    /**
     * The op is stored as given; a null op is accepted, and the null checks in equals and hashCode
     * handle it.
     */
    public LogEntry(
            Op op,
            long commitTimestamp,
            boolean fromSync,
            boolean continued) {
        super(VDL_TYPE);
        this.op = op;
        this.commitTimestamp = commitTimestamp;
        this.fromSync = fromSync;
        this.continued = continued;
    }

    public Op getOp() {
        return this.op;
    }

    public void setOp(Op op) {
        this.op = op;
    }

    public long getCommitTimestamp() {
        return this.commitTimestamp;
    }

    public void setCommitTimestamp(long commitTimestamp) {
        this.commitTimestamp = commitTimestamp;
    }

    public boolean getFromSync() {
        return this.fromSync;
    }

    public void setFromSync(boolean fromSync) {
        this.fromSync = fromSync;
    }

    public boolean getContinued() {
        return this.continued;
    }

    public void setContinued(boolean continued) {
        this.continued = continued;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        LogEntry other = (LogEntry) obj;
        // Null-safe: two null ops count as equal, and a null op never equals a non-null one.
        if (op == null) {
            if (other.op != null) return false;
        } else if (!op.equals(other.op)) return false;
        if (commitTimestamp != other.commitTimestamp) return false;
        if (fromSync != other.fromSync) return false;
        if (continued != other.continued) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (op == null ? 0 : op.hashCode());
        // Long.hashCode folds the high 32 bits into the low ones (value ^ value>>>32), so a
        // timestamp of 1 contributes 1 and a timestamp of -1 contributes 0.
        result = prime * result + Long.valueOf(commitTimestamp).hashCode();
        // Boolean hashes are 1231 for true and 1237 for false, so flipping either flag changes the
        // result.
        result = prime * result + Boolean.valueOf(fromSync).hashCode();
        result = prime * result + Boolean.valueOf(continued).hashCode();
        return result;
    }

    @Override
    public String toString() {
        String result = "{";
        // String concatenation calls op.toString(), or prints "null" when op is null.
        result += "op:" + op;
        result += ", ";
        result += "commitTimestamp:" + commitTimestamp;
        result += ", ";
        result += "fromSync:" + fromSync;
        result += ", ";
        result += "continued:" + continued;
        result += "}";
        return result;
    }
}
