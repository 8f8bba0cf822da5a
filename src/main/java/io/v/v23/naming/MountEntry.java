/*
 * A VDL struct pairing a name with a list of server strings. The annotations on the two fields
 * give their VDL names and order, and VDL_TYPE is read from this class by reflection. Equality,
 * hashing and printing all use both fields and accept nulls in either one.
 */
package io.v.v23.naming;

import io.v.v23.vdl.AbstractVdlStruct;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;

import java.util.List;

/**
 * The servers that a name resolves to, and the suffix to ask them for.
 */
@GeneratedFromVdl(name = "v.io/v23/naming.MountEntry")
public class MountEntry extends AbstractVdlStruct {
    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getServers.
     */
    public MountEntry (String name, List<String> servers) {
        super(VDL_TYPE);
        this.name = name;
        this.servers = servers;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getServers() {
        return this.servers;
    }

    /**
     * Compares field by field; two null names or two null lists count as equal, and a null on only
     * one side does not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        MountEntry other = (MountEntry) obj;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (servers == null) {
            if (other.servers != null) return false;
        } else if (!servers.equals(other.servers)) return false;
        return true;
    }

    /**
     * With both fields null, the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((servers == null) ? 0 : servers.hashCode());
        return result;
    }

    /**
     * A name "a" and a list that prints as [s1] give {name:a, servers:[s1]}.
     */
    @Override
    public String toString() {
        String result = "{";
        result = result + "name:" + name;
        result = result + ", ";
        result = result + "servers:" + servers;
        result = result + "}";
        return result;
    }
    private static final long serialVersionUID = 1L;

    /**
     * The index values fix the field order of the VDL struct: Name first, then Servers.
     */
    @GeneratedFromVdl(name = "Name", index = 0)
    private String name;
    @GeneratedFromVdl(name = "Servers", index = 1)
    private List<String> servers;

    public static final VdlType VDL_TYPE =
        Types.getVdlTypeFromReflect(MountEntry.class);

}
