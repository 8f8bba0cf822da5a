/*
 * Tests equality, hashing, text form and VDL names of the watchable log types with one generic
 * check. fields builds n one-byte arrays, one of which may hold 'x' instead of its digit. check
 * builds a value from unchanged fields twice, then once per changed field, so every field must
 * count in equals and hashCode. The Op tests reach every nested arm by reflection.
 */
package io.v.x.ref.services.syncbase.server.watchable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.v.v23.services.mounttable.Tag;
import io.v.v23.services.syncbase.nosql.RowOp;
import io.v.v23.services.syncbase.nosql.Value;
import io.v.v23.vdl.GeneratedFromVdl;
import io.v.v23.vdl.VdlOptional;
import io.v.v23.vdl.VdlType;
import io.v.x.ref.lib.vdl.testdata.arith.Constants;

import java.util.function.Function;

import org.junit.Test;

public class WatchableTypesTest {
    /** n one-byte fields '0', '1', ...; field `changed` holds 'x'. */
    private static byte[][] fields(int n, int changed) {
        byte[][] f = new byte[n][];
        // fields(3, 1) gives {'0'}, {'x'}, {'2'}; a changed index of -1 matches no field, so every
        // field keeps its digit.
        for (int i = 0; i < n; i++) f[i] = new byte[] {(byte) (i == changed ? 'x' : '0' + i)};
        return f;
    }

    /** Equal contents are equal with equal hashes; a change in any field shows in both. */
    private static void check(int n, Function<byte[][], Object> make, String text) {
        // Two separate builds from fresh arrays, so equality must come from content, not identity.
        Object a = make.apply(fields(n, -1)), b = make.apply(fields(n, -1));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(text, a.toString());
        for (int i = 0; i < n; i++) {
            Object c = make.apply(fields(n, i));
            assertNotEquals(a, c);
            // Hashes must differ too, so each field must feed into hashCode.
            assertNotEquals(a.hashCode(), c.hashCode());
        }
    }

    @Test
    public void structsCompareByContentAndPrintAsWritten() throws Exception {
        check(4, f -> new PutOp(f[0], f[1], f[2], f[3]),
                "{key:[48], version:[49], permKey:[50], permVersion:[51]}");
        check(4, f -> new SyncSnapshotOp(f[0], f[1], f[2], f[3]),
                "{key:[48], version:[49], permKey:[50], permVersion:[51]}");
        check(3, f -> new DeleteOp(f[0], f[1], f[2]), "{key:[48], permKey:[49], permVersion:[50]}");
        check(2, f -> new ScanOp(f[0], f[1]), "{start:[48], limit:[49]}");
        // The third field's byte '2' (50) becomes commitTimestamp, and fromSync is true only when
        // the fourth field is changed; continued stays false.
        check(4, f -> new LogEntry(new Op.Scan(new ScanOp(f[0], f[1])), f[2][0], f[3][0] == 'x', false),
                "{op:{1: {start:[48], limit:[49]}}, commitTimestamp:50, fromSync:false, continued:false}");
        // A default LogEntry must not equal one that differs in its arm and in continued.
        assertNotEquals(new LogEntry(), new LogEntry(new Op.Get(), 0, false, true));
        VdlOptional<Value> none = new RowOp().getLocalValue(), some = VdlOptional.of(new Value());
        // Each byte field picks between an empty optional and one holding a Value: unchanged
        // fields give some, none, none, and marking a field flips its choice, so each optional
        // counts in equals.
        check(4, f -> new RowOp(new String(f[0]), f[1][0] == 'x' ? none : some,
                f[2][0] == 'x' ? some : none, f[3][0] == 'x' ? some : none),
                "{key:0, localValue:{}, remoteValue:nil, ancestorValue:nil}");
        for (Class<?> c : new Class<?>[] {PutOp.class, SyncSnapshotOp.class, DeleteOp.class,
                ScanOp.class, GetOp.class, LogEntry.class, Op.class, RowOp.class, Tag.class}) {
            // Each class's public static VDL_TYPE is read by reflection, and its name must match
            // the name in its GeneratedFromVdl annotation.
            VdlType t = (VdlType) c.getField("VDL_TYPE").get(null);
            assertEquals(c.getAnnotation(GeneratedFromVdl.class).name(), t.getName());
        }
    }

    @Test
    public void opArmsCompareByArmAndElement() throws Exception {
        byte[][] f = fields(4, -1);
        Op put = new Op.Put(new PutOp(f[0], f[1], f[2], f[3]));
        assertEquals(put, new Op.Put(new PutOp(f[0], f[1], f[2], f[3])));
        assertNotEquals(put, new Op.SyncSnapshot(new SyncSnapshotOp(f[0], f[1], f[2], f[3])));
        assertNotEquals(new Op.Get(new GetOp(f[0])), new Op.Get(new GetOp(f[1])));
        assertEquals(new Op.Syncgroup(), new Op.Syncgroup());
        // Every nested class declared in Op is built with its no-arg constructor, and each must
        // report its annotated index and share Op's VDL type.
        for (Class<?> arm : Op.class.getDeclaredClasses()) {
            Op op = (Op) arm.getConstructor().newInstance();
            assertEquals(arm.getAnnotation(GeneratedFromVdl.class).index(), op.getIndex());
            assertEquals(Op.VDL_TYPE, op.vdlType());
        }
    }

    @Test
    public void tagAndMaskHoldTheirValues() {
        assertEquals(new Tag("Admin"), new Tag("Admin"));
        assertNotEquals(new Tag("Admin"), new Tag("Read"));
        // MASK holds 256 and prints as the plain number.
        assertEquals(256L, Constants.MASK.getValue());
        assertEquals("256", Constants.MASK.toString());
    }
}
