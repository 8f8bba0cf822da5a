/*
 * Builds an agent client for a service name. The Client comes from the io.v.v23.CLIENT entry of
 * the options when one is set; otherwise AgentClientImpl gets null.
 */
package io.v.x.ref.services.agent;

import io.v.v23.rpc.Client;

public final class AgentClientFactory {

    public static AgentClient getAgentClient(
            String name) {
        return getAgentClient(name, null);
    }

    public static AgentClient getAgentClient(
            String name, io.v.v23.Options opts) {
        Client client = null;
        if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
            client = opts.get("io.v.v23.CLIENT", Client.class);
        }
        return new AgentClientImpl(client, name);
    }

    private AgentClientFactory() {}

}
