/*
 * Describes an interface by name, package path, doc, its embedded interfaces and its methods.
 * Values are assigned in the constructor and read through getters. equals, hashCode and toString
 * each visit the five fields in declaration order, so nested Embed and Method lists are compared,
 * hashed and printed element by element through their own methods.
 */
package io.v.v23.vdlroot.signature;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

import java.util.List;

/**
 * An interface's signature: its embedded interfaces and its methods.
 */
@GeneratedFromVdl(name = "signature.Interface")
public class Interface extends AbstractVdlStruct {
    public Interface (String name, String pkgPath, String doc, List<Embed> embeds, List<Method> methods) {
        super(VDL_TYPE);
        this.name = name;
        this.pkgPath = pkgPath;
        this.doc = doc;
        // The lists are stored as passed, so later changes the caller makes to them show through
        // the getters and change equals and hashCode.
        this.embeds = embeds;
        this.methods = methods;
    }

    public String getName() {
        return this.name;
    }

    public String getPkgPath() {
        return this.pkgPath;
    }

    public String getDoc() {
        return this.doc;
    }

    /**
     * Returns the stored list itself, or null if null was passed.
     */
    public List<Embed> getEmbeds() {
        return this.embeds;
    }

    public List<Method> getMethods() {
        return this.methods;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Interface other = (Interface) obj;
        // Each field is null-safe: both null match, exactly one null fails.
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (pkgPath == null) {
            if (other.pkgPath != null) return false;
        } else if (!pkgPath.equals(other.pkgPath)) return false;
        if (doc == null) {
            if (other.doc != null) return false;
        } else if (!doc.equals(other.doc)) return false;
        // List.equals needs equal size and pairwise equal elements in order; since any two plain
        // Embed instances are equal, lists of them match when their lengths match.
        if (embeds == null) {
            if (other.embeds != null) return false;
        } else if (!embeds.equals(other.embeds)) return false;
        // Each Method pair is compared through Method.equals, field by field.
        if (methods == null) {
            if (other.methods != null) return false;
        } else if (!methods.equals(other.methods)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With all five fields null the result is 31^5 = 28629151.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((pkgPath == null) ? 0 : pkgPath.hashCode());
        result = prime * result + ((doc == null) ? 0 : doc.hashCode());
        // Each Embed hashes to 1, so List.hashCode of two Embeds is 31*(31*1+1)+1 = 993.
        result = prime * result + ((embeds == null) ? 0 : embeds.hashCode());
        result = prime * result + ((methods == null) ? 0 : methods.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so nested Methods and their Args appear in full.
        String result = "{";
        result = result + "name:" + name;
        result = result + ", ";
        result = result + "pkgPath:" + pkgPath;
        result = result + ", ";
        result = result + "doc:" + doc;
        result = result + ", ";
        result = result + "embeds:" + embeds;
        result = result + ", ";
        result = result + "methods:" + methods;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * Positions run from 0 to 4 in declaration order, the same order equals and hashCode use.
     */
    @GeneratedFromVdl(name = "Name", index = 0)
    private String name;
    @GeneratedFromVdl(name = "PkgPath", index = 1)
    private String pkgPath;
    @GeneratedFromVdl(name = "Doc", index = 2)
    private String doc;
    @GeneratedFromVdl(name = "Embeds", index = 3)
    private List<Embed> embeds;
    @GeneratedFromVdl(name = "Methods", index = 4)
    private List<Method> methods;

    /**
     * Types finds kind STRUCT through the AbstractVdlStruct entry and names it signature.Interface
     * from the annotation.
     */
    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(Interface.class);

}
