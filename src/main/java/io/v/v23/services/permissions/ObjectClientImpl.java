/*
 * Implements ObjectClient by starting an RPC on the stored name and chaining the call's completion
 * onto the returned future. Each method packs its arguments with matching Java types and starts
 * the call asynchronously. It then finishes the call with the expected result types and converts
 * the results. If the start or finish future fails, the returned future fails too.
 */
package io.v.v23.services.permissions;

import io.v.v23.V;
import io.v.v23.context.VContext;
import io.v.v23.rpc.Client;

final class ObjectClientImpl implements ObjectClient {
	private final Client client;
	private final String vName;

	public ObjectClientImpl(Client client, String vName) {
		this.client = client;
		this.vName = vName;
	}

	/**
	 * Uses the client fixed at construction when there is one. When it is null, as when the
	 * factory found no CLIENT option, it asks V for the context's client on every call.
	 */
	private Client getClient(VContext context) {
		return this.client != null ? this.client : V.getClient(context);
	}  

	@Override
	public com.google.common.util.concurrent.ListenableFuture<Void> setPermissions(io.v.v23.context.VContext _context, io.v.v23.security.access.Permissions perms, java.lang.String version) {
		return setPermissions(_context, perms, version, null);
	}

	@Override
	public com.google.common.util.concurrent.ListenableFuture<Void> setPermissions(io.v.v23.context.VContext _context, io.v.v23.security.access.Permissions perms, java.lang.String version, io.v.v23.Options _opts) {
		// Arguments and types must line up index by index: perms goes with the Permissions type
		// and version with String.
		Object[] _args = new Object[] {perms, version};
		java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {(new com.google.common.reflect.TypeToken<io.v.v23.security.access.Permissions>() {}).getType(), (new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType()};
		com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "setPermissions", _args, _argTypes, _opts);

		com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void> _func =
		new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {
			@Override
			public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall _call) throws Exception {
				// setPermissions returns no values, so finish is asked for zero results and the
				// mapping below just yields null for the Void future.
				java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {};
				return com.google.common.util.concurrent.Futures.transform(
				_call.finish(_resultTypes),
				new com.google.common.base.Function<Object[], Void>() {
					@Override
					public Void apply( Object[] _results) {
						return null;
					}
				});
			}
		};
		return com.google.common.util.concurrent.Futures.transform(_callFuture, _func);
	}

	@Override
	public com.google.common.util.concurrent.ListenableFuture<GetPermissionsOut> getPermissions(io.v.v23.context.VContext _context) {
		return getPermissions(_context, null);
	}

	@Override
	public com.google.common.util.concurrent.ListenableFuture<GetPermissionsOut> getPermissions(io.v.v23.context.VContext _context, io.v.v23.Options _opts) {
		Object[] _args = new Object[] {};
		java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {};
		// No arguments are sent. The method name is the same "getPermissions" string that
		// ObjectServerWrapper uses in its signature and tags.
		com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture = getClient(_context).startCall(_context, vName, "getPermissions", _args, _argTypes, _opts);

		com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, GetPermissionsOut> _func =
		new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, GetPermissionsOut>() {
			@Override
			public com.google.common.util.concurrent.ListenableFuture<GetPermissionsOut> apply(io.v.v23.rpc.ClientCall _call) throws Exception {
				// The order of these result types fixes the order of the decoded values. Index 0
				// is cast to Permissions and index 1 to String below, so reordering one without
				// the other breaks the casts.
				java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {(new com.google.common.reflect.TypeToken<io.v.v23.security.access.Permissions>() {}).getType(), (new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType()};
				return com.google.common.util.concurrent.Futures.transform(
				_call.finish(_resultTypes),
				new com.google.common.base.Function<Object[], GetPermissionsOut>() {
					@Override
					public GetPermissionsOut apply( Object[] _results) {
						GetPermissionsOut _ret = new GetPermissionsOut();
						_ret.perms = (io.v.v23.security.access.Permissions) _results[0];
						_ret.version = (java.lang.String) _results[1];
						return _ret;
					}
				});
			}
		};
		return com.google.common.util.concurrent.Futures.transform(_callFuture, _func);
	}

}
