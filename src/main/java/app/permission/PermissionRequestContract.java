/*
 * A permission request: attach granted and denied callbacks through chainable setters, then call
 * start.
 */
package app.permission;

import permissionapi.ActionCallback;

public interface PermissionRequestContract {

    void start();

    PermissionRequestContract setDeniedCallback(ActionCallback<Void> callback);

    PermissionRequestContract setGrantedCallback(ActionCallback<Void> callback);

}
