/*
 * Exposes a mount table implementation to the RPC layer. Each of mount, unmount, delete and
 * resolveStep forwards unchanged to the wrapped server, while getPermissions and setPermissions go
 * through an ObjectServerWrapper built around that same server. signature() describes the four
 * mount table methods with their argument types and doc text. getMethodTags() answers tag lookups
 * for those four names and hands any other name to the permissions wrapper. The only state is the
 * two final references set in the constructor, so calls may arrive in any order.
 */
package io.v.v23.services.mounttable;

import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.List;

public final class MountTableServerWrapper {
    private final MountTableServer server;
    /**
     * Wraps the same object as server: the ObjectServerWrapper constructor takes an ObjectServer,
     * so the MountTableServer passed in must also be usable as one, and permission calls and
     * fallback tag lookups all reach that single instance.
     */
    private final io.v.v23.services.permissions.ObjectServerWrapper wrapperObject;
    
    public MountTableServerWrapper(MountTableServer server) {
        this.server = server;
        wrapperObject = new io.v.v23.services.permissions.ObjectServerWrapper(server);
    }
    
    /**
     * Builds a new Interface description on every call. Each braced block declares one method's
     * input args, output args and tags, then appends it to methods, so the list order is mount,
     * unmount, delete, resolveStep. The embeds list stays empty, so getPermissions and
     * setPermissions are not described here, only in ObjectServerWrapper.signature().
     */
    public io.v.v23.vdlroot.signature.Interface signature() {
        List<io.v.v23.vdlroot.signature.Embed> embeds = new ArrayList<io.v.v23.vdlroot.signature.Embed>();
        List<io.v.v23.vdlroot.signature.Method> methods = new ArrayList<io.v.v23.vdlroot.signature.Method>();
        
        {
            // Args are added in the same order as mount's parameters (server, ttl, flags), and
            // names and docs are empty strings, so readers of the signature can match arguments
            // only by position and type.
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType())
                       ));
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<io.v.v23.vdl.VdlUint32>() {}).getType())
                       ));
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<io.v.v23.naming.MountFlag>() {}).getType())
                       ));
            
            // mount returns nothing besides a possible exception, so its output list stays empty.
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            // No tags are attached, which agrees with the empty array getMethodTags returns for
            // mount.
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            
            // The doc text is the interface comment joined into one string with its comment
            // markers kept, and null is passed for the two slots between outArgs and tags.
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "mount",
                    "// Mount Server (a global name) onto the receiver.//// Subsequent mounts add to the servers mounted there.  The multiple// servers are considered equivalent and are meant solely for// availability, i.e., no load balancing is guaranteed.//// The ttl is the number of seconds the mount is to last unless refreshed by// another mount of the same server.  A ttl of 0 represents an infinite// duration.  A server with an expired ttl should never appear in the results// nor affect the operation of any MountTable method, and should act as if it// was never present as far as the interface is concerned.//// The flags represent a bit mask of options.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        {
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType())
                       ));
            
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "unmount",
                    "// Unmount removes server from the receiver.  If server is empty, remove all// servers mounted there.  Returns a non-nil error iff server remains mounted// at the mount point.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        {
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            // delete's single input is the Boolean deleteSubtree flag taken by delete() below.
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<java.lang.Boolean>() {}).getType())
                       ));
            
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "delete",
                    "// Delete removes the receiver.  If the receiver has children, it will not// be removed unless deleteSubtree is true in which case the whole subtree is// removed.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        {
            // resolveStep takes nothing beyond the context and call, so its input list is empty
            // while its output list holds the one MountEntry it returns.
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            outArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                           "",
                                                           new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<io.v.v23.naming.MountEntry>() {}).getType())
                        ));
            
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "resolveStep",
                    "// ResolveStep takes the next step in resolving a name.  Returns the next// servers to query and the suffix at those servers.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        
        // Names the interface MountTable under the path v.io/v23/services/mounttable and attaches
        // the collected methods and the empty embeds list.
        return new io.v.v23.vdlroot.signature.Interface(
                "MountTable",
                "v.io/v23/services/mounttable",
                "// MountTable defines the interface to talk to a mounttable.//// In all methods of MountTable, the receiver is the name bound to.",
                embeds,
                methods
            );
        
    }
    
    /**
     * Looks up tags by exact, case-sensitive method name. Each of the four mount table names
     * returns a new empty array; for example getMethodTags("mount") has length 0. Any other name
     * goes to the permissions wrapper, so "getPermissions" yields one Admin tag and an unknown
     * name such as "list" yields null. A null name matches none of the equals checks and falls
     * through the same way.
     */
    public io.v.v23.vdl.VdlValue[] getMethodTags(String method) throws io.v.v23.verror.VException {
        if ("delete".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"delete\": %s", e.getMessage()));
            }
        }
        if ("mount".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"mount\": %s", e.getMessage()));
            }
        }
        if ("resolveStep".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"resolveStep\": %s", e.getMessage()));
            }
        }
        if ("unmount".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"unmount\": %s", e.getMessage()));
            }
        }
        // The fallback result is returned as is, including null when the permissions wrapper does
        // not know the name either.
        io.v.v23.vdl.VdlValue[] tags = wrapperObject.getMethodTags(method);
        if (tags != null) {
            return tags;
        }
        return null;
    }
    
    /**
     * Passes every argument straight to the wrapped server, and any VException it throws reaches
     * the caller unchanged.
     */
    public void mount(io.v.v23.context.VContext _ctx,
                      io.v.v23.rpc.StreamServerCall _call,
                      java.lang.String server,
                      io.v.v23.vdl.VdlUint32 ttl,
                      io.v.v23.naming.MountFlag flags)
            throws io.v.v23.verror.VException {
        
        this.server.mount(_ctx, _call, server, ttl, flags);
        
        
    }
    
    public void unmount(io.v.v23.context.VContext _ctx,
                        io.v.v23.rpc.StreamServerCall _call,
                        java.lang.String server)
            throws io.v.v23.verror.VException {
        
        this.server.unmount(_ctx, _call, server);
        
        
    }
    
    /**
     * Forwards in the same way as mount. deleteSubtree is not checked before the wrapped server
     * sees it.
     */
    public void delete(io.v.v23.context.VContext _ctx,
                       io.v.v23.rpc.StreamServerCall _call,
                       boolean deleteSubtree)
            throws io.v.v23.verror.VException {
        
        server.delete(_ctx, _call, deleteSubtree);
        
        
    }
    
    /**
     * Returns whatever MountEntry the wrapped server produces, without inspecting it.
     */
    public io.v.v23.naming.MountEntry resolveStep(io.v.v23.context.VContext _ctx,
                                                  io.v.v23.rpc.StreamServerCall _call)
            throws io.v.v23.verror.VException {
        
        return server.resolveStep(_ctx, _call);
        
    }
    
    /**
     * Permission calls bypass the mount table methods and go through the ObjectServerWrapper,
     * which forwards them to the same server object.
     */
    public io.v.v23.services.permissions.ObjectServer.GetPermissionsOut getPermissions(io.v.v23.context.VContext ctx, io.v.v23.rpc.StreamServerCall call) throws VException {
        return wrapperObject.getPermissions(ctx, call);
    }
    	  
    public void setPermissions(io.v.v23.context.VContext ctx, io.v.v23.rpc.StreamServerCall call, io.v.v23.security.access.Permissions perms, java.lang.String version) throws VException {
        wrapperObject.setPermissions(ctx, call, perms, version);
    }
    
}
