/*
 * Works out a title and message from app resources when a Config is built. It first looks up a
 * resource id by name; if one is found, the message is that string resource. Otherwise it only
 * checks whether a named asset can be opened and, if so, sets a title with no message. When
 * neither exists, both fields are null.
 */
package app.config2;

import app.resources.ResourceIds;
import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class ConfigLoader {
    public final Context context;
    /**
     * Holds a Config despite its name; the constructor sets it to null and nothing here assigns
     * it.
     */
    public Config dispatcher;

    static {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
    }

    public ConfigLoader(Context context) {
        this.context = context;
        this.dispatcher = null;
    }

    public final class Config {
        public final String message;
        public final String title;

        public Config() {
            int resolveId = ResourceIds.resolveId(ConfigLoader.this.context, DebugLog.decodeString(""), DebugLog.decodeString(""));
            // A resolved id of 0 means the resource was not found, which sends the lookup to the
            // asset check.
            if (resolveId != 0) {
                this.title = DebugLog.decodeString("");
                this.message = ConfigLoader.this.context.getResources().getString(resolveId);
                Logger2 logger = Logger2.shared;
                DebugLog.decodeString("");
                logger.checkLoggable(2);
            } else {
                String assetName = DebugLog.decodeString("");
                AssetManager assets = ConfigLoader.this.context.getAssets();
                boolean found = false;
                // A null AssetManager counts as the asset being missing.
                if (assets != null) {
                    try {
                        // The stream is opened only to test that the asset exists and is closed at
                        // once; its content is never read.
                        InputStream open = ConfigLoader.this.context.getAssets().open(assetName);
                        if (open != null) {
                            open.close();
                        }
                        found = true;
                    } catch (IOException unused) {
                        // asset is missing
                    }
                }
                if (found) {
                    this.title = DebugLog.decodeString("");
                    // In the asset branch the message stays null even though a title is set.
                    this.message = null;
                    Logger2 logger = Logger2.shared;
                    DebugLog.decodeString("");
                    logger.checkLoggable(2);
                } else {
                    // Neither source was found, so callers must handle a null title and message.
                    this.title = null;
                    this.message = null;
                }
            }
        }
    }
}
