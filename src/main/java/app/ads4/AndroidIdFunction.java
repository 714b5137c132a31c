/*
 * Turns a failure into a fallback AdInfoWriter. The Throwable passed to apply is ignored, and the
 * writer gets a null first argument and a string read from the system's secure settings through
 * the holder's context.
 */
package app.ads4;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.android.gms.ads.internal.client.zzay;

public final class AndroidIdFunction implements Function {
    public final AdvertisingInfoSource holder;

    public AndroidIdFunction(AdvertisingInfoSource source) {
        this.holder = source;
    }

    @Override
    public final Object apply(Object obj) {
        AdvertisingInfoSource source = this.holder;
        Throwable th = (Throwable) obj;
        // source.getClass() throws a NullPointerException here when holder is null.
        source.getClass();
        zzay.zzb();
        ContentResolver contentResolver = source.context.getContentResolver();
        String str = null;
        // Without a ContentResolver, the setting stays null.
        if (contentResolver != null) {
            str = Settings.Secure.getString(contentResolver, StringTable.StringLookup.decodeString(""));
        }
        return new AdInfoWriter(null, str);
    }
}
