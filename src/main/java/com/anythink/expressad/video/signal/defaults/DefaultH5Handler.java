/*
 * Provides a do-nothing H5Handler. Each of its three callbacks ignores its arguments and writes
 * one info line through DebugLogger under the class's fixed tag, so it can fill any slot that
 * needs an H5Handler.
 */
package com.anythink.expressad.video.signal.defaults;

import decoder.StringDecoder;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.signal.H5Handler;

public class DefaultH5Handler implements H5Handler {

    private static final String TAG = "";

    @Override
    public void click(int buttonType, String buttonUrl) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void handlerH5Exception(int code, String pMessage) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void reactDeveloper(Object MSG, String ext) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }
}
