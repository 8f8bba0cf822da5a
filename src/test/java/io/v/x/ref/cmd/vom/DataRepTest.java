/*
 * Checks DataRep.valueOf: exact constant names give the shared constants, and the VDL type name is
 * fixed.
 */
package io.v.x.ref.cmd.vom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DataRepTest {
    @Test
    public void valueOfGivesTheConstantsAndRejectsOtherNames() {
        assertSame(DataRep.Hex, DataRep.valueOf("Hex"));
        assertSame(DataRep.Binary, DataRep.valueOf("Binary"));
        assertEquals("v.io/x/ref/cmd/vom.dataRep", DataRep.Hex.vdlType().getName());
        // A wrong-case name, an unknown name and null are each rejected with
        // IllegalArgumentException, null included rather than NullPointerException.
        for (String name : new String[] {"hex", "Octal", null}) {
            try {
                DataRep.valueOf(name);
                fail(name);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
