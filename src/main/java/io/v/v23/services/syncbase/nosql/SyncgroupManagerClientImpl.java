/*
 * Client-side stub that turns each syncgroup operation into a remote call on the object named by
 * vName. Every operation comes in two overloads: the short one passes null options to the long
 * one. The long one packs the arguments and their reflected types into parallel arrays, starts the
 * call through getClient, then chains finish on the resulting ClientCall and converts the decoded
 * Object[] into the method's return type. The client and vName are fixed at construction and
 * shared by all calls. A failure of the startCall future or of finish shows up as failure of the
 * returned ListenableFuture.
 */
package io.v.v23.services.syncbase.nosql;

final class SyncgroupManagerClientImpl implements SyncgroupManagerClient {

    /**
     * Optional fixed RPC client; when it is null, every call resolves a client from its own
     * context through getClient instead.
     */
    private final io.v.v23.rpc.Client client;
    /**
     * Name of the remote object that every call from this instance is addressed to.
     */
    private final String vName;

    /**
     * Either argument may be stored as given; a null client is allowed and is handled later, per
     * call, by getClient.
     */
    public SyncgroupManagerClientImpl(io.v.v23.rpc.Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }

    /**
     * The client given at construction always wins, so the context is only consulted when none was
     * supplied. A stub built with a null client therefore resolves one at call time from whichever
     * context each call passes in.
     */
    private io.v.v23.rpc.Client getClient(io.v.v23.context.VContext ctx) {
        if (client != null) {
            return client;
        }
        return io.v.v23.V.getClient(ctx);
    }


