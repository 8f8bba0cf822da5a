/*
 * Defines the error for calling Listen in NaCl code, registered under a fixed ID with NO_RETRY. A
 * static block puts the English message in the default catalog, and both constructors reuse
 * ID_ACTION with no parameters of their own.
 */
package io.v.x.ref.runtime.internal.lib.xwebsocket;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

public final class ListenCalledInNaClException extends VException {
  public static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/lib/xwebsocket.ListenCalledInNaCl",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} Listen cannot be called in NaCl code.");

  static {
    // Runs once when the class loads, before any instance exists, so the message is in the catalog
    // when the first one is built.
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} Listen cannot be called in NaCl code.");
  }

  public ListenCalledInNaClException(io.v.v23.context.VContext _ctx) {
      super(ListenCalledInNaClException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  public ListenCalledInNaClException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(ListenCalledInNaClException.ID_ACTION, _language, _componentName, _opName);
  }

  private ListenCalledInNaClException(VException e) {
      super(e);
  }
}
