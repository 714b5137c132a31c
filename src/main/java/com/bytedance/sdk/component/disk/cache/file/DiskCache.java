/*
 * Adapts a DiskLruCache into a string-keyed store of byte arrays and streams, with each entry
 * holding one value at index 0. The constructor opens the cache once. If opening throws, the cache
 * field stays null and every later call returns null or false instead of failing. Reads fetch a
 * snapshot by key. Writes go through an editor that is committed and then flushed, so true from
 * put means the value was written.
 */
package com.bytedance.sdk.component.disk.cache.file;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.disk.StreamSource;
import com.bytedance.sdk.component.hash.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public class DiskCache implements StreamSource {
    private long maxSize;
    private DiskLruCache cache;

    public DiskCache(File directory, long maxSize, ExecutorService executor) {
        this.maxSize = maxSize;
        try {
            // Passing 1 as the value count is why every read and write below uses index 0; an
            // IOException here is logged and swallowed, leaving cache null.
            this.cache = DiskLruCache.open(directory, 20210302, 1, maxSize, executor);
        } catch (IOException e) {
            DebugLog.decodeString("");
            e.toString();
        }
    }

    @Override
    public Object get(Object o) {
        // The key is cast to String, so a key of any other type ends in ClassCastException rather
        // than a null result.
        return this.readBytes((String) o);
    }

    @Override
    public boolean contains(Object o) {
        // Same String cast as get, so non-String keys throw instead of returning false.
        return this.hasEntry((String) o);
    }

    public boolean hasEntry(String cacheKey) {
        if (this.cache == null) {
            return false;
        }
        // Declared outside the try so the finally block can close it; the snapshot is opened only
        // to test whether the key exists, then released at once.
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = this.cache.get(cacheKey);
            return snapshot != null;
        } catch (IOException e) {
            DebugLog.decodeString("");
            e.getMessage();
            return false;
        } finally {
            StreamUtils.close(snapshot);
        }
    }

    public byte[] readBytes(String cacheKey) {
        // A null key is rejected here, before the cache is asked for anything.
        if (this.cache != null && cacheKey != null) {
            InputStream in = null;
            ByteArrayOutputStream out = null;
            try {
                DiskLruCache.Snapshot snapshot = this.cache.get(cacheKey);
                if (snapshot == null) {
                    return null;
                }
                in = snapshot.getInputStream(0);
                if (in != null) {
                    out = new ByteArrayOutputStream();
                    // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte
                    // value takes reads of 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];

                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                return out.toByteArray();
            } catch (IOException e) {
                DebugLog.decodeString("");
                e.toString();
            } finally {
                StreamUtils.close(in);
                StreamUtils.close(out);
            }
            // Reached only after an IOException, which is logged and turned into a null result.
            return null;
        }

        return null;
    }

    @Override
    public InputStream openStream(String cacheKey) {
        if (this.cache == null) {
            return null;
        } else {
            try {
                DiskLruCache.Snapshot snapshot = this.cache.get(cacheKey);
                if (snapshot != null) {
                    // The stream is returned open and never closed here, so closing it falls to
                    // the caller.
                    return snapshot.getInputStream(0);
                }
            } catch (IOException e) {
                DebugLog.decodeString("");
                e.getMessage();
            }

            return null;
        }
    }

    @Override
    public boolean put(String cacheKey, byte[] bytes) {
        if (this.cache != null && bytes != null && cacheKey != null) {
            DiskLruCache.Editor editor = null;
            OutputStream os = null;
            try {
                editor = this.cache.edit(cacheKey);
                // With no editor, nothing is written and false is returned.
                if (editor == null) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    return false;
                }

                os = editor.newOutputStream(0);
                // Compared by identity with the cache's discard stream, which would drop the
                // bytes, so the write is refused instead.
                if (os == DiskLruCache.DISCARD_STREAM) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    return false;
                }

                os.write(bytes);
                // Commit publishes the written value before flush is asked to persist the cache
                // state; true is returned only once both succeed.
                editor.commit();
                this.cache.flush();
                return true;
            } catch (IOException e) {
                DebugLog.decodeString("");
                e.toString();
                // Aborting the editor discards the partial write; a failure during abort is
                // ignored because false is returned either way.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ignored) {
                        // a failed abort leaves nothing more to undo
                    }
                }
                return false;
            } finally {
                StreamUtils.close(os);
            }
        } else {
            return false;
        }
    }
}
