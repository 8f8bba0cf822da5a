/*
 * Tests the generated demodb value types for content equality, hashing, text form and VDL name.
 * nest builds Recursive values that differ only in one string of a map key, so equality must reach
 * into the nested map and array.
 */
package io.v.x.ref.cmd.sb.internal.demodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlOptional;

import java.util.Collections;

import org.junit.Test;

public class DemodbTypesTest {
    /**
     * Every part is freshly made, so equal results come from comparing content, not identity; the
     * map key array is {"a", key}.
     */
    private static Recursive nest(String key) {
        return new Recursive(new VdlAny(new Times()), VdlOptional.of(new Times()),
                Collections.singletonMap(new Array2String(new String[] {"a", key}), new Recursive()));
    }

    @Test
    public void recursiveComparesNestedValuesByContent() {
        assertEquals(nest("b"), nest("b"));
        assertEquals(nest("b").hashCode(), nest("b").hashCode());
        assertNotEquals(nest("b"), nest("c"));
        Recursive d = new Recursive();
        // Each of these two values differs from the default in exactly one field, any or maybe, so
        // both fields take part in equals.
        assertNotEquals(d, new Recursive(new VdlAny(new Times()), d.getMaybe(), d.getRec()));
        assertNotEquals(d, new Recursive(d.getAny(), VdlOptional.of(new Times()), d.getRec()));
        // The outer value prints any and maybe as {} because they hold empty Times, while the
        // default nested value prints any as null, maybe as nil and its empty map as {}.
        assertEquals("{any:{}, maybe:{}, rec:{[a, b]={any:null, maybe:nil, rec:{}}}}",
                nest("b").toString());
        assertEquals("v.io/x/ref/cmd/sb/internal/demodb.Recursive", Recursive.VDL_TYPE.getName());
    }

    @Test
    public void titleOrValueTypeArmsCompareByArmAndElement() {
        assertEquals(new TitleOrValueType.Title("t"), new TitleOrValueType.Title("t"));
        assertNotEquals(new TitleOrValueType.Title("t"), new TitleOrValueType.Title("u"));
        assertEquals(new TitleOrValueType.Value(7), new TitleOrValueType.Value(7));
        assertNotEquals(new TitleOrValueType.Value(7), new TitleOrValueType.Value(8));
        // Default-built arms differ by arm alone; Title reports index 0 and Value index 1.
        assertNotEquals(new TitleOrValueType.Title(), new TitleOrValueType.Value());
        assertEquals(0, new TitleOrValueType.Title().getIndex());
        assertEquals(1, new TitleOrValueType.Value().getIndex());
    }
}
