/*
 * Downloads a URL into a temp file whose path is built from the target path, then renames it over
 * the target. readResponseBody runs first, writing the bytes and reporting progress.
 * parseNetworkResponse runs after it and requires a readable, non-empty temp file before the
 * rename. A target whose length already equals the reported length is moved to the temp path, so
 * the same final rename restores it without downloading again.
 */
package com.anythink.expressad.foundation.request.impl;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.net.DownloadProgressListener;
import com.anythink.expressad.foundation.common.net.Request;
import com.anythink.expressad.foundation.common.net.Response;
import com.anythink.expressad.foundation.common.net.error.NetworkError;
import com.anythink.expressad.foundation.net.retry.HttpResponse;
import com.anythink.expressad.foundation.net.retry.NetworkResponse;
import com.anythink.expressad.foundation.network.CharsetUtils;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

/**
 * 下载文件到临时文件，下载完成后改名为目标文件
 */
public class FileDownloadRequest extends Request<Void> {
    private static final String TAG = "";

    /**
     * Receives the downloaded bytes and becomes the target only after a successful rename.
     */
    private File tempFile;

    private File targetFile;

    public FileDownloadRequest(File sourceFile, String url) {
        super(url);
        targetFile = sourceFile;
        // 临时文件
        tempFile = new File(ufoLg_2.OJoNCH("", new StringBuilder().append(sourceFile)));
    }

    /**
     * 检查下载是否完成，并将临时文件转为目标文件
     */
    @Override
    public final Response<Void> parseNetworkResponse(NetworkResponse networkResponse) {
        // 被取消不去检查下载结果
        if (!isCanceled()) {
            // Cancellation takes priority and gives code -2. An unreadable or zero-length temp
            // file gives code 4, and so does a failed rename.
            if (tempFile.canRead() && tempFile.length() > 0) {
                if (tempFile.renameTo(targetFile)) {
                    return Response.success(null, networkResponse);
                } else {
                    return Response.error(new NetworkError(4, networkResponse));
                }
            } else {
                return Response.error(new NetworkError(4, networkResponse));
            }
        } else {
            return Response.error(new NetworkError(-2, networkResponse));
        }
    }

    /**
     * 输入输出流,增加进度信息
     */
    @Override
    public final byte[] readResponseBody(HttpResponse httpResponse, DownloadProgressListener listener) throws IOException {
        // 内容长度
        String contentLength =
                CharsetUtils.getHeader(httpResponse.getHeaders(), DebugLog.decodeString(""));
        // A missing header gives a total of 0. A non-numeric value makes Long.valueOf throw
        // NumberFormatException before any file is opened.
        boolean isEmpty = TextUtils.isEmpty(contentLength);

        // 如果contentLength不存在会使用0代替
        long totalSize = isEmpty ? 0 : Long.valueOf(contentLength);
        // 如果获取不到文件大小,这里做兼容
        if (totalSize <= 0) {
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        }

        // 若目标文件与数据源大小相等，无需重新下载，先改名为临时文件，之后再统一改回目标文件
        if (totalSize > 0 && targetFile.length() == totalSize) {
            // Moving the target to the temp path lets parseNetworkResponse rename it back. For
            // example, a 1000-byte file with a reported length of 1000 is kept, and progress jumps
            // straight to 1000 of 1000.
            targetFile.renameTo(tempFile);
            listener.onProgress(this, totalSize, totalSize);
            return null;
        }

        // 已下载数据的长度
        long currentExcursion = 0;
        // Opens the temp file with a decoded mode string. The setLength(0) call then discards any
        // earlier partial content, so every download restarts from byte 0.
        RandomAccessFile fos = new RandomAccessFile(tempFile.getAbsolutePath(), DebugLog.decodeString(""));
        // 不支持断点续传
        fos.setLength(0);

        InputStream is = null;

        try {
            // 输入输出流
            is = httpResponse.getContent();

            // Wraps the stream only when the headers mark it as gzip and it is not already a
            // GZIPInputStream, which avoids decompressing twice.
            if (CharsetUtils.isGzipped(httpResponse.getHeaders())
                    && !(is instanceof GZIPInputStream)) {
                is = new GZIPInputStream(is);
            }

            byte[] bytes = new byte[1024 * 6];

            int len;
            // Each read of up to 6144 bytes is written and then reported with the running total.
            // When the total is 0, listeners receive 0 as the total.
            while ((len = is.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
                currentExcursion += len;
                // 更新进度
                listener.onProgress(this, totalSize, currentExcursion);

                // Checked after each chunk, so one more buffer may already be written. The partial
                // temp file stays, and parseNetworkResponse then reports -2.
                if (isCanceled()) {
                    listener.onCanceled(this);
                    break;
                }
            }
        } finally {
            // Errors from closing the stream are only logged, so fos still gets closed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                DebugLogger.logError(TAG, e.getMessage());
            }

            fos.close();
        }

        // Always null, because the body is kept in the temp file rather than in memory.
        return null;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

}
