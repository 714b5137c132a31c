/*
 * Loads the XML at a URL taken from a VAST ad and passes the response on to a follow-up task, or
 * reports the failure to the listener. run() gets the URL and queues an HttpRequestTask. Its
 * success callback queues the task built by com.applovin.impl.sdk.f.r.a with the same ad and
 * listener, and its failure callback sends the code through handleLoadError. A missing URL, or an
 * exception while building the request, also ends in handleLoadError with code -1. The static
 * accessors give the anonymous callback access to the private fields.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdLoadTask3 extends com.applovin.impl.sdk.f.a {
    private final AppLovinAdLoadListener adLoadListener;
    private final com.applovin.impl.a.e ad;

    public AdLoadTask3(final com.applovin.impl.a.e ad, final AppLovinAdLoadListener adLoadListener, final com.applovin.impl.sdk.n sdk) {
        super(StringDecoder.decodeString(""), sdk);

        this.adLoadListener = adLoadListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        final String vastXmlUrl = com.applovin.impl.a.m.a(ad);
        if (StringUtils.isValidString(vastXmlUrl)) {
            if (com.applovin.impl.sdk.w.a()) {
                a(StringDecoder.decodeString("") + ad.a() + StringDecoder.decodeString("") + vastXmlUrl);
            }
            try {
                final com.applovin.impl.sdk.network.c request = com.applovin.impl.sdk.network.c.a(b_3)
                        .a(vastXmlUrl)
                        .b(StringDecoder.decodeString(""))
                        .a(com.applovin.impl.sdk.utils.s.a)
                        .a(b_3.a(com.applovin.impl.sdk.d.b.es).intValue())
                        .b(b_3.a(com.applovin.impl.sdk.d.b.et).intValue())
                        .c(false)
                        .a();

                final HttpRequestTask<com.applovin.impl.sdk.utils.s> httpRequestTask = new HttpRequestTask<com.applovin.impl.sdk.utils.s>(request, b_3) {
                    @Override
                    public void a(com.applovin.impl.sdk.utils.s response, int statusCode) {
                        final com.applovin.impl.sdk.f.r createNodeTask = com.applovin.impl.sdk.f.r.a(response, getAd(AdLoadTask3.this), getAdLoadListener(AdLoadTask3.this), AdLoadTask3.this.b_3);
                        b_3.U().a(createNodeTask);
                    }

                    @Override
                    public void a(int errorCode, String errorMessage, com.applovin.impl.sdk.utils.s data) {
                        if (com.applovin.impl.sdk.w.a()) {
                            d(StringDecoder.decodeString("") + errorCode);
                        }
                        AdLoadTask3.dispatchError(AdLoadTask3.this, errorCode);
                    }

                };
                b_3.U().a(httpRequestTask);
                // Returning here stops the queued path from falling through to handleLoadError(-1)
                // below. From this point the queued request's callbacks report the outcome.
                return;
            } catch (Throwable t) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(StringDecoder.decodeString(""), t);
                }
            }
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                d(StringDecoder.decodeString(""));
            }
        }
        // Reached only when the URL was invalid or when building or queueing the request threw.
        handleLoadError(-1);
    }

    private void handleLoadError(final int errorCode) {
        if (com.applovin.impl.sdk.w.a()) {
            d(StringDecoder.decodeString("") + errorCode);
        }
        // -1009 goes straight to the listener and skips the VAST error path; with a null listener
        // the failure is dropped.
        if (errorCode == -1009) {
            if (adLoadListener != null) {
                adLoadListener.failedToReceiveAd(errorCode);
            }
        } else {
            // Only -1001 maps to f.g; every other code, including the -1 from run(), maps to f.f.
            com.applovin.impl.a.f vastErrorCode = errorCode == -1001 ? com.applovin.impl.a.f.g : com.applovin.impl.a.f.f;
            com.applovin.impl.a.m.a(ad, adLoadListener, vastErrorCode, errorCode, b_3);
        }
    }

    public static void dispatchError(AdLoadTask3 task, final int errorCode) {
        task.handleLoadError(errorCode);
    }

    public static AppLovinAdLoadListener getAdLoadListener(AdLoadTask3 task) {
        return task.adLoadListener;
    }

    public static com.applovin.impl.a.e getAd(AdLoadTask3 task) {
        return task.ad;
    }

}
