/*
 * Carries out each controller operation as an RPC to one fixed object name, vName. Each call first
 * picks a Client: the one supplied, or else the one taken from that call's context. It then starts
 * the call with a method string, the positional arguments and their reflected types, and chains a
 * second step that finishes the call with the expected result types. That step unwraps the single
 * result, or yields null when nothing is returned. Both steps are joined with Guava's
 * Futures.transform, so a failure in starting or finishing the call fails the returned future.
 * Instances hold no mutable state.
 */
package io.v.x.ref.services.wspr.internal.app;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.V;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdlroot.signature.Interface;
import io.v.x.ref.services.wspr.internal.principal.BlessingsId;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The class is package-private, so code outside this package gets instances through
 * ControllerClientFactory.
 */
final class ControllerClientImpl implements ControllerClient {
  /**
   * When non-null, this client is used for every call; when null, each call falls back to the
   * client from its own context (see getClient).
   */
  private final Client client;
  /**
   * Every call is started against this object name; across methods, only the method string passed
   * to startCall changes.
   */
  private final String vName;

  public ControllerClientImpl(Client client, String vName) {
    this.client = client;
    this.vName = vName;
  }

  /**
   * The client is resolved on each call rather than once in the constructor, so with no fixed
   * client, calls made with different contexts can use different clients.
   */
  private Client getClient(VContext ctx) {
    return client != null ? client : V.getClient(ctx);
  }

