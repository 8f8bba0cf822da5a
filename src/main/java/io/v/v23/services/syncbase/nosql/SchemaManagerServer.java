package io.v.v23.services.syncbase.nosql;

import io.v.v23.vdl.VServer;

/**
 * Server side of the schema manager. The annotation names the wrapper class that serves
 * implementations of this interface.
 */
@VServer(
    serverWrapper = SchemaManagerServerWrapper.class
)
public interface SchemaManagerServer {

    /**
     * GetSchemaMetadata() returns the schema associated with the database.
     */
    SchemaMetadata getSchemaMetadata(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call)
            throws io.v.v23.verror.VException;
    /**
     * SetSchemaMetadata() sets the schema metadata of the database.
     */
    void setSchemaMetadata(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.ServerCall _call, SchemaMetadata metadata)
            throws io.v.v23.verror.VException;
}
