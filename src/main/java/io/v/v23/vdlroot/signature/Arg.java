/*
 * Describes one argument by name, doc and type. The fields are assigned in the constructor and
 * read through getters, with no setters. equals, hashCode and toString each walk the three fields
 * in declaration order, matching null only with null, hashing null as 0 and printing it as null.
 */
package io.v.v23.vdlroot.signature;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;
import io.v.v23.vdl.VdlTypeObject;

/**
 * One argument or result of a method: its name, doc and type.
 */
@GeneratedFromVdl(name = "signature.Arg")
public class Arg extends AbstractVdlStruct {
    /**
     * Any argument may be null; each is stored as given.
     */
    public Arg (String name, String doc, VdlTypeObject type) {
        super(VDL_TYPE);
        this.name = name;
        this.doc = doc;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public String getDoc() {
        return this.doc;
    }

    public VdlTypeObject getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Arg other = (Arg) obj;
        // Each field is compared null-safely: both null match, exactly one null fails, otherwise
        // equals decides; type goes through VdlTypeObject.equals, which compares the resolved
        // VdlType.
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (doc == null) {
            if (other.doc != null) return false;
        } else if (!doc.equals(other.doc)) return false;
        if (type == null) {
            if (other.type != null) return false;
        } else if (!type.equals(other.type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds each field's hash with a 31 multiplier; with all three fields null the result is
        // ((1*31)*31)*31 = 29791.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((doc == null) ? 0 : doc.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Example: name x, doc null and a String type print {name:x, doc:null,
        // type:typeobject(string)}.
        String result = "{";
        result = result + "name:" + name;
        result = result + ", ";
        result = result + "doc:" + doc;
        result = result + ", ";
        result = result + "type:" + type;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * Each annotation records the field's VDL name and its position, which follows declaration
     * order.
     */
    @GeneratedFromVdl(name = "Name", index = 0)
    private String name;
    @GeneratedFromVdl(name = "Doc", index = 1)
    private String doc;
    @GeneratedFromVdl(name = "Type", index = 2)
    private VdlTypeObject type;

    /**
     * Because the class is annotated and extends AbstractVdlStruct, Types gives kind STRUCT named
     * signature.Arg.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Arg.class);

}
