/*
 * Declares the asynchronous operations of the agent service, each returning a ListenableFuture
 * that completes with the reply. They cover signing and blessing with a key, a blessing store,
 * blessing roots and a change notification. A method whose future is of Void yields no value on
 * success, so its caller learns only whether it finished or failed.
 */
package io.v.x.ref.services.agent;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.security.Discharge;
import io.v.v23.security.DischargeImpetus;
import io.v.v23.security.VSignature;
import io.v.v23.vdl.ClientRecvStream;

import java.util.List;
import java.util.Map;

/**
 * Client side of the agent service. Each call has an overload without Options, which behaves as
 * passing null options.
 */
public interface AgentClient {
    /**
     * Yields Blessings built from the key bytes, the wit Blessings, an extension string, one
     * caveat and a list of further caveats.
     */
    public ListenableFuture<Blessings> bless(VContext context, byte[] key, Blessings wit, String extension, Caveat caveat, List<Caveat> additionalCaveats);
    public ListenableFuture<Blessings> bless(VContext context, byte[] key, Blessings wit, String extension, Caveat caveat, List<Caveat> additionalCaveats, Options opts);

    /**
     * Yields Blessings for the given name under the listed caveats.
     */
    public ListenableFuture<Blessings> blessSelf(VContext context, String name, List<Caveat> caveats);
    public ListenableFuture<Blessings> blessSelf(VContext context, String name, List<Caveat> caveats, Options opts);

    /**
     * Yields a VSignature for the message bytes.
     */
    public ListenableFuture<VSignature> sign(VContext context, byte[] message);
    public ListenableFuture<VSignature> sign(VContext context, byte[] message, Options opts);

    /**
     * Yields a Discharge for forCaveat, with caveatOnDischarge and the additional caveats passed
     * along.
     */
    public ListenableFuture<Discharge> mintDischarge(VContext context, Caveat forCaveat, Caveat caveatOnDischarge, List<Caveat> additionalCaveatsOnDischarge);
    public ListenableFuture<Discharge> mintDischarge(VContext context, Caveat forCaveat, Caveat caveatOnDischarge, List<Caveat> additionalCaveatsOnDischarge, Options opts);

    /**
     * Completes with the public key as raw bytes.
     */
    public ListenableFuture<byte[]> publicKey(VContext context);
    public ListenableFuture<byte[]> publicKey(VContext context, Options opts);

    /**
     * Sends blessings together with a forPeers pattern, and completes with Blessings.
     */
    public ListenableFuture<Blessings> blessingStoreSet(VContext context, Blessings blessings, BlessingPattern forPeers);
    public ListenableFuture<Blessings> blessingStoreSet(VContext context, Blessings blessings, BlessingPattern forPeers, Options opts);

    /**
     * Takes the peer's blessing names as strings and completes with Blessings.
     */
    public ListenableFuture<Blessings> blessingStoreForPeer(VContext context, List<String> peerBlessings);
    public ListenableFuture<Blessings> blessingStoreForPeer(VContext context, List<String> peerBlessings, Options opts);

    public ListenableFuture<Void> blessingStoreSetDefault(VContext context, Blessings blessings);
    public ListenableFuture<Void> blessingStoreSetDefault(VContext context, Blessings blessings, Options opts);

    public ListenableFuture<Blessings> blessingStoreDefault(VContext context);
    public ListenableFuture<Blessings> blessingStoreDefault(VContext context, Options opts);

    /**
     * Completes with a map that holds one Blessings per pattern.
     */
    public ListenableFuture<Map<BlessingPattern, Blessings>> blessingStorePeerBlessings(VContext context);
    public ListenableFuture<Map<BlessingPattern, Blessings>> blessingStorePeerBlessings(VContext context, Options opts);

    public ListenableFuture<String> blessingStoreDebugString(VContext context);
    public ListenableFuture<String> blessingStoreDebugString(VContext context, Options opts);

    /**
     * Passes a discharge together with its caveat and impetus, and completes with no value.
     */
    public ListenableFuture<Void> blessingStoreCacheDischarge(VContext context, Discharge discharge, Caveat caveat, DischargeImpetus impetus);
    public ListenableFuture<Void> blessingStoreCacheDischarge(VContext context, Discharge discharge, Caveat caveat, DischargeImpetus impetus, Options opts);

    public ListenableFuture<Void> blessingStoreClearDischarges(VContext context, List<Discharge> discharges);
    public ListenableFuture<Void> blessingStoreClearDischarges(VContext context, List<Discharge> discharges, Options opts);

    public ListenableFuture<Discharge> blessingStoreDischarge(VContext context, Caveat caveat, DischargeImpetus impetus);
    public ListenableFuture<Discharge> blessingStoreDischarge(VContext context, Caveat caveat, DischargeImpetus impetus, Options opts);

    /**
     * Passes root key bytes with a pattern, and completes with no value.
     */
    public ListenableFuture<Void> blessingRootsAdd(VContext context, byte[] root, BlessingPattern pattern);
    public ListenableFuture<Void> blessingRootsAdd(VContext context, byte[] root, BlessingPattern pattern, Options opts);

    /**
     * Takes root bytes and a blessing string. It yields no value, so the answer lies only in
     * whether the future succeeds or fails.
     */
    public ListenableFuture<Void> blessingRootsRecognized(VContext context, byte[] root, String blessing);
    public ListenableFuture<Void> blessingRootsRecognized(VContext context, byte[] root, String blessing, Options opts);

    /**
     * Completes with each pattern mapped to a list of root keys as byte arrays.
     */
    public ListenableFuture<Map<BlessingPattern, List<byte[]>>> blessingRootsDump(VContext context);
    public ListenableFuture<Map<BlessingPattern, List<byte[]>>> blessingRootsDump(VContext context, Options opts);

    public ListenableFuture<String> blessingRootsDebugString(VContext context);
    public ListenableFuture<String> blessingRootsDebugString(VContext context, Options opts);

    /**
     * Completes with a receive-only stream whose items are Boolean and whose final result is Void.
     */
    public ListenableFuture<ClientRecvStream<Boolean, Void>> notifyWhenChanged(VContext context);
    public ListenableFuture<ClientRecvStream<Boolean, Void>> notifyWhenChanged(VContext context, Options opts);
}
