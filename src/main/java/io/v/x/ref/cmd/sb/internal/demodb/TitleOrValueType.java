/*
 * Models a two-way VDL union whose value is either a String title at index 0 or a long value at
 * index 1. Each nested subclass fixes its index when it calls the VdlUnion constructor and keeps
 * its own typed copy of the element. That is why getElem returns String or Long rather than
 * Object.
 */
package io.v.x.ref.cmd.sb.internal.demodb;

import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.Types;
import io.v.v23.vdl.VdlType;
import io.v.v23.vdl.VdlUnion;

@GeneratedFromVdl(name = "v.io/x/ref/cmd/sb/internal/demodb.TitleOrValueType")
public class TitleOrValueType extends VdlUnion {

    private static final long serialVersionUID = 1L;

    public TitleOrValueType(int index, Object elem) {
        super(VDL_TYPE, index, elem);
    }

    @GeneratedFromVdl(name = "Title", index = 0)
    public static class Title extends TitleOrValueType {

        private static final long serialVersionUID = 1L;

        public Title(String elem) {
            super(0, elem);
            this.elem = elem;
        }

        public Title() {
            this("");
        }

        private String elem;

        @Override
        public String getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            // A null title hashes to 0, the same as Title("") and Value(0).
            return (elem == null) ? 0 : elem.hashCode();
        }
    }
    @GeneratedFromVdl(name = "Value", index = 1)
    public static class Value extends TitleOrValueType {

        private static final long serialVersionUID = 1L;

        public Value(long elem) {
            super(1, elem);
            this.elem = elem;
        }

        public Value() {
            this(0);
        }

        private long elem;

        @Override
        public Long getElem() {
            // The long field is boxed to a Long on each call.
            return elem;
        }

        @Override
        public int hashCode() {
            return (Long.valueOf(elem)).hashCode();
        }
    }

    public static final VdlType VDL_TYPE =
             Types.getVdlTypeFromReflect(TitleOrValueType.class);
}
