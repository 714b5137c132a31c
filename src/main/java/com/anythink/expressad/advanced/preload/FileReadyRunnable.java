/*
 * Loads a cached HTML file into the loader's web view when run; the loader posts it to its
 * main-thread handler after writing or finding the file. The URL is a fixed prefix plus the file's
 * absolute path, and the result code is always 2.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import com.anythink.expressad.foundation.model.Campaign;

import java.io.File;

class FileReadyRunnable implements Runnable {
    private final NativeAdvancedLoader loader;
    private final File file;
    private final Campaign campaign;
    private final int code;

    public FileReadyRunnable(NativeAdvancedLoader loader, File file, Campaign campaign) {
        this.loader = loader;
        this.file = file;
        this.campaign = campaign;
        code = 2;
    }

    public final void run() {
        String path = DebugLog.decodeString("") + file.getAbsolutePath();
        NativeAdvancedLoader.loadWebViewStatic(loader, path, campaign, code);
    }
}
