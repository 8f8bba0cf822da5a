package io.v.v23.services.syncbase.nosql;

import io.v.v23.vdl.GeneratedFromVdl;

/**
 * Names a blob reference type. Its value is a plain string, checked against the VDL type found by
 * reflecting on this class.
 */
@GeneratedFromVdl(name = "v.io/v23/services/syncbase/nosql.BlobRef")
public class BlobRef extends io.v.v23.vdl.VdlString {
	private static final long serialVersionUID = 1L;

	/**
	 * Set when the class loads, before any constructor runs. Both constructors pass it, so every
	 * BlobRef carries this type.
	 */
	public static final io.v.v23.vdl.VdlType VDL_TYPE =
	    io.v.v23.vdl.Types.getVdlTypeFromReflect(BlobRef.class);

	public BlobRef(String val) {
  		super(VDL_TYPE, val);
	}
	
	public BlobRef() {
  		super(VDL_TYPE);
	}
}
