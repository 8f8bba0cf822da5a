/*
 * Describes one method: name and doc, ordered lists of input and output Args, an Arg for each
 * stream direction that may be null, and tags held as VdlAny values. Fields are assigned in the
 * constructor and read through getters. equals, hashCode and toString each walk the seven fields
 * in declaration order with uniform null handling, so two Methods are equal only when every field,
 * nested Args included, matches.
 */
package io.v.v23.vdlroot.signature;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlType;

import java.util.List;

/**
 * A method's signature: its arguments, results, streams and tags; a stream is null when the method has none.
 */
@GeneratedFromVdl(name = "signature.Method")
public class Method extends AbstractVdlStruct {
    /**
     * Each argument is stored by reference, lists included; inStream and outStream may be null.
     */
    public Method (String name, String doc, List<Arg> inArgs, List<Arg> outArgs, Arg inStream, Arg outStream, List<VdlAny> tags) {
        super(VDL_TYPE);
        this.name = name;
        this.doc = doc;
        this.inArgs = inArgs;
        this.outArgs = outArgs;
        this.inStream = inStream;
        this.outStream = outStream;
        this.tags = tags;
    }

    public String getName() {
        return this.name;
    }

    public String getDoc() {
        return this.doc;
    }

    public List<Arg> getInArgs() {
        return this.inArgs;
    }

    public List<Arg> getOutArgs() {
        return this.outArgs;
    }

    /**
     * Null when the constructor got null; equals treats that as matching only another null.
     */
    public Arg getInStream() {
        return this.inStream;
    }

    public Arg getOutStream() {
        return this.outStream;
    }

    /**
     * Tags are VdlAny values, so two tags are equal when their wrapped values are equal or both
     * are null.
     */
    public List<VdlAny> getTags() {
        return this.tags;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Method other = (Method) obj;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (doc == null) {
            if (other.doc != null) return false;
        } else if (!doc.equals(other.doc)) return false;
        // Argument lists compare in order, so the same Args in a different order make two Methods
        // unequal.
        if (inArgs == null) {
            if (other.inArgs != null) return false;
        } else if (!inArgs.equals(other.inArgs)) return false;
        if (outArgs == null) {
            if (other.outArgs != null) return false;
        } else if (!outArgs.equals(other.outArgs)) return false;
        // A non-null stream Arg is compared by its name, doc and type through Arg.equals.
        if (inStream == null) {
            if (other.inStream != null) return false;
        } else if (!inStream.equals(other.inStream)) return false;
        if (outStream == null) {
            if (other.outStream != null) return false;
        } else if (!outStream.equals(other.outStream)) return false;
        if (tags == null) {
            if (other.tags != null) return false;
        } else if (!tags.equals(other.tags)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The fold can overflow int and wrap silently: with all seven fields null, 31^7 =
        // 27512614111 wraps to 1742810335.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((doc == null) ? 0 : doc.hashCode());
        result = prime * result + ((inArgs == null) ? 0 : inArgs.hashCode());
        result = prime * result + ((outArgs == null) ? 0 : outArgs.hashCode());
        // Stream Args hash through Arg.hashCode; a null stream adds 0.
        result = prime * result + ((inStream == null) ? 0 : inStream.hashCode());
        result = prime * result + ((outStream == null) ? 0 : outStream.hashCode());
        result = prime * result + ((tags == null) ? 0 : tags.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null streams print as null, and each tag prints its wrapped value, so a tag holding
        // nothing shows as null inside the list.
        String result = "{";
        result = result + "name:" + name;
        result = result + ", ";
        result = result + "doc:" + doc;
        result = result + ", ";
        result = result + "inArgs:" + inArgs;
        result = result + ", ";
        result = result + "outArgs:" + outArgs;
        result = result + ", ";
        result = result + "inStream:" + inStream;
        result = result + ", ";
        result = result + "outStream:" + outStream;
        result = result + ", ";
        result = result + "tags:" + tags;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * VDL positions run from 0 to 6 in declaration order, the order equals, hashCode and toString
     * also use.
     */
    @GeneratedFromVdl(name = "Name", index = 0)
    private String name;
    @GeneratedFromVdl(name = "Doc", index = 1)
    private String doc;
    @GeneratedFromVdl(name = "InArgs", index = 2)
    private List<Arg> inArgs;
    @GeneratedFromVdl(name = "OutArgs", index = 3)
    private List<Arg> outArgs;
    @GeneratedFromVdl(name = "InStream", index = 4)
    private Arg inStream;
    @GeneratedFromVdl(name = "OutStream", index = 5)
    private Arg outStream;
    /**
     * Each element is a VdlAny and so compares by the value it wraps.
     */
    @GeneratedFromVdl(name = "Tags", index = 6)
    private List<VdlAny> tags;

    /**
     * Resolves to kind STRUCT named signature.Method, from the annotation and the
     * AbstractVdlStruct superclass.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Method.class);

}
