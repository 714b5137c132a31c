/*
 * Serves bytes from a URI that carries its payload inline. open checks the scheme against a table
 * string and splits the rest into exactly two pieces. It then decodes the second piece as Base64
 * if the first contains a table marker, or URL-decodes it otherwise. The decoded array becomes the
 * source, positioned at the spec's offset. read copies out of that array until bytesRemaining
 * reaches zero, and close drops it, so open must come before read.
 */
package app.ads4;

import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.net.URLDecoder;

public final class DataUriDataSource extends BaseDataSource {
    public byte[] data;
    public DataSpec2 dataSpec;
    public int bytesRemaining;
    public int readPosition;

    @Override
    public final long open(DataSpec2 dataSpec) throws IOException {
        super.transferInitializing(dataSpec);
        this.dataSpec = dataSpec;
        Uri uri = dataSpec.uri;
        String decodeString = StringTable.StringLookup.decodeString("");
        String scheme = uri.getScheme();
        if (!decodeString.equals(scheme)) {
            throw new IllegalArgumentException(StringTable.StringLookup.decodeString("").concat(String.valueOf(scheme)));
        }
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        // Limit -1 keeps trailing empty strings, so a URI with an empty payload still yields two
        // pieces; a separator inside the payload yields more than two and is rejected.
        String[] split = schemeSpecificPart.split(StringTable.StringLookup.decodeString(""), -1);
        if (split.length != 2) {
            throw new ParserException(StringTable.StringLookup.decodeString("").concat(String.valueOf(uri)), null, true, 0);
        }
        String payload = split[1];
        if (split[0].contains(StringTable.StringLookup.decodeString(""))) {
            try {
                this.data = Base64.decode(payload, 0);
            } catch (IllegalArgumentException e) {
                throw new ParserException(StringTable.StringLookup.decodeString("").concat(String.valueOf(payload)), e, true, 0);
            }
        } else {
            this.data = Util.decodeBytes(URLDecoder.decode(payload, Charsets.DEFAULT_CHARSET.name()));
        }
        long position = dataSpec.position;
        int length = this.data.length;
        // A position equal to the length is allowed and leaves zero bytes to read. A position past
        // it clears data, so a later close reports no transfer end.
        if (position > length) {
            this.data = null;
            throw new CodedIoException(2008);
        }
        int start = (int) position;
        this.readPosition = start;
        int available = length - start;
        this.bytesRemaining = available;
        long requestedLength = dataSpec.length;
        if (requestedLength != -1) {
            // A requested length caps what is readable: with 10 bytes, position 3 and length 4,
            // reading starts at 3 with min(7, 4) = 4 bytes left.
            this.bytesRemaining = (int) Math.min(available, requestedLength);
        }
        super.transferStarted(dataSpec);
        long resultLength = dataSpec.length;
        // The requested length is returned as given; only when it is -1 is the computed remainder
        // returned.
        return resultLength != -1 ? resultLength : this.bytesRemaining;
    }

    @Override
    public final void close() {
        if (this.data != null) {
            this.data = null;
            super.transferEnded();
        }
        this.dataSpec = null;
    }

    @Override
    public final Uri getUri() {
        DataSpec2 dataSpec2 = this.dataSpec;
        if (dataSpec2 != null) {
            return dataSpec2.uri;
        }
        return null;
    }

    @Override
    public final int read(int offset, int readLength, byte[] buffer) {
        // A zero-length request returns 0 before the end check, so -1 is returned only when bytes
        // were asked for and none are left.
        if (readLength == 0) {
            return 0;
        }
        int remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int min = Math.min(readLength, remaining);
        System.arraycopy(this.data, this.readPosition, buffer, offset, min);
        this.readPosition += min;
        this.bytesRemaining -= min;
        super.bytesTransferred(min);
        return min;
    }

    public DataUriDataSource() {
        super(false);
    }
}
