package io.v.x.ref.services.syncbase.server.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.services.syncbase.nosql.BlobRef;
import io.v.v23.services.syncbase.nosql.SyncgroupMemberInfo;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.verror.VException;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SyncTest {
    private final BlobRef br = new BlobRef("b1");
    private final byte[] blob = new byte[2500];
    private VContext ctx;
    private SyncClient client;

    @Before
    public void serve() throws Exception {
        // A fixed seed fills the blob with the same bytes on every run.
        new Random(7).nextBytes(blob);
        ctx = V.withNewServer(V.init(), "peer", new SyncStandIn(Collections.singletonMap(br, blob)));
        client = SyncClientFactory.getSyncClient("peer");
    }

    @Test
    public void haveBlobAndFetchBlob() throws Exception {
        assertEquals(2500L, (long) VFutures.sync(client.haveBlob(ctx, br)));
        assertEquals(0L, (long) VFutures.sync(client.haveBlob(ctx, new BlobRef("none"))));
        ClientRecvStream<byte[], Void> stream = VFutures.sync(client.fetchBlob(ctx, br));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] bytes : stream) {
            out.write(bytes);
        }
        // finish after draining collects the call's outcome; a stream error would throw here.
        stream.finish();
        assertArrayEquals(blob, out.toByteArray());
    }

    @Test
    public void recipeHashesFetchTheChunks() throws Exception {
        ClientRecvStream<ChunkHash, Void> recipe = VFutures.sync(client.fetchBlobRecipe(ctx, br));
        List<ChunkHash> hashes = new ArrayList<ChunkHash>();
        for (ChunkHash hash : recipe) {
            hashes.add(hash);
        }
        recipe.finish();
        // The 2500 bytes are described by exactly three hashes.
        assertEquals(3, hashes.size());

        ClientStream<ChunkHash, ChunkData, Void> chunks = VFutures.sync(client.fetchChunks(ctx));
        for (ChunkHash hash : hashes) {
            chunks.send(hash);
        }
        // close ends the send side, so every hash is sent before any ChunkData is read.
        chunks.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ChunkData data : chunks) {
            // Chunks arrive in the order their hashes were sent, so joining them rebuilds the
            // blob.
            out.write(data.getData());
        }
        chunks.finish();
        assertArrayEquals(blob, out.toByteArray());
    }

    @Test
    public void publishThenJoinAndUnknownNameFails() throws Exception {
        // publishSyncgroup returns the admin name it was given.
        assertEquals("admin", VFutures.sync(client.publishSyncgroup(
                ctx, "admin", new Syncgroup(), "v3", new GenVector())));
        // Joining at the admin returns the syncgroup, version "v3" and GenVector published above.
        SyncClient.JoinSyncgroupAtAdminOut out = VFutures.sync(
                client.joinSyncgroupAtAdmin(ctx, "admin", "joiner", new SyncgroupMemberInfo()));
        assertEquals(new Syncgroup(), out.sg);
        assertEquals("v3", out.version);
        assertEquals(new GenVector(), out.genvec);
        try {
            VFutures.sync(client.joinSyncgroupAtAdmin(ctx, "nosuch", "joiner", new SyncgroupMemberInfo()));
            fail();
        } catch (VException e) {
            // A name never published fails with this exact message.
            assertEquals("unknown syncgroup: nosuch", e.getMessage());
        }
    }
}
