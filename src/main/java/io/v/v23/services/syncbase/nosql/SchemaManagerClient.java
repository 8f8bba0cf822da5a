package io.v.v23.services.syncbase.nosql;

/**
 * Async client for a database's schema metadata. Each method comes as a pair, with and without
 * Options.
 */
public interface SchemaManagerClient {

    /**
     * GetSchemaMetadata() returns the schema associated with the database.
     */
    com.google.common.util.concurrent.ListenableFuture<SchemaMetadata> getSchemaMetadata(
            io.v.v23.context.VContext context);
    /**
     * GetSchemaMetadata() returns the schema associated with the database.
     */
    com.google.common.util.concurrent.ListenableFuture<SchemaMetadata> getSchemaMetadata(
            io.v.v23.context.VContext context,
            io.v.v23.Options options);
    /**
     * SetSchemaMetadata() sets the schema metadata of the database.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> setSchemaMetadata(
            io.v.v23.context.VContext context, SchemaMetadata metadata);
    /**
     * SetSchemaMetadata() sets the schema metadata of the database.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> setSchemaMetadata(
            io.v.v23.context.VContext context, SchemaMetadata metadata,
            io.v.v23.Options options);

}
