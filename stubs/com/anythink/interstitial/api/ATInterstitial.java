// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** No ad is served: the listener hears the no-fill failure. */
    public void load() {
        final ATInterstitialListener current = listener;
        AdError.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onInterstitialAdLoadFail(AdError.noFill());
                }
            }
        });
    }


    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity) {
    }
}
