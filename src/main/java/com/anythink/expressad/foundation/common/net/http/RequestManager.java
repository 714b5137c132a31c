/*
 * Builds HTTP requests from a URL and a RequestParams map and hands them to StartupHelper.enqueue.
 * Every send method except uploadFile passes the params through addCommonParams. Some send methods
 * also add a timestamp and a digest over a looked-up value plus that timestamp. An integer type
 * then picks the request class (0 StringRequest, 1 PostRequest, 2 PutRequest), and a
 * ResponseHandler is attached before enqueueing. dispatchRequest sends the encoded params as a
 * body and sets a header, while sendSignedRequest and sendTimedRequest append them to the URL
 * string and pass a null body.
 */
package com.anythink.expressad.foundation.common.net.http;

import decoder.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.common.net.ConnectionInfo;
import com.anythink.expressad.foundation.common.net.DefaultResponseHandler;
import com.anythink.expressad.foundation.common.net.Request2;
import com.anythink.expressad.foundation.common.net.ResponseHandler;
import com.anythink.expressad.foundation.common.net.ResponseListener;
import com.anythink.expressad.foundation.common.net.StartupHelper;
import com.anythink.expressad.foundation.common.net.request.PostRequest;
import com.anythink.expressad.foundation.common.net.request.PutRequest;
import com.anythink.expressad.foundation.request.impl.StringRequest;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.out.ParamSigner;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.io.File;

public class RequestManager {
    private static final String TAG = "";
    public Context appContext;

    /**
     * A null context falls back to the SDK-wide context from SdkContext. Otherwise the application
     * context is stored instead of the given one, so the manager does not keep a short-lived
     * context such as an Activity alive.
     */
    public RequestManager(Context context) {
        if (context == null) {
            this.appContext = SdkContext.getInstance().getContext();
        } else {
            this.appContext = context.getApplicationContext();
        }
    }

    /**
     * Same as dispatchRequest with a fresh DefaultResponseHandler, for callers that need no custom
     * response handling.
     */
    private void sendRequest(int i, String str, RequestParams requestParams, ResponseListener responseListener) {
        dispatchRequest(i, str, requestParams, new DefaultResponseHandler(), responseListener);
    }

    /**
     * After common params and the timestamp digest are added, the params travel inside the URL
     * string: the result of FNpy_2.ufoLg(str), then a decoded string, then the encoded params. The
     * request is a StringRequest built with first argument 0 and a null body, and it gets a
     * DefaultResponseHandler before it is enqueued.
     */
    public final void sendSignedRequest(String str, RequestParams requestParams, ResponseListener responseListener) {
        DefaultResponseHandler defaultResponseHandler = new DefaultResponseHandler();
        try {
            // A null map is replaced first, so the stamping steps and the later toString call have
            // an object to work on.
            if (requestParams == null) {
                requestParams = new RequestParams();
            }
            addCommonParams(str, requestParams);
            // The lookup runs after addCommonParams, so it sees anything that call added. A
            // missing value becomes the empty string, so the digest input never starts with the
            // text null.
            String str2 = requestParams.getStringParams().get(StringDecoder2.decodeString(""));
            if (str2 == null) {
                str2 = "";
            }
            // Current time plus a digest over the looked-up value and that time
            long currentTimeMillis = System.currentTimeMillis();
            requestParams.addParam(StringDecoder2.decodeString(""), String.valueOf(currentTimeMillis));
            // The same time value feeds both params, so they stay consistent; for a looked-up
            // value abc and a time of 1000, the digest is taken over abc1000.
            requestParams.addParam(StringDecoder2.decodeString(""), DigestUtil.digestHexLower(str2 + currentTimeMillis));
        } catch (Exception e) {
            DebugLogger.logInfo(TAG, e.getMessage());
        }
        String sign = FNpy_2.ufoLg(str).append(StringDecoder2.decodeString("")).append(requestParams.toString()).toString();
        Request2<String> stringRequest = new StringRequest(0, sign, null, responseListener);
        stringRequest.setHandler(defaultResponseHandler);
        StartupHelper.enqueue(stringRequest);
    }

