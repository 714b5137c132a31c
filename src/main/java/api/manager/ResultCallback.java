package api.manager;

import app.availability.ConnectionResult;

public interface ResultCallback {
    void onResult(ConnectionResult connectionResult);
}
