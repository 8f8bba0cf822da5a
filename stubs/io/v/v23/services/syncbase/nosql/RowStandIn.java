package io.v.v23.services.syncbase.nosql;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.verror.VException;

/**
 * Stand-in for a syncbase row, served by another program: holds one row's value in a database
 * at the schema version it is given.
 */
public class RowStandIn implements RowServer {
    private final int schemaVersion;
    private byte[] value;

    public RowStandIn(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @Override
    public synchronized boolean exists(VContext ctx, ServerCall call, int schemaVersion) throws VException {
        check(schemaVersion);
        return value != null;
    }

    @Override
    public synchronized byte[] get(VContext ctx, ServerCall call, int schemaVersion) throws VException {
        check(schemaVersion);
        if (value == null) {
            throw new VException("the row does not exist");
        }
        return value;
    }

    @Override
    public synchronized void put(VContext ctx, ServerCall call, int schemaVersion, byte[] value) throws VException {
        check(schemaVersion);
        this.value = value;
    }

    @Override
    public synchronized void delete(VContext ctx, ServerCall call, int schemaVersion) throws VException {
        check(schemaVersion);
        value = null;
    }

    /**
     * -1 skips the check; any other version must be the database's.
     */
    private void check(int schemaVersion) throws VException {
        if (schemaVersion != -1 && schemaVersion != this.schemaVersion) {
            throw new VException("schema version " + schemaVersion + " does not match "
                    + this.schemaVersion);
        }
    }
}
