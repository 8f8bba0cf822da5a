/*
 * Builds a NamespaceClient bound to a name, using the RPC Client found in the options under
 * io.v.v23.CLIENT, or null when it is absent.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import io.v.v23.rpc.Client;

public final class NamespaceClientFactory {

    public static NamespaceClient getNamespaceClient(
            String name) {
        return getNamespaceClient(name, null);
    }

    public static NamespaceClient getNamespaceClient(
            String name, io.v.v23.Options opts) {
        Client client = null;
        // Both a null opts and an absent key leave the client null.
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        return new NamespaceClientImpl(client, name);
    }

    private NamespaceClientFactory() {}

}
