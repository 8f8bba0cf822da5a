/*
 * A string VDL value typed as a blessing pattern. Both constructors hand VdlString the VDL type
 * found by reflection on this class, and the one-argument constructor also passes the string.
 */
package io.v.v23.security;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * A pattern that blessings are matched against.
 */
@GeneratedFromVdl(name = "v.io/v23/security.BlessingPattern")
public class BlessingPattern extends io.v.v23.vdl.VdlString {
	private static final long serialVersionUID = 1L;

	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(BlessingPattern.class);

	public BlessingPattern(String val) {
  		super(VDL_TYPE, val);
	}
	
	public BlessingPattern() {
  		super(VDL_TYPE);
	}
}
