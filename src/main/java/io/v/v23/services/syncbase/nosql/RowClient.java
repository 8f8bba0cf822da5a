package io.v.v23.services.syncbase.nosql;

/**
 * Async client for a single row of a table. Each method comes as a pair, with and without
 * Options.
 */
public interface RowClient {

    /**
     * Exists returns true only if this Row exists. Insufficient permissions
     * cause Exists to return false instead of an error.
     */
    com.google.common.util.concurrent.ListenableFuture<java.lang.Boolean> exists(
            io.v.v23.context.VContext context, int schemaVersion);
    /**
     * Exists returns true only if this Row exists. Insufficient permissions
     * cause Exists to return false instead of an error.
     */
    com.google.common.util.concurrent.ListenableFuture<java.lang.Boolean> exists(
            io.v.v23.context.VContext context, int schemaVersion,
            io.v.v23.Options options);
    /**
     * Get returns the value for this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<byte[]> get(
            io.v.v23.context.VContext context, int schemaVersion);
    /**
     * Get returns the value for this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<byte[]> get(
            io.v.v23.context.VContext context, int schemaVersion,
            io.v.v23.Options options);
    /**
     * Put writes the given value for this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> put(
            io.v.v23.context.VContext context, int schemaVersion, byte[] value);
    /**
     * Put writes the given value for this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> put(
            io.v.v23.context.VContext context, int schemaVersion, byte[] value,
            io.v.v23.Options options);
    /**
     * Delete deletes this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> delete(
            io.v.v23.context.VContext context, int schemaVersion);
    /**
     * Delete deletes this Row.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> delete(
            io.v.v23.context.VContext context, int schemaVersion,
            io.v.v23.Options options);

}
