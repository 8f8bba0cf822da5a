package io.v.v23.services.syncbase.nosql;

import io.v.v23.vdl.VServer;

/**
 * Row represents a single row in a Table.
 * All access checks are performed against the most specific matching prefix
 * permissions in the Table.
 * SchemaVersion is the version number that the client expects the database
 * to be at. To disable schema version checking, pass -1.
 * NOTE: Currently we send []byte values over the wire for Get, Put,
 * and Scan. If there's a way to avoid encoding/decoding on the server side, we
 * can use vdl.Value everywhere without sacrificing performance.
 */
@VServer(
    serverWrapper = RowServerWrapper.class
)
public interface RowServer {

    /**
     * Exists returns true only if this Row exists. Insufficient permissions
     * cause Exists to return false instead of an error.
     * Note, Exists on Row requires read permissions, unlike higher levels of
     * hierarchy which require resolve, because Row existence usually carries
     * more information.
     * TODO: Exists may fail with an error if higher levels of hierarchy
     * do not exist.
     */
    boolean exists(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException;
    /**
     * Get returns the value for this Row.
     */
    byte[] get(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException;
    /**
     * Put writes the given value for this Row.
     */
    void put(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call, int schemaVersion, byte[] value)
            throws io.v.v23.verror.VException;
    /**
     * Delete deletes this Row.
     */
    void delete(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException;
}
