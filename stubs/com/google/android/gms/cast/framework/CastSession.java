// Stand-in for the Cast framework's session (the framework needs Google Play services' cast
// module, which the Robolectric device lacks): a connection to the stand-in receiver, with the
// receiver's media player.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastSession {

    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Always returns this session's client, even after the session has ended, where the framework
     * returns null for a session that is not connected.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
