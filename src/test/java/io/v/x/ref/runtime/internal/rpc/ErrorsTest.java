/*
 * Checks how VException messages are built from a registered catalog format, the language, the
 * component and operation strings, and a nested cause. The second test registers a new ID and adds
 * an "en" catalog entry for it. It shows that "en-US" reads that entry, while a language with no
 * entry falls back to the format given at registration.
 */
package io.v.x.ref.runtime.internal.rpc;

import static org.junit.Assert.assertEquals;

import io.v.v23.V;
import io.v.v23.i18n.Language;
import io.v.v23.verror.VException;
import io.v.x.ref.runtime.internal.lib.framer.LargerThan3ByteUIntException;

import org.junit.Test;

public class ErrorsTest {
    @Test
    public void registeredErrorsReadTheirMessageFromTheCatalog() {
        // Empty component and operation add no prefix, so the message is the bare catalog text.
        VException big = new LargerThan3ByteUIntException("en", "", "");
        assertEquals("integer too large to represent in 3 bytes", big.getMessage());
        assertEquals(LargerThan3ByteUIntException.ID_ACTION.getID(), big.getID());
        // With "c" and "o", the message gains the prefix "c:o: ".
        assertEquals("c:o: integer too large to represent in 3 bytes",
                new LargerThan3ByteUIntException("en", "c", "o").getMessage());
        // The nested error's message follows the outer text after a colon and a space.
        assertEquals("c:o: type flow could not be constructed: integer too large to represent in 3 bytes",
                new TypeFlowFailureException("en", "c", "o", big).getMessage());
        // Built from a context with a null cause, only the outer text remains.
        assertEquals("type flow could not be constructed",
                new TypeFlowFailureException(V.init(), null).getMessage());
    }

    @Test
    public void anEnEntryServesEnUs() {
        VException.IDAction id = VException.register("errorstest.custom", VException.ActionCode.NO_RETRY,
                "registered {3}");
        Language.getDefaultCatalog().setWithBase("en", id.getID(), "{1:}{2:} from the catalog{:3}");
        // "{1:}" gives "c:", the empty "{2:}" gives nothing and "{:3}" gives ": x", so "en-US" is
        // served by the "en" entry.
        assertEquals("c: from the catalog: x", new VException(id, "en-US", "c", "", "x").getMessage());
        // "fr" has no catalog entry, so the registered format "registered {3}" gives "registered
        // x".
        assertEquals("registered x", new VException(id, "fr", "c", "", "x").getMessage());
    }
}
