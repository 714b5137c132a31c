package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Converts a connectivity broadcast into a numeric network state and hands it to
 * NetworkStateListener.updateState.
 */
public final class NetworkTypeReceiver extends BroadcastReceiver {
    public final NetworkStateListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int networkState;
        ConnectivityManager connectivityManager =
                (ConnectivityManager)
                        context.getSystemService(
                                StringTable.StringLookup.decodeString(""));
        // The state defaults to 1, which is what is reported when there is no active network or it
        // is not connected.
        networkState = 1;
        if (connectivityManager == null) {
            // A null system service gives state 0, and the network lookup is skipped.
            networkState = 0;
        } else {
            NetworkInfo networkInfo;
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                networkInfo = null;
                // A SecurityException also gives state 0, and because networkInfo is null the type
                // switch below is skipped.
                networkState = 0;
            }

            if (networkInfo != null && networkInfo.isConnected()) {
                // Where default sits inside the switch does not affect matching; any type other
                // than 0, 1, 4, 5, 6 and 9 gives 8.
                switch (networkInfo.getType()) {
                    case 1:
                        networkState = 2;
                        break;
                    case 6:
                        networkState = 5;
                        break;
                    case 9:
                        networkState = 7;
                        break;
                    default:
                        networkState = 8;
                        break;
                    case 0:
                    case 4:
                    case 5:
                        // Types 0, 4 and 5 are refined by subtype. For example, type 0 with
                        // subtype 13 gives 5, and subtype 2 gives 3.
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkState = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkState = 4;
                                break;
                            case 13:
                                networkState = 5;
                                break;
                            case 18:
                                networkState = 2;
                                break;
                            case 20:
                                // Subtype 20 maps to 9 only on SDK 29 and above; older SDKs report
                                // 0.
                                if (Util.sdkInt >= 29) {
                                    networkState = 9;
                                } else {
                                    networkState = 0;
                                }
                                break;
                            default:
                                // Any subtype that is not listed, including 16 and 19, gives 6.
                                networkState = 6;
                                break;
                        }
                        break;
                }
            }
        }

        // Only state 5 on SDK 31 or later takes the telephony path. Every other state is reported
        // directly in the else branch.
        if (Util.sdkInt >= 31 && networkState == 5) {
            NetworkStateListener listener1 = this.listener;
            TelephonyManager telephonyManager;
            try {
                telephonyManager = (TelephonyManager)
                        context.getSystemService(StringTable.StringLookup.decodeString(""));
            } catch (RuntimeException e) {
                // If the telephony service cannot be obtained, state 5 is reported unchanged.
                NetworkStateListener.updateState(listener1, 5);
                return;
            }
            // getClass() throws NullPointerException if the service came back null. This sits
            // outside both try blocks, so that exception leaves onReceive.
            telephonyManager.getClass();
            // Falls back to type 5 when the telephony callback cannot be registered.
            try {
                // On this path updateState is called here only when registration throws. Otherwise
                // no state is passed from this method.
                DisplayInfoCallback callback = new DisplayInfoCallback(listener1);
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephonyManager.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                NetworkStateListener.updateState(listener1, 5);
            }

        } else {
            // The networkState computed above is passed on directly.
            NetworkStateListener.updateState(listener, networkState);
        }
    }

    public NetworkTypeReceiver(NetworkStateListener activity) {
        super();
        this.listener = activity;
    }
}
