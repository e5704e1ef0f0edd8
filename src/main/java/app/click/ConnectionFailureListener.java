/*
 * Forwards every Google API client connection failure, with its ConnectionResult, straight to
 * P5.a; the listener holds no state.
 */
package app.click;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public ConnectionFailureListener() { }

    @Override
    public final void onConnectionFailed(ConnectionResult isDelayedMessage) {
        P5.a(isDelayedMessage);
    }
}
