/*
 * Defines the error for blessings that cannot be found in the cache, registered with NO_RETRY. The
 * English text goes into the default catalog at class load. Both constructors forward a single
 * VException cause, which fills slot {3} of the message.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadBlessingsCacheException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badBlessingsCache",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} failed to find blessings in cache: {3}");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} failed to find blessings in cache: {3}");
  }

  BadBlessingsCacheException(io.v.v23.context.VContext _ctx,
                    io.v.v23.verror.VException err) {
      // The Type array has one entry because err is the only parameter. Guava's TypeToken
      // anonymous subclass records the VException type for it.
      super(BadBlessingsCacheException.ID_ACTION,
            _ctx,
            new Object[] { err },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<io.v.v23.verror.VException>() {}.getType()
             });
  }

  BadBlessingsCacheException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    io.v.v23.verror.VException err) {
      super(
        BadBlessingsCacheException.ID_ACTION, _language, _componentName, _opName, err);
  }

  private BadBlessingsCacheException(VException e) {
      super(e);
  }
}
