/*
 * Defines the error for using a listener that is already closed, registered once under a fixed ID
 * with NO_RETRY. Its English message goes into the default catalog at class load. Both
 * constructors pass no arguments beyond context or language, component and operation.
 */
package io.v.x.ref.runtime.internal.lib.xwebsocket;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

public final class ListenerClosedException extends VException {
  public static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/lib/xwebsocket.ListenerClosed",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} listener is already closed.");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} listener is already closed.");
  }

  /**
   * Empty Object and Type arrays, because the message has no slot past {2}.
   */
  public ListenerClosedException(io.v.v23.context.VContext _ctx) {
      super(ListenerClosedException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  public ListenerClosedException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(ListenerClosedException.ID_ACTION, _language, _componentName, _opName);
  }

  private ListenerClosedException(VException e) {
      super(e);
  }
}
