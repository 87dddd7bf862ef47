/*
 * Implements OverlayRequests.Factory by wrapping each given host in a new SpecialPermissionRequest
 * on every create call.
 */
package app.permission;

import permissionapi.OverlayRequests;

import permissionsource.PermissionHost;

public class SpecialPermissionRequestFactory implements OverlayRequests.Factory {
    @Override
    public PermissionRequestContract create(PermissionHost host) {
        return new SpecialPermissionRequest(host);
    }
}
