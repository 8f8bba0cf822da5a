/*
 * Defines the error for a server that has no peers authorized to communicate with it, registered
 * with NO_RETRY. The English text goes into the default catalog at class load. Both constructors
 * share ID_ACTION and carry no extra values.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class ServerPeersEmptyException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.serverPeersEmpty",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} no peers are authorized to communicate with the server");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} no peers are authorized to communicate with the server");
  }

  ServerPeersEmptyException(io.v.v23.context.VContext _ctx) {
      // Empty arrays, because the message uses only slots {1} and {2}.
      super(ServerPeersEmptyException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  ServerPeersEmptyException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(
        ServerPeersEmptyException.ID_ACTION, _language, _componentName, _opName);
  }

  private ServerPeersEmptyException(VException e) {
      super(e);
  }
}
