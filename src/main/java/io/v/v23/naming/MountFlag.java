/*
 * A 32-bit unsigned VDL value typed as a mount flag. Both constructors hand VdlUint32 the VDL type
 * found by reflection on this class, and the int constructor also passes the value.
 */
package io.v.v23.naming;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * A bit mask of options to mount.
 */
@GeneratedFromVdl(name = "v.io/v23/naming.MountFlag")
public class MountFlag extends io.v.v23.vdl.VdlUint32 {
	private static final long serialVersionUID = 1L;

	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(MountFlag.class);

	public MountFlag(int val) {
  		super(VDL_TYPE, val);
	}
	
	public MountFlag() {
  		super(VDL_TYPE);
	}
}
