/*
 * Declares the asynchronous operations of a controller reached over RPC: creating and stopping
 * servers and adding or removing their names, blessing, changing the blessing roots and blessing
 * store, and asking for a remote name's blessings or interface signature. Each operation comes as
 * a pair of overloads, the longer one adding per-call Options. Every result arrives in a
 * ListenableFuture, and operations with nothing to return use Void.
 */
package io.v.x.ref.services.wspr.internal.app;

import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.context.VContext;
import io.v.v23.security.BlessingPattern;
import io.v.v23.security.Blessings;
import io.v.v23.security.Caveat;
import io.v.v23.vdl.VdlUint32;
import io.v.v23.vdlroot.signature.Interface;
import io.v.x.ref.services.wspr.internal.principal.BlessingsId;

import java.util.List;
import java.util.Map;

public interface ControllerClient {

  /**
   * The serverId given here is the same VdlUint32 value that stop, addName and removeName take to
   * pick a server.
   */
  ListenableFuture<Void> newServer(VContext ctx, String name, VdlUint32 serverId, List<RpcServerOption> opts);

  ListenableFuture<Void> newServer(VContext ctx, String name, VdlUint32 serverId, List<RpcServerOption> opts, Options options);

  ListenableFuture<Void> stop(VContext ctx, VdlUint32 serverId);

  ListenableFuture<Void> stop(VContext ctx, VdlUint32 serverId, Options options);

  ListenableFuture<Void> addName(VContext ctx, VdlUint32 serverId, String name);

  ListenableFuture<Void> addName(VContext ctx, VdlUint32 serverId, String name, Options options);

  ListenableFuture<Void> removeName(VContext ctx, VdlUint32 serverId, String name);

  ListenableFuture<Void> removeName(VContext ctx, VdlUint32 serverId, String name, Options options);

  /**
   * The result is a BlessingsId, not a Blessings object; blessSelf and the blessing-store methods
   * hand back the same id type.
   */
  ListenableFuture<BlessingsId> bless(VContext ctx, byte[] publicKey, Blessings blessings, String extension, List<Caveat> caveat);

  ListenableFuture<BlessingsId> bless(VContext ctx, byte[] publicKey, Blessings blessings, String extension, List<Caveat> caveat, Options options);

  ListenableFuture<BlessingsId> blessSelf(VContext ctx, String name, List<Caveat> caveats);

  ListenableFuture<BlessingsId> blessSelf(VContext ctx, String name, List<Caveat> caveats, Options options);

  ListenableFuture<Void> addToRoots(VContext ctx, Blessings blessings);

  ListenableFuture<Void> addToRoots(VContext ctx, Blessings blessings, Options options);

  /**
   * The forPeer pattern is the key type of the map that blessingStorePeerBlessings returns.
   */
  ListenableFuture<BlessingsId> blessingStoreSet(VContext ctx, Blessings blessings, BlessingPattern forPeer);

  ListenableFuture<BlessingsId> blessingStoreSet(VContext ctx, Blessings blessings, BlessingPattern forPeer, Options options);

  ListenableFuture<BlessingsId> blessingStoreForPeer(VContext ctx, List<String> peerBlessings);

  ListenableFuture<BlessingsId> blessingStoreForPeer(VContext ctx, List<String> peerBlessings, Options options);

  ListenableFuture<Void> blessingStoreSetDefault(VContext ctx, Blessings blessings);

  ListenableFuture<Void> blessingStoreSetDefault(VContext ctx, Blessings blessings, Options options);

  ListenableFuture<BlessingsId> blessingStoreDefault(VContext ctx);

  ListenableFuture<BlessingsId> blessingStoreDefault(VContext ctx, Options options);

  /**
   * The key comes back as a raw byte array, the same type that bless takes as its publicKey
   * argument.
   */
  ListenableFuture<byte[]> blessingStorePublicKey(VContext ctx);

  ListenableFuture<byte[]> blessingStorePublicKey(VContext ctx, Options options);

  ListenableFuture<Map<BlessingPattern,BlessingsId>> blessingStorePeerBlessings(VContext ctx);

  ListenableFuture<Map<BlessingPattern,BlessingsId>> blessingStorePeerBlessings(VContext ctx, Options options);

  ListenableFuture<String> blessingStoreDebugString(VContext ctx);

  ListenableFuture<String> blessingStoreDebugString(VContext ctx, Options options);

  /**
   * Both inputs are plain Strings, so the compiler cannot catch a swapped name and method.
   */
  ListenableFuture<List<String>> remoteBlessings(VContext ctx, String name, String method);

  ListenableFuture<List<String>> remoteBlessings(VContext ctx, String name, String method, Options options);

  /**
   * One name can yield several Interface entries, so the result is a list.
   */
  ListenableFuture<List<Interface>> signature(VContext ctx, String name);

  ListenableFuture<List<Interface>> signature(VContext ctx, String name, Options options);
}
