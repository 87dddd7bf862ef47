// Stand-in for DKVideoPlayer's controller contract (the library is not served; package v4 as the
// code names it): what the components may ask of the controller that hosts them.
package v4;

public interface VideoController {
    boolean isShowing();

    void show();

    void hide();

    void startFadeOut();

    void stopFadeOut();

    boolean isLocked();

    void setLocked(boolean locked);

    void startProgress();

    void stopProgress();

    boolean hasCutout();

    int getCutoutHeight();

    /** While casting the local controls give way to the cast overlay. */
    void setCast(boolean casting);
}
