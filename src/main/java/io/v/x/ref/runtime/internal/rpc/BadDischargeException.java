/*
 * Defines the error for a discharge that fails to decode, with NO_RETRY. It carries the discharge
 * index and the cause. The static block registers the English text, and both constructors pass
 * index then err, in that order.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadDischargeException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badDischarge",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} failed to decode discharge #{3}: {4}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} failed to decode discharge #{3}: {4}");
  }

  /**
   * index fills {3} after the "#" and err fills {4}. Index 2 therefore reads "failed to decode
   * discharge #2: " followed by the cause.
   */
  BadDischargeException(io.v.v23.context.VContext _ctx,
                    io.v.v23.vdl.VdlUint64 index,
                    io.v.v23.verror.VException err) {
      // The two Type entries follow the Object array order, first VdlUint64 and then VException.
      super(BadDischargeException.ID_ACTION,
            _ctx,
            new Object[] { index, err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<io.v.v23.vdl.VdlUint64>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadDischargeException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    io.v.v23.vdl.VdlUint64 index,
                    io.v.v23.verror.VException err) {
      super(BadDischargeException.ID_ACTION, _language, _componentName, _opName, index, err);
  }

  private BadDischargeException(VException e) {
      super(e);
  }
}
