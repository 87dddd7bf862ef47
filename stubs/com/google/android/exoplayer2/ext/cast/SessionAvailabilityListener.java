// Stand-in for ExoPlayer's cast extension (extension-cast is not served): told when a cast
// session becomes available or goes away.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
