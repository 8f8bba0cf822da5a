package io.v.v23.security.access;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * Names the access a method needs, such as Read, Write, Admin or Debug.
 */
@GeneratedFromVdl(name = "v.io/v23/security/access.Tag")
public class Tag extends io.v.v23.vdl.VdlString {
	private static final long serialVersionUID = 1L;

	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(Tag.class);

	/**
	 * val is the tag's name, such as "Read". It is kept with the VDL type reflected from this
	 * class.
	 */
	public Tag(String val) {
  		super(VDL_TYPE, val);
	}
	
	public Tag() {
  		super(VDL_TYPE);
	}
}
