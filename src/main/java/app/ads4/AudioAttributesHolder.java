/*
 * Builds one AudioAttributes at construction with content type 0, flags 0 and usage 1, and adds
 * further builder settings only on SDK 29 and on SDK 32 or newer.
 */
package app.ads4;

import android.media.AudioAttributes;

public final class AudioAttributesHolder {
    public final AudioAttributes attributes;

    public AudioAttributesHolder() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
        int i = Util.SDK_INT;
        if (i >= 29) {
            AudioAttributesHelper.applyAttributes(builder, 1);
        }
        if (i >= 32) {
            AudioAttributesApi32.apply(builder, 0);
        }
        this.attributes = builder.build();
    }
}
