/*
 * Adapts a PProfServer implementation to the vanadium server side, as named by the VServer
 * annotation on PProfServer. signature() and getMethodTags() describe the five methods, their
 * argument types and their Debug tag. The remaining methods forward each incoming call to the
 * wrapped server. For profile and cpuProfile they first build a typed stream over the
 * StreamServerCall so that the implementation can push byte[] chunks back to the client. The
 * method names used here must match the strings that PProfClientImpl passes to startCall.
 */
package io.v.v23.services.pprof;

import com.google.common.reflect.TypeToken;

import io.v.v23.context.VContext;
import io.v.v23.rpc.StreamIterable;
import io.v.v23.rpc.StreamServerCall;
import io.v.v23.security.access.Tag;
import io.v.v23.vdl.ServerStream;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlTypeObject;
import io.v.v23.vdl.VdlUint64;
import io.v.v23.vdl.VdlValue;
import io.v.v23.vdlroot.signature.Arg;
import io.v.v23.vdlroot.signature.Embed;
import io.v.v23.vdlroot.signature.Interface;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PProfServerWrapper {
    /**
     * The delegate that every forwarding method calls; the wrapper keeps no other state.
     */
    private final PProfServer server;

    public PProfServerWrapper(
            PProfServer server) {
        this.server = server;
    }

    /**
     * Builds a new Interface on each call, with no embeds and one Method per operation in the
     * order cmdLine, profiles, profile, cpuProfile, symbol. Each brace block scopes its own
     * inArgs, outArgs and tags lists, so the same local names can be reused.
     */
    public Interface signature() {
        List<Embed> embeds = new ArrayList<Embed>();
        List<Method> methods = new ArrayList<Method>();
        {
            List<Arg> inArgs = new ArrayList<Arg>();
            List<Arg> outArgs = new ArrayList<Arg>();
            // There is one unnamed out-arg of type List<String>; the name and doc strings are left
            // empty.
            outArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<List<String>>(){}).getType())) /* type */));
            List<VdlAny> tags = new ArrayList<VdlAny>();
            // The Debug tag is wrapped as a VdlAny; it must agree with what getMethodTags returns
            // for the same method, so change both together.
            tags.add(new VdlAny(VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())));
            methods.add(
                    new Method(
                            ("cmdLine") /* name */,
                            ("// CmdLine returns the command-line arguments of the server, including// the name of the executable.") /* doc */,
                            inArgs /* in_args */,
                            outArgs /* out_args */,
                            null /* in_stream */,
                            null /* out_stream */,
                            tags /* tags */));
        }
        {
            List<Arg> inArgs = new ArrayList<Arg>();
            List<Arg> outArgs = new ArrayList<Arg>();
            outArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<List<String>>(){}).getType())) /* type */));
            List<VdlAny> tags = new ArrayList<VdlAny>();
            tags.add(new VdlAny(VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())));
            methods.add(
                    new Method(
                            ("profiles") /* name */,
                            ("// Profiles returns the list of available profiles.") /* doc */,
                            inArgs /* in_args */,
                            outArgs /* out_args */,
                            null /* in_stream */,
                            null /* out_stream */,
                            tags /* tags */));
        }
        {
            List<Arg> inArgs = new ArrayList<Arg>();
            // The in-args are String then Integer, the same order as profile(name, debug) and the
            // client's _argTypes.
            inArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<String>(){}).getType())) /* type */));
            inArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<Integer>(){}).getType())) /* type */));
            // No out-args are declared, because the profile data is delivered through sends on the
            // stream in profile rather than as a return value.
            List<Arg> outArgs = new ArrayList<Arg>();
            List<VdlAny> tags = new ArrayList<VdlAny>();
            tags.add(new VdlAny(VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())));
            methods.add(
                    new Method(
                            ("profile") /* name */,
                            ("// Profile streams the requested profile. The debug parameter enables// additional output. Passing debug=0 includes only the hexadecimal// addresses that pprof needs. Passing debug=1 adds comments translating// addresses to function names and line numbers, so that a programmer// can read the profile without tools.") /* doc */,
                            inArgs /* in_args */,
                            outArgs /* out_args */,
                            null /* in_stream */,
                            null /* out_stream */,
                            tags /* tags */));
        }
        {
            List<Arg> inArgs = new ArrayList<Arg>();
            // The single Integer in-arg carries seconds for cpuProfile.
            inArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<Integer>(){}).getType())) /* type */));
            List<Arg> outArgs = new ArrayList<Arg>();
            List<VdlAny> tags = new ArrayList<VdlAny>();
            tags.add(new VdlAny(VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())));
            methods.add(
                    new Method(
                            ("cpuProfile") /* name */,
                            ("// CpuProfile enables CPU profiling for the requested duration and// streams the profile data.") /* doc */,
                            inArgs /* in_args */,
                            outArgs /* out_args */,
                            null /* in_stream */,
                            null /* out_stream */,
                            tags /* tags */));
        }
        {
            List<Arg> inArgs = new ArrayList<Arg>();
            // The single in-arg is the List<VdlUint64> of program counters, and the out-arg is the
            // List<String> of names.
            inArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<List<VdlUint64>>(){}).getType())) /* type */));
            List<Arg> outArgs = new ArrayList<Arg>();
            outArgs.add(new Arg(("") /* name */, ("") /* doc */, (new VdlTypeObject((new TypeToken<List<String>>(){}).getType())) /* type */));
            List<VdlAny> tags = new ArrayList<VdlAny>();
            tags.add(new VdlAny(VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())));
            methods.add(
                    new Method(
                            ("symbol") /* name */,
                            ("// Symbol looks up the program counters and returns their respective// function names.") /* doc */,
                            inArgs /* in_args */,
                            outArgs /* out_args */,
                            null /* in_stream */,
                            null /* out_stream */,
                            tags /* tags */));
        }
        // The interface is published as "PProf" under the package path v.io/v23/services/pprof,
        // with an empty doc.
        return new Interface(
                ("PProf") /* name */,
                ("v.io/v23/services/pprof") /* pkg_path */,
                ("") /* doc */,
                embeds /* embeds */,
                methods /* methods */);
    }
    /**
     * Matches the method name exactly and case-sensitively, then returns a one-element array
     * holding the Debug tag. For example, "cmdLine" yields [Debug], while "CmdLine" matches
     * nothing. The try blocks turn an IllegalArgumentException from valueOf into a VException that
     * names the method.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        if (("cmdLine").equals(method)) {
            try {
                return new VdlValue[] {VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())};
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"cmdLine\": %s", e.getMessage()));
            }
        }
        if (("cpuProfile").equals(method)) {
            try {
                return new VdlValue[] {VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())};
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"cpuProfile\": %s", e.getMessage()));
            }
        }
        if (("profile").equals(method)) {
            try {
                return new VdlValue[] {VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())};
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"profile\": %s", e.getMessage()));
            }
        }
        if (("profiles").equals(method)) {
            try {
                return new VdlValue[] {VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())};
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"profiles\": %s", e.getMessage()));
            }
        }
        if (("symbol").equals(method)) {
            try {
                return new VdlValue[] {VdlValue.valueOf(new Tag("Debug"), (new TypeToken<Tag>(){}).getType())};
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method \"symbol\": %s", e.getMessage()));
            }
        }
        // An unknown method name yields null instead of an exception, so callers must handle null.
        return null;
    }
    /**
     * The StreamServerCall is passed where PProfServer expects a ServerCall; this unary method
     * returns the server's list unchanged.
     */
    public List<String> cmdLine(VContext _ctx, final StreamServerCall _call) throws VException {
        return server.cmdLine(_ctx, _call);
    }
    public List<String> profiles(VContext _ctx, final StreamServerCall _call) throws VException {
        return server.profiles(_ctx, _call);
    }
    /**
     * Wraps the call in a ServerStream before delegating, so the implementation can send byte[]
     * chunks while the call stays open.
     */
    public void profile(VContext _ctx, final StreamServerCall _call, String name, int debug) throws VException {
        // The client-to-server direction is typed Void, so this iterable exists only to satisfy
        // ServerStream; it shares its error state with error().
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<byte[], Void> _stream = new ServerStream<byte[], Void>() {
            @Override
            public void send(byte[] item) throws VException {
                // Each send writes one byte[] item to the client, encoded with the byte[] type.
                _call.send(item, new TypeToken<byte[]>() {}.getType());
            }
            @Override
            public Iterator<Void> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        // The profile data reaches the client only through _stream.send during this call; once it
        // returns, nothing else is sent.
        server.profile(_ctx, _call, name, debug, _stream);
    }
    /**
     * Same stream wrapping as in profile; seconds is passed through unchanged.
     */
    public void cpuProfile(VContext _ctx, final StreamServerCall _call, int seconds) throws VException {
        final StreamIterable<Void> _it = new StreamIterable<Void>(_call, new TypeToken<Void>(){}.getType());
        ServerStream<byte[], Void> _stream = new ServerStream<byte[], Void>() {
            @Override
            public void send(byte[] item) throws VException {
                _call.send(item, new TypeToken<byte[]>() {}.getType());
            }
            @Override
            public Iterator<Void> iterator() {
                return _it.iterator();
            }
            @Override
            public VException error() {
                return _it.error();
            }
        };
        server.cpuProfile(_ctx, _call, seconds, _stream);
    }
    /**
     * The program counters are forwarded exactly as received, and the server's list of names is
     * returned as is.
     */
    public List<String> symbol(VContext _ctx, final StreamServerCall _call, List<VdlUint64> programCounters) throws VException {
        return server.symbol(_ctx, _call, programCounters);
    }
}
