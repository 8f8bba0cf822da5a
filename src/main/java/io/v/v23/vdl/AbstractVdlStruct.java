package io.v.v23.vdl;

/**
 * Base of the structs generated from VDL.
 */
public abstract class AbstractVdlStruct extends VdlValue {
    private static final long serialVersionUID = 1L;

    /**
     * Types gives every annotated subclass of this class the STRUCT kind.
     */
    public AbstractVdlStruct(VdlType type) {
        super(type);
    }
}
