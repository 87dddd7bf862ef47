// Stand-in for the PermissionX library (com.guolindev.permissionx is not served): asks for runtime
// permissions and reports which were granted. init(activity).permissions(...).request(callback).
package com.permissionx.guolindev;

import androidx.fragment.app.FragmentActivity;

public final class PermissionX {
    private PermissionX() {
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
