/*
 * Copies the fields of the request's zzl options, plus its content URL and the given request time,
 * into a Bundle under decoded keys. Optional values are skipped when null or equal to the -1
 * sentinel, and lists are copied into new ArrayLists. zza gates the later fields: zzh and zzi need
 * at least 2, zzr needs 7, and zzt and zzu need 8.
 */
package app.ads4;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.client.zzl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AdRequestBundleFiller implements Contributor {
    public final AdRequestConfig3 request;
    public final long requestTime;

    public AdRequestBundleFiller(AdRequestConfig3 request, long requestTime) {
        String msg = StringDecoder.DebugLog.decodeString("");
        // A null request fails here with a decoded message, rather than later inside contribute.
        if (request == null) {
            throw new NullPointerException(msg);
        }
        this.request = request;
        this.requestTime = requestTime;
    }

    @Override
    public final void contribute(Object out) {
        // The argument must be a Bundle, and anything else throws ClassCastException.
        Bundle builder = (Bundle) out;
        // adLoaderOptions must be non-null, or the first field read below throws.
        zzl quickRequest = request.adLoaderOptions;

        builder.putInt(StringDecoder.DebugLog.decodeString(""),
                quickRequest.zzw);
        builder.putString(StringDecoder.DebugLog.decodeString(""),
                request.contentUrl);

        int mode = request.callbackHolder.type;
        // Type 0 throws. Types 2 and 3 each set a different boolean key to true, and every other
        // type adds nothing. Example: type 3 gives mode - 1 = 2, which selects the second key.
        if (mode == 0) {
            throw new NullPointerException();
        }
        switch (mode - 1) {
            case 1:
                builder.putBoolean(StringDecoder.DebugLog.decodeString(""),
                        true);
                break;
            case 2:
                builder.putBoolean(StringDecoder.DebugLog.decodeString(""),
                        true);
                break;
            default:
                break;
        }

        builder.putLong(StringDecoder.DebugLog.decodeString(""),
                requestTime);

        SimpleDateFormat fmt = new SimpleDateFormat(
                StringDecoder.DebugLog.decodeString(""), Locale.US);
        // The date is formatted even when zzb is -1, and the condition zzb != -1 is passed to
        // putStringIfTrue along with it.
        String formatted = fmt.format(new Date(quickRequest.zzb));
        BundleUtils2.putStringIfTrue(builder,
                StringDecoder.DebugLog.decodeString(""),
                formatted, quickRequest.zzb != -1L);

        String zzcKey = StringDecoder.DebugLog.decodeString("");
        Bundle zzcValue = quickRequest.zzc;
        if (zzcValue != null) {
            builder.putBundle(zzcKey, zzcValue);
        }

        int zzdValue = quickRequest.zzd;
        boolean zzdFlag = zzdValue != -1;
        String zzdKey = StringDecoder.DebugLog.decodeString("");
        if (zzdFlag) {
            builder.putInt(zzdKey, zzdValue);
        }

        String zzeKey = StringDecoder.DebugLog.decodeString("");
        List<String> zzeValue = quickRequest.zze;
        if (zzeValue != null) {
            // A copy is stored, so later changes to zze do not alter the bundle. zzv and zzo are
            // copied the same way.
            builder.putStringArrayList(zzeKey, new ArrayList<>(zzeValue));
        }

        int zzgValue = quickRequest.zzg;
        boolean zzgFlag = zzgValue != -1;
        String zzgKey = StringDecoder.DebugLog.decodeString("");
        if (zzgFlag) {
            builder.putInt(zzgKey, zzgValue);
        }

        if (quickRequest.zzf) {
            builder.putBoolean(StringDecoder.DebugLog.decodeString(""),
                    true);
        }

        // Written as the int 1 only when zza is at least 2 and zzh is true. Otherwise the key is
        // absent; it is never written as 0.
        boolean zzhFlag = quickRequest.zza >= 2 && quickRequest.zzh;
        String zzhKey = StringDecoder.DebugLog.decodeString("");
        if (zzhFlag) {
            builder.putInt(zzhKey, (zzhFlag ? 1 : 0));
        }

        String zziValue = quickRequest.zzi;
        boolean zziFlag = quickRequest.zza >= 2
                && !TextUtils.isEmpty(zziValue);
        BundleUtils2.putStringIfTrue(builder,
                StringDecoder.DebugLog.decodeString(""),
                zziValue, zziFlag);

        Location loc = quickRequest.zzk;
        if (loc != null) {
            float acc = loc.getAccuracy();
            long time = loc.getTime();
            double lat = loc.getLatitude();
            double lon = loc.getLongitude();

            Bundle locBundle = new Bundle();
            // Location values are scaled: accuracy times 1000, latitude and longitude times 10
            // million truncated to long, and the millisecond time times 1000. Example: latitude
            // 12.5 gives 125000000, accuracy 2.5 gives 2500.0, and time 1000 gives 1000000.
            locBundle.putFloat(StringDecoder.DebugLog.decodeString(""),
                    1000.0f * acc);
            locBundle.putLong(StringDecoder.DebugLog.decodeString(""),
                    (long) (lat * 1.0E7D));
            locBundle.putLong(StringDecoder.DebugLog.decodeString(""),
                    (long) (lon * 1.0E7D));
            locBundle.putLong(StringDecoder.DebugLog.decodeString(""),
                    1000L * time);
            builder.putBundle(StringDecoder.DebugLog.decodeString(""), locBundle);
        }

        BundleUtils2.putStringIfNotNull(
                StringDecoder.DebugLog.decodeString(""), builder,
                quickRequest.zzl);

        String zzvKey = StringDecoder.DebugLog.decodeString("");
        List<String> zzvValue = quickRequest.zzv;
        if (zzvValue != null) {
            builder.putStringArrayList(zzvKey,
                    new ArrayList<>(zzvValue));
        }

        String zznKey = StringDecoder.DebugLog.decodeString("");
        Bundle zznValue = quickRequest.zzn;
        if (zznValue != null) {
            builder.putBundle(zznKey, zznValue);
        }

        String zzoKey = StringDecoder.DebugLog.decodeString("");
        List<String> zzoValue = quickRequest.zzo;
        if (zzoValue != null) {
            builder.putStringArrayList(zzoKey,
                    new ArrayList<>(zzoValue));
        }

        BundleUtils2.putStringIfNotNull(
                StringDecoder.DebugLog.decodeString(""), builder,
                quickRequest.zzp);
        BundleUtils2.putStringIfNotNull(
                StringDecoder.DebugLog.decodeString(""), builder,
                quickRequest.zzq);

        boolean zzrValue = quickRequest.zzr;
        // From zza 7 upward, zzr is written even when it is false. Below 7 it is left out.
        boolean zzrFlag = quickRequest.zza >= 7;
        String zzrKey = StringDecoder.DebugLog.decodeString("");
        if (zzrFlag) {
            builder.putBoolean(zzrKey, zzrValue);
        }

        // Requests with zza below 8 stop here, so zzt and zzu are written only for 8 and up.
        if (quickRequest.zza < 8) {
            return;
        }

        int zztValue = quickRequest.zzt;
        boolean zztFlag = zztValue != -1;
        String zztKey = StringDecoder.DebugLog.decodeString("");
        if (zztFlag) {
            builder.putInt(zztKey, zztValue);
        }
        BundleUtils2.putStringIfNotNull(
                StringDecoder.DebugLog.decodeString(""), builder,
                quickRequest.zzu);
    }
}
