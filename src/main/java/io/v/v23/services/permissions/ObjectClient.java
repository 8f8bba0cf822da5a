/*
 * Client-side view of the permissions Object interface, where every call returns a
 * ListenableFuture. In ObjectClientImpl the overloads without Options pass null options.
 * getPermissions completes with a GetPermissionsOut that holds both returned values, perms and
 * version.
 */
package io.v.v23.services.permissions;

public interface ObjectClient {
    com.google.common.util.concurrent.ListenableFuture<Void> setPermissions(io.v.v23.context.VContext ctx, io.v.v23.security.access.Permissions perms, java.lang.String version);
    com.google.common.util.concurrent.ListenableFuture<Void> setPermissions(io.v.v23.context.VContext ctx, io.v.v23.security.access.Permissions perms, java.lang.String version, io.v.v23.Options opts);
    
    @io.v.v23.vdl.MultiReturn
    public static class GetPermissionsOut {
        
        
        public io.v.v23.security.access.Permissions perms;
        
        
        public java.lang.String version;
    }
    com.google.common.util.concurrent.ListenableFuture<GetPermissionsOut> getPermissions(io.v.v23.context.VContext ctx);
    com.google.common.util.concurrent.ListenableFuture<GetPermissionsOut> getPermissions(io.v.v23.context.VContext ctx, io.v.v23.Options opts);
    
}
