/*
 * Implements the Trigonometry client by turning each sine or cosine call into a remote call on the
 * stored name. Each method packs the angle as a single Double argument and starts the call through
 * the chosen client. It then chains two future transforms: the first finishes the call expecting
 * one Double result, and the second unwraps that result from the returned array. The overloads
 * without options pass null options down the same path.
 */
package io.v.x.ref.lib.vdl.testdata.arith;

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

import java.lang.reflect.Type;

final class TrigonometryClientImpl implements TrigonometryClient {
    private final Client client;
    private final String vName;

    public TrigonometryClientImpl(Client client, String vName) {
        this.client = client;
        this.vName = vName;
    }

    /**
     * Uses the client given at construction when there is one. Otherwise it asks V on each call
     * for the client tied to the context, so a null client defers the choice to call time.
     */
    private Client getClient(VContext context) {
        if (client != null) {
            return client;
        }
        return V.getClient(context);
    }

    @Override
    public ListenableFuture<Double> sine(
            VContext _context,
            double angle
            ) {
        return sine(_context, angle, (Options) null);
    }

    @Override
    public ListenableFuture<Double> sine(
            VContext _context,
            double angle,
            Options _opts) {
        // For sine(ctx, 0.5) this sends args {0.5} with one Double type. That matches the
        // one-argument shape the server wrapper declares for "sine".
        final Object[] _args = new Object[] {
            angle
        };
        final Type[] _argTypes = new Type[] {
            new TypeToken<Double>() {}.getType()
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "sine", _args, _argTypes, _opts);
        // The AsyncFunction runs only after the call has started. If starting fails, the returned
        // future fails with that error and finish is never reached.
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Double>() {
            @Override
            public ListenableFuture<Double> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = new Type[] {
                    new TypeToken<Double>() {}.getType()
                };
                ListenableFuture<Object[]> _resultsFuture = _call.finish(_resultTypes);
                return Futures.transform(_resultsFuture, new Function<Object[], Double>() {
                    @Override
                    public Double apply(Object[] _results) {
                        // The single Double declared in _resultTypes lands at index 0, and this
                        // cast relies on that one-element shape.
                        return (Double) _results[0];
                    }
                });
            }
        });
    }

    @Override
    public ListenableFuture<Double> cosine(
            VContext _context,
            double angle
            ) {
        return cosine(_context, angle, (Options) null);
    }

    @Override
    public ListenableFuture<Double> cosine(
            VContext _context,
            double angle,
            Options _opts) {
        final Object[] _args = new Object[] {
            angle
        };
        final Type[] _argTypes = new Type[] {
            new TypeToken<Double>() {}.getType()
        };
        ListenableFuture<ClientCall> _callFuture = getClient(_context).startCall(
                _context, vName, "cosine", _args, _argTypes, _opts);
        // Same chain as sine, differing only in the method name "cosine".
        return Futures.transform(_callFuture, new AsyncFunction<ClientCall, Double>() {
            @Override
            public ListenableFuture<Double> apply(ClientCall _call) throws Exception {
                final Type[] _resultTypes = new Type[] {
                    new TypeToken<Double>() {}.getType()
                };
                ListenableFuture<Object[]> _resultsFuture = _call.finish(_resultTypes);
                return Futures.transform(_resultsFuture, new Function<Object[], Double>() {
                    @Override
                    public Double apply(Object[] _results) {
                        return (Double) _results[0];
                    }
                });
            }
        });
    }
}
