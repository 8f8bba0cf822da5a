/*
 * Builds TypeTesterClient instances for a name, optionally using a Client taken from Options; the
 * class itself is never instantiated.
 */
package io.v.x.ref.cmd.vrpc.internal;

import io.v.v23.Options;
import io.v.v23.rpc.Client;

public final class TypeTesterClientFactory {

    public static TypeTesterClient getTypeTesterClient(String name) {
        return getTypeTesterClient(name, null);
    }

    public static TypeTesterClient getTypeTesterClient(String name, Options opts) {
        Client client = null;
        // client stays null unless opts exists and holds a value under this key.
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        return new TypeTesterClientImpl(client, name);
    }

    private TypeTesterClientFactory() {}
}