  @Override
  public ListenableFuture<Void> newServer(VContext ctx, String name, VdlUint32 serverId, List<RpcServerOption> opts) {
    // The short overload delegates with null Options, so both forms send the same remote call.
    return newServer(ctx, name, serverId, opts, (Options) null);
  }
  @Override
  public ListenableFuture<Void> newServer(VContext ctx, String name, VdlUint32 serverId, List<RpcServerOption> opts, Options options) {
    // Arguments are positional, so their order must match the remote method's parameters, and
    // argTypes must hold a type at the same index for each value.
    Object[] args = new Object[]{name, serverId, opts};
    // Anonymous TypeToken subclasses capture full generic types such as List<RpcServerOption>,
    // which a plain class literal would erase to List, so startCall gets the complete type.
    Type[] argTypes = new Type[]{new TypeToken<String>(){}.getType(), new TypeToken<VdlUint32>(){}.getType(), new TypeToken<List<RpcServerOption>>(){}.getType()};
    // This only starts the call; results are collected by finish in the next step.
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "newServer", args, argTypes, options);
    // The AsyncFunction step returns a future of its own, so the outer future completes only when
    // finish does; if starting the call fails, apply never runs and that failure passes straight
    // through.
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          // An empty result-type array asks finish for no results, which matches the Void return.
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                // There is no value to unwrap; null is the only value a Void future can carry.
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Void> stop(VContext ctx, VdlUint32 serverId) {
    return stop(ctx, serverId, (Options) null);
  }
  @Override
  public ListenableFuture<Void> stop(VContext ctx, VdlUint32 serverId, Options options) {
    // This is a single-argument call, args {serverId} with argTypes {VdlUint32}; otherwise it
    // follows the same start-then-finish chain as newServer.
    Object[] args = new Object[]{serverId};
    Type[] argTypes = new Type[]{new TypeToken<VdlUint32>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "stop", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Void> addName(VContext ctx, VdlUint32 serverId, String name) {
    return addName(ctx, serverId, name, (Options) null);
  }
  @Override
  public ListenableFuture<Void> addName(VContext ctx, VdlUint32 serverId, String name, Options options) {
    // Example: addName(ctx, id, "a/b") sends args {id, "a/b"} with argTypes {VdlUint32, String} to
    // method "addName" on vName; reordering one array without the other would pair values with the
    // wrong types.
    Object[] args = new Object[]{serverId, name};
    Type[] argTypes = new Type[]{new TypeToken<VdlUint32>(){}.getType(), new TypeToken<String>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "addName", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Void> removeName(VContext ctx, VdlUint32 serverId, String name) {
    return removeName(ctx, serverId, name, (Options) null);
  }
  @Override
  public ListenableFuture<Void> removeName(VContext ctx, VdlUint32 serverId, String name, Options options) {
    // Same argument layout as addName; only the method string differs, so the two must be kept in
    // step if either remote signature changes.
    Object[] args = new Object[]{serverId, name};
    Type[] argTypes = new Type[]{new TypeToken<VdlUint32>(){}.getType(), new TypeToken<String>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "removeName", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<BlessingsId> bless(VContext ctx, byte[] publicKey, Blessings blessings, String extension, List<Caveat> caveat) {
    return bless(ctx, publicKey, blessings, extension, caveat, (Options) null);
  }
  @Override
  public ListenableFuture<BlessingsId> bless(VContext ctx, byte[] publicKey, Blessings blessings, String extension, List<Caveat> caveat, Options options) {
    // Four positional arguments; the key is typed with TypeToken<byte[]> so its array type is
    // passed along exactly.
    Object[] args = new Object[]{publicKey, blessings, extension, caveat};
    Type[] argTypes = new Type[]{new TypeToken<byte[]>(){}.getType(), new TypeToken<Blessings>(){}.getType(), new TypeToken<String>(){}.getType(), new TypeToken<List<Caveat>>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "bless", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, BlessingsId>() {
        @Override
        public ListenableFuture<BlessingsId> apply(ClientCall call) throws Exception {
          // One result is expected, typed BlessingsId; finish delivers it as element 0 of the
          // Object[].
          Type[] resultTypes = new Type[]{new TypeToken<BlessingsId>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], BlessingsId>() {
              @Override
              public BlessingsId apply(Object[] results) {
                // The cast depends on finish returning the type asked for in resultTypes; a
                // ClassCastException thrown here would fail the returned future instead of
                // escaping to the caller.
                return (BlessingsId) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<BlessingsId> blessSelf(VContext ctx, String name, List<Caveat> caveats) {
    return blessSelf(ctx, name, caveats, (Options) null);
  }
  @Override
  public ListenableFuture<BlessingsId> blessSelf(VContext ctx, String name, List<Caveat> caveats, Options options) {
    // The caveats list gets a TypeToken so its element type Caveat survives erasure, as in
    // newServer.
    Object[] args = new Object[]{name, caveats};
    Type[] argTypes = new Type[]{new TypeToken<String>(){}.getType(), new TypeToken<List<Caveat>>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessSelf", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, BlessingsId>() {
        @Override
        public ListenableFuture<BlessingsId> apply(ClientCall call) throws Exception {
          // Same one-result unwrapping as bless, with the BlessingsId taken from index 0.
          Type[] resultTypes = new Type[]{new TypeToken<BlessingsId>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], BlessingsId>() {
              @Override
              public BlessingsId apply(Object[] results) {
                return (BlessingsId) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Void> addToRoots(VContext ctx, Blessings blessings) {
    return addToRoots(ctx, blessings, (Options) null);
  }
  @Override
  public ListenableFuture<Void> addToRoots(VContext ctx, Blessings blessings, Options options) {
    // One Blessings argument and no results, so this follows the Void pattern of stop.
    Object[] args = new Object[]{blessings};
    Type[] argTypes = new Type[]{new TypeToken<Blessings>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "addToRoots", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreSet(VContext ctx, Blessings blessings, BlessingPattern forPeer) {
    return blessingStoreSet(ctx, blessings, forPeer, (Options) null);
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreSet(VContext ctx, Blessings blessings, BlessingPattern forPeer, Options options) {
    // Example: the args {blessings, forPeer} pair up with the argTypes {Blessings,
    // BlessingPattern} index by index.
    Object[] args = new Object[]{blessings, forPeer};
    Type[] argTypes = new Type[]{new TypeToken<Blessings>(){}.getType(), new TypeToken<BlessingPattern>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStoreSet", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, BlessingsId>() {
        @Override
        public ListenableFuture<BlessingsId> apply(ClientCall call) throws Exception {
          // Unlike blessingStoreSetDefault, this setter expects one BlessingsId result back.
          Type[] resultTypes = new Type[]{new TypeToken<BlessingsId>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], BlessingsId>() {
              @Override
              public BlessingsId apply(Object[] results) {
                return (BlessingsId) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreForPeer(VContext ctx, List<String> peerBlessings) {
    return blessingStoreForPeer(ctx, peerBlessings, (Options) null);
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreForPeer(VContext ctx, List<String> peerBlessings, Options options) {
    Object[] args = new Object[]{peerBlessings};
    // List<String> needs a TypeToken here too, because a class literal would lose the String
    // element type.
    Type[] argTypes = new Type[]{new TypeToken<List<String>>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStoreForPeer", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, BlessingsId>() {
        @Override
        public ListenableFuture<BlessingsId> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{new TypeToken<BlessingsId>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], BlessingsId>() {
              @Override
              public BlessingsId apply(Object[] results) {
                return (BlessingsId) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Void> blessingStoreSetDefault(VContext ctx, Blessings blessings) {
    return blessingStoreSetDefault(ctx, blessings, (Options) null);
  }
  @Override
  public ListenableFuture<Void> blessingStoreSetDefault(VContext ctx, Blessings blessings, Options options) {
    // Same single-argument layout as addToRoots; only the method string differs.
    Object[] args = new Object[]{blessings};
    Type[] argTypes = new Type[]{new TypeToken<Blessings>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStoreSetDefault", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Void>() {
        @Override
        public ListenableFuture<Void> apply(ClientCall call) throws Exception {
          // No result types, so the value finish produces is dropped and the future carries null.
          Type[] resultTypes = new Type[]{};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Void>() {
              @Override
              public Void apply(Object[] results) {
                return null;
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreDefault(VContext ctx) {
    return blessingStoreDefault(ctx, (Options) null);
  }
  @Override
  public ListenableFuture<BlessingsId> blessingStoreDefault(VContext ctx, Options options) {
    // No arguments: both arrays are empty but still passed, so their lengths stay equal at zero.
    Object[] args = new Object[]{};
    Type[] argTypes = new Type[]{};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStoreDefault", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, BlessingsId>() {
        @Override
        public ListenableFuture<BlessingsId> apply(ClientCall call) throws Exception {
          // Even with no arguments, one BlessingsId result is expected and taken from index 0.
          Type[] resultTypes = new Type[]{new TypeToken<BlessingsId>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], BlessingsId>() {
              @Override
              public BlessingsId apply(Object[] results) {
                return (BlessingsId) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<byte[]> blessingStorePublicKey(VContext ctx) {
    return blessingStorePublicKey(ctx, (Options) null);
  }
  @Override
  public ListenableFuture<byte[]> blessingStorePublicKey(VContext ctx, Options options) {
    Object[] args = new Object[]{};
    // Empty argument arrays again; only the result type sets this call apart from
    // blessingStoreDefault.
    Type[] argTypes = new Type[]{};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStorePublicKey", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, byte[]>() {
        @Override
        public ListenableFuture<byte[]> apply(ClientCall call) throws Exception {
          Type[] resultTypes = new Type[]{new TypeToken<byte[]>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], byte[]>() {
              @Override
              public byte[] apply(Object[] results) {
                // The byte array is returned as it comes from the results array, with no copy made
                // here.
                return (byte[]) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<Map<BlessingPattern,BlessingsId>> blessingStorePeerBlessings(VContext ctx) {
    return blessingStorePeerBlessings(ctx, (Options) null);
  }
  @Override
  public ListenableFuture<Map<BlessingPattern,BlessingsId>> blessingStorePeerBlessings(VContext ctx, Options options) {
    Object[] args = new Object[]{};
    // Another call with no arguments; the whole payload is in the result.
    Type[] argTypes = new Type[]{};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStorePeerBlessings", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, Map<BlessingPattern,BlessingsId>>() {
        @Override
        public ListenableFuture<Map<BlessingPattern,BlessingsId>> apply(ClientCall call) throws Exception {
          // The full map type, with key and value, is handed to finish so both generic parameters
          // reach it.
          Type[] resultTypes = new Type[]{new TypeToken<Map<BlessingPattern,BlessingsId>>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], Map<BlessingPattern,BlessingsId>>() {
              @Override
              public Map<BlessingPattern,BlessingsId> apply(Object[] results) {
                // This cast is unchecked: erasure means nothing checks key or value types at
                // runtime, so a wrong entry would fail only later, where it is used.
                return (Map<BlessingPattern,BlessingsId>) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<String> blessingStoreDebugString(VContext ctx) {
    return blessingStoreDebugString(ctx, (Options) null);
  }
  @Override
  public ListenableFuture<String> blessingStoreDebugString(VContext ctx, Options options) {
    Object[] args = new Object[]{};
    Type[] argTypes = new Type[]{};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "blessingStoreDebugString", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, String>() {
        @Override
        public ListenableFuture<String> apply(ClientCall call) throws Exception {
          // A String result needs no generic capture, but it goes through TypeToken like the
          // others.
          Type[] resultTypes = new Type[]{new TypeToken<String>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], String>() {
              @Override
              public String apply(Object[] results) {
                return (String) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<List<String>> remoteBlessings(VContext ctx, String name, String method) {
    return remoteBlessings(ctx, name, method, (Options) null);
  }
  @Override
  public ListenableFuture<List<String>> remoteBlessings(VContext ctx, String name, String method, Options options) {
    // Both arguments are Strings, so argTypes cannot tell them apart; only their order separates
    // name from method.
    Object[] args = new Object[]{name, method};
    Type[] argTypes = new Type[]{new TypeToken<String>(){}.getType(), new TypeToken<String>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "remoteBlessings", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, List<String>>() {
        @Override
        public ListenableFuture<List<String>> apply(ClientCall call) throws Exception {
          // Here the result is a list of Strings, unwrapped from index 0.
          Type[] resultTypes = new Type[]{new TypeToken<List<String>>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], List<String>>() {
              @Override
              public List<String> apply(Object[] results) {
                // Unchecked cast, for the same erasure reason as in blessingStorePeerBlessings.
                return (List<String>) results[0];
              }
          });
        }
    });
  }
  @Override
  public ListenableFuture<List<Interface>> signature(VContext ctx, String name) {
    return signature(ctx, name, (Options) null);
  }
  @Override
  public ListenableFuture<List<Interface>> signature(VContext ctx, String name, Options options) {
    Object[] args = new Object[]{name};
    // One String argument, the name whose signature is asked for; vName stays the target of the
    // call itself.
    Type[] argTypes = new Type[]{new TypeToken<String>(){}.getType()};
    ListenableFuture<ClientCall> callFuture = getClient(ctx).
        startCall(ctx, vName, "signature", args, argTypes, options);
    return Futures.transform(callFuture, new AsyncFunction<ClientCall, List<Interface>>() {
        @Override
        public ListenableFuture<List<Interface>> apply(ClientCall call) throws Exception {
          // List<Interface> is captured whole so finish gets the element type.
          Type[] resultTypes = new Type[]{new TypeToken<List<Interface>>(){}.getType()};
          return Futures.transform(call.finish(resultTypes), new Function<Object[], List<Interface>>() {
              @Override
              public List<Interface> apply(Object[] results) {
                // Unchecked cast of the list returned by finish; its elements are not checked
                // here.
                return (List<Interface>) results[0];
              }
          });
        }
    });
  }
}
