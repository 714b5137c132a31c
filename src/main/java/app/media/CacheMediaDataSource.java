/*
 * Serves MediaDataSource reads from a file that a CacheFileDownloader fills, blocking until the
 * requested bytes arrive. getSize and readAt create the downloader lazily on first use. getSize
 * waits for the downloader to publish totalLength and caches it, while readAt polls the growing
 * file under the downloader's lock. close closes the access file and updates the cache files'
 * modification times. It also marks the downloader pending so that read loops stop, and removes
 * this source from the shared map by checksum.
 */
package app.media;

import app.sync2.DebugLog;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.filecache.CacheFileDownloader;
import media.format.TrackSession;
import logging.Log2;

public final class CacheMediaDataSource extends MediaDataSource {
    /**
     * Keyed by the source checksum; close removes this instance's entry.
     */
    public static final ConcurrentHashMap<String, CacheMediaDataSource> instances = new ConcurrentHashMap<>();
    /**
     * Created lazily by getSize or readAt. close acts on it only if it exists.
     */
    public CacheFileDownloader cache;
    // Integer.MIN_VALUE marks a size that has not been determined yet.
    public long cachedSize;
    public Context context;
    public final TrackSession source;

    public CacheMediaDataSource(Context context, TrackSession source) {
        this.cache = null;
        this.cachedSize = Integer.MIN_VALUE;
        this.context = context;
        this.source = source;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable
    public final void close() throws IOException {
        DebugLog.decodeString("");
        DebugLog.logDebug(DebugLog.decodeString(""), this.source.getAltUrl());
        CacheFileDownloader cacheFileDownloader = this.cache;
        if (cacheFileDownloader != null) {
            try {
                // The access file is closed only while pending is false. Setting pending
                // afterwards stops a second close from closing it again and ends any readAt loop.
                if (!cacheFileDownloader.pending) {
                    cacheFileDownloader.cacheAccessFile.close();
                }
                File tempFile = cacheFileDownloader.tempFile;
                if (tempFile != null) {
                    // A failure here is only printed; pending is still set and the map entry is
                    // still removed.
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File finalFile = cacheFileDownloader.finalFile;
                if (finalFile != null) {
                    finalFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            cacheFileDownloader.pending = true;
        }
        instances.remove(this.source.getChecksum());
    }

    @Override // android.media.MediaDataSource
    public final long getSize() throws IOException {
        if (this.cache == null) {
            this.cache = new CacheFileDownloader(this.source);
        }
        if (this.cachedSize == Integer.MIN_VALUE) {
            // Without a context or alt URL the result is -1 and nothing is cached, so a later call
            // tries again. A -1 from a timeout in awaitTotalLength is cached, however.
            if (this.context == null || TextUtils.isEmpty(this.source.getAltUrl())) {
                return -1L;
            }
            this.cachedSize = awaitTotalLength(this.cache);
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        return this.cachedSize;
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
        if (this.cache == null) {
            this.cache = new CacheFileDownloader(this.source);
        }
        CacheFileDownloader cacheFileDownloader = this.cache;
        cacheFileDownloader.getClass();
        int result = -1;
        try {
            // A read at exactly totalLength is treated as end of stream: the loop is skipped and
            // -1 is returned.
            if (pos != cacheFileDownloader.totalLength) {
                int timeoutTarget = 0;
                int bytesRead = 0;
                // Loops until bytes are read, close sets pending (result stays -1), or the wait
                // budget runs out.
                while (!cacheFileDownloader.pending) {
                    long currentFileSize;
                    synchronized (cacheFileDownloader.lock) {
                        // Once the final file exists it is used; otherwise the length of the
                        // partly written temp file bounds what can be read.
                        if (cacheFileDownloader.finalFile.exists()) {
                            currentFileSize = cacheFileDownloader.finalFile.length();
                        } else {
                            currentFileSize = cacheFileDownloader.tempFile.length();
                        }
                        if (pos < currentFileSize) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            cacheFileDownloader.cacheAccessFile.seek(pos);
                            // Seek and read happen under the lock, so two threads using this
                            // downloader cannot interleave on the shared access file.
                            bytesRead = cacheFileDownloader.cacheAccessFile.read(buffer, offset, size);
                        } else {
                            DebugLog.decodeString("");
                            DebugLog.logDebug(DebugLog.decodeString(""), Long.valueOf(pos), DebugLog.decodeString(""), Long.valueOf(currentFileSize));
                            // Each miss waits up to 33 ms on the lock and adds 33 to the budget. A
                            // notify on the lock ends the wait early. The timeout fires after 607
                            // misses, since 607 × 33 = 20031 ≥ 20000.
                            timeoutTarget += 33;
                            cacheFileDownloader.lock.wait(33L);
                        }
                    }
                    // A read that returns zero or -1 keeps the loop going, so the method returns
                    // only when data is copied or the loop ends.
                    if (bytesRead > 0) {
                        result = bytesRead;
                        break;
                    }
                    if (timeoutTarget >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable throwable) {
            // InterruptedException from wait and other non-I/O failures are rethrown as a plain
            // IOException, the only checked type readAt declares.
            if (throwable instanceof IOException) {
                throw ((IOException) throwable);
            }
            throw new IOException();
        }
        Log2.log("", "", "");
        int bufferLength = buffer.length;
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        Objects.toString(Thread.currentThread());
        return result;
    }

    // Waits for the downloader to report the total length; returns -1 if it does not within the timeout.
    private static long awaitTotalLength(CacheFileDownloader cacheFileDownloader) throws IOException {
        // If the final file already exists, its length is the total and no waiting is done.
        // Otherwise the loop polls totalLength under the lock, and wait releases the lock between
        // polls.
        if (!cacheFileDownloader.finalFile.exists()) {
            synchronized (cacheFileDownloader.lock) {
                int waited = 0;
                while (cacheFileDownloader.totalLength == Integer.MIN_VALUE) {
                    try {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        waited += 15;
                        cacheFileDownloader.lock.wait(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Interruption ends the wait with an IOException rather than returning a
                        // size.
                        throw new IOException(DebugLog.decodeString(""));
                    }
                    if (waited > 20000) {
                        return -1L;
                    }
                }
            }
        } else {
            cacheFileDownloader.totalLength = cacheFileDownloader.finalFile.length();
        }
        DebugLog.decodeString("");
        DebugLog.logDebug(DebugLog.decodeString(""), Long.valueOf(cacheFileDownloader.totalLength));
        return cacheFileDownloader.totalLength;
    }
}
