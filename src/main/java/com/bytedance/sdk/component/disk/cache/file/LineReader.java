/*
 * Reads lines of bytes from a stream through a reusable buffer and decodes each line with a
 * charset that must equal IoUtils.LINE_CHARSET. readLine first scans the buffered bytes for a
 * newline. If none is there, it gathers bytes into a TheOutputStream across refills until one
 * appears. Lines may end in "\n" or "\r\n", and the "\r" is dropped on both paths. Reading and
 * closing lock on the wrapped stream, and close nulls the buffer, which is how later readLine
 * calls know to fail.
 */
package com.bytedance.sdk.component.disk.cache.file;

import app.sync2.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    private final InputStream stream;
    private final Charset charset;
    private byte[] buf;
    private int pos;
    private int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }

    /**
     * End of input throws EOFException instead of returning, so readLine never returns null; bytes
     * after the last newline are never returned as a line.
     */
    private void fillBuffer() throws IOException {
        int result = this.stream.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized(this.stream) {
            // The null check means repeated close calls close the stream only once.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in != null && charset != null) {
            if (capacity < 0) {
                throw new IllegalArgumentException(DebugLog.decodeString(""));
            } else if (!charset.equals(IoUtils.LINE_CHARSET)) {
                throw new IllegalArgumentException(DebugLog.decodeString(""));
            } else {
                this.stream = in;
                this.charset = charset;
                this.buf = new byte[capacity];
            }
        } else {
            // A null stream or charset ends in NullPointerException, since throwing null raises
            // one.
            throw null;
        }
    }

    public String readLine() throws IOException {
        synchronized(this.stream) {
            if (this.buf == null) {
                throw new IOException(DebugLog.decodeString(""));
            } else {
                if (this.pos >= this.end) {
                    this.fillBuffer();
                }

                for(int i = this.pos; i != this.end; ++i) {
                    if (this.buf[i] == 10) {
                        // Example: bytes "ab\r\n" at pos 0 find the newline at index 3 and a
                        // carriage return at index 2, so "ab" is returned and pos moves to 4.
                        int lineEnd = i != this.pos && this.buf[i - 1] == 13 ? i - 1 : i;
                        String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // No newline is buffered, so the leftover bytes are collected with 80 bytes of
                // extra room for the rest of the line.
                ByteArrayOutputStream out = new TheOutputStream(this.end - this.pos + 80);

                while(true) {
                    out.write(this.buf, this.pos, this.end - this.pos);
                    // end is set to -1 before refilling so that, if fillBuffer hits end of input,
                    // atEof reports true.
                    this.end = -1;
                    this.fillBuffer();

                    for(int i = this.pos; i != this.end; ++i) {
                        if (this.buf[i] == 10) {
                            // A newline at the very start of the new chunk adds nothing; a
                            // carriage return left at the end of the earlier chunk is stripped by
                            // toString.
                            if (i != this.pos) {
                                out.write(this.buf, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    public boolean atEof() {
        // True only after end of input was reached while a line was being joined across refills,
        // not when the first refill of a call fails.
        return this.end == -1;
    }

    class TheOutputStream extends ByteArrayOutputStream {
        public TheOutputStream(int initialSize) {
            super(initialSize);
        }

        // drops a trailing carriage return from the collected line
        @Override
        public String toString() {
            int length = this.count > 0 && this.buf[this.count - 1] == 13 ? this.count - 1 : this.count;

            try {
                return new String(this.buf, 0, length, LineReader.getCharset(LineReader.this).name());
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }
}
