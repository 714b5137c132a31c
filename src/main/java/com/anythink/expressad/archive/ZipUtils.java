/*
 * Extracts the entries of a zip archive on disk into a target directory and reports the outcome as
 * an integer code. The public unzip method adjusts the directory suffix, opens the archive with
 * ZipFile and walks its entries in order. It screens each entry's name and canonical path before
 * creating folders or copying bytes through a 1024-byte buffer. The input and output stream
 * variables are shared across loop iterations, so every exit path closes whatever streams were
 * opened last. A private helper copies the rest of a ZipInputStream's current entry to a named
 * file through a buffered stream.
 */
package com.anythink.expressad.archive;

import decoder.StringDecoder2;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    /**
     * Chunk size for writeFile's copy buffer; unzip uses its own fixed 1024-byte buffer instead.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Log tag passed to DebugLogger for every error logged in this class.
     */
    private static final String TAG = StringDecoder2.decodeString("");

    // Returns -1 for null arguments, 1 if the archive is missing, 2 for a rejected entry,
    // 3 on an I/O error and 0 on success.
    public static int unzip(String str, String dir) {
        // Checked before any filesystem access, so null input yields -1 without touching disk.
        if (str == null || dir == null) {
            return -1;
        }
        // When dir lacks the decoded suffix it is rebuilt through these helper calls, and the
        // rebuilt value is what both the entry paths and the prefix check below use.
        if (!dir.endsWith(StringDecoder2.decodeString(""))) {
            dir = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(dir));
        }
        File file = new File(str);
        // A missing archive returns 1 before ZipFile is opened, so this case raises no exception.
        if (!file.exists()) {
            return 1;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Opening the archive can throw IOException, which lands in the catch below and yields
            // 3.
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry nextElement = entries.nextElement();
                // A null entry aborts the whole extraction with code 2, and files already written
                // for earlier entries stay on disk.
                if (nextElement == null) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            DebugLogger.logError(TAG, e.getMessage());
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                            DebugLogger.logError(TAG, e2.getMessage());
                        }
                    }
                    return 2;
                }
                String name = nextElement.getName();
                // Empty names and names with either decoded prefix are rejected with 2. Any
                // rejection stops the loop, so later entries are never extracted.
                if (TextUtils.isEmpty(name) || name.startsWith(StringDecoder2.decodeString("")) || name.startsWith(StringDecoder2.decodeString(""))) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            DebugLogger.logError(TAG, e3.getMessage());
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e4) {
                            DebugLogger.logError(TAG, e4.getMessage());
                        }
                    }
                    return 2;
                }
                // The entry path is formed by plain concatenation, so it relies on the suffix
                // check on dir above.
                File file2 = new File(dir + name);
                String str2 = "";
                try {
                    // If getCanonicalPath fails, str2 stays empty, and the next check treats that
                    // as a rejection with code 2.
                    str2 = file2.getCanonicalPath();
                } catch (IOException unused) {
                }
                // Reject entries that resolve outside the target directory.
                if (TextUtils.isEmpty(str2) || str2.startsWith(StringDecoder2.decodeString("")) || str2.startsWith(StringDecoder2.decodeString("")) || !str2.startsWith(dir)) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e5) {
                            DebugLogger.logError(TAG, e5.getMessage());
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e6) {
                            DebugLogger.logError(TAG, e6.getMessage());
                        }
                    }
                    return 2;
                } else if (nextElement.isDirectory()) {
                    file2.mkdirs();
                } else {
                    // Parent folders are created for file entries too, because an archive need not
                    // list a directory entry before the files inside it.
                    if (!file2.getParentFile().exists()) {
                        file2.getParentFile().mkdirs();
                    }
                    // FileOutputStream truncates an existing file of the same name, so a second
                    // extraction overwrites the earlier content.
                    outputStream = new FileOutputStream(file2);
                    inputStream = zipFile.getInputStream(nextElement);
                    byte[] bArr = new byte[1024];
                    while (true) {
                        // read returns -1 at the end of the entry, and each chunk is written and
                        // flushed at once. For example, if every read fills the buffer, a
                        // 2500-byte entry is copied as 1024, 1024 and 452 bytes.
                        int read = inputStream.read(bArr, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(bArr, 0, read);
                        outputStream.flush();
                    }
                }
            }
            // The archive is closed only after all entries succeed; the last streams are then
            // closed and 0 is returned.
            zipFile.close();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e7) {
                    DebugLogger.logError(TAG, e7.getMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e8) {
                    DebugLogger.logError(TAG, e8.getMessage());
                }
            }
            return 0;
        } catch (IOException e9) {
            try {
                // Any IOException from opening, reading or writing is logged and mapped to 3 after
                // the streams are closed.
                DebugLogger.logError(TAG, e9.getMessage());
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e10) {
                        DebugLogger.logError(TAG, e10.getMessage());
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e11) {
                        DebugLogger.logError(TAG, e11.getMessage());
                    }
                }
                return 3;
            } catch (Throwable th) {
                // A non-IOException thrown while handling the error still closes the streams
                // before it is rethrown.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e12) {
                        DebugLogger.logError(TAG, e12.getMessage());
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e13) {
                        DebugLogger.logError(TAG, e13.getMessage());
                    }
                }
                throw th;
            }
        } catch (Throwable th2) {
            // Failures other than IOException bypass the return codes: the streams are closed and
            // the throwable reaches the caller.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e14) {
                    DebugLogger.logError(TAG, e14.getMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e15) {
                    DebugLogger.logError(TAG, e15.getMessage());
                }
            }
            throw th2;
        }
    }

    /**
     * Copies from the stream's current position until read returns -1 at the end of the current
     * entry, writing into the file at str after creating its parent folders; the caller must
     * position the stream on the entry first.
     */
    private static void writeFile(ZipInputStream zipInputStream, String str) throws IOException {
        File file = new File(str);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream outputStream = null;
        try {
            // The buffered wrapper holds bytes until close, so the close after the loop is what
            // flushes the file's tail.
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream = bufferedOutputStream;
            byte[] bArr = new byte[BUFFER_SIZE];
            while (true) {
                int read = zipInputStream.read(bArr);
                if (read != -1) {
                    bufferedOutputStream.write(bArr, 0, read);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            if (outputStream != null) {
                outputStream.close();
            }
            // The IOException is rethrown wrapped, with the original as its cause, after the
            // output is closed.
            throw new IOException(e);
        } catch (Throwable th) {
            if (outputStream != null) {
                outputStream.close();
            }
            throw th;
        }
        outputStream.close();
    }
}
