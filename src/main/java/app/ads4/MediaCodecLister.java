/*
 * Answers codec queries from the platform's static MediaCodecList. Count and info are read from it
 * on each call, and the secure flag is always false.
 */
package app.ads4;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import app.sync2.StringDecoder;

public final class MediaCodecLister implements CodecList {
    @Override
    public final boolean isSecure() {
        return false;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final boolean matchesName(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only the MIME type is compared with a fixed string. The capabilities argument is not
        // read.
        return StringDecoder.DebugLog.decodeString("").equals(mimeType);
    }
}
