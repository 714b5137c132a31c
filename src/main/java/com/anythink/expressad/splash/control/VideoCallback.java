/*
 * Relays CacheManager video results for one campaign to its SplashLoader. Each result first sets
 * the view's video-ready flag, then posts a message that the loader's main-thread handler turns
 * into a show attempt or an error.
 */
package com.anythink.expressad.splash.control;

import app.sync2.DebugLog;

import android.os.Message;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.listener.VideoListener;

// Forwards video cache results to the loader's main-thread handler.
final class VideoCallback implements VideoListener {

    public final SplashLoader owner;
    public final Campaign campaign;

    public VideoCallback(SplashLoader owner, Campaign campaign) {
        this.owner = owner;
        this.campaign = campaign;
    }

    @Override
    public final void onVideoReady(String s) {
        SplashLoader.getSplashView(owner).setVideoReady(true);
        DebugLogger.logInfo(SplashLoader.getTag(), DebugLog.decodeString(""));
        Message msg = Message.obtain();
        msg.obj = campaign;
        // Code 3 is MSG_VIDEO_READY. The handler shows using the loader's loadStatus field, not a
        // status carried in this message.
        msg.what = 3;
        SplashLoader.getMainHandler(owner).sendMessage(msg);
    }

    @Override
    public final void onVideoError(String s, String s2) {
        SplashLoader.getSplashView(owner).setVideoReady(false);
        DebugLogger.logInfo(SplashLoader.getTag(), DebugLog.decodeString(""));
        Message msg = Message.obtain();
        // Only the first error argument is sent. The handler drops a null obj, so such an error
        // reports nothing.
        msg.obj = s;
        msg.what = 2;
        SplashLoader.getMainHandler(owner).sendMessage(msg);
    }
}
