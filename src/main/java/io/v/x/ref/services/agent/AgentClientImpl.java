/*
 * Client-side stub that turns each remote operation into an asynchronous RPC against one fixed
 * object name. Each long overload puts its arguments into an Object array and their reflected
 * types into a matching Type array, then starts a call through the client. It chains the resulting
 * ClientCall future into finish(...), which decodes the reply into the declared result type. Each
 * short overload only forwards to its long twin with null options. The only state is the two final
 * fields, shared read-only by every method. notifyWhenChanged is the one operation that returns a
 * stream of Boolean items instead of a single decoded value.
 */
package io.v.x.ref.services.agent;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.security.Discharge;
import io.v.v23.security.DischargeImpetus;
import io.v.v23.security.VSignature;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Package-private implementation whose instances hold nothing but the client and target name set
 * at construction. Calls therefore share no mutable state of their own, and each method builds
 * fresh argument and type arrays per invocation.
 */
final class AgentClientImpl implements AgentClient {
    /**
     * May be null; getClient then looks up a client from the context of each call instead of using
     * a fixed one.
     */
    private final Client client;
    /**
     * Object name passed unchanged as the target of every startCall in this class, so all
     * operations go to the same remote object.
     */
    private final String vName;

    /**
     * Stores both values without checks, so a null client is accepted here and only resolved
     * later, per call, by getClient.
     */
    public AgentClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }

    /**
     * Chooses the client for one call: the injected client if present, otherwise
     * V.getClient(context). With a null field, two calls made with different contexts may reach
     * different clients.
     */
    private Client getClient(VContext context) {
        return client != null ? client : V.getClient(context);
    }

    @Override
    public ListenableFuture<Blessings> bless(VContext _context, byte[] key, Blessings wit, String extension, Caveat caveat, List<Caveat> additionalCaveats) {
        // The cast picks the Options overload explicitly; null options are then handed straight to
        // startCall, so the short form means "start the call with no extra options".
        return bless(_context, key, wit, extension, caveat, additionalCaveats, (Options) null);
    }

    @Override
    public ListenableFuture<Blessings> bless(VContext _context, byte[] key, Blessings wit, String extension, Caveat caveat, List<Caveat> additionalCaveats, Options _opts) {
        // Arguments travel by position, and index i here pairs with index i in _argTypes (key with
        // byte[], wit with Blessings, and so on). Reordering either array without the other would
        // encode values under the wrong types.
        final Object[] _args = {key, wit, extension, caveat, additionalCaveats};
        // Each anonymous TypeToken subclass captures the full generic type, so List<Caveat> keeps
        // its element type, which a plain class literal would erase.
        final Type[] _argTypes = {
            new TypeToken<byte[]>(){}.getType(),
new TypeToken<Blessings>(){}.getType(),
new TypeToken<String>(){}.getType(),
new TypeToken<Caveat>(){}.getType(),
new TypeToken<List<Caveat>>(){}.getType()};
        // Only starts the call; the method returns at once, and any failure to start surfaces as a
        // failed future rather than a thrown exception.
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "bless", _args, _argTypes, _opts);
        // The AsyncFunction runs only after the call has started successfully and returns the
        // finish future, which transform flattens so the caller sees a single future. If starting
        // fails, apply never runs and that failure becomes the result.
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Blessings>() {
            @Override
            public ListenableFuture<Blessings> apply(ClientCall _call) throws Exception {
                // One entry tells finish to decode exactly one output value, which then sits at
                // index 0 of the result array.
                final Type[] _resultTypes = {new TypeToken<Blessings>(){}.getType()};
                // The second transform only unwraps the decoded array; remote errors reported by
                // finish fail the future before this function runs.
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Blessings> () {
                    @Override
                    public Blessings apply(Object[] _results) {
                        // Index 0 matches the single result type requested above. A value of
                        // another type would raise ClassCastException inside the transform and
                        // fail the returned future.
                        return (Blessings) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Blessings> blessSelf(VContext _context, String name, List<Caveat> caveats) {
        return blessSelf(_context, name, caveats, (Options) null);
    }

    @Override
    public ListenableFuture<Blessings> blessSelf(VContext _context, String name, List<Caveat> caveats, Options _opts) {
        // Same two-array pattern with two entries: name is paired with String and caveats with
        // List<Caveat>.
        final Object[] _args = {name, caveats};
        final Type[] _argTypes = {
            new TypeToken<String>(){}.getType(),
new TypeToken<List<Caveat>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessSelf", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Blessings>() {
            @Override
            public ListenableFuture<Blessings> apply(ClientCall _call) throws Exception {
                // Like bless, a single Blessings output is decoded and unwrapped from index 0.
                final Type[] _resultTypes = {new TypeToken<Blessings>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Blessings> () {
                    @Override
                    public Blessings apply(Object[] _results) {
                        return (Blessings) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<VSignature> sign(VContext _context, byte[] message) {
        return sign(_context, message, (Options) null);
    }

    @Override
    public ListenableFuture<VSignature> sign(VContext _context, byte[] message, Options _opts) {
        // Even a single argument must be wrapped in a one-element array, because startCall takes
        // arrays of values and types.
        final Object[] _args = {message};
        final Type[] _argTypes = {
            new TypeToken<byte[]>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "sign", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, VSignature>() {
            @Override
            public ListenableFuture<VSignature> apply(ClientCall _call) throws Exception {
                // One VSignature output is decoded, so the cast below reads index 0.
                final Type[] _resultTypes = {new TypeToken<VSignature>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], VSignature> () {
                    @Override
                    public VSignature apply(Object[] _results) {
                        return (VSignature) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Discharge> mintDischarge(VContext _context, Caveat forCaveat, Caveat caveatOnDischarge, List<Caveat> additionalCaveatsOnDischarge) {
        return mintDischarge(_context, forCaveat, caveatOnDischarge, additionalCaveatsOnDischarge, (Options) null);
    }

    @Override
    public ListenableFuture<Discharge> mintDischarge(VContext _context, Caveat forCaveat, Caveat caveatOnDischarge, List<Caveat> additionalCaveatsOnDischarge, Options _opts) {
        // Two entries share the Caveat type, so only their position tells forCaveat from
        // caveatOnDischarge. Swapping them would still compile and encode, but the remote side
        // would read them in the wrong roles.
        final Object[] _args = {forCaveat, caveatOnDischarge, additionalCaveatsOnDischarge};
        final Type[] _argTypes = {
            new TypeToken<Caveat>(){}.getType(),
new TypeToken<Caveat>(){}.getType(),
new TypeToken<List<Caveat>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "mintDischarge", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Discharge>() {
            @Override
            public ListenableFuture<Discharge> apply(ClientCall _call) throws Exception {
                // One Discharge output is decoded and returned through the same two-step chain.
                final Type[] _resultTypes = {new TypeToken<Discharge>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Discharge> () {
                    @Override
                    public Discharge apply(Object[] _results) {
                        return (Discharge) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<byte[]> publicKey(VContext _context) {
        return publicKey(_context, (Options) null);
    }

    @Override
    public ListenableFuture<byte[]> publicKey(VContext _context, Options _opts) {
        // No arguments: both arrays are empty, and they must stay the same length as each other.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "publicKey", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, byte[]>() {
            @Override
            public ListenableFuture<byte[]> apply(ClientCall _call) throws Exception {
                // Although the call takes no input, one byte[] output is still requested and
                // returned from index 0.
                final Type[] _resultTypes = {new TypeToken<byte[]>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], byte[]> () {
                    @Override
                    public byte[] apply(Object[] _results) {
                        return (byte[]) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreSet(VContext _context, Blessings blessings, BlessingPattern forPeers) {
        return blessingStoreSet(_context, blessings, forPeers, (Options) null);
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreSet(VContext _context, Blessings blessings, BlessingPattern forPeers, Options _opts) {
        // blessings is paired with Blessings at index 0 and forPeers with BlessingPattern at index
        // 1.
        final Object[] _args = {blessings, forPeers};
        final Type[] _argTypes = {
            new TypeToken<Blessings>(){}.getType(),
new TypeToken<BlessingPattern>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreSet", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Blessings>() {
            @Override
            public ListenableFuture<Blessings> apply(ClientCall _call) throws Exception {
                // The reply is a single Blessings value, decoded the same way as in bless.
                final Type[] _resultTypes = {new TypeToken<Blessings>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Blessings> () {
                    @Override
                    public Blessings apply(Object[] _results) {
                        return (Blessings) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreForPeer(VContext _context, List<String> peerBlessings) {
        return blessingStoreForPeer(_context, peerBlessings, (Options) null);
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreForPeer(VContext _context, List<String> peerBlessings, Options _opts) {
        // The type token keeps List<String>, so the list is encoded with its String element type
        // rather than as a raw List.
        final Object[] _args = {peerBlessings};
        final Type[] _argTypes = {
            new TypeToken<List<String>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreForPeer", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Blessings>() {
            @Override
            public ListenableFuture<Blessings> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<Blessings>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Blessings> () {
                    @Override
                    public Blessings apply(Object[] _results) {
                        return (Blessings) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> blessingStoreSetDefault(VContext _context, Blessings blessings) {
        return blessingStoreSetDefault(_context, blessings, (Options) null);
    }

    @Override
    public ListenableFuture<Void> blessingStoreSetDefault(VContext _context, Blessings blessings, Options _opts) {
        // One Blessings argument is sent; the method returns no value, as set up by the empty
        // result types below.
        final Object[] _args = {blessings};
        final Type[] _argTypes = {
            new TypeToken<Blessings>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreSetDefault", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // An empty result type array makes finish decode no outputs. The chain still waits
                // for finish, so a remote error fails the future instead of being lost.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        // Success is signalled by completing with null; the results array is not
                        // read because it holds no decoded values.
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreDefault(VContext _context) {
        return blessingStoreDefault(_context, (Options) null);
    }

    @Override
    public ListenableFuture<Blessings> blessingStoreDefault(VContext _context, Options _opts) {
        // No arguments are sent for this read-only query; only the result below is typed.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreDefault", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Blessings>() {
            @Override
            public ListenableFuture<Blessings> apply(ClientCall _call) throws Exception {
                // The reply is one Blessings value at index 0, as in the other Blessings-returning
                // calls.
                final Type[] _resultTypes = {new TypeToken<Blessings>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Blessings> () {
                    @Override
                    public Blessings apply(Object[] _results) {
                        return (Blessings) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Map<BlessingPattern, Blessings>> blessingStorePeerBlessings(VContext _context) {
        return blessingStorePeerBlessings(_context, (Options) null);
    }

    @Override
    public ListenableFuture<Map<BlessingPattern, Blessings>> blessingStorePeerBlessings(VContext _context, Options _opts) {
        // Empty argument arrays again; the complexity of this call lies only in its generic result
        // type.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStorePeerBlessings", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Map<BlessingPattern, Blessings>>() {
            @Override
            public ListenableFuture<Map<BlessingPattern, Blessings>> apply(ClientCall _call) throws Exception {
                // The TypeToken carries both map type parameters, so the decoder knows to build
                // BlessingPattern keys and Blessings values.
                final Type[] _resultTypes = {new TypeToken<Map<BlessingPattern, Blessings>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Map<BlessingPattern, Blessings>> () {
                    @Override
                    public Map<BlessingPattern, Blessings> apply(Object[] _results) {
                        // The cast is unchecked: at runtime only the Map itself is checked, so
                        // wrongly typed keys or values would fail later, where entries are read.
                        return (Map<BlessingPattern, Blessings>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<String> blessingStoreDebugString(VContext _context) {
        return blessingStoreDebugString(_context, (Options) null);
    }

    @Override
    public ListenableFuture<String> blessingStoreDebugString(VContext _context, Options _opts) {
        // No input; the single String output is decoded from index 0 below.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreDebugString", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, String>() {
            @Override
            public ListenableFuture<String> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<String>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], String> () {
                    @Override
                    public String apply(Object[] _results) {
                        return (String) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> blessingStoreCacheDischarge(VContext _context, Discharge discharge, Caveat caveat, DischargeImpetus impetus) {
        return blessingStoreCacheDischarge(_context, discharge, caveat, impetus, (Options) null);
    }

    @Override
    public ListenableFuture<Void> blessingStoreCacheDischarge(VContext _context, Discharge discharge, Caveat caveat, DischargeImpetus impetus, Options _opts) {
        // Three positional arguments, with discharge, caveat and impetus each paired with its own
        // type at the same index.
        final Object[] _args = {discharge, caveat, impetus};
        final Type[] _argTypes = {
            new TypeToken<Discharge>(){}.getType(),
new TypeToken<Caveat>(){}.getType(),
new TypeToken<DischargeImpetus>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreCacheDischarge", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No outputs are decoded; the returned future only reports whether the remote call
                // finished without error.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> blessingStoreClearDischarges(VContext _context, List<Discharge> discharges) {
        return blessingStoreClearDischarges(_context, discharges, (Options) null);
    }

    @Override
    public ListenableFuture<Void> blessingStoreClearDischarges(VContext _context, List<Discharge> discharges, Options _opts) {
        // The type token keeps List<Discharge>, so each list element is encoded as a Discharge.
        final Object[] _args = {discharges};
        final Type[] _argTypes = {
            new TypeToken<List<Discharge>>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreClearDischarges", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // Another void-style call: the empty result types give null on success and a
                // failed future on error.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Discharge> blessingStoreDischarge(VContext _context, Caveat caveat, DischargeImpetus impetus) {
        return blessingStoreDischarge(_context, caveat, impetus, (Options) null);
    }

    @Override
    public ListenableFuture<Discharge> blessingStoreDischarge(VContext _context, Caveat caveat, DischargeImpetus impetus, Options _opts) {
        // caveat and impetus are sent in this order and must line up with the Caveat and
        // DischargeImpetus types at the same indexes.
        final Object[] _args = {caveat, impetus};
        final Type[] _argTypes = {
            new TypeToken<Caveat>(){}.getType(),
new TypeToken<DischargeImpetus>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingStoreDischarge", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Discharge>() {
            @Override
            public ListenableFuture<Discharge> apply(ClientCall _call) throws Exception {
                // The reply is one Discharge value, unwrapped from index 0.
                final Type[] _resultTypes = {new TypeToken<Discharge>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Discharge> () {
                    @Override
                    public Discharge apply(Object[] _results) {
                        return (Discharge) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> blessingRootsAdd(VContext _context, byte[] root, BlessingPattern pattern) {
        return blessingRootsAdd(_context, root, pattern, (Options) null);
    }

    @Override
    public ListenableFuture<Void> blessingRootsAdd(VContext _context, byte[] root, BlessingPattern pattern, Options _opts) {
        // root travels as raw bytes paired with byte[], and pattern as BlessingPattern.
        final Object[] _args = {root, pattern};
        final Type[] _argTypes = {
            new TypeToken<byte[]>(){}.getType(),
new TypeToken<BlessingPattern>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingRootsAdd", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No result is decoded; completion with null means the remote call finished
                // without error.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Void> blessingRootsRecognized(VContext _context, byte[] root, String blessing) {
        return blessingRootsRecognized(_context, root, blessing, (Options) null);
    }

    @Override
    public ListenableFuture<Void> blessingRootsRecognized(VContext _context, byte[] root, String blessing, Options _opts) {
        // Same byte[] first argument as blessingRootsAdd, but the second argument here is a String
        // rather than a BlessingPattern.
        final Object[] _args = {root, blessing};
        final Type[] _argTypes = {
            new TypeToken<byte[]>(){}.getType(),
new TypeToken<String>(){}.getType()};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingRootsRecognized", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // Returns no value: success completes with null, and any reported error fails the
                // future.
                final Type[] _resultTypes = {};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void> () {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Map<BlessingPattern, List<byte[]>>> blessingRootsDump(VContext _context) {
        return blessingRootsDump(_context, (Options) null);
    }

    @Override
    public ListenableFuture<Map<BlessingPattern, List<byte[]>>> blessingRootsDump(VContext _context, Options _opts) {
        // Takes no input; only the nested generic result needs type information.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingRootsDump", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Map<BlessingPattern, List<byte[]>>>() {
            @Override
            public ListenableFuture<Map<BlessingPattern, List<byte[]>>> apply(ClientCall _call) throws Exception {
                // The token keeps the nested type Map<BlessingPattern, List<byte[]>>, so the
                // decoder builds lists of byte arrays as map values.
                final Type[] _resultTypes = {new TypeToken<Map<BlessingPattern, List<byte[]>>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Map<BlessingPattern, List<byte[]>>> () {
                    @Override
                    public Map<BlessingPattern, List<byte[]>> apply(Object[] _results) {
                        // The cast is unchecked beyond Map itself, so element type mismatches
                        // would only appear when the lists or arrays are used.
                        return (Map<BlessingPattern, List<byte[]>>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<String> blessingRootsDebugString(VContext _context) {
        return blessingRootsDebugString(_context, (Options) null);
    }

    @Override
    public ListenableFuture<String> blessingRootsDebugString(VContext _context, Options _opts) {
        // No arguments; one String output is decoded at index 0.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "blessingRootsDebugString", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, String>() {
            @Override
            public ListenableFuture<String> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = {new TypeToken<String>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], String> () {
                    @Override
                    public String apply(Object[] _results) {
                        return (String) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<ClientRecvStream<Boolean, Void>> notifyWhenChanged(VContext _context) {
        return notifyWhenChanged(_context, (Options) null);
    }

    @Override
    public ListenableFuture<ClientRecvStream<Boolean, Void>> notifyWhenChanged(VContext _context, Options _opts) {
        // Starts a call with no arguments whose reply is read as a stream rather than decoded once
        // by finish.
        final Object[] _args = {};
        final Type[] _argTypes = {};
        final ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "notifyWhenChanged", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, ClientRecvStream<Boolean, Void>>() {
            @Override
            public ListenableFuture<ClientRecvStream<Boolean, Void>> apply(final ClientCall _call) throws Exception {
                // Wraps the call so that iterating reads incoming items one by one, each decoded
                // as Boolean.
                final StreamIterable<Boolean> _it = new StreamIterable<Boolean>(
                        _call, new TypeToken<Boolean>(){}.getType());
                // The object implements ClientStream with Void sends, Boolean receives and a Void
                // final result, but it is returned under the receive-only ClientRecvStream type.
                ClientRecvStream<Boolean, Void> _stream = new ClientStream<Void, Boolean, Void>() {

                    @Override
                    public void send(Void item) throws VException {
                        // The send type is Void, so the only value that can be passed here is
                        // null, encoded with the Void type.
                        Type type = new TypeToken<Void>(){}.getType();
                        _call.send(item, type);
                    }

                    @Override
                    public Void finish() throws VException {
                        // Asks for no decoded outputs, matching the Void final result.
                        Type[] resultTypes = new Type[]{};
                        // VFutures.sync blocks the calling thread until the call finishes, and
                        // finish then returns null on success. Any error from finishing the call
                        // is thrown here as a VException.
                        VFutures.sync(_call.finish(resultTypes));
                        return null;
                    }

                    @Override
                    public void close() throws VException {
                        // closeSend only ends the client's sending side; the call itself stays
                        // open until finish is called.
                        _call.closeSend();
                    }

                    @Override
                    public Iterator<Boolean> iterator() {
                        // Iteration is delegated to the StreamIterable built above, so items come
                        // from the same call that finish later completes.
                        return _it.iterator();
                    }

                    @Override
                    public VException error() {
                        // Reports the error recorded by the iterable while reading items, not an
                        // error from finish.
                        return _it.error();
                    }
                };
                // The stream is handed back as soon as the call has started; no items are read
                // before the future completes.
                return Futures.<ClientRecvStream<Boolean, Void>>immediateFuture(_stream);
            }
        });
    }
}
