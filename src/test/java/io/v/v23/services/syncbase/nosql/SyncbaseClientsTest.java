package io.v.v23.services.syncbase.nosql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.verror.VException;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SyncbaseClientsTest {
    /**
     * Passes only when waiting on the future raises VException; a normal result fails the test,
     * and any other exception type propagates out of the helper.
     */
    private static void fails(ListenableFuture<?> future) {
        try {
            VFutures.sync(future);
            fail("the call succeeded");
        } catch (VException expected) {
        }
    }

    @Test
    public void rowPutGetExistsAndDelete() throws Exception {
        VContext ctx = V.withNewServer(V.init(), "row", new RowStandIn(3));
        RowClient row = RowClientFactory.getRowClient("row");
        VFutures.sync(row.put(ctx, 3, new byte[] {1, 2}));
        assertArrayEquals(new byte[] {1, 2}, VFutures.sync(row.get(ctx, -1)));
        assertTrue(VFutures.sync(row.exists(ctx, 3)));
        // Delete removes the value, so exists turns false and a later get fails instead of
        // returning the old bytes.
        VFutures.sync(row.delete(ctx, -1));
        assertFalse(VFutures.sync(row.exists(ctx, 3)));
        fails(row.get(ctx, 3));
        fails(row.put(ctx, 2, new byte[] {1}));
        assertEquals("v.io/v23/services/syncbase/nosql",
                new RowServerWrapper(new RowStandIn(3)).signature().getPkgPath());
    }

    @Test
    public void schemaMetadataIsTheOneLastSet() throws Exception {
        VContext ctx = V.withNewServer(V.init(), "db", new SchemaManagerStandIn());
        SchemaManagerClient client = SchemaManagerClientFactory.getSchemaManagerClient("db");
        SchemaMetadata metadata = new SchemaMetadata();
        VFutures.sync(client.setSchemaMetadata(ctx, metadata));
        // assertSame, not assertEquals: the object read back must be the same instance that was
        // set.
        assertSame(metadata, VFutures.sync(client.getSchemaMetadata(ctx)));
    }

    @Test
    public void syncgroupsByName() throws Exception {
        VContext ctx = V.withNewServer(V.init(), "db", new SyncgroupManagerStandIn("me"));
        SyncgroupManagerClient client = SyncgroupManagerClientFactory.getSyncgroupManagerClient("db");
        SyncgroupSpec spec = new SyncgroupSpec();
        // Creating "sg" a second time must fail, so syncgroup names are unique.
        VFutures.sync(client.createSyncgroup(ctx, "sg", spec, new SyncgroupMemberInfo()));
        fails(client.createSyncgroup(ctx, "sg", spec, new SyncgroupMemberInfo()));
        assertEquals(Arrays.asList("sg"), VFutures.sync(client.getSyncgroupNames(ctx)));
        VFutures.sync(client.ejectFromSyncgroup(ctx, "sg", "me"));
        assertEquals(Collections.emptySet(), VFutures.sync(client.getSyncgroupMembers(ctx, "sg")).keySet());
        assertSame(spec, VFutures.sync(client.joinSyncgroup(ctx, "sg", new SyncgroupMemberInfo())));
        assertEquals(Collections.singleton("me"), VFutures.sync(client.getSyncgroupMembers(ctx, "sg")).keySet());
        // Leave drops "me" again, and destroy then removes the name from the list entirely.
        VFutures.sync(client.leaveSyncgroup(ctx, "sg"));
        assertEquals(Collections.emptySet(), VFutures.sync(client.getSyncgroupMembers(ctx, "sg")).keySet());
        VFutures.sync(client.destroySyncgroup(ctx, "sg"));
        assertEquals(Collections.emptyList(), VFutures.sync(client.getSyncgroupNames(ctx)));
    }

    @Test
    public void aStaleSpecVersionFails() throws Exception {
        VContext ctx = V.withNewServer(V.init(), "db", new SyncgroupManagerStandIn("me"));
        SyncgroupManagerClient client = SyncgroupManagerClientFactory.getSyncgroupManagerClient("db");
        VFutures.sync(client.createSyncgroup(ctx, "sg", new SyncgroupSpec(), new SyncgroupMemberInfo()));
        String version = VFutures.sync(client.getSyncgroupSpec(ctx, "sg")).version;
        // A set with the current version succeeds and changes the version, so reusing the same
        // version on the second set fails.
        VFutures.sync(client.setSyncgroupSpec(ctx, "sg", new SyncgroupSpec(), version));
        fails(client.setSyncgroupSpec(ctx, "sg", new SyncgroupSpec(), version));
        SyncgroupSpec spec = new SyncgroupSpec();
        // An empty version string is accepted even though the version has changed, as the
        // read-back spec shows.
        VFutures.sync(client.setSyncgroupSpec(ctx, "sg", spec, ""));
        assertSame(spec, VFutures.sync(client.getSyncgroupSpec(ctx, "sg")).spec);
    }
}
