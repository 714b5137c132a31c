/*
 * Describes a region of data at a Uri by a start position, an absolute position and a length, and
 * validates these values when it is built. toString joins the fields into one string.
 */
package app.ads4;

import android.net.Uri;

import app.util.MiscUtils;

import java.util.Arrays;

public final class DataSpec {

    public final Uri uri;


    public final long position;


    public final long absolutePosition;


    public final long length;


    /**
     * Both positions must be zero or more, and length must be positive or exactly -1. For example,
     * a length of 0 or -5 fails the third check and is rejected.
     */
    public DataSpec(Uri uri, long position, long absolutePosition, long length) {
        MiscUtils.checkArgument(position >= 0);
        MiscUtils.checkArgument(absolutePosition >= 0);
        MiscUtils.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.position = position;
        this.absolutePosition = absolutePosition;
        this.length = length;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.ufoLg_2.OJoNCH("", new StringBuilder().append(StringTable.StringLookup.decodeString("")).append(uri).append(StringTable.StringLookup.decodeString("")).append(Arrays.toString((byte[]) null)).append(StringTable.StringLookup.decodeString("")).append(position).append(StringTable.StringLookup.decodeString("")).append(absolutePosition).append(StringTable.StringLookup.decodeString("")).append(length));
    }
}
