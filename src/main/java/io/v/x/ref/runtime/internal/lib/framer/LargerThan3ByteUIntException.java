/*
 * Defines the error for an integer too large to fit in 3 bytes, registered under a fixed ID with
 * the NO_RETRY action code. When the class loads, the static block adds the English message to the
 * default catalog. Both public constructors build from that same ID_ACTION and pass no extra
 * arguments, so only the first two message slots are filled.
 */
package io.v.x.ref.runtime.internal.lib.framer;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

public final class LargerThan3ByteUIntException extends VException {
  public static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/lib/framer.LargerThan3ByteUInt",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} integer too large to represent in 3 bytes");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en",
        LargerThan3ByteUIntException.ID_ACTION.getID(),
        "{1:}{2:} integer too large to represent in 3 bytes");
  }

  public LargerThan3ByteUIntException(io.v.v23.context.VContext _ctx) {
      super(LargerThan3ByteUIntException.ID_ACTION,
            _ctx,
            new Object[] {},
            new java.lang.reflect.Type[] {
             });
  }

  public LargerThan3ByteUIntException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName) {
      super(LargerThan3ByteUIntException.ID_ACTION, _language, _componentName, _opName);
  }

  /**
   * Private, so only code in this class can wrap an existing VException this way.
   */
  private LargerThan3ByteUIntException(VException e) {
      super(e);
  }
}
