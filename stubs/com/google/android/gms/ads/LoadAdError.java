// Stand-in for Google Mobile Ads (play-services-ads is not served): no ad is ever served; loads end in the no-fill failure.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
