package io.v.x.ref.services.wspr.internal.principal;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * Names the wspr blessings handle type. Its value is a plain unsigned 32-bit integer, checked
 * against the VDL type found by reflecting on this class.
 */
@GeneratedFromVdl(name = "v.io/x/ref/services/wspr/internal/principal.BlessingsId")
public class BlessingsId extends io.v.v23.vdl.VdlUint32 {
	private static final long serialVersionUID = 1L;

	/**
	 * Computed once when the class loads and shared by every instance, so both constructors use
	 * the same type.
	 */
	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(BlessingsId.class);

	/**
	 * val holds the 32-bit unsigned value in an int. A value above 2147483647 is passed with the
	 * same bits, for example 4294967295 as -1.
	 */
	public BlessingsId(int val) {
  		super(VDL_TYPE, val);
	}
	
	/**
	 * Leaves the value at the superclass default.
	 */
	public BlessingsId() {
  		super(VDL_TYPE);
	}
}
