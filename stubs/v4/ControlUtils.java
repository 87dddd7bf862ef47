// Stand-in for the default bodies of DKVideoPlayer's ControlComponent (the library is not served;
// package v4 as the code names it). Components that do not handle these call them.
package v4;

import android.view.View;

public final class ControlUtils {
    private ControlUtils() {
    }

    /** A component with no use for the data ignores it. */
    public static void onDataChanged(ControlComponent component, Object data) {
    }

    /** While the cast overlay shows, a component gets out of its way. */
    public static void onCastVisibilityChanged(ControlComponent component, boolean isVisible) {
        if (isVisible) {
            component.getView().setVisibility(View.GONE);
        }
    }
}
