/*
 * Overlay request decided by the overlay probe alone, with no isEnabled check. start grants at
 * once when the probe passes and otherwise calls requestSettings, whose default launcher goes on
 * to request(). request() builds an a_2 for the host with the value 5, registers this object on it
 * and enqueues it on the shared RequestManager.
 */
package app.permission;

import com.yanzhenjie.permission.bridge.a_2;

import permissionapi.RequestHandler;

import permissionbridge.RequestManager;

import permissionsource.PermissionHost;

public class SpecialPermissionRequest extends BasePermissionRequest implements RequestHandler, a_2.a_3 {
    public PermissionHost host;

    public SpecialPermissionRequest(PermissionHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public void a() {
        if (canDisplayOverlay(this.host.getContext())) {
            notifyGranted();
        } else {
            notifyDenied();
        }
    }

    @Override
    public void request() {
        a_2 request = new a_2(this.host);
        request.f(5);
        request.e(this);
        RequestManager.getInstance().enqueue(request);
    }

    @Override
    public void start() {
        if (canDisplayOverlay(this.host.getContext())) {
            notifyGranted();
        } else {
            requestSettings(this);
        }
    }
}
