package app.resource;

import com.airbnb.lottie.utils.Logger;

import app.sync2.DebugLog;

import com.airbnb.lottie.model.MutablePair;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class ResourceHolder {
    public final AssetManager assets;
    public final HashMap drawableCache = new HashMap();
    public final HashMap fontCache = new HashMap();
    public String key;
    public final MutablePair loader;

    public ResourceHolder(Drawable.Callback drawableCallback) {
        this.loader = new MutablePair();
        this.key = DebugLog.decodeString("");
        // Assets can only be reached through the context of a hosting view.
        if (!(drawableCallback instanceof View)) {
            Logger.warning(DebugLog.decodeString(""));
            this.assets = null;
            return;
        }
        this.assets = ((View) drawableCallback).getContext().getAssets();
    }
}
