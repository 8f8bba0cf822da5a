/*
 * Models a tagged union of six operation kinds: Get, Scan, Put, Delete, Syncgroup and
 * SyncSnapshot. Each nested subclass passes a fixed index (0 to 5, matching its annotation) and
 * its payload to the shared constructor, which hands both to VdlUnion along with the type
 * descriptor derived from this class. Each alternative also keeps its payload in its own typed
 * field, so getElem returns the concrete op type instead of a plain object. Each alternative's
 * no-arg constructor supplies a fresh default payload.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import io.v.v23.vdl.GeneratedFromVdl;

@GeneratedFromVdl(name = "v.io/x/ref/services/syncbase/server/watchable.Op")
public class Op extends io.v.v23.vdl.VdlUnion {

    private static final long serialVersionUID = 1L;

    @GeneratedFromVdl(name = "Get", index = 0)
    public static class Get extends Op {

        private static final long serialVersionUID = 1L;

        /**
         * Same reference that was passed to super, kept in a typed field so getElem needs no cast.
         */
        private GetOp elem;

        /**
         * The index 0 passed here matches the annotation index on this class; every alternative
         * keeps the same pairing.
         */
        public Get(GetOp elem) {
            super(0, elem);
            this.elem = elem;
        }

        public Get() {
            this(new GetOp());
        }

        /**
         * Overrides the inherited getElem with a narrower return type.
         */
        @Override
        public GetOp getElem() {
            return elem;
        }

        /**
         * Returns only the payload's hash, or 0 for a null payload; the union index is not mixed
         * in, so a Get and a Scan whose payloads hash alike get the same hash code.
         */
        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    @GeneratedFromVdl(name = "Scan", index = 1)
    public static class Scan extends Op {

        private static final long serialVersionUID = 1L;

        private ScanOp elem;

        public Scan(ScanOp elem) {
            super(1, elem);
            this.elem = elem;
        }

        /**
         * Delegates to the one-argument constructor, so index 1 is set in a single place.
         */
        public Scan() {
            this(new ScanOp());
        }

        @Override
        public ScanOp getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    @GeneratedFromVdl(name = "Put", index = 2)
    public static class Put extends Op {

        private static final long serialVersionUID = 1L;

        private PutOp elem;

        public Put(PutOp elem) {
            super(2, elem);
            this.elem = elem;
        }

        public Put() {
            this(new PutOp());
        }

        @Override
        public PutOp getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    @GeneratedFromVdl(name = "Delete", index = 3)
    public static class Delete extends Op {

        private static final long serialVersionUID = 1L;

        private DeleteOp elem;

        /**
         * Index 3 here, 4 for Syncgroup and 5 for SyncSnapshot; each number is kept equal to its
         * annotation index, so moving an alternative means changing both together.
         */
        public Delete(DeleteOp elem) {
            super(3, elem);
            this.elem = elem;
        }

        public Delete() {
            this(new DeleteOp());
        }

        @Override
        public DeleteOp getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    @GeneratedFromVdl(name = "Syncgroup", index = 4)
    public static class Syncgroup extends Op {

        private static final long serialVersionUID = 1L;

        private SyncgroupOp elem;

        public Syncgroup(SyncgroupOp elem) {
            super(4, elem);
            this.elem = elem;
        }

        public Syncgroup() {
            this(new SyncgroupOp());
        }

        @Override
        public SyncgroupOp getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    @GeneratedFromVdl(name = "SyncSnapshot", index = 5)
    public static class SyncSnapshot extends Op {

        private static final long serialVersionUID = 1L;

        private SyncSnapshotOp elem;

        public SyncSnapshot(SyncSnapshotOp elem) {
            super(5, elem);
            this.elem = elem;
        }

        public SyncSnapshot() {
            this(new SyncSnapshotOp());
        }

        @Override
        public SyncSnapshotOp getElem() {
            return elem;
        }

        @Override
        public int hashCode() {
            return this.elem == null ? 0 : this.elem.hashCode();
        }
    }

    /**
     * Built by reflection from this class once, when the class is initialized, and passed to every
     * instance through the constructor below.
     */
    public static final io.v.v23.vdl.VdlType VDL_TYPE =
        io.v.v23.vdl.Types.getVdlTypeFromReflect(Op.class);

    /**
     * Public, so callers can build a union directly with any index and value; only the nested
     * classes tie each index to its matching payload type.
     */
    public Op(int index, Object value) {
        super(VDL_TYPE, index, value);
    }
}
