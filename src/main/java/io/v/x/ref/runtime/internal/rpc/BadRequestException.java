/*
 * Defines the error for a request that fails to decode, registered with NO_RETRY. The English
 * message is registered when the class loads. Both constructors take one VException cause, which
 * is printed through slot {3}.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadRequestException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badRequest",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} failed to decode request: {3}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} failed to decode request: {3}");
  }

  BadRequestException(io.v.v23.context.VContext _ctx,
                    io.v.v23.verror.VException err) {
      // The cause is the only parameter, so one Object and one matching Type entry are passed.
      super(BadRequestException.ID_ACTION,
            _ctx,
            new Object[] { err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadRequestException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    io.v.v23.verror.VException err) {
      super(BadRequestException.ID_ACTION, _language, _componentName, _opName, err);
  }

  private BadRequestException(VException e) {
      super(e);
  }
}
