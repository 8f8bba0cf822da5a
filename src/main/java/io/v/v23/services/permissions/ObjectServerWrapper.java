/*
 * Adapts an ObjectServer for the RPC layer. setPermissions and getPermissions forward unchanged to
 * the wrapped server. signature() describes both methods with their argument types, doc text and
 * an Admin tag, and getMethodTags() reports that same Admin tag by method name.
 * MountTableServerWrapper reuses this class for its permission calls and as the fallback for tag
 * lookups it does not answer itself. The only state is the wrapped server, set once in the
 * constructor.
 */
package io.v.v23.services.permissions;

import java.util.ArrayList;
import java.util.List;

public final class ObjectServerWrapper {
    private final ObjectServer server;
    
    public ObjectServerWrapper(ObjectServer server) {
        this.server = server;
    }
    
    /**
     * Builds a new Interface on each call, with setPermissions first and getPermissions second.
     * The embeds list stays empty.
     */
    public io.v.v23.vdlroot.signature.Interface signature() {
        List<io.v.v23.vdlroot.signature.Embed> embeds = new ArrayList<io.v.v23.vdlroot.signature.Embed>();
        List<io.v.v23.vdlroot.signature.Method> methods = new ArrayList<io.v.v23.vdlroot.signature.Method>();
        
        {
            // Input args follow setPermissions' parameter order, Permissions then String, with
            // empty names and docs.
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<io.v.v23.security.access.Permissions>() {}).getType())
                       ));
            inArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                          "",
                                                          new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType())
                       ));
            
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            // The Admin tag is wrapped as a VdlAny of the access Tag type. getMethodTags returns
            // the same tag value for this method, so the signature and the tag lookup agree.
            tags.add(new io.v.v23.vdl.VdlAny(io.v.v23.vdl.VdlValue.valueOf(new io.v.v23.security.access.Tag("Admin"), new com.google.common.reflect.TypeToken<io.v.v23.security.access.Tag>() {}.getType())));
            
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "setPermissions",
                    "// SetPermissions replaces the current Permissions for an object.  version// allows for optional, optimistic concurrency control.  If non-empty,// version's value must come from GetPermissions.  If any client has// successfully called SetPermissions in the meantime, the version will be// stale and SetPermissions will fail.  If empty, SetPermissions performs an// unconditional update.//// Permissions objects are expected to be small.  It is up to the// implementation to define the exact limit, though it should probably be// around 100KB.  Large lists of principals can be represented concisely using// blessings.//// There is some ambiguity when calling SetPermissions on a mount point.// Does it affect the mount itself or does it affect the service endpoint// that the mount points to?  The chosen behavior is that it affects the// service endpoint.  To modify the mount point's Permissions, use// ResolveToMountTable to get an endpoint and call SetPermissions on that.// This means that clients must know when a name refers to a mount point to// change its Permissions.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        {
            // getPermissions has no inputs. Its two outputs, Permissions then String, follow the
            // order of the perms and version fields of GetPermissionsOut.
            List<io.v.v23.vdlroot.signature.Arg> inArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            
            List<io.v.v23.vdlroot.signature.Arg> outArgs = new ArrayList<io.v.v23.vdlroot.signature.Arg>();
            outArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                           "",
                                                           new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<io.v.v23.security.access.Permissions>() {}).getType())
                        ));
            outArgs.add(new io.v.v23.vdlroot.signature.Arg("",
                                                           "",
                                                           new io.v.v23.vdl.VdlTypeObject((new com.google.common.reflect.TypeToken<java.lang.String>() {}).getType())
                        ));
            
            List<io.v.v23.vdl.VdlAny> tags = new ArrayList<io.v.v23.vdl.VdlAny>();
            tags.add(new io.v.v23.vdl.VdlAny(io.v.v23.vdl.VdlValue.valueOf(new io.v.v23.security.access.Tag("Admin"), new com.google.common.reflect.TypeToken<io.v.v23.security.access.Tag>() {}.getType())));
            
            methods.add(new io.v.v23.vdlroot.signature.Method(
                    "getPermissions",
                    "// GetPermissions returns the complete, current Permissions for an object. The// returned version can be passed to a subsequent call to SetPermissions for// optimistic concurrency control. A successful call to SetPermissions will// invalidate version, and the client must call GetPermissions again to get// the current version.",
                    inArgs,
                    outArgs,
                    null,
                    null,
                    tags
                ));
        }
        
        // Names the interface Object under v.io/v23/services/permissions and attaches the two
        // methods.
        return new io.v.v23.vdlroot.signature.Interface(
                "Object",
                "v.io/v23/services/permissions",
                "// Object provides access control for Vanadium objects.//// Vanadium services implementing dynamic access control would typically embed// this interface and tag additional methods defined by the service with one of// Admin, Read, Write, Resolve etc. For example, the VDL definition of the// object would be:////   package mypackage////   import \"v.io/v23/security/access\"//   import \"v.io/v23/services/permissions\"////   type MyObject interface {//     permissions.Object//     MyRead() (string, error) {access.Read}//     MyWrite(string) error    {access.Write}//   }//// If the set of pre-defined tags is insufficient, services may define their// own tag type and annotate all methods with this new type.//// Instead of embedding this Object interface, define SetPermissions and// GetPermissions in their own interface. Authorization policies will typically// respect annotations of a single type. For example, the VDL definition of an// object would be:////  package mypackage////  import \"v.io/v23/security/access\"////  type MyTag string////  const (//    Blue = MyTag(\"Blue\")//    Red  = MyTag(\"Red\")//  )////  type MyObject interface {//    MyMethod() (string, error) {Blue}////    // Allow clients to change access via the access.Object interface://    SetPermissions(perms access.Permissions, version string) error         {Red}//    GetPermissions() (perms access.Permissions, version string, err error) {Blue}//  }",
                embeds,
                methods
            );
        
    }
    
    /**
     * Returns a new one-element array holding the Admin tag for "getPermissions" or
     * "setPermissions", and null for every other name, including null. For example,
     * getMethodTags("mount") on this class gives null. The tag value is built from a Tag and its
     * reflected type. Any IllegalArgumentException raised while building it is rethrown as a
     * VException that names the method and carries the cause's message.
     */
    public io.v.v23.vdl.VdlValue[] getMethodTags(String method) throws io.v.v23.verror.VException {
        if ("getPermissions".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    io.v.v23.vdl.VdlValue.valueOf(new io.v.v23.security.access.Tag("Admin"), new com.google.common.reflect.TypeToken<io.v.v23.security.access.Tag>() {}.getType())
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"getPermissions\": %s", e.getMessage()));
            }
        }
        if ("setPermissions".equals(method)) {
            try {
                return new io.v.v23.vdl.VdlValue[] {
                    io.v.v23.vdl.VdlValue.valueOf(new io.v.v23.security.access.Tag("Admin"), new com.google.common.reflect.TypeToken<io.v.v23.security.access.Tag>() {}.getType())
                };
            } catch (IllegalArgumentException e) {
                throw new io.v.v23.verror.VException(String.format("Couldn't get tags for method \"setPermissions\": %s", e.getMessage()));
            }
        }
        return null;
    }
    
    /**
     * Passes the new permissions and version straight through. The wrapper does not compare
     * version with anything before forwarding.
     */
    public void setPermissions(io.v.v23.context.VContext _ctx,
                               io.v.v23.rpc.StreamServerCall _call,
                               io.v.v23.security.access.Permissions perms,
                               java.lang.String version)
            throws io.v.v23.verror.VException {
        
        server.setPermissions(_ctx, _call, perms, version);
        
        
    }
    
    /**
     * Returns the wrapped server's GetPermissionsOut object as is, with no change to its perms or
     * version.
     */
    public ObjectServer.GetPermissionsOut getPermissions(io.v.v23.context.VContext _ctx,
                                                         io.v.v23.rpc.StreamServerCall _call)
            throws io.v.v23.verror.VException {
        
        return server.getPermissions(_ctx, _call);
        
    }
    
}
