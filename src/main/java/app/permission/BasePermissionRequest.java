/*
 * Base for overlay permission requests: it keeps the host plus optional granted and denied
 * callbacks, whose setters return the request for chaining. Subclasses decide the outcome and
 * report it through notifyGranted or notifyDenied, each a no-op when its callback is unset.
 * requestSettings hands the host's context and the subclass, as a RequestHandler, to the launcher,
 * whose default simply calls request() on it at once. canDisplayOverlay is a static probe
 * subclasses use to test overlay access.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import permissionapi.ActionCallback;
import permissionapi.PermissionLauncher;
import permissionapi.PermissionStyles;
import permissionapi.RequestHandler;

import permissionsource.PermissionHost;

public abstract class BasePermissionRequest implements PermissionRequestContract {
    public PermissionHost source;
    public ActionCallback<Void> grantedCallback, deniedCallback;
    /**
     * The default launcher ignores the context and parameter, so requestSettings goes straight on
     * to the handler's request().
     */
    public PermissionLauncher<Void> launcher = new PermissionLauncher<Void>() {
        @Override
        public void launch(Context context, Void param, RequestHandler handler) {
            handler.request();
        }
    };

    public BasePermissionRequest(PermissionHost host) {
        this.source = host;
    }

    // Probes overlay access by briefly showing a transparent dialog as an overlay window.
    public static boolean canDisplayOverlay(Context context) {
        Dialog dialog = new Dialog(context, PermissionStyles.Permission_Theme_Dialog_Transparent);
        Window window = dialog.getWindow();
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
        // take TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Any exception from show() is taken as no overlay access and yields false.
        try {
            dialog.show();
        } catch (Exception ignored) {
            return false;
        } finally {
            // The finally block runs on both paths, so a dialog that did appear is closed before
            // the result returns.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return true;
    }

    @Override
    public final PermissionRequestContract setDeniedCallback(ActionCallback<Void> callback) {
        this.deniedCallback = callback;
        return this;
    }

    @Override
    public final PermissionRequestContract setGrantedCallback(ActionCallback<Void> callback) {
        this.grantedCallback = callback;
        return this;
    }

    public final void notifyDenied() {
        if (deniedCallback != null) {
            // The callbacks carry Void, so null is the only argument passed.
            deniedCallback.onResult(null);
        }
    }

    public final void notifyGranted() {
        if (grantedCallback != null) {
            grantedCallback.onResult(null);
        }
    }

    public final void requestSettings(RequestHandler requestHandler) {
        // source must be set and give a context; it is the same host the subclasses keep.
        this.launcher.launch(this.source.getContext(), null, requestHandler);
    }
}
