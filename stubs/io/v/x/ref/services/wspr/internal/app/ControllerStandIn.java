package io.v.x.ref.services.wspr.internal.app;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdlroot.signature.Embed;
import io.v.v23.vdlroot.signature.Interface;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;
import io.v.x.ref.services.wspr.internal.principal.BlessingsId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wspr controller, another program (the WebSocket proxy): it keeps the servers it
 * was asked to make, by id, with their names, and a blessing store of BlessingsIds. Blessings carry
 * no fields here, so each blessing it makes or stores is known only by the new id it hands out.
 */
public class ControllerStandIn {
    private final Map<VdlUint32, List<String>> servers = new HashMap<>();
    private final Map<BlessingPattern, BlessingsId> peerBlessings = new HashMap<>();
    private final byte[] publicKey;
    private BlessingsId defaultBlessings;
    private int lastBlessingsId;

    /**
     * publicKey is the key of the blessing store.
     */
    public ControllerStandIn(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void newServer(VContext ctx, StreamServerCall call, String name, VdlUint32 serverId,
                          List<RpcServerOption> opts) {
        List<String> names = new ArrayList<>();
        names.add(name);
        servers.put(serverId, names);
    }

    public void stop(VContext ctx, StreamServerCall call, VdlUint32 serverId) throws VException {
        names(serverId);
        servers.remove(serverId);
    }

    public void addName(VContext ctx, StreamServerCall call, VdlUint32 serverId, String name)
            throws VException {
        names(serverId).add(name);
    }

    public void removeName(VContext ctx, StreamServerCall call, VdlUint32 serverId, String name)
            throws VException {
        names(serverId).remove(name);
    }

    /**
     * Every argument is ignored here, so the id stands for no blessing of publicKey. The real
     * controller blesses that key under extension with the given caveats.
     */
    public BlessingsId bless(VContext ctx, StreamServerCall call, byte[] publicKey,
                             Blessings blessings, String extension, List<Caveat> caveat) {
        return newBlessingsId();
    }

    /**
     * name and caveats are ignored here. The real controller makes its self-blessing under name
     * with those caveats.
     */
    public BlessingsId blessSelf(VContext ctx, StreamServerCall call, String name,
                                 List<Caveat> caveats) {
        return newBlessingsId();
    }

    /**
     * Nothing reads the roots back.
     */
    public void addToRoots(VContext ctx, StreamServerCall call, Blessings blessings) {
    }

    public BlessingsId blessingStoreSet(VContext ctx, StreamServerCall call, Blessings blessings,
                                        BlessingPattern forPeer) {
        BlessingsId id = newBlessingsId();
        peerBlessings.put(forPeer, id);
        return id;
    }

    /**
     * The blessings stored for the first of peerBlessings that was set as a pattern; null if none.
     */
    public BlessingsId blessingStoreForPeer(VContext ctx, StreamServerCall call,
                                            List<String> peerBlessings) {
        for (String peer : peerBlessings) {
            BlessingsId id = this.peerBlessings.get(new BlessingPattern(peer));
            if (id != null) {
                return id;
            }
        }
        return null;
    }

    public void blessingStoreSetDefault(VContext ctx, StreamServerCall call, Blessings blessings) {
        defaultBlessings = newBlessingsId();
    }

    public BlessingsId blessingStoreDefault(VContext ctx, StreamServerCall call) {
        return defaultBlessings;
    }

    public byte[] blessingStorePublicKey(VContext ctx, StreamServerCall call) {
        return publicKey;
    }

    public Map<BlessingPattern, BlessingsId> blessingStorePeerBlessings(VContext ctx,
                                                                        StreamServerCall call) {
        return new HashMap<>(peerBlessings);
    }

    public String blessingStoreDebugString(VContext ctx, StreamServerCall call) {
        return "default: " + defaultBlessings + ", peers: " + peerBlessings;
    }

    /**
     * A server made here is blessed with the names it serves under: the names of the servers that
     * serve under name.
     */
    public List<String> remoteBlessings(VContext ctx, StreamServerCall call, String name,
                                        String method) {
        List<String> blessings = new ArrayList<>();
        for (List<String> names : servers.values()) {
            if (names.contains(name)) {
                blessings.addAll(names);
            }
        }
        return blessings;
    }

    /**
     * One interface per server that serves under name, named by the server's id; a server made
     * here has no methods of its own.
     */
    public List<Interface> signature(VContext ctx, StreamServerCall call, String name) {
        List<Interface> signature = new ArrayList<>();
        for (Map.Entry<VdlUint32, List<String>> server : servers.entrySet()) {
            if (server.getValue().contains(name)) {
                signature.add(new Interface(server.getKey().toString(), "", "",
                        new ArrayList<Embed>(), new ArrayList<Method>()));
            }
        }
        return signature;
    }

    private List<String> names(VdlUint32 serverId) throws VException {
        List<String> names = servers.get(serverId);
        if (names == null) {
            throw new VException("no server with id " + serverId);
        }
        return names;
    }

    private BlessingsId newBlessingsId() {
        return new BlessingsId(++lastBlessingsId);
    }
}
