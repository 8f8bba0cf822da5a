package io.v.v23;

import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.verror.VException;
import io.v.x.ref.runtime.internal.rpc.InProcessClient;

/**
 * The entry point: a root context with its client, and the servers served through it.
 */
public final class V {
    /**
     * Contexts match keys with equals, and Object's equals is identity, so no other key can
     * collide with or shadow this entry.
     */
    private static final Object CLIENT_KEY = new Object();

    /**
     * Gives a root context holding a new in-process client.
     */
    public static VContext init() {
        // Each call gives a new client, so servers added through one root are not seen by calls
        // under another.
        return new VContext().withValue(CLIENT_KEY, new InProcessClient());
    }

    public static Client getClient(VContext ctx) {
        return (Client) ctx.value(CLIENT_KEY);
    }

    /**
     * Serves server under name to the calls of ctx's client.
     */
    public static VContext withNewServer(VContext ctx, String name, Object server) throws VException {
        ((InProcessClient) getClient(ctx)).serve(name, server);
        // The same ctx comes back: the server is registered on the client the context carries, not
        // added to the context.
        return ctx;
    }

    private V() {}
}
