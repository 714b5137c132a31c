// Stand-in for the Facebook (Meta) SDK (not served): the one setting the app's crash shield reads; the SDK is never initialized here.
package com.facebook;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();
    private static boolean autoLogAppEventsEnabled;

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }
}
