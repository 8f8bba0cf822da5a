/*
 * Builds a RowClientImpl for a name. It takes the Client stored in the options under
 * io.v.v23.CLIENT when one is set, and passes null otherwise.
 */
package io.v.v23.services.syncbase.nosql;

import io.v.v23.rpc.Client;

public final class RowClientFactory {

    public static RowClient getRowClient(
            String name) {
        return getRowClient(name, null);
    }

    public static RowClient getRowClient(
            String name, io.v.v23.Options opts) {
        // Null options, or options without that key, leave the client null.
        Client client = null;
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        return new RowClientImpl(client, name);
    }

    private RowClientFactory() {}

}
