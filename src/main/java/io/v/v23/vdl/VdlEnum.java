package io.v.v23.vdl;

/**
 * A VDL enum; each generated enum class holds its constants.
 */
public class VdlEnum extends VdlValue {
    private static final long serialVersionUID = 1L;

    private final String name;

    /**
     * As equals is not overridden, two enum values are equal only when they are the same instance.
     */
    public VdlEnum(VdlType type, String name) {
        super(type);
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
