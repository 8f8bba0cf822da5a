/*
 * A string-valued VDL type whose VDL_TYPE is looked up once from this class, so both constructors
 * label their values with that type.
 */
package io.v.v23.services.mounttable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/v23/services/mounttable.Tag")
public class Tag extends io.v.v23.vdl.VdlString {
	private static final long serialVersionUID = 1L;

	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(Tag.class);

	public Tag(String val) {
  		super(VDL_TYPE, val);
	}
	
	public Tag() {
  		super(VDL_TYPE);
	}
}
