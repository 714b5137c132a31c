// Stand-in for firebase-config's FirebaseRemoteConfigClientException (not served): the failure of a fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }
}
