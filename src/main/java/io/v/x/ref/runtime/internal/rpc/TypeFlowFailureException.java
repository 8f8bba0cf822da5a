/*
 * Defines the error for a type flow that cannot be constructed, registered with NO_RETRY. The
 * English message is registered at class load. Both constructors carry one VException cause, which
 * the message places in slot {3}, written {:3} here rather than {3}.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class TypeFlowFailureException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.typeFlowFailure",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} type flow could not be constructed{:3}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} type flow could not be constructed{:3}");
  }

  /**
   * err is the sole parameter and the only value placed after the fixed text.
   */
  TypeFlowFailureException(io.v.v23.context.VContext _ctx,
                    io.v.v23.verror.VException err) {
      // The single TypeToken entry matches err, the only Object in the array.
      super(TypeFlowFailureException.ID_ACTION,
            _ctx,
            new Object[] { err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  TypeFlowFailureException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    io.v.v23.verror.VException err) {
      super(TypeFlowFailureException.ID_ACTION, _language, _componentName, _opName, err);
  }

  private TypeFlowFailureException(VException e) {
      super(e);
  }
}
