/*
 * Wraps a buffered stream and counts the bytes its reads actually return, so callers can compare
 * bytesRead with the byteLimit fixed at construction.
 */
package app.ads4;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * End of stream (-1) adds nothing to the count, and a bulk read adds the number of bytes returned,
 * not the requested length i2.
 */
public final class ByteCountingInputStream extends FilterInputStream { public final long byteLimit; public long bytesRead; public ByteCountingInputStream(BufferedInputStream bufferedInputStream, long limit) { super(bufferedInputStream); this.byteLimit = limit; } @Override public final int read() throws IOException { int read = super.read(); if (read != -1) { this.bytesRead++; } return read; } @Override public final int read(byte[] bArr, int i, int i2) throws IOException { int read = super.read(bArr, i, i2); if (read != -1) { this.bytesRead += (long) read; } return read; } }
