/*
 * Defines the error for a request argument that fails to decode, registered with NO_RETRY. The
 * static block registers the English text. Each constructor carries four values, suffix, method,
 * argument index and cause, and passes them in that order so they land in slots {3} through {6}.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadInputArgException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badInputArg",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} failed to decode request {3}.{4} arg #{5}: {6}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} failed to decode request {3}.{4} arg #{5}: {6}");
  }

  /**
   * Example: suffix "x", method "Put", index 1 and a cause give "failed to decode request x.Put
   * arg #1: " followed by the cause.
   */
  BadInputArgException(io.v.v23.context.VContext _ctx,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.vdl.VdlUint64 index,
                    io.v.v23.verror.VException err) {
      // The four TypeToken entries must line up with suffix, method, index and err. Swapping
      // either array alone would pair a value with the wrong type.
      super(BadInputArgException.ID_ACTION,
            _ctx,
            new Object[] { suffix, method, index, err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.vdl.VdlUint64>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadInputArgException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.vdl.VdlUint64 index,
                    io.v.v23.verror.VException err) {
      super(
        BadInputArgException.ID_ACTION, _language, _componentName, _opName, suffix, method, index, err);
  }

  private BadInputArgException(VException e) {
      super(e);
  }
}
