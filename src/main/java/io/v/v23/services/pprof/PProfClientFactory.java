package io.v.v23.services.pprof;

import io.v.v23.Options;
import io.v.v23.rpc.Client;

/**
 * Static factory only. The private constructor stops it being instantiated.
 */
public final class PProfClientFactory {
    /**
     * Returns a client stub for the {@link PProfServer} server.
     *
     * @param name  the vanadium name or endpoint of the server
     * @return      a client stub for the {@link PProfServer} server
     */
    public static PProfClient getPProfClient(String name) {
        return getPProfClient(name, null);
    }

    /**
     * Returns a client stub for the {@link PProfServer} server.
     * <p>
     * Supported {@code opts} include:
     * <ul>
     *   <li>{@code io.v.v23.CLIENT}
     * </ul>
     *
     * @param name  the vanadium name or endpoint of the server
     * @param opts  Vanadium options to customize the behavior of the client stub
     * @return      a client stub for the {@link PProfServer} server
     */
    public static PProfClient getPProfClient(String name, Options opts) {
        Client client = null;
        // A client is taken from the options only when the key is present and non-null. Otherwise
        // the stub resolves a client per call from the context.
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        // A null client here is valid, and getClient falls back to the context's client on every
        // call.
        return new PProfClientImpl(client, name);
    }

    private PProfClientFactory() {}
}
