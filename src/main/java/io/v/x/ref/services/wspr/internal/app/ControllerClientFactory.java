/*
 * Builds ControllerClient instances bound to one object name, with an optional fixed Client taken
 * from the Options.
 */
package io.v.x.ref.services.wspr.internal.app;

import io.v.v23.Options;
import io.v.v23.rpc.Client;

public final class ControllerClientFactory {

  public static ControllerClient getControllerClient(String vName) {
    return getControllerClient(vName, null);
  }

  public static ControllerClient getControllerClient(String vName, Options opts) {
    Client client = null;
    // Checking the key first means absent or null options leave client null, and then every call
    // made through the result falls back to its context's client.
    if (opts != null && opts.get("io.v.v23.CLIENT") != null) {
      client = opts.get("io.v.v23.CLIENT", Client.class);
    }
    return new ControllerClientImpl(client, vName);
  }

  private ControllerClientFactory() {}
}
