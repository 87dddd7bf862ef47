// Stand-in for Google Play services' availability check (play-services-base is left out): the
// Robolectric device has no Play services, and the cast stand-in in
// com.google.android.gms.cast.framework runs in their place, so the device reports them present.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports SUCCESS without looking at the device, unlike the library, which checks the
     * installed Play services.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
