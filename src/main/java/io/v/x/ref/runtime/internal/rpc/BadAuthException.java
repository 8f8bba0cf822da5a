/*
 * Defines the error for a caller not authorized to invoke a method, registered with NO_RETRY. The
 * context constructor passes suffix, method and the cause as parameters with their runtime types.
 * The language constructor passes the same three values after language, component and operation.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadAuthException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badAuth",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} not authorized to call {3}.{4}: {5}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} not authorized to call {3}.{4}: {5}");
  }

  /**
   * suffix, method and err fill {3}, {4} and {5} in order: suffix "a/b", method "Get" and a cause
   * give "not authorized to call a/b.Get: " followed by the cause.
   */
  BadAuthException(io.v.v23.context.VContext _ctx,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.verror.VException err) {
      // Each entry in the Type array describes the argument at the same index of the Object array,
      // so the two arrays must keep the same order and length.
      super(BadAuthException.ID_ACTION,
            _ctx,
            new Object[] { suffix, method, err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadAuthException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.verror.VException err) {
      super(BadAuthException.ID_ACTION, _language, _componentName, _opName, suffix, method, err);
  }

  private BadAuthException(VException e) {
      super(e);
  }
}
