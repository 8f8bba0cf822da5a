/*
 * Defines the error raised when server blessings do not match the principal's public key,
 * registered under a fixed ID with NO_RETRY. The static block puts the English message in the
 * default catalog. Neither constructor takes parameters beyond context or language, component and
 * operation.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class ServerBlessingsWrongPublicKeyException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.serverBlessingsWrongPublicKey",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} server blessings do not match the principals public key");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} server blessings do not match the principals public key");
  }

  ServerBlessingsWrongPublicKeyException(io.v.v23.context.VContext _ctx) {
      // No parameters, so the Object and Type arrays are both empty.
      super(ServerBlessingsWrongPublicKeyException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  ServerBlessingsWrongPublicKeyException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(
        ServerBlessingsWrongPublicKeyException.ID_ACTION, _language, _componentName, _opName);
  }

  private ServerBlessingsWrongPublicKeyException(VException e) {
      super(e);
  }
}
