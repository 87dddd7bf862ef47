// Stand-in for the Cast framework's context (the framework needs Google Play services' cast
// module, which the Robolectric device lacks). In place of the receivers found on the network it
// publishes one stand-in receiver as a media route: selecting the route starts a cast session,
// unselecting it ends the session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

public final class CastContext {

    private static final String RECEIVER_ROUTE_ID = "cast-receiver";

    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();
    private final MediaRouteSelector selector;

    private CastContext(Context context) {
        // Always uses the default media receiver's category, where the framework takes the
        // receiver application ID from the app's OptionsProvider.
        String category = CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID);
        selector = new MediaRouteSelector.Builder().addControlCategory(category).build();
        MediaRouter.getInstance(context).addProvider(new ReceiverRouteProvider(context, category));
    }

    /** Like the framework's, this must first be called on the main thread (the media router's). */
    public static synchronized CastContext getSharedInstance(Context context) {
        // Neither the calling thread nor an OptionsProvider is checked here, unlike the framework,
        // which throws IllegalStateException when either is wrong.
        if (instance == null) instance = new CastContext(context.getApplicationContext());
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    private final class ReceiverRouteProvider extends MediaRouteProvider {

        /**
         * Publishes one fixed, always enabled route, where the framework lists the receivers it
         * discovers on the network.
         */
        ReceiverRouteProvider(Context context, String category) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(category);
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            setDescriptor(new MediaRouteProviderDescriptor.Builder()
                    .addRoute(new MediaRouteDescriptor.Builder(RECEIVER_ROUTE_ID, "Cast receiver")
                            .addControlFilter(filter)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setEnabled(true)
                            .build())
                    .build());
        }

        @Override
        public RouteController onCreateRouteController(@NonNull String routeId) {
            if (!RECEIVER_ROUTE_ID.equals(routeId)) return null;
            return new RouteController() {
                @Override
                public void onSelect() {
                    // Starts the session at once and cannot fail, unlike the framework, which
                    // connects to the receiver asynchronously and may report onSessionStartFailed.
                    sessionManager.startSession();
                }

                @Override
                public void onUnselect(int reason) {
                    sessionManager.endCurrentSession(true);
                }
            };
        }
    }
}
