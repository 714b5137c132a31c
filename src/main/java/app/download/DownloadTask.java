/*
 * Downloads the resource described by a TrackSession into a partial file, resuming from the
 * partial file's current length, and moves it to the target file once the whole body has arrived.
 * addListener both registers a listener and, on the first call, decides whether a request is
 * needed or whether it can report completion at once. startDownload sends the request
 * asynchronously; its callback streams the body into the partial file in 8192-byte blocks and
 * reports progress, pause or error to every registered listener. Every notification loop locks
 * Listener.class, so all tasks share one monitor, and each finished path removes the job from
 * JobCache.
 */
package app.download;

import app.ads.config.AdHttpClient;
import app.preload.Preloader.Listener;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import media.format.TrackSession;

import android.content.Context;

import com.bytedance.sdk.component.b.a.b_2;
import com.bytedance.sdk.component.b.a.c;
import com.bytedance.sdk.component.b.a.i;
import com.bytedance.sdk.component.b.a.k;
import com.bytedance.sdk.component.b.a.m;
import com.bytedance.sdk.component.b.a.n;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class DownloadTask {
    /**
     * Raw list of Listener objects; the notification loops read it under the Listener.class lock.
     */
    public final ArrayList listeners;
    /**
     * Volatile so the network callback thread sees a pause request; it is checked after every
     * successful read.
     */
    public volatile boolean paused;
    /**
     * Set once addListener starts a download; later addListener calls only register the listener.
     */
    public volatile boolean started;
    public TrackSession config;
    public File partFile;
    public File targetFile;

    public Context context;

    public DownloadTask(Context context, TrackSession trackSession) {
        this.paused = false;
        this.partFile = null;
        this.targetFile = null;
        this.listeners = new ArrayList();
        this.started = false;
        this.context = context;
        this.config = trackSession;
        // Both paths are derived from the session name and checksum, so a later task for the same
        // session finds the same partial and target files and can resume.
        this.partFile = CoroutineUtils.createEncodedFile(trackSession.name, trackSession.getChecksum());
        this.targetFile = CoroutineUtils.createFileInDir(trackSession.name, trackSession.getChecksum());
    }


    public void notifyProgress(TrackSession trackSession, int progress) {

        synchronized (Listener.class) {
            ArrayList<Listener> listeners = this.listeners;
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.a(trackSession, progress);
                }
            }
        }
    }

    public void addListener(Listener listener) {

        // While a download is running the new listener just joins the list and receives the
        // remaining callbacks.
        if (this.started) {
            synchronized (Listener.class) {
                this.listeners.add(listener);
            }
            return;
        }

        // 启动任务
        this.listeners.add(listener);

        boolean targetMissing = !this.targetFile.exists();

        // A request is sent only when no target file exists and either the session is idle or the
        // partial file is still shorter than the buffer size. For example, with a buffer size of
        // 500000 and a 300000-byte partial file a download starts, while a 600000-byte one is
        // reported as complete.
        if (targetMissing && (this.config.isIdle() || this.partFile.length() < this.config.getBufferSize())) {
            this.started = true;
            this.config.attempts = 0;
            startDownload();
        } else {
            // 无需下载，直接回调完成
            DebugLog.decodeString("");
            DebugLog.decodeString("");

            // On this path attempts becomes 1 and the listeners get code 200 without any network
            // traffic.
            this.config.attempts = 1;

            notifyProgress(this.config, 200);

            JobCache.removeJob(this.config);
        }
    }

    public static void notifyError(DownloadTask att, TrackSession trackSession, int errorCode, String errorMessage) {
        synchronized (Listener.class) {
            ArrayList<Listener> listeners = att.listeners;
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.a(trackSession, errorCode, errorMessage);
                }
            }
        }
    }

    /**
     * 启动下载任务的核心逻辑
     * 创建 HTTP 请求，处理下载过程，并将数据写入文件。
     */
    public void startDownload() {
        // 获取 HTTP 客户端
        i.a builder;
        // Reuses the shared client's builder when one exists; the timeouts below are then applied
        // to that builder.
        if (AdHttpClient.getClient() != null) {
            builder = AdHttpClient.getClient().b();
        } else {
            // 如果为空，则创建新的客户端
            builder = new i.a(DebugLog.decodeString(""));
        }

        // 设置超时时间
        builder.a(config.connectTimeout, TimeUnit.MILLISECONDS)
                .b(config.readTimeout, TimeUnit.MILLISECONDS)
                .c(config.writeTimeout, TimeUnit.MILLISECONDS);

        i httpContext = builder.a();

        // 构建请求
        k.a requestBuilder = new k.a();
        // The resume point is the partial file's current length, captured once so the callback
        // writes from the same offset the request asked for.
        final long startPosition = this.partFile.length();

        // Both branches add a header whose value embeds startPosition; only the non-idle branch
        // also appends the buffer size, bounding how much is requested.
        if (this.config.isIdle()) {
            requestBuilder.a(DebugLog.decodeString(""), DebugLog.decodeString("") + startPosition + DebugLog.decodeString("")).a(this.config.getUrl()).a().b();
        } else {
            requestBuilder.a(DebugLog.decodeString(""), DebugLog.decodeString("") + startPosition + DebugLog.decodeString("") + config.getBufferSize()).a(this.config.getUrl()).a().b();
        }

        k build = requestBuilder.b();

        httpContext.a(build).a(new c() {
            @Override
            public void a(b_2 call2, final IOException e) {
                // 请求失败
                notifyError(DownloadTask.this, config, 601, e.getMessage());
                JobCache.removeJob(config);
            }

            @Override
            public void a(b_2 call2, m response2) throws IOException {
                InputStream inputStream = null;
                n responseBody = null;
                RandomAccessFile randomAccessFile = null;
                // offset is the file position of the next write, and _contentLength is the
                // expected final file size, startPosition plus the body length.
                long offset = startPosition;
                long _contentLength = startPosition;

                try {

                    if (response2 == null) {
                        notifyError(DownloadTask.this, config, 601, DebugLog.decodeString(""));
                        return;
                    }
                    // The body is taken only when response2.d() is true; otherwise inputStream
                    // stays null and the status code and message from response2 are passed to
                    // notifyError.
                    boolean d = response2.d();
                    if (d) {
                        responseBody = response2.f();
                    }

                    if (d && responseBody != null) {
                        // 获取内容长度和输入流
                        long contentLength = startPosition + responseBody.a();
                        _contentLength = contentLength;
                        inputStream = responseBody.c();
                    }

                    if (inputStream == null) {
                        notifyError(DownloadTask.this, config, response2.c(), response2.e());
                        return;
                    }

                    randomAccessFile = new RandomAccessFile(partFile, DebugLog.decodeString(""));

                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    int bufferedBytes = 0;
                    long totalBytesRead = 0;

                    while (true) {
                        // Reads append after the bytes already buffered, so the buffer fills
                        // across several short reads before it is written.
                        bytesRead = inputStream.read(buffer, bufferedBytes, buffer.length - bufferedBytes);

                        // 如果读到输入流的末尾，跳出循环
                        if (bytesRead == -1) {
                            break;
                        }

                        // 已暂停：通知监听者后结束
                        if (paused) {
                            // A pause sends the response code to each listener's b method and
                            // returns; finally still closes the streams and removes the job, and
                            // the bytes written so far stay in the partial file for a later
                            // resume.
                            int code = response2.c();
                            synchronized (Listener.class) {
                                ArrayList<Listener> listeners = DownloadTask.this.listeners;
                                for (Listener listener : listeners) {
                                    if (listener != null) {
                                        listener.b(config, code);
                                    }
                                }
                            }

                            return;
                        }

                        bufferedBytes += bytesRead;
                        totalBytesRead += bytesRead;

                        // 保存缓存数据
                        if (totalBytesRead % 8192 == 0 || totalBytesRead == _contentLength - startPosition) {
                            int outOfIndex = Long.valueOf(offset).intValue();
                            config.getChecksum();
                            try {
                                randomAccessFile.seek(outOfIndex);
                                randomAccessFile.write(buffer, 0, bufferedBytes);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            offset += bufferedBytes;
                            bufferedBytes = 0;
                        }
                    }

                    // Only an idle session whose partial file has reached the expected size is
                    // renamed to the target; a bounded request leaves its data in the partial
                    // file.
                    if (config.isIdle() && _contentLength == partFile.length()) {

                        commitPartFile(DownloadTask.this);

                    }
                    notifyProgress(DownloadTask.this.config, response2.c());


                } catch (Throwable throwable) {
                    // Any failure while streaming deletes both files, so the next attempt starts
                    // from offset zero.
                    throwable.printStackTrace();

                    try {
                        targetFile.delete();
                        partFile.delete();
                    } catch (Throwable throwable2) {
                        throwable2.printStackTrace();
                    }

                    notifyError(DownloadTask.this, config, response2 != null ? response2.c() : 601, throwable.getMessage());

                } finally {
                    // These run on every exit path, including the early returns above, and null
                    // entries are skipped by closeQuietly.
                    closeQuietly(DownloadTask.this, randomAccessFile);
                    closeQuietly(DownloadTask.this, inputStream);
                    closeQuietly(DownloadTask.this, responseBody);
                    closeQuietly(DownloadTask.this, response2);

                    DebugLog.decodeString("");

                    DebugLog.logDebug(DebugLog.decodeString(""), DownloadTask.this.config.getUrl(), DebugLog.decodeString(""), DownloadTask.this.config.getBufferSize());
                    JobCache.removeJob(config);
                }
            }
        });
    }





    /**
     * Renames the partial file to the target; if the rename fails, the exception is printed and
     * swallowed, so the caller still goes on to report success.
     */
    public static void commitPartFile(final DownloadTask downloadTask) {
        boolean rename = false;
        try {
            rename = downloadTask.partFile.renameTo(downloadTask.targetFile);
            if (!rename) {
                String partFilePath = downloadTask.partFile.toString();
                String targetFilePath = downloadTask.targetFile.toString();
                throw new IOException(DebugLog.decodeString("") + partFilePath + DebugLog.decodeString("") + targetFilePath + DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            DebugLog.decodeString("");
            th.getMessage();
        }
    }

    /**
     * Closes a resource, ignoring any exception from close.
     */
    public static void closeQuietly(final DownloadTask downloadTask, Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (Exception e) {
                return;
            }
    }

}
