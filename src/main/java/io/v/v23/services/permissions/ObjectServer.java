/*
 * Server-side contract for handling permissions. The VServer annotation names ObjectServerWrapper
 * as its wrapper. GetPermissionsOut carries the two values getPermissions returns, because a Java
 * method returns a single object.
 */
package io.v.v23.services.permissions;

@io.v.v23.vdl.VServer(serverWrapper = ObjectServerWrapper.class)
public interface ObjectServer {
    void setPermissions(io.v.v23.context.VContext ctx, io.v.v23.rpc.ServerCall call, io.v.v23.security.access.Permissions perms, java.lang.String version) throws io.v.v23.verror.VException;
    
    @io.v.v23.vdl.MultiReturn
    public static class GetPermissionsOut {
        
        
        public io.v.v23.security.access.Permissions perms;
        
        
        public java.lang.String version;
    }
    GetPermissionsOut getPermissions(io.v.v23.context.VContext ctx, io.v.v23.rpc.ServerCall call) throws io.v.v23.verror.VException;
    
}
