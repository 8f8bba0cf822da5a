/*
 * Defines the error for using the ServerPeers option on a server that publishes its endpoint at a
 * mounttable, registered with NO_RETRY. The static block adds the English message to the default
 * catalog. Both constructors reuse ID_ACTION and pass no parameters.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class ServerPeersWithPublishingException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.serverPeersWithPublishing",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} ServerPeers option is not supported for servers that publish their endpoint at a mounttable");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} ServerPeers option is not supported for servers that publish their endpoint at a mounttable");
  }

  ServerPeersWithPublishingException(io.v.v23.context.VContext _ctx) {
      // No message slot past {2}, so nothing is passed beyond the context.
      super(ServerPeersWithPublishingException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  ServerPeersWithPublishingException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(
        ServerPeersWithPublishingException.ID_ACTION, _language, _componentName, _opName);
  }

  private ServerPeersWithPublishingException(VException e) {
      super(e);
  }
}