    @Override
    public com.google.common.util.concurrent.ListenableFuture<java.util.List<java.lang.String>> getSyncgroupNames(
            io.v.v23.context.VContext context) {
        // Null options mean startCall receives no extra call options; every short overload below
        // follows this same pattern.
        return getSyncgroupNames(context, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<java.util.List<java.lang.String>> getSyncgroupNames(
            io.v.v23.context.VContext context, io.v.v23.Options opts) {
        // With no input arguments, both the value array and the parallel type array are empty; the
        // two arrays must always have the same length.
        Object[] _args = new Object[0];
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[0];
        // The method name string must match the server-side method name. The call is only started
        // here; sending arguments and reading results happen later through the ClientCall.
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "getSyncgroupNames", _args, _argTypes, opts);
        // An AsyncFunction is needed because finish itself returns a future. Transform flattens
        // the two stages, so the caller sees one future that fails if either stage fails.
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, java.util.List<java.lang.String>>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<java.util.List<java.lang.String>> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // The anonymous TypeToken subclass keeps the generic List<String> type that a
                // plain class literal would erase, so the decoder knows the element type.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {
                    new com.google.common.reflect.TypeToken<java.util.List<java.lang.String>>() {}.getType(),
                };
                // The plain Function runs only after finish succeeds and merely reshapes the
                // decoded result array.
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], java.util.List<java.lang.String>>() {  // NOLINT
                    @Override
                    public java.util.List<java.lang.String> apply(Object[] _results) {
                        // Unchecked cast that relies on the result type declared above; index 0
                        // matches the single entry in _resultTypes.
                        return (java.util.List<java.lang.String>) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> createSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo) {
        return createSyncgroup(context, sgName, spec, myInfo, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> createSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, SyncgroupMemberInfo myInfo, io.v.v23.Options opts) {
        // Argument order sgName, spec, myInfo is the order sent on the call and must line up one
        // for one with the type entries in _argTypes.
        Object[] _args = new Object[] {sgName, spec, myInfo};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
            new com.google.common.reflect.TypeToken<SyncgroupSpec>() {}.getType(),
            new com.google.common.reflect.TypeToken<SyncgroupMemberInfo>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "createSyncgroup", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // No result values are expected, yet finish is still awaited so that a server-side
                // error fails the returned future instead of being dropped.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[0];
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], Void>() {  // NOLINT
                    @Override
                    public Void apply(Object[] _results) {
                        // The Void future completes with null once finish succeeds.
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<SyncgroupSpec> joinSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupMemberInfo myInfo) {
        return joinSyncgroup(context, sgName, myInfo, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<SyncgroupSpec> joinSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupMemberInfo myInfo, io.v.v23.Options opts) {
        // Two arguments, sgName then myInfo; unlike createSyncgroup, no spec is sent, and a
        // SyncgroupSpec comes back as the result instead.
        Object[] _args = new Object[] {sgName, myInfo};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
            new com.google.common.reflect.TypeToken<SyncgroupMemberInfo>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "joinSyncgroup", _args, _argTypes, opts);
        // Same two-stage chain as the other operations: wait for the call to start, then wait for
        // finish and decode its results.
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, SyncgroupSpec>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<SyncgroupSpec> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {
                    new com.google.common.reflect.TypeToken<SyncgroupSpec>() {}.getType(),
                };
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], SyncgroupSpec>() {  // NOLINT
                    @Override
                    public SyncgroupSpec apply(Object[] _results) {
                        // The single result at index 0 is cast to the SyncgroupSpec type named in
                        // the token above.
                        return (SyncgroupSpec) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> leaveSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName) {
        return leaveSyncgroup(context, sgName, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> leaveSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts) {
        // Only the syncgroup name is sent, with one String type entry to match.
        Object[] _args = new Object[] {sgName};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "leaveSyncgroup", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // An empty result type array makes finish expect no values, so the Function below
                // ignores _results.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[0];
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], Void>() {  // NOLINT
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> destroySyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName) {
        return destroySyncgroup(context, sgName, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> destroySyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts) {
        // As with leaveSyncgroup, the only argument is the syncgroup name; only the method name
        // string sets the two calls apart.
        Object[] _args = new Object[] {sgName};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "destroySyncgroup", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[0];
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], Void>() {  // NOLINT
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> ejectFromSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, java.lang.String member) {
        return ejectFromSyncgroup(context, sgName, member, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> ejectFromSyncgroup(
            io.v.v23.context.VContext context, java.lang.String sgName, java.lang.String member, io.v.v23.Options opts) {
        // Two String arguments, sgName then member. Both type entries are String, so swapped
        // values would still match the types, and only their order keeps their meaning.
        Object[] _args = new Object[] {sgName, member};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "ejectFromSyncgroup", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // No results are decoded; success is signalled only by finish completing without
                // error.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[0];
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], Void>() {  // NOLINT
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<GetSyncgroupSpecOut> getSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName) {
        return getSyncgroupSpec(context, sgName, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<GetSyncgroupSpecOut> getSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts) {
        Object[] _args = new Object[] {sgName};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "getSyncgroupSpec", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, GetSyncgroupSpecOut>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<GetSyncgroupSpecOut> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // Two results in fixed order, spec at index 0 and version at index 1. The indices
                // read below depend on this order.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {
                    new com.google.common.reflect.TypeToken<SyncgroupSpec>() {}.getType(),
                    new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
                };
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], GetSyncgroupSpecOut>() {  // NOLINT
                    @Override
                    public GetSyncgroupSpecOut apply(Object[] _results) {
                        // Both results are packed into one holder because the future carries a
                        // single value. A two-element result array becomes a GetSyncgroupSpecOut
                        // whose spec comes from index 0 and whose version comes from index 1.
                        GetSyncgroupSpecOut _ret = new GetSyncgroupSpecOut();
                        _ret.spec = (SyncgroupSpec) _results[0];
                        _ret.version = (java.lang.String) _results[1];
                        return _ret;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> setSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version) {
        return setSyncgroupSpec(context, sgName, spec, version, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> setSyncgroupSpec(
            io.v.v23.context.VContext context, java.lang.String sgName, SyncgroupSpec spec, java.lang.String version, io.v.v23.Options opts) {
        // Three arguments in order sgName, spec, version. The second and third differ in type, so
        // the type entries below must keep the same order as the values.
        Object[] _args = new Object[] {sgName, spec, version};
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
            new com.google.common.reflect.TypeToken<SyncgroupSpec>() {}.getType(),
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "setSyncgroupSpec", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, Void>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Void> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[0];
                // Finish is awaited even with no results so that a rejected update fails the
                // returned future.
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], Void>() {  // NOLINT
                    @Override
                    public Void apply(Object[] _results) {
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<java.util.Map<java.lang.String, SyncgroupMemberInfo>> getSyncgroupMembers(
            io.v.v23.context.VContext context, java.lang.String sgName) {
        return getSyncgroupMembers(context, sgName, (io.v.v23.Options) null);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<java.util.Map<java.lang.String, SyncgroupMemberInfo>> getSyncgroupMembers(
            io.v.v23.context.VContext context, java.lang.String sgName, io.v.v23.Options opts) {
        Object[] _args = new Object[] {sgName};
        // Only the syncgroup name is sent; the member data comes back entirely in the result.
        java.lang.reflect.Type[] _argTypes = new java.lang.reflect.Type[] {
            new com.google.common.reflect.TypeToken<java.lang.String>() {}.getType(),
        };
        com.google.common.util.concurrent.ListenableFuture<io.v.v23.rpc.ClientCall> _callFuture =
            getClient(context).startCall(context, vName, "getSyncgroupMembers", _args, _argTypes, opts);
        return com.google.common.util.concurrent.Futures.transform(_callFuture,
                new com.google.common.util.concurrent.AsyncFunction<io.v.v23.rpc.ClientCall, java.util.Map<java.lang.String, SyncgroupMemberInfo>>() {  // NOLINT
            @Override
            public com.google.common.util.concurrent.ListenableFuture<java.util.Map<java.lang.String, SyncgroupMemberInfo>> apply(io.v.v23.rpc.ClientCall call) throws java.lang.Exception {  // NOLINT
                // The TypeToken keeps both generic parameters of the Map, String keys and
                // SyncgroupMemberInfo values, for decoding.
                java.lang.reflect.Type[] _resultTypes = new java.lang.reflect.Type[] {
                    new com.google.common.reflect.TypeToken<java.util.Map<java.lang.String, SyncgroupMemberInfo>>() {}.getType(),
                };
                return com.google.common.util.concurrent.Futures.transform(call.finish(_resultTypes), new com.google.common.base.Function<Object[], java.util.Map<java.lang.String, SyncgroupMemberInfo>>() {  // NOLINT
                    @Override
                    public java.util.Map<java.lang.String, SyncgroupMemberInfo> apply(Object[] _results) {
                        // Unchecked cast of the decoded map, relying on the result type declared
                        // above.
                        return (java.util.Map<java.lang.String, SyncgroupMemberInfo>) _results[0];
                    }
                });
            }
        });
    }

}
