/*
 * Creates ObjectClient instances bound to a name. A Client given under the "io.v.v23.CLIENT"
 * option is used; otherwise null is stored and a client is fetched on each call.
 */
package io.v.v23.services.permissions;

import io.v.v23.Options;
import io.v.v23.rpc.Client;

public final class ObjectClientFactory {
    public static ObjectClient getObjectClient(String name) {
    	return getObjectClient(name, null);
    }    
    
    public static ObjectClient getObjectClient(String name, Options opts) {
    	Client client = null;
    	if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
    		client = opts.get("io.v.v23.CLIENT", io.v.v23.rpc.Client.class);
    	}
    	return new ObjectClientImpl(client, name);
    }
    
    private ObjectClientFactory() {}
}
