/*
 * Implements OverlayRequests.Factory by wrapping each given host in a new
 * ConditionalPermissionRequest on every create call.
 */
package app.permission;

import permissionapi.OverlayRequests;

import permissionsource.PermissionHost;

public class ConditionalPermissionRequestFactory implements OverlayRequests.Factory {
    @Override
    public PermissionRequestContract create(PermissionHost host) {
        return new ConditionalPermissionRequest(host);
    }
}
