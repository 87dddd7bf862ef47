// Stand-in for AndroidAutoSize's AutoSizeConfig (the library is not served): AutoSize rescales
// the screen density so layouts keep their designed size; this stand-in does no rescaling and
// keeps only whether adaptation is stopped, which the player screen switches in landscape.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private volatile boolean stop;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isStop() {
        return stop;
    }

    /** Stops adapting the density (for the given activity and the ones opened after it). */
    public void stop(Activity activity) {
        // Ignores the activity and only sets the flag; AutoSize also resets that activity's
        // density.
        stop = true;
    }

    /** Adapts the density again after stop. */
    public void restart() {
        stop = false;
    }
}
