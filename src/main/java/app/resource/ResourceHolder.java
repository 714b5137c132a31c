package app.resource;

import logging.Logger2;

import app.sync2.StringDecoder2;

import player.AlarmPlayer;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class ResourceHolder {
    public final AssetManager assets;
    public final HashMap drawableCache = new HashMap();
    public final HashMap fontCache = new HashMap();
    public String key;
    public final AlarmPlayer loader;

    public ResourceHolder(Drawable.Callback drawableCallback) {
        this.loader = new AlarmPlayer();
        this.key = StringDecoder2.decodeString("");
        // Assets can only be reached through the context of a hosting view.
        if (!(drawableCallback instanceof View)) {
            Logger2.warn(StringDecoder2.decodeString(""));
            this.assets = null;
            return;
        }
        this.assets = ((View) drawableCallback).getContext().getAssets();
    }
}
