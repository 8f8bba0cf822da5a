package io.v.x.ref.services.agent;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.security.Discharge;
import io.v.v23.security.DischargeImpetus;
import io.v.v23.security.VSignature;
import io.v.v23.verror.VException;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the security agent, another program that holds a principal's key and blessings:
 * a plain class answering each call of {@link AgentClient} from an EC key pair, a blessing store
 * (a default, blessings by pattern, discharges cached by caveat) and blessing roots by pattern.
 * Blessings are matched to patterns and roots to blessings by equal names.
 */
public class AgentStandIn {
    private final KeyPair keyPair;
    private Blessings defaultBlessings;
    private final Map<BlessingPattern, Blessings> peers = new HashMap<BlessingPattern, Blessings>();
    private final Map<Caveat, Discharge> discharges = new HashMap<Caveat, Discharge>();
    private final Map<BlessingPattern, List<byte[]>> roots = new HashMap<BlessingPattern, List<byte[]>>();
    private int changes;

    public AgentStandIn() throws GeneralSecurityException {
        keyPair = KeyPairGenerator.getInstance("EC").generateKeyPair();
    }

    public Blessings bless(VContext ctx, StreamServerCall call, byte[] key, Blessings wit,
                           String extension, Caveat caveat, List<Caveat> additionalCaveats) {
        // Ignores every argument and returns empty blessings, unlike the real agent, which blesses
        // the given key with the extension and caveats.
        return new Blessings();
    }

    public Blessings blessSelf(VContext ctx, StreamServerCall call, String name, List<Caveat> caveats) {
        // Returns empty blessings whatever the name and caveats, unlike the real agent, which
        // blesses its own key with them.
        return new Blessings();
    }

    /**
     * Signs message with the private key; VSignature has no fields to carry the result.
     */
    public VSignature sign(VContext ctx, StreamServerCall call, byte[] message)
            throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(message);
        signer.sign();
        return new VSignature();
    }

    public Discharge mintDischarge(VContext ctx, StreamServerCall call, Caveat forCaveat,
                                   Caveat caveatOnDischarge, List<Caveat> additionalCaveatsOnDischarge) {
        // Returns an empty discharge and ignores the caveats, unlike the real agent, which mints a
        // discharge for forCaveat.
        return new Discharge();
    }

    public byte[] publicKey(VContext ctx, StreamServerCall call) {
        return keyPair.getPublic().getEncoded();
    }

    /**
     * Returns the blessings previously set for forPeers, or null.
     */
    public synchronized Blessings blessingStoreSet(VContext ctx, StreamServerCall call,
                                                   Blessings blessings, BlessingPattern forPeers) {
        Blessings previous = peers.put(forPeers, blessings);
        changed();
        return previous;
    }

    /**
     * The blessings set for the first pattern equal to one of peerBlessings, or null.
     */
    public synchronized Blessings blessingStoreForPeer(VContext ctx, StreamServerCall call,
                                                       List<String> peerBlessings) {
        for (String peer : peerBlessings) {
            Blessings blessings = peers.get(new BlessingPattern(peer));
            if (blessings != null) {
                return blessings;
            }
        }
        return null;
    }

    public synchronized void blessingStoreSetDefault(VContext ctx, StreamServerCall call, Blessings blessings) {
        defaultBlessings = blessings;
        changed();
    }

    public synchronized Blessings blessingStoreDefault(VContext ctx, StreamServerCall call) {
        return defaultBlessings;
    }

    public synchronized Map<BlessingPattern, Blessings> blessingStorePeerBlessings(VContext ctx, StreamServerCall call) {
        return new HashMap<BlessingPattern, Blessings>(peers);
    }

    public synchronized String blessingStoreDebugString(VContext ctx, StreamServerCall call) {
        return "default " + defaultBlessings + ", peers " + peers;
    }

    public synchronized void blessingStoreCacheDischarge(VContext ctx, StreamServerCall call,
                                                         Discharge discharge, Caveat caveat, DischargeImpetus impetus) {
        discharges.put(caveat, discharge);
    }

    public synchronized void blessingStoreClearDischarges(VContext ctx, StreamServerCall call, List<Discharge> cleared) {
        discharges.values().removeAll(cleared);
    }

    public synchronized Discharge blessingStoreDischarge(VContext ctx, StreamServerCall call,
                                                         Caveat caveat, DischargeImpetus impetus) {
        return discharges.get(caveat);
    }

    public synchronized void blessingRootsAdd(VContext ctx, StreamServerCall call, byte[] root, BlessingPattern pattern) {
        if (!roots.containsKey(pattern)) {
            roots.put(pattern, new ArrayList<byte[]>());
        }
        roots.get(pattern).add(root);
    }

    /**
     * Fails unless root was added under a pattern equal to blessing.
     */
    public synchronized void blessingRootsRecognized(VContext ctx, StreamServerCall call, byte[] root, String blessing)
            throws VException {
        List<byte[]> added = roots.get(new BlessingPattern(blessing));
        if (added != null) {
            for (byte[] r : added) {
                if (Arrays.equals(r, root)) {
                    return;
                }
            }
        }
        throw new VException("root is not recognized for " + blessing);
    }

    public synchronized Map<BlessingPattern, List<byte[]>> blessingRootsDump(VContext ctx, StreamServerCall call) {
        return new HashMap<BlessingPattern, List<byte[]>>(roots);
    }

    public synchronized String blessingRootsDebugString(VContext ctx, StreamServerCall call) {
        return roots.keySet().toString();
    }

    /**
     * Sends true after each change of the blessing store; never returns.
     */
    public synchronized void notifyWhenChanged(VContext ctx, StreamServerCall call)
            throws VException, InterruptedException {
        int seen = changes;
        while (true) {
            while (changes == seen) {
                wait();
            }
            seen = changes;
            call.send(true, Boolean.class);
        }
    }

    private void changed() {
        changes++;
        notifyAll();
    }
}
