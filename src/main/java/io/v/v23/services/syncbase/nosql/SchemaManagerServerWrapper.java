package io.v.v23.services.syncbase.nosql;

/**
 * Adapts a SchemaManagerServer for serving: it forwards each call unchanged.
 */
public final class SchemaManagerServerWrapper {

    /**
     * The server is kept as given. A null server is accepted here and fails only on the first
     * forwarded call.
     */
    public SchemaManagerServerWrapper(SchemaManagerServer server) {
        this.server = server;
    }

    /**
     * The StreamServerCall is passed where SchemaManagerServer expects a ServerCall. Any
     * VException from the server propagates as is.
     */
    public SchemaMetadata getSchemaMetadata(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call)
            throws io.v.v23.verror.VException {
        return this.server.getSchemaMetadata(_ctx, _call);
    }

    /**
     * The metadata is handed on as received, and the server's VException reaches the caller
     * unchanged.
     */
    public void setSchemaMetadata(
            io.v.v23.context.VContext _ctx, final io.v.v23.rpc.StreamServerCall _call, SchemaMetadata metadata)
            throws io.v.v23.verror.VException {
        this.server.setSchemaMetadata(_ctx, _call, metadata);
    }

    private final SchemaManagerServer server;

}
