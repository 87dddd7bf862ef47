// Stand-in for DKVideoPlayer's control component contract (the library is not served; package v4
// as the code names it): a view the controller shows over the video and keeps informed. The two
// default methods keep their bodies in ControlUtils, where the components call them.
package v4;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The controls were shown (true) or hidden; anim may be null. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of VideoView's STATE_* values. */
    void onPlayStateChanged(int playState);

    /** One of VideoView's PLAYER_* screen modes (10 normal, 11 full screen, 12 tiny). */
    void onScreenStateChanged(int screenState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    /** Data the video view passes to the controls, such as the cues to show as subtitles. */
    default void onDataChanged(Object data) {
        ControlUtils.onDataChanged(this, data);
    }

    /** The cast overlay was shown (true) or hidden. */
    default void onCastVisibilityChanged(boolean isVisible) {
        ControlUtils.onCastVisibilityChanged(this, isVisible);
    }
}
