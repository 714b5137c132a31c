/*
 * Downloads a URL into a cache file, resuming from a partly written part file when the server's
 * headers show range support. The caller first sets both files with setCacheLocation, then calls
 * download (asynchronous, reporting to a listener) or fetchSync (blocking, returning the result or
 * null). Both paths follow the same steps: return a non-empty cache file at once; otherwise send a
 * request carrying the part file's length; check the response headers; write the body into the
 * part file; rename it to the cache file once its length matches the expected total. The static
 * header helpers and deleteFiles are shared by both paths.
 */
package com.bytedance.sdk.component.download.cache;

import app.sync2.StringDecoder;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.download.diagnostics.DebugLog;
import com.bytedance.sdk.component.net.http.Headers;
import com.bytedance.sdk.component.net.http.HttpContext;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.Response2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ResumableDownloader extends BaseRequest {

    /**
     * Finished download location; once it exists with non-zero length, both fetch paths return it
     * without any network request.
     */
    public File cacheFile;
    /**
     * In-progress bytes; its length is the resume offset for the next request, and it is renamed
     * onto cacheFile only when complete.
     */
    public File partFile;

    /**
     * Public wrapper over parseContentLength; the body's own length is preferred and this header
     * value is only the fallback.
     */
    public static long getContentLength(Map map) {
        return parseContentLength(map);
    }

    public static boolean isGzipEncoded(Map map) {
        return checkGzipEncoding(map);
    }

    public static boolean supportsRange(Map map) {
        return checkRangeSupport(map);
    }

    /**
     * True only when one header equals one exact value; on a match the body stream is wrapped in a
     * GZIPInputStream before bytes are saved.
     */
    private static boolean checkGzipEncoding(Map<String, String> headers) {
        return TextUtils.equals(headers.get(StringDecoder.decodeString("")), StringDecoder.decodeString(""));
    }

    /**
     * Three checks, in order: two exact header/value matches, then a prefix test on one header,
     * falling back to a second header name when the first is empty. Any hit means the body
     * continues the part file rather than restarting it.
     */
    private static boolean checkRangeSupport(Map<String, String> headers) {
        if (TextUtils.equals(headers.get(StringDecoder.decodeString("")), StringDecoder.decodeString("")))
            return true;
        if (TextUtils.equals(headers.get(StringDecoder.decodeString("")), StringDecoder.decodeString("")))
            return true;
        String cr = headers.get(StringDecoder.decodeString(""));
        if (TextUtils.isEmpty(cr)) {
            cr = headers.get(StringDecoder.decodeString(""));
        }
        if (cr != null && cr.startsWith(StringDecoder.decodeString(""))) {
            return true;
        }
        return false;
    }

    /**
     * Tries one header name, then another; a missing or empty value gives 0, and an unparsable one
     * also gives 0 because the exception is swallowed. A value such as "2048" gives 2048; a
     * negative number is returned unchanged.
     */
    private static long parseContentLength(Map<String, String> headers) {
        String valStr = null;
        if (headers.containsKey(StringDecoder.decodeString(""))) {
            valStr = headers.get(StringDecoder.decodeString(""));
        } else if (headers.containsKey(StringDecoder.decodeString(""))) {
            valStr = headers.get(StringDecoder.decodeString(""));
        }

        if (TextUtils.isEmpty(valStr)) {
            return 0;
        }

        long result = 0;
        try {
            result = Long.valueOf(valStr);
        } catch (Throwable e) {
        }
        return result;
    }

    public ResumableDownloader(HttpContext httpContext) {
        super(httpContext);
    }

    /**
     * A plain file at folderPath is deleted first so that mkdirs can create a directory with that
     * name.
     */
    public void setCacheLocation(String folderPath, String key) {
        File folderFile = new File(folderPath);
        if (folderFile.isFile()) {
            folderFile.delete();
        }
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // cacheFile uses key unchanged; partFile's name is built from key through the OJoNCH and
        // ufoLg helpers, in the same folder.
        cacheFile = new File(folderPath, key);
        partFile = new File(folderPath, ufoLg_2.OJoNCH("", FNpy_2.ufoLg(key)));
    }

    public void download(final com.bytedance.sdk.component.download.listener.DownloadListener2 listener) {
        // setCacheLocation must run first; without both files, the listener gets an immediate
        // failure and no request is made.
        if (cacheFile == null || partFile == null) {
            if (listener != null) {
                listener.onFailure(this, new IOException(StringDecoder.decodeString("")));
            }
            return;
        }
        if (cacheFile.exists()) {
            // An empty cache file does not count as a hit and falls through to a fresh download.
            // The synthetic hit has code 200, no headers, and both timestamps set to now.
            if (cacheFile.length() != 0 && listener != null) {
                long now = System.currentTimeMillis();
                CacheResponse result = new CacheResponse(true, 200, StringDecoder.decodeString(""), null, null, now, now);
                result.setFile(cacheFile);
                listener.onResponse(this, result);
                return;
            }
        }

        // File.length gives 0 for a missing part file, so a first download starts at offset 0.
        long downloadedLen = partFile.length();
        if (downloadedLen < 0) {
            downloadedLen = 0;
        }

        final Request2.Builder builder = new Request2.Builder();
        builder.tag((Object) getTag());
        // The header value embeds the current part length, so a resuming server can send only the
        // bytes after what is already saved.
        addHeader(StringDecoder.decodeString(""), StringDecoder.decodeString("") + downloadedLen + StringDecoder.decodeString(""));

        if (TextUtils.isEmpty(url)) {
            listener.onFailure(this, new IOException(StringDecoder.decodeString("")));
            return;
        }

        try {
            builder.url(url);
        } catch (IllegalArgumentException iae) {
            listener.onFailure(this, new IOException(StringDecoder.decodeString("")));
            return;
        }

        applyHeaders(builder);
        Request2 request = builder.get().build();

        // Captured as final for the callback; it is the offset writes resume from and the base
        // added to the body length.
        final long startLen = downloadedLen;

        BaseRequest.newCall(request).enqueue(new com.bytedance.sdk.component.net.http.Callback2() {
            @Override
            public void onFailure(com.bytedance.sdk.component.net.http.Call2 call, IOException e) {
                if (listener != null) {
                    listener.onFailure(ResumableDownloader.this, e);
                }
                // A transport failure deletes both files, so the next attempt restarts from byte
                // 0.
                cleanUp(ResumableDownloader.this);
            }

            @Override
            public void onResponse(com.bytedance.sdk.component.net.http.Call2 call, Response2 response) throws IOException {
                // With no listener, the response body is never read and nothing is written.
                if (listener == null)
                    return;

                // Headers are copied into a plain map keyed by name; for a repeated name, the last
                // value wins.
                HashMap<String, String> headers = new HashMap<>();
                if (response != null) {

                    Headers rawHeaders = response.headers();
                    if (rawHeaders != null) {
                        for (int i = 0; i < rawHeaders.size(); i++) {
                            headers.put(rawHeaders.name(i), rawHeaders.value(i));
                        }
                    }

                    CacheResponse result = new CacheResponse(response.isSuccessful(), response.code(), response.message(),
                            headers, null, response.sentAtMillis(), response.receivedAtMillis());

                    // A non-success response skips all file work and goes to the listener as-is,
                    // with no file attached.
                    if (response.isSuccessful()) {
                        long contentLength = response.body().contentLength();
                        if (contentLength <= 0) {
                            contentLength = getContentLength(headers);
                        }

                        boolean isRangeSupport = supportsRange(headers);
                        // With range support, the body is only the remainder, so the total is the
                        // part length plus the body length. Example: part 1000 bytes and body 500
                        // give a total of 1500, and the range string expected in the header is
                        // built from 1000 and 1499.
                        if (isRangeSupport && contentLength > 0) {
                            contentLength += startLen;
                            // The returned range must start where the part file ends.
                            String contentRange = headers.get(StringDecoder.decodeString(""));
                            if (!TextUtils.isEmpty(contentRange)) {
                                String str = StringDecoder.decodeString("") + startLen + StringDecoder.decodeString("") + (contentLength - 1);
                                int index = TextUtils.indexOf(contentRange, str);
                                // A range that does not start at the part file's end would corrupt
                                // the file, so both files are deleted and the download fails.
                                if (index == -1) {
                                    cleanUp(ResumableDownloader.this);
                                    IOException e = new IOException(StringDecoder.decodeString("") + str + StringDecoder.decodeString("") + contentRange + StringDecoder.decodeString("") + partFile + StringDecoder.decodeString(""));
                                    listener.onFailure(ResumableDownloader.this, e);
                                    return;
                                }
                            }
                        }

                        // If the part file already holds the whole resource, it is renamed without
                        // reading the body.
                        if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
                            if (partFile.renameTo(cacheFile)) {
                                notifyProgress(contentLength, contentLength, listener);
                                result.setFile(cacheFile);
                                listener.onResponse(ResumableDownloader.this, result);
                            } else {
                                listener.onFailure(ResumableDownloader.this, new IOException(StringDecoder.decodeString("")));
                            }
                            return;
                        }


                        RandomAccessFile accessFile = null;
                        long pos = 0;
                        try {
                            // The part file is opened for random access. Under range support,
                            // writing starts at startLen; otherwise the file is truncated to 0
                            // because the body holds the whole resource.
                            accessFile = new RandomAccessFile(partFile, StringDecoder.decodeString(""));
                            if (isRangeSupport) {
                                accessFile.seek(startLen);
                                pos = startLen;
                            } else {
                                pos = 0;
                                accessFile.setLength(pos);
                            }
                        } catch (Throwable th) {
                        }

                        InputStream in = null;
                        try {
                            in = response.body().byteStream();
                            // Skips double-wrapping when the HTTP layer already returned a gzip
                            // stream.
                            if (isGzipEncoded(headers) && !(in instanceof GZIPInputStream)) {
                                in = new GZIPInputStream(in);
                            }

                            // Each read fills the buffer from offset size onward. Because size
                            // resets only on a flush, the buffer is exactly full when cur reaches
                            // a multiple of 16384, so the read length is never 0 while the loop
                            // continues.
                            byte[] buf = new byte[16 * 1024];
                            int size = 0;
                            long cur = 0;
                            int read;
                            // Buffered bytes are written once a full block or the expected end has been read.
                            while ((read = in.read(buf, size, buf.length - size)) != -1) {
                                size += read;
                                cur += read;
                                // Example: a 500-byte remainder is flushed when cur reaches 500; a
                                // 40000-byte body is flushed at 16384, at 32768, and at the end
                                // (7232 bytes).
                                if (cur % buf.length == 0 || cur == contentLength - startLen) {
                                    accessFile.seek(pos);
                                    accessFile.write(buf, 0, size);

                                    pos += size;
                                    size = 0;
                                }
                                // Progress is reported after every read, counted from the start of
                                // the whole resource rather than from this response.
                                notifyProgress(startLen + cur, contentLength, listener);
                            }
                            // Writes any bytes left over when the stream ends before an
                            // expected-end flush, such as when the length is unknown or the body
                            // is shorter than expected.
                            if (size != 0) {
                                accessFile.seek(pos);
                                accessFile.write(buf, 0, size);
                            }
                            // Without range support or a known length, the expected total becomes
                            // the part file's own length, so any non-empty result counts as
                            // complete.
                            if (!isRangeSupport || contentLength <= 0) {
                                contentLength = partFile.length();
                            }
                            if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
                                if (partFile.renameTo(cacheFile)) {
                                    notifyProgress(contentLength, contentLength, listener);
                                    result.setFile(cacheFile);
                                    listener.onResponse(ResumableDownloader.this, result);
                                } else {
                                    listener.onFailure(ResumableDownloader.this, new IOException(StringDecoder.decodeString("")));
                                }
                            } else {
                                // The failure message records whether the part length matched the
                                // expected total.
                                IOException e = new IOException(StringDecoder.decodeString("") + (partFile.length() == contentLength));
                                listener.onFailure(ResumableDownloader.this, e);
                            }
                        } catch (Throwable throwable) {
                            try {
                                DebugLog.log(StringDecoder.decodeString(""));
                                throwable.printStackTrace();
                                listener.onFailure(ResumableDownloader.this, new IOException(throwable.getMessage()));
                                // On a read or write error, a range-capable download keeps its
                                // part file so the next call can resume; otherwise both files are
                                // deleted.
                                if (!isRangeSupport) {
                                    cleanUp(ResumableDownloader.this);
                                }
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (Throwable th) {
                                        DebugLog.log(StringDecoder.decodeString(""));
                                    }
                                }
                                try {
                                    accessFile.close();
                                } catch (Throwable th) {
                                    DebugLog.log(StringDecoder.decodeString(""));
                                }
                            }
                            return;
                        }
                        // On the normal path, the listener has already been told the outcome
                        // before the stream and file are closed.
                        try {
                            in.close();
                        } catch (Throwable th) {
                            DebugLog.log(StringDecoder.decodeString(""));
                        }
                        try {
                            accessFile.close();
                        } catch (Throwable th) {
                            DebugLog.log(StringDecoder.decodeString(""));
                        }
                    } else {
                        listener.onResponse(ResumableDownloader.this, result);
                    }
                }
            }
        });
    }

    /**
     * Blocking counterpart of download: returns a result with the file set on success and null on
     * every failure, with no callbacks or progress reports.
     */
    public CacheResponse fetchSync() {
        if (cacheFile == null || partFile == null) {
            return null;
        }

        // Same cache-hit rule as download: only a non-empty cacheFile is returned, with a
        // synthetic code-200 result.
        if (cacheFile.exists()) {
            if (cacheFile.length() != 0) {
                long now = System.currentTimeMillis();
                CacheResponse result = new CacheResponse(true, 200, StringDecoder.decodeString(""), null, null, now, now);
                result.setFile(cacheFile);
                return result;
            }
        }

        long downloadedLen = partFile.length();
        if (downloadedLen < 0) {
            downloadedLen = 0;
        }

        final Request2.Builder builder = new Request2.Builder();
        builder.tag((Object) getTag());
        addHeader(StringDecoder.decodeString(""), StringDecoder.decodeString("") + downloadedLen + StringDecoder.decodeString(""));

        // A missing or unparsable URL returns null before any request is built.
        if (TextUtils.isEmpty(url)) {
            StringDecoder.decodeString("");
            StringDecoder.decodeString("");
            return null;
        }

        try {
            builder.url(url);
        } catch (IllegalArgumentException iae) {
            StringDecoder.decodeString("");
            StringDecoder.decodeString("");
            return null;
        }

        applyHeaders(builder);
        Request2 request = builder.get().build();

        final long startLen = downloadedLen;

        try {
            // Runs the call on the current thread; an IOException deletes both files and returns
            // null.
            Response2 response = BaseRequest.newCall(request).execute();
            if (response != null) {
                // A non-success response falls through to the final null, and both files are left
                // untouched.
                if (response.isSuccessful()) {
                    HashMap<String, String> headers = new HashMap<>();
                    Headers rawHeaders = response.headers();
                    if (rawHeaders != null) {
                        for (int i = 0; i < rawHeaders.size(); i++) {
                            headers.put(rawHeaders.name(i), rawHeaders.value(i));
                        }
                    }

                    CacheResponse result = new CacheResponse(response.isSuccessful(), response.code(), response.message(),
                            headers, null, response.sentAtMillis(), response.receivedAtMillis());

                    long contentLength = response.body().contentLength();
                    if (contentLength <= 0) {
                        contentLength = parseContentLength(headers);
                    }

                    // The part length is read again here; it equals startLen unless the file
                    // changed after the request was built.
                    long partLen = partFile.length();
                    boolean isRangeSupport = checkRangeSupport(headers);

                    if (isRangeSupport && contentLength > 0) {
                        contentLength += partLen;
                        // The returned range must start where the part file ends.
                        String contentRange = headers.get(StringDecoder.decodeString(""));
                        if (!TextUtils.isEmpty(contentRange)) {
                            String str = StringDecoder.decodeString("") + partLen + StringDecoder.decodeString("") + (contentLength - 1);
                            int index = TextUtils.indexOf(contentRange, str);
                            // A mismatched range deletes both files so the next call starts clean.
                            if (index == -1) {
                                DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString("") + str + StringDecoder.decodeString("") + contentRange + StringDecoder.decodeString("") + partFile + StringDecoder.decodeString(""));
                                deleteFiles();
                                return null;
                            }
                        }
                    }

                    // An already-complete part file is renamed and returned without reading the
                    // body; if the rename fails, the result is null.
                    if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
                        if (partFile.renameTo(cacheFile)) {
                            result.setFile(cacheFile);
                            return result;
                        } else {
                            DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                            return null;
                        }
                    }

                    RandomAccessFile accessFile = null;
                    long pos = 0;
                    try {
                        // Same positioning rule as download: resume at startLen under range
                        // support, otherwise truncate to 0.
                        accessFile = new RandomAccessFile(partFile, StringDecoder.decodeString(""));
                        if (isRangeSupport) {
                            accessFile.seek(startLen);
                            pos = startLen;
                        } else {
                            pos = 0;
                            accessFile.setLength(pos);
                        }
                    } catch (Throwable th) {
                    }

                    // Stays null unless the final rename succeeds, so an incomplete or unrenamed
                    // file gives null.
                    CacheResponse completed = null;
                    InputStream in = null;
                    try {
                        in = response.body().byteStream();
                        if (checkGzipEncoding(headers) && !(in instanceof GZIPInputStream)) {
                            in = new GZIPInputStream(in);
                        }

                        byte[] buf = new byte[16 * 1024];
                        int size = 0;
                        long saved = 0;
                        int read;
                        // Buffered bytes are written once a full block or the expected end has been read.
                        while ((read = in.read(buf, size, buf.length - size)) != -1) {
                            size += read;
                            saved += read;
                            // Same flush rule as download: flush when saved is a multiple of the
                            // 16384-byte buffer or equals the expected remainder.
                            if (saved % buf.length == 0 || saved == contentLength - startLen) {
                                accessFile.seek(pos);
                                accessFile.write(buf, 0, size);

                                pos += size;
                                size = 0;
                            }
                        }

                        if (read != 0) {
                            accessFile.seek(pos);
                            accessFile.write(buf, 0, size);
                        }

                        // Without range support or a known length, the written file's own length
                        // is taken as the expected total.
                        if (!isRangeSupport || contentLength <= 0) {
                            contentLength = partFile.length();
                        }
                        if (contentLength > 0 && partFile.exists() && partFile.length() == contentLength) {
                            if (partFile.renameTo(cacheFile)) {
                                result.setFile(cacheFile);
                                completed = result;
                            }
                        } else {
                            DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString("") + (partFile.length() == contentLength));
                        }
                    } catch (Throwable throwable) {
                        try {
                            DebugLog.log(StringDecoder.decodeString(""));
                            throwable.printStackTrace();
                            // As in download, a read or write error keeps the part file only when
                            // the server supports ranges.
                            if (!isRangeSupport) {
                                deleteFiles();
                            }
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (Throwable th) {
                                    DebugLog.log(StringDecoder.decodeString(""));
                                }
                            }
                            try {
                                accessFile.close();
                            } catch (Throwable th) {
                                DebugLog.log(StringDecoder.decodeString(""));
                            }
                        }
                        return null;
                    }
                    // Streams are closed only after the outcome is fixed in completed.
                    try {
                        in.close();
                    } catch (Throwable th) {
                        DebugLog.log(StringDecoder.decodeString(""));
                    }
                    try {
                        accessFile.close();
                    } catch (Throwable th) {
                        DebugLog.log(StringDecoder.decodeString(""));
                    }
                    return completed;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            deleteFiles();
        }
        return null;
    }

    /**
     * Static entry point used from the anonymous callback to delete this downloader's files.
     */
    public static void cleanUp(ResumableDownloader cacher) {
        cacher.deleteFiles();
    }

    /**
     * Each delete is guarded separately, so a failure on cacheFile still lets partFile be deleted.
     */
    private void deleteFiles() {
        try {
            cacheFile.delete();
        } catch (Throwable th) {
        }
        try {
            partFile.delete();
        } catch (Throwable th) {
        }
    }

    /**
     * A null listener is ignored, so callers can pass it through without checking.
     */
    public void notifyProgress(long downloadedLen, long totalLen, com.bytedance.sdk.component.download.listener.DownloadListener2 downloadListener) {
        if (downloadListener != null) {
            downloadListener.onProgress(this, downloadedLen, totalLen);
        }
    }
}
