package io.v.v23.rpc;

/**
 * The server's view of a call.
 */
public interface ServerCall {
}