    /**
     * Stamps the params and then hands them to dispatchRequest. requestParams must be non-null
     * here. Because dispatchRequest adds the common params only afterwards, the digest lookup
     * cannot see values that addCommonParams would add.
     */
    private void sendStampedRequest(int i, String str, RequestParams requestParams, ResponseListener responseListener) {
        String str2 = requestParams.getStringParams().get(StringDecoder2.decodeString(""));
        if (str2 == null) {
            str2 = "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        requestParams.addParam(StringDecoder2.decodeString(""), String.valueOf(currentTimeMillis));
        requestParams.addParam(StringDecoder2.decodeString(""), DigestUtil.digestHexLower(str2 + currentTimeMillis));
        dispatchRequest(i, str, requestParams, new DefaultResponseHandler(), responseListener);
    }

    /**
     * Like sendSignedRequest, but the caller supplies the handler and the type chooses the request
     * class. The params again go only into the URL string, with a null body.
     */
    private void sendTimedRequest(int i, String str, RequestParams requestParams, ResponseHandler responseHandler, ResponseListener responseListener) {
        try {
            if (requestParams == null) {
                requestParams = new RequestParams();
            }
            addCommonParams(str, requestParams);
            String str2 = requestParams.getStringParams().get(StringDecoder2.decodeString(""));
            if (str2 == null) {
                str2 = "";
            }
            long currentTimeMillis = System.currentTimeMillis();
            requestParams.addParam(StringDecoder2.decodeString(""), String.valueOf(currentTimeMillis));
            requestParams.addParam(StringDecoder2.decodeString(""), DigestUtil.digestHexLower(str2 + currentTimeMillis));
        } catch (Exception e) {
            DebugLogger.logInfo(TAG, e.getMessage());
        }
        String sign = FNpy_2.ufoLg(str).append(StringDecoder2.decodeString("")).append(requestParams.toString()).toString();
        // The type selects the request class: 0, 1 or 2
        Request2 request2 = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    request2 = new PutRequest(0, sign, null, responseListener);
                }
            } else {
                request2 = new PostRequest(0, sign, null, responseListener);
            }
        } else {
            request2 = new StringRequest(0, sign, null, responseListener);
        }
        // Any type other than 0, 1 or 2 leaves request2 null, so nothing is enqueued and no error
        // is raised.
        if (request2 != null) {
            request2.setHandler(responseHandler);
            StartupHelper.enqueue(request2);
        }
    }

    /**
     * Delegates the upload to the StartupHelper singleton without adding common params or a
     * timestamp.
     */
    public static void uploadFile(File file, String str, ResponseListener responseListener) {
        StartupHelper.getInstance().uploadFile(file, str, responseListener);
    }

    /**
     * Adds three things: a constant from AdConstants, the current connection type, and a signature
     * from ParamSigner over the URL and a value. The signature is added only when that value is
     * already present under a decoded key. A null map is ignored. Because addParam replaces
     * existing keys, a second call on the same map overwrites these entries rather than
     * duplicating them.
     */
    public void addCommonParams(String str, RequestParams requestParams) {
        if (requestParams != null) {
            requestParams.addParam(StringDecoder2.decodeString(""), AdConstants.valueCy);
            String decodeString = StringDecoder2.decodeString("");
            // Refreshed before getType is read, so the type added reflects the connection at send
            // time.
            ConnectionInfo.refresh();
            requestParams.addParam(decodeString, ConnectionInfo.getType() + "");
            String str2 = (String) requestParams.getStringParams().get(StringDecoder2.decodeString(""));
            if (str2 != null) {
                String sign = ParamSigner.getInstance().sign(str2, str);
                // An empty signature is not added, so the key stays absent rather than blank.
                if (!TextUtils.isEmpty(sign)) {
                    requestParams.addParam(StringDecoder2.decodeString(""), sign);
                }
            }
        }
    }

    /**
     * Sends the encoded params as the body (third constructor argument), with first argument 1, to
     * the unchanged URL, and sets one header on whichever request is built. A failure in
     * addCommonParams is logged, and the request still goes out.
     */
    private void dispatchRequest(int i, String str, RequestParams requestParams, ResponseHandler responseHandler, ResponseListener responseListener) {
        try {
            if (requestParams == null) {
                requestParams = new RequestParams();
            }
            addCommonParams(str, requestParams);
        } catch (Exception e) {
            DebugLogger.logInfo(TAG, e.getMessage());
        }
        Request2 request2 = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    request2 = new PutRequest(1, str, requestParams.toString(), responseListener);
                    request2.setHeader(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                }
            } else {
                request2 = new PostRequest(1, str, requestParams.toString(), responseListener);
                request2.setHeader(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
        } else {
            request2 = new StringRequest(1, str, requestParams.toString(), responseListener);
            request2.setHeader(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }
        if (request2 != null) {
            request2.setHandler(responseHandler);
            StartupHelper.enqueue(request2);
        }
    }
}
