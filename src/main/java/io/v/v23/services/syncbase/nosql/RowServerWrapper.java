/*
 * Adapts a RowServer implementation for the RPC layer. It describes the interface through
 * signature, reports each method's access tag through getMethodTags, and forwards each call to the
 * wrapped server unchanged. exists and get carry the Read tag, while put and delete carry Write.
 * Method names and tags are written out separately in signature and in getMethodTags, so a change
 * to one has to be mirrored in the other.
 */
package io.v.v23.services.syncbase.nosql;

import com.google.common.reflect.TypeToken;

import io.v.v23.security.access.Tag;
import io.v.v23.vdl.VdlAny;
import io.v.v23.vdl.VdlTypeObject;
import io.v.v23.vdl.VdlValue;
import io.v.v23.vdlroot.signature.Arg;
import io.v.v23.vdlroot.signature.Embed;
import io.v.v23.vdlroot.signature.Interface;
import io.v.v23.vdlroot.signature.Method;
import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.List;

public final class RowServerWrapper {

    public RowServerWrapper(RowServer server) {
        this.server = server;
    }

    /**
     * Builds a new description on every call, and nothing is cached. Each argument is described
     * only by its type, with empty name and description, and the embeds list stays empty.
     */
    public Interface signature() {
        List<Embed> embeds = new ArrayList<>();
        List<Method> methods = new ArrayList<>();

        List<Arg> existsInArgs = new ArrayList<>();
        // exists takes one Integer, the schema version, and returns one Boolean.
        existsInArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Integer>(){}.getType())));
        List<Arg> existsOutArgs = new ArrayList<>();
        existsOutArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Boolean>(){}.getType())));
        List<VdlAny> existsTags = new ArrayList<>();
        // This Read tag must agree with the one getMethodTags returns for "exists".
        existsTags.add(new VdlAny(VdlValue.valueOf(new Tag("Read"), new TypeToken<Tag>(){}.getType())));
        methods.add(new Method(
            "exists",
            "// Exists returns true only if this Row exists. Insufficient permissions// cause Exists to return false instead of an error.// Note, Exists on Row requires read permissions, unlike higher levels of// hierarchy which require resolve, because Row existence usually carries// more information.// TODO(asmith): Exists may fail with an error if higher levels of hierarchy// do not exist.",
            existsInArgs,
            existsOutArgs,
            null,
            null,
            existsTags
        ));

        List<Arg> getInArgs = new ArrayList<>();
        getInArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Integer>(){}.getType())));
        List<Arg> getOutArgs = new ArrayList<>();
        getOutArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<byte[]>(){}.getType())));
        List<VdlAny> getTags = new ArrayList<>();
        getTags.add(new VdlAny(VdlValue.valueOf(new Tag("Read"), new TypeToken<Tag>(){}.getType())));
        methods.add(new Method(
            "get",
            "// Get returns the value for this Row.",
            getInArgs,
            getOutArgs,
            null,
            null,
            getTags
        ));

        List<Arg> putInArgs = new ArrayList<>();
        putInArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Integer>(){}.getType())));
        // The second input is the byte[] value, in the same order as put's parameters.
        putInArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<byte[]>(){}.getType())));
        // Left empty because put returns nothing; delete below does the same.
        List<Arg> putOutArgs = new ArrayList<>();
        List<VdlAny> putTags = new ArrayList<>();
        putTags.add(new VdlAny(VdlValue.valueOf(new Tag("Write"), new TypeToken<Tag>(){}.getType())));
        methods.add(new Method(
            "put",
            "// Put writes the given value for this Row.",
            putInArgs,
            putOutArgs,
            null,
            null,
            putTags
        ));

        List<Arg> deleteInArgs = new ArrayList<>();
        deleteInArgs.add(new Arg("", "", new VdlTypeObject(new TypeToken<Integer>(){}.getType())));
        List<Arg> deleteOutArgs = new ArrayList<>();
        List<VdlAny> deleteTags = new ArrayList<>();
        deleteTags.add(new VdlAny(VdlValue.valueOf(new Tag("Write"), new TypeToken<Tag>(){}.getType())));
        methods.add(new Method(
            "delete",
            "// Delete deletes this Row.",
            deleteInArgs,
            deleteOutArgs,
            null,
            null,
            deleteTags
        ));

        // Names the interface Row within its package path and attaches the four method
        // descriptions built above.
        return new Interface(
            "Row",
            "v.io/v23/services/syncbase/nosql",
            "// Row represents a single row in a Table.// All access checks are performed against the most specific matching prefix// permissions in the Table.// SchemaVersion is the version number that the client expects the database// to be at. To disable schema version checking, pass -1.// NOTE(jdoe): Currently we send []byte values over the wire for Get, Put,// and Scan. If there's a way to avoid encoding/decoding on the server side, we// can use vdl.Value everywhere without sacrificing performance.",
            embeds,
            methods
        );
    }

    /**
     * Compares the name against each known method in turn, and a match returns a one-element array
     * holding its tag. For example, "get" yields a Read tag and "put" a Write tag. An unknown name
     * such as "scan" reaches the end and returns null instead of throwing.
     */
    public VdlValue[] getMethodTags(String method) throws VException {
        if ("delete".equals(method)) {
            try {
                return new VdlValue[]{
                    VdlValue.valueOf(
                        new io.v.v23.security.access.Tag("Write"),
                        new TypeToken<io.v.v23.security.access.Tag>(){}.getType()
                    )
                };
            } catch (IllegalArgumentException e) {
                // Rethrows as VException, with the quoted method name and the cause's message,
                // e.g. Couldn't get tags for method "delete": followed by that message.
                throw new VException(String.format("Couldn't get tags for method %s: %s",
                                                   "\"delete\"", e.getMessage()));
            }
        }
        if ("exists".equals(method)) {
            try {
                return new VdlValue[]{
                    VdlValue.valueOf(
                        new io.v.v23.security.access.Tag("Read"),
                        new TypeToken<io.v.v23.security.access.Tag>(){}.getType()
                    )
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method %s: %s",
                                                   "\"exists\"", e.getMessage()));
            }
        }
        if ("get".equals(method)) {
            try {
                return new VdlValue[]{
                    VdlValue.valueOf(
                        new io.v.v23.security.access.Tag("Read"),
                        new TypeToken<io.v.v23.security.access.Tag>(){}.getType()
                    )
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method %s: %s",
                                                   "\"get\"", e.getMessage()));
            }
        }
        if ("put".equals(method)) {
            try {
                return new VdlValue[]{
                    VdlValue.valueOf(
                        new io.v.v23.security.access.Tag("Write"),
                        new TypeToken<io.v.v23.security.access.Tag>(){}.getType()
                    )
                };
            } catch (IllegalArgumentException e) {
                throw new VException(String.format("Couldn't get tags for method %s: %s",
                                                   "\"put\"", e.getMessage()));
            }
        }
        // Null means no tags exist for this name, so callers must check for it.
        return null;
    }

    public boolean exists(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.StreamServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException {
        // The StreamServerCall is passed on where RowServer expects a ServerCall, which the
        // language only permits if it is a subtype.
        return this.server.exists(_ctx, _call, schemaVersion);
    }

    public byte[] get(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.StreamServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException {
        return this.server.get(_ctx, _call, schemaVersion);
    }

    public void put(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.StreamServerCall _call, int schemaVersion, byte[] value)
            throws io.v.v23.verror.VException {
        this.server.put(_ctx, _call, schemaVersion, value);
    }

    public void delete(
            io.v.v23.context.VContext _ctx, io.v.v23.rpc.StreamServerCall _call, int schemaVersion)
            throws io.v.v23.verror.VException {
        this.server.delete(_ctx, _call, schemaVersion);
    }

    /**
     * Not null-checked at construction, so a null server fails only when a call is forwarded.
     */
    private final RowServer server;

}
