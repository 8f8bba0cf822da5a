package io.v.v23.rpc;

/**
 * The server's view of a call, with its stream.
 */
public interface StreamServerCall extends ServerCall, Stream {
}
