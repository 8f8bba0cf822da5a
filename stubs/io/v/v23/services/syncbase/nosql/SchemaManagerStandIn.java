package io.v.v23.services.syncbase.nosql;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;

/**
 * Stand-in for a syncbase database's schema manager, served by another program: holds the schema
 * metadata that was last set (none before the first set).
 */
public class SchemaManagerStandIn implements SchemaManagerServer {
    private SchemaMetadata metadata;

    @Override
    public synchronized SchemaMetadata getSchemaMetadata(VContext ctx, ServerCall call) {
        return metadata;
    }

    @Override
    public synchronized void setSchemaMetadata(VContext ctx, ServerCall call, SchemaMetadata metadata) {
        this.metadata = metadata;
    }
}
