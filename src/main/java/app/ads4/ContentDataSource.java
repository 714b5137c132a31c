/*
 * Reads bytes from a content URI through the ContentResolver. open resolves the URI to an
 * AssetFileDescriptor, skips to the requested position and works out how many bytes may be read.
 * read then serves chunks from the resulting FileInputStream and counts them down, and close
 * releases the stream and descriptor and clears the fields. The methods share the uri, stream,
 * descriptor, bytesRemaining and opened fields, so read only works between a successful open and
 * close. I/O failures are wrapped in CacheIoException with a numeric code: 2000 in general, 2005
 * for FileNotFoundException, and 2008 when the requested position cannot be reached.
 */
package app.ads4;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends BaseDataSource {
    public final ContentResolver contentResolver;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Bytes still allowed to be read, or -1 when the length is unknown; once it reaches 0, read
     * returns -1.
     */
    public long bytesRemaining;
    /**
     * Set only at the end of a successful open, so close calls transferEnded once for each
     * successful open.
     */
    public boolean opened;
    public Uri uri;

    public ContentDataSource(Context context) {
        super(false);
        contentResolver = context.getContentResolver();
    }


    /**
     * position is the offset into buffer and type is the number of bytes wanted; a request of 0
     * returns 0 without touching the stream.
     */
    @Override
    public final int read(int position, int type, byte[] buffer) throws CacheIoException {
        if (type != 0) {
            if (bytesRemaining != 0) {
                try {
                    // -1 means the remaining length is unknown
                    int readLength = bytesRemaining == -1 ? type : (int) Math.min(bytesRemaining, type);
                    // For example, with 100 bytes left and 4096 requested, at most 100 bytes are
                    // read.
                    int bytesRead = fileInputStream.read(buffer, position, readLength);
                    // End of stream (-1) falls through to return -1, the same result as an
                    // exhausted bytesRemaining.
                    if (bytesRead != -1) {
                        // An unknown length stays -1, so later reads are never capped.
                        if (bytesRemaining != -1) {
                            bytesRemaining -= bytesRead;
                        }
                        bytesTransferred(bytesRead);
                        return bytesRead;
                    }
                } catch (IOException e) {
                    throw new CacheIoException(e, 2000);
                }
            }
        } else return 0;
        return -1;
    }


    @Override
    public final long open(DataSpec2 dataSpec) throws CacheIoException {
        try {
            // uri is stored before anything can throw, so getUri still returns it after a failed
            // open until close clears it.
            uri = dataSpec.uri;
            prepare(dataSpec);
            // URIs with one decoded scheme go through openTypedAssetFileDescriptor with a boolean
            // option set in a Bundle; all others use openAssetFileDescriptor with a decoded mode.
            if (StringDecoder.INSTANCE.decode("").equals(dataSpec.uri.getScheme())) {
                Bundle options = new Bundle();
                options.putBoolean(StringDecoder.INSTANCE.decode(""), true);
                assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(uri, StringDecoder.INSTANCE.decode(""), options);
            } else assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, StringDecoder.INSTANCE.decode(""));
            // A null descriptor becomes an IOException, which the outer catch maps to code 2000.
            if (assetFileDescriptor == null) {
                String valueOf = String.valueOf(uri);
                throw new IOException(StringDecoder.INSTANCE.decode("") + valueOf);
            }
            long declaredLength = assetFileDescriptor.getLength();
            FileDescriptor fd = assetFileDescriptor.getFileDescriptor();
            fileInputStream = new FileInputStream(fd);
            // getLength returns -1 when the length is unknown, so only a known length can reject a
            // start position past the end here.
            if (declaredLength != -1 && dataSpec.position > declaredLength) throw new CacheIoException(null, 2008);
            long assetFileDescriptorStartOffset = assetFileDescriptor.getStartOffset();
            // The descriptor may start at an offset inside a larger file, so the skip covers that
            // offset plus the requested position, and the offset is then subtracted. For example,
            // start offset 512 and position 100 skip 612 and yield 100; a shorter skip means the
            // position is unreachable.
            long skipped = fileInputStream.skip(assetFileDescriptorStartOffset + dataSpec.position) - assetFileDescriptorStartOffset;
            if (skipped != dataSpec.position) {
                throw new CacheIoException(null, 2008);
            } else if (declaredLength == -1) {
                FileChannel channel = fileInputStream.getChannel();
                long declaredLength2 = channel.size();
                if (declaredLength2 == 0) {
                    bytesRemaining = -1;
                } else {
                    bytesRemaining = declaredLength2 - channel.position();
                    if (bytesRemaining < 0) {
                        throw new CacheIoException(null, 2008);
                    }
                }
            } else {
                // For example, a declared length of 1000 and position 100 leave 900 bytes.
                bytesRemaining = declaredLength - skipped;
                if (bytesRemaining < 0) throw new CacheIoException(null, 2008);
            }
            // A requested length caps the remainder, or replaces it when the remainder is unknown;
            // for example, 900 remaining and length 300 give 300.
            if (dataSpec.length != -1) {
                bytesRemaining = bytesRemaining == -1 ? dataSpec.length : Math.min(bytesRemaining, dataSpec.length);
            }
            opened = true;
            transferInitializing(dataSpec);
            // Returns the requested length when one is given, else the computed remainder, which
            // may be -1 for unknown.
            return dataSpec.length != -1 ? dataSpec.length : bytesRemaining;
        } catch (CacheIoException e) {
            // Rethrown unchanged so it keeps its code instead of going through the IOException
            // mapping below.
            throw e;
        } catch (IOException e) {
            throw new CacheIoException(e, (e instanceof FileNotFoundException) ? 2005 : 2000);
        }
    }


    @Override
    public final void close() throws CacheIoException {
        // Nested finally blocks make sure the descriptor is still closed, and transferEnded still
        // fires, even when closing the stream throws.
        uri = null;
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new CacheIoException(e, 2000);
        } finally {
            fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new CacheIoException(e, 2000);
            } finally {
                assetFileDescriptor = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }


    @Override
    public final Uri getUri() {
        return uri;
    }
}
