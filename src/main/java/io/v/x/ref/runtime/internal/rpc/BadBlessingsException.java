/*
 * Defines the error for blessings that fail to decode, registered with NO_RETRY and given an
 * English message at class load. Each constructor takes one VException cause, which is printed
 * after the fixed text through slot {3}.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadBlessingsException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badBlessings",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} failed to decode blessings: {3}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} failed to decode blessings: {3}");
  }

  /**
   * err is the only parameter, so it fills {3} and the Type array holds one matching entry.
   */
  BadBlessingsException(io.v.v23.context.VContext _ctx,
                    io.v.v23.verror.VException err) {
      super(BadBlessingsException.ID_ACTION,
            _ctx,
            new Object[] { err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadBlessingsException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    io.v.v23.verror.VException err) {
      super(BadBlessingsException.ID_ACTION, _language, _componentName, _opName, err);
  }

  private BadBlessingsException(VException e) {
      super(e);
  }
}
