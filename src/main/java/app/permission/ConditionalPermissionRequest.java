/*
 * Overlay request that grants only when the host reports isEnabled() and the overlay probe passes.
 * start runs a() at once when isEnabled is set, otherwise it calls requestSettings, whose default
 * launcher calls request(). request() builds an a_2 for the host with the value 4, registers this
 * object on it and enqueues it on the shared RequestManager.
 */
package app.permission;

import com.yanzhenjie.permission.bridge.a_2;

import permissionapi.RequestHandler;

import permissionbridge.RequestManager;

import permissionsource.PermissionHost;

public class ConditionalPermissionRequest extends BasePermissionRequest implements RequestHandler, a_2.a_3 {
    /**
     * Same object the base class holds as source.
     */
    public PermissionHost host;

    public ConditionalPermissionRequest(PermissionHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public void a() {
        if (this.host.isEnabled() && canDisplayOverlay(this.host.getContext())) {
            notifyGranted();
        } else {
            notifyDenied();
        }
    }

    @Override
    public void request() {
        a_2 request = new a_2(this.host);
        request.f(4);
        request.e(this);
        RequestManager.getInstance().enqueue(request);
    }

    @Override
    public void start() {
        if (this.host.isEnabled()) {
            a();
        } else {
            requestSettings(this);
        }
    }
}
