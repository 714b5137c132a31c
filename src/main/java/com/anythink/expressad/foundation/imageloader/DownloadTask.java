/*
 * Fetches one resource to a file path and reports the outcome to a single Listener as
 * onSuccess(key, path) or onFailure(key, message). start skips the network when the task is not
 * forced and a non-empty file already sits at the path; otherwise download clears the path and
 * passes it with the key to RequestManager.uploadFile. Success is confirmed only when onDownloaded
 * finds the file on disk. The listener must be set before start runs, since results with no
 * listener are dropped.
 */
package com.anythink.expressad.foundation.imageloader;

import builders.TextAppender;
import joining.TextJoiner;
import strings.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.common.disk.AbstractTask;
import com.anythink.expressad.foundation.common.network.NetworkCallback;
import com.anythink.expressad.foundation.common.network.Response2;
import com.anythink.expressad.foundation.common.network.error.NetworkError;
import com.anythink.expressad.foundation.common.net.http.RequestManager;

import java.io.File;

public final class DownloadTask extends AbstractTask {
    private static final String logTag = StringDecoder2.decodeString("");

    private String url;

    private String key;

    private String path;

    private Listener listener;

    /**
     * When true, start downloads even if a usable file is already at the path.
     */
    private boolean forced = false;


    public DownloadTask(String url, String key, String path) {
        this.url = url;
        this.key = key;
        this.path = path;
    }

    public final void setForced(boolean forced) {
        this.forced = forced;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void start() {
        if (!forced) {
            // Unforced tasks need a path; an empty one fails at once, before any File is built.
            if (TextUtils.isEmpty(path)) {
                notifyFailure(key, StringDecoder2.decodeString(""));
                return;
            }

            File file = new File(path);

            // A zero-length file counts as absent and is downloaded again.
            if (file.exists() && file.length() > 0) {
                onDownloaded();
            } else {
                download();
            }
        } else {
            download();
        }
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void cancel() {

    }


    private void download() {
        try {

            final File tmp = new File(path);

            // Making the path as directories and then deleting it leaves the parent directories
            // created and nothing at the path itself.
            if (!tmp.exists()) {
                tmp.mkdirs();
            }

            if (tmp.exists()) {
                tmp.delete();
            }

            RequestManager.uploadFile(tmp, key,
                    new NetworkCallback<Void>() {

                        @Override
                        public final void onSuccess(Response2 response) {
                            onDownloaded();
                        }

                        @Override
                        public final void onError(NetworkError error) {
                            // The failure text joins a fixed prefix, the network error's reason
                            // and this task's key.
                            String failedKey = DownloadTask.this.key;
                            StringBuilder sb = new StringBuilder(
                                    StringDecoder2.decodeString(""));

                            TextAppender.append(sb, error.reason, "");

                            sb.append(DownloadTask.this.key);

                            notifyFailure(failedKey, sb.toString());
                        }

                        @Override
                        public final void onProgress(long currentSize, long totalSize) {

                        }

                        @Override
                        public final void onStart() {

                        }
                    });

        } catch (Exception e) {
            // Both exceptions and OutOfMemoryError become listener failures whose message may be
            // null; stack traces print only when debug is enabled.
            notifyFailure(key, e.getMessage());

            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }

        } catch (OutOfMemoryError e) {
            notifyFailure(key, e.getMessage());
        }
    }

    /**
     * Called from start when a file is already present and from the network success callback; a
     * file missing at this point becomes a failure whose message names the path.
     */
    public final void onDownloaded() {
        File test = new File(path);
        if (test.exists()) {
            notifySuccess(key, path);
        } else {
            String error = TextJoiner.join(
                    new StringBuilder(StringDecoder2.decodeString("")), path, "");
            notifyFailure(key, error);
        }
    }

    private void notifySuccess(String key, String path) {
        if (listener != null) {
            listener.onSuccess(key, path);
        }
    }

    /**
     * With no listener set, failures are dropped here, as successes are in notifySuccess.
     */
    private void notifyFailure(String key, String error) {
        if (listener != null) {
            listener.onFailure(key, error);
        }

    }

    /**
     * Callbacks run on whichever thread calls start or the network callback; BitmapLoader forwards
     * them to the main thread.
     */
    public interface Listener {
        void onSuccess(String key, String path);

        void onFailure(String key, String error);
    }
}
