package io.v.x.ref.lib.vdl.testdata.arith;

import io.v.v23.Options;
import io.v.v23.rpc.Client;

/**
 * Builds Trigonometry client stubs; only the client is resolved here, with no call made.
 */
public final class TrigonometryClientFactory {
    /**
     * Returns a Trigonometry client stub for the given name.
     */
    public static TrigonometryClient getTrigonometryClient(String name) {
        return getTrigonometryClient(name, null);
    }

    /**
     * Returns a Trigonometry client stub for the given name and options.
     */
    public static TrigonometryClient getTrigonometryClient(String name, Options opts) {
        Client client = null;
        // An explicit client under "io.v.v23.CLIENT" overrides the default; otherwise a null
        // client makes the stub fall back to the context's client on each call.
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        return new TrigonometryClientImpl(client, name);
    }

    private TrigonometryClientFactory() {}
}
