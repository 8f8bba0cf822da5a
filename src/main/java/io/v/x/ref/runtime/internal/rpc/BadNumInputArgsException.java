/*
 * Defines the error for a call with the wrong number of input arguments, registered with NO_RETRY.
 * An English message is added at class load. Both constructors carry suffix, method, the count
 * supplied and the count expected, which fill slots {3} through {6}.
 */
package io.v.x.ref.runtime.internal.rpc;

import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;

final class BadNumInputArgsException extends VException {
  static final VException.IDAction ID_ACTION = VException.register(
      "v.io/x/ref/runtime/internal/rpc.badNumInputArgs",
      VException.ActionCode.NO_RETRY,
      "{1:}{2:} wrong number of input arguments for {3}.{4} (called with {5} args, want {6})");

  static {
    Language.getDefaultCatalog().setWithBase(
        "en", ID_ACTION.getID(), "{1:}{2:} wrong number of input arguments for {3}.{4} (called with {5} args, want {6})");
  }

  /**
   * numCalled is the count that was supplied and numWanted the count expected. Suffix "s", method
   * "M", numCalled 3 and numWanted 2 give "wrong number of input arguments for s.M (called with 3
   * args, want 2)".
   */
  BadNumInputArgsException(io.v.v23.context.VContext _ctx,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.vdl.VdlUint64 numCalled,
                    io.v.v23.vdl.VdlUint64 numWanted) {
      // The two VdlUint64 type entries sit in positions three and four, matching numCalled and
      // numWanted in the Object array.
      super(BadNumInputArgsException.ID_ACTION,
            _ctx,
            new Object[] { suffix, method, numCalled, numWanted },
            new java.lang.reflect.Type[] {
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.vdl.VdlUint64>() {}.getType(),
                new com.google.common.reflect.TypeToken<io.v.v23.vdl.VdlUint64>() {}.getType()
             });
  }

  /**
   * Same argument order as the context form, after language, component and operation.
   */
  BadNumInputArgsException(java.lang.String _language,
                    java.lang.String _componentName,
                    java.lang.String _opName,
                    java.lang.String suffix,
                    java.lang.String method,
                    io.v.v23.vdl.VdlUint64 numCalled,
                    io.v.v23.vdl.VdlUint64 numWanted) {
      super(BadNumInputArgsException.ID_ACTION, _language, _componentName, _opName, suffix, method, numCalled, numWanted);
  }

  private BadNumInputArgsException(VException e) {
      super(e);
  }
}
