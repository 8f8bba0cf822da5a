/*
 * Client-side stub that turns each namespace operation into a remote call on the object named by
 * vName. Each operation packs its arguments with matching reflective types and starts a call
 * through the chosen client. It then chains on the call future: most methods wait for the call to
 * finish with the expected result types and map the result array to a typed return value. glob
 * instead wraps the live call in a stream the caller iterates. Every shorter overload forwards to
 * its options variant with null options, and the only state is the two final fields set at
 * construction.
 */
package io.v.x.ref.services.wspr.internal.namespace;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.v.v23.Options;
import io.v.v23.V;
import io.v.v23.VFutures;
import io.v.v23.context.VContext;
import io.v.v23.naming.GlobReply;
import io.v.v23.rpc.Client;
import io.v.v23.rpc.ClientCall;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.security.access.Permissions;
import io.v.v23.vdl.ClientRecvStream;
import io.v.v23.vdl.ClientStream;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.joda.time.Duration;

/**
 * Holds no per-call state, so one instance serves any number of calls against the same target
 * name.
 */
final class NamespaceClientImpl implements NamespaceClient {
    /**
     * May be null; getClient then uses the context's client on every call rather than caching one.
     */
    private final Client client;
    /**
     * Target object name passed to every startCall, so all operations of one instance address the
     * same remote object.
     */
    private final String vName;
    /**
     * Neither argument is checked here; a null client is allowed and handled by getClient.
     */
    public NamespaceClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }
    // Uses the explicitly supplied client, or the context's client when none was given.
    private Client getClient(VContext context) {
        return client != null ? client : V.getClient(context);
    }
    @Override
    public ListenableFuture<ClientRecvStream<GlobReply, Void>> glob(final VContext _context, final String pattern) {
        return glob(_context, pattern, null);
    }
    @Override
    public ListenableFuture<ClientRecvStream<GlobReply, Void>> glob(
            final VContext _context, final String pattern, final Options _opts) {
        // _args and _argTypes must line up index by index, since each argument is encoded with the
        // type at the same position.
        final Object[] _args = new Object[]{pattern};
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal cannot do for types such as List<String>.
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType() };
        // The method name string is what selects the remote method, so it must match the server
        // side exactly; the call is only started here, and nothing is sent or received yet.
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "glob", _args, _argTypes, _opts);
        // If starting the call fails, the returned future fails with that error and apply never
        // runs.
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, ClientRecvStream<GlobReply, Void>>() {
            @Override
            public ListenableFuture<ClientRecvStream<GlobReply, Void>> apply(final ClientCall _call) throws Exception {
                // Decodes each incoming item as a GlobReply as the caller iterates, pulling items
                // from the call on demand.
                final StreamIterable<GlobReply> _it = new StreamIterable<GlobReply>(
                    _call, new TypeToken<GlobReply>() {}.getType());
                // Built as a full ClientStream with Void as the send type but exposed as a
                // ClientRecvStream, so callers of glob only see the receive side.
                ClientRecvStream<GlobReply, Void> _stream = new ClientStream<Void, GlobReply, Void>() {
                    @Override
                    public void send(Void item) throws VException {
                        // Void is the declared send type, so the only item this can pass is null.
                        Type type = new TypeToken<Void>() {}.getType();
                        _call.send(item, type);
                    }
                    @Override
                    public Void finish() throws VException {
                        // An empty result-type array means the call is expected to return no
                        // values beyond its stream.
                        final Type[] resultTypes = new Type[]{};
                        // Unlike the other operations, this finish blocks the calling thread until
                        // the call completes and throws its error as a VException instead of
                        // returning a future.
                        VFutures.sync(_call.finish(resultTypes));
                        return null;
                    }
                    @Override
                    public void close() throws VException {
                        // Tells the remote end that no more items will be sent; the receive side
                        // keeps working.
                        _call.closeSend();
                    }
                    @Override
                    public Iterator<GlobReply> iterator() {
                        // Each call delegates to the shared StreamIterable, so all iterators read
                        // from the same underlying call rather than replaying replies.
                        return _it.iterator();
                    }
                    @Override
                    public VException error() {
                        // Reports any error the iterable recorded while reading from the call; a
                        // caller checks it after iteration stops.
                        return _it.error();
                    }
                };
                // The stream is handed back at once; no reply has been read yet, and replies
                // arrive only as the caller iterates.
                return Futures.<ClientRecvStream<GlobReply, Void>>immediateFuture(_stream);
            }
        });
    }
    @Override
    public ListenableFuture<Void> mount(
            final VContext _context, final String name, final String server, final Duration ttl, final boolean replace) {
        // Passing null options lets startCall use its defaults.
        return mount(_context, name, server, ttl, replace, null);
    }
    @Override
    public ListenableFuture<Void> mount(
            final VContext _context, final String name, final String server, final Duration ttl, final boolean replace,
            final Options _opts) {
        // Order is name, server, ttl, replace, matching the type array below; the boolean is boxed
        // to Boolean, hence the Boolean token.
        final Object[] _args = new Object[]{name, server, ttl, replace};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType(),
new TypeToken<String>(){}.getType(),
new TypeToken<Duration>(){}.getType(),
new TypeToken<Boolean>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "mount", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // mount returns no values, so no result types are requested.
                final Type[] _resultTypes = new Type[]{};
                // The function maps the empty result array to null, so success completes the
                // future with null while a failed finish fails it with the call's error.
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Void> unmount(
            final VContext _context, final String name, final String server) {
        return unmount(_context, name, server, null);
    }
    @Override
    public ListenableFuture<Void> unmount(
            final VContext _context, final String name, final String server,
            final Options _opts) {
        // Two string arguments in order name, server; swapping them would swap their roles on the
        // remote side.
        final Object[] _args = new Object[]{name, server};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType(),
new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "unmount", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No results are expected, same as mount.
                final Type[] _resultTypes = new Type[]{};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<List<String>> resolve(
            final VContext _context, final String name) {
        return resolve(_context, name, null);
    }
    @Override
    public ListenableFuture<List<String>> resolve(
            final VContext _context, final String name,
            final Options _opts) {
        // Single argument, so one matching type at index 0.
        final Object[] _args = new Object[]{name};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "resolve", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, List<String>>() {
            @Override
            public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                // One result type is requested, so finish yields an array of length one holding
                // the decoded list.
                final Type[] _resultTypes = new Type[]{new TypeToken<List<String>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], List<String>>() {
                    @Override
                    public List<String> apply(Object[] _results) {
                        // The cast is unchecked; it relies on the decoder producing the
                        // List<String> requested above at index 0.
                        return (List<String>) _results[0];
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<List<String>> resolveToMountTable(
            final VContext _context, final String name) {
        return resolveToMountTable(_context, name, null);
    }
    @Override
    public ListenableFuture<List<String>> resolveToMountTable(
            final VContext _context, final String name,
            final Options _opts) {
        // Same call shape as resolve; only the remote method name differs.
        final Object[] _args = new Object[]{name};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "resolveToMountTable", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, List<String>>() {
            @Override
            public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                // The reply is decoded as a single List<String>, like resolve.
                final Type[] _resultTypes = new Type[]{new TypeToken<List<String>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], List<String>>() {
                    @Override
                    public List<String> apply(Object[] _results) {
                        return (List<String>) _results[0];
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Boolean> flushCacheEntry(
            final VContext _context, final String name) {
        return flushCacheEntry(_context, name, null);
    }
    @Override
    public ListenableFuture<Boolean> flushCacheEntry(
            final VContext _context, final String name,
            final Options _opts) {
        final Object[] _args = new Object[]{name};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "flushCacheEntry", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Boolean>() {
            @Override
            public ListenableFuture<Boolean> apply(ClientCall _call) throws Exception {
                // The single result is decoded as a Boolean, which the function below unboxes to
                // the declared return.
                final Type[] _resultTypes = new Type[]{new TypeToken<Boolean>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Boolean>() {
                    @Override
                    public Boolean apply(Object[] _results) {
                        // Casts the first and only result decoded with the Boolean type above.
                        return (Boolean) _results[0];
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Void> disableCache(
            final VContext _context, final boolean disable) {
        return disableCache(_context, disable, null);
    }
    @Override
    public ListenableFuture<Void> disableCache(
            final VContext _context, final boolean disable,
            final Options _opts) {
        // The primitive is boxed to Boolean when placed in the Object array, matching the Boolean
        // type token.
        final Object[] _args = new Object[]{disable};
        final Type[] _argTypes = new Type[]{ new TypeToken<Boolean>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "disableCache", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // disableCache returns nothing, so the future completes with null on success.
                final Type[] _resultTypes = new Type[]{};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<List<String>> roots(
            final VContext _context) {
        return roots(_context, null);
    }
    @Override
    public ListenableFuture<List<String>> roots(
            final VContext _context, final Options _opts) {
        // roots takes no arguments, yet empty arrays are still passed so the argument and type
        // counts agree at zero.
        final Object[] _args = new Object[]{};
        final Type[] _argTypes = new Type[]{ };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "roots", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, List<String>>() {
            @Override
            public ListenableFuture<List<String>> apply(ClientCall _call) throws Exception {
                // The list of root names comes back as the single result at index 0.
                final Type[] _resultTypes = new Type[]{new TypeToken<List<String>>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], List<String>>() {
                    @Override
                    public List<String> apply(Object[] _results) {
                        return (List<String>) _results[0];
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Void> setRoots(
            final VContext _context, final List<String> roots) {
        return setRoots(_context, roots, null);
    }
    @Override
    public ListenableFuture<Void> setRoots(
            final VContext _context, final List<String> roots,
            final Options _opts) {
        // The list is passed as one argument, not spread into separate arguments.
        final Object[] _args = new Object[]{roots};
        // The TypeToken keeps the String element type so the list is encoded as a list of strings.
        final Type[] _argTypes = new Type[]{ new TypeToken<List<String>>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "setRoots", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = new Type[]{};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Void> setPermissions(
            final VContext _context, final String name, final Permissions perms, final String version) {
        return setPermissions(_context, name, perms, version, null);
    }
    @Override
    public ListenableFuture<Void> setPermissions(
            final VContext _context, final String name, final Permissions perms, final String version,
            final Options _opts) {
        // Order is name, perms, version, matching the three types below.
        final Object[] _args = new Object[]{name, perms, version};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType(),
new TypeToken<Permissions>(){}.getType(),
new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "setPermissions", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // No results are expected; completion alone signals success.
                final Type[] _resultTypes = new Type[]{};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<GetPermissionsOut> getPermissions(
            final VContext _context, final String name) {
        return getPermissions(_context, name, null);
    }
    @Override
    public ListenableFuture<GetPermissionsOut> getPermissions(
            final VContext _context, final String name,
            final Options _opts) {
        final Object[] _args = new Object[]{name};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "getPermissions", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, GetPermissionsOut>() {
            @Override
            public ListenableFuture<GetPermissionsOut> apply(ClientCall _call) throws Exception {
                // Two result types in order Permissions then String; finish returns the decoded
                // values at the same indices.
                final Type[] _resultTypes = new Type[]{new TypeToken<Permissions>(){}.getType(),new TypeToken<String>(){}.getType()};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], GetPermissionsOut>() {
                    @Override
                    public GetPermissionsOut apply(Object[] _results) {
                        // Packs the two results into one holder so the future can carry both
                        // values.
                        final GetPermissionsOut _ret = new GetPermissionsOut();
                        // Index 0 is the Permissions value and index 1 the version string;
                        // reordering the result types without changing these indices would break
                        // the casts.
                        _ret.perms = (Permissions) _results[0];
                        _ret.version = (String) _results[1];
                        return _ret;
                    }
                });
            }
        });
    }
    @Override
    public ListenableFuture<Void> delete(
            final VContext _context, final String name, final boolean deleteSubtree) {
        return delete(_context, name, deleteSubtree, null);
    }
    @Override
    public ListenableFuture<Void> delete(
            final VContext _context, final String name, final boolean deleteSubtree,
            final Options _opts) {
        // Order is name then deleteSubtree, with the boolean boxed to match the Boolean token.
        final Object[] _args = new Object[]{name, deleteSubtree};
        final Type[] _argTypes = new Type[]{ new TypeToken<String>(){}.getType(),
new TypeToken<Boolean>(){}.getType() };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "delete", _args, _argTypes, _opts);
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Void>() {
            @Override
            public ListenableFuture<Void> apply(ClientCall _call) throws Exception {
                // delete returns no values, so the future completes with null on success.
                final Type[] _resultTypes = new Type[]{};
                return Futures.transform(_call.finish(_resultTypes), new Function<Object[], Void>() {
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }
}
