/*
 * Builds a value object for an ad request from the request fields named in signalKeys. The keys
 * string is split on a decoded delimiter. The value array always starts with signalKeys and
 * adUnitId, and a fixed sequence of checks then appends each field whose key is present. equals,
 * hashCode and toString all read only that array, so two instances match exactly when the same
 * values were selected in the same order. bundleToString flattens bundles to text, and lists and
 * locations are stored as text or as null.
 */
package app.ads4;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class RequestSignals implements SignalSource {
    /**
     * Order matters: Arrays.equals and Arrays.hashCode compare position by position.
     */
    public final Object[] signals;

    public RequestSignals(zzl request, String adUnitId, int format, String signalKeys, zzw options) {
        // The HashSet merges duplicate keys, so naming a key twice still adds its value only once.
        Set keys = new HashSet(Arrays.asList(signalKeys.split(StringTable.Decoder.decode(""))));
        List values = new ArrayList();
        values.add(signalKeys);
        values.add(adUnitId);
        // Each check appends at most one value, and the order of the checks fixes the position of
        // that value in the array.
        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Integer.valueOf(format));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Long.valueOf(request.zzb));
        }

        // If the first key is present, the whole bundle is flattened. Only when it is absent can
        // the second key add a single string read from the same bundle, so the two keys never both
        // add a value.
        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(bundleToString(request.zzc));
        } else if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzc.getString(StringTable.Decoder.decode("")));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Integer.valueOf(request.zzd));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            List list = request.zze;
            // A null list is stored as null rather than skipped, so the values after it keep their
            // positions and two requests cannot match through shifted values.
            if (list != null) {
                values.add(list.toString());
            } else {
                values.add(null);
            }
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Boolean.valueOf(request.zzf));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Integer.valueOf(request.zzg));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Boolean.valueOf(request.zzh));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzi);
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            Location location = request.zzk;
            if (location != null) {
                values.add(location.toString());
            } else {
                values.add(null);
            }
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzl);
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(bundleToString(request.zzm));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(bundleToString(request.zzn));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            List list = request.zzo;
            if (list != null) {
                values.add(list.toString());
            } else {
                values.add(null);
            }
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzp);
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzq);
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Boolean.valueOf(request.zzr));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(Integer.valueOf(request.zzt));
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            values.add(request.zzu);
        }

        if (keys.contains(StringTable.Decoder.decode(""))) {
            // Missing options add a null placeholder for the same reason, so the array length
            // depends only on which keys are present.
            if (options != null) {
                values.add(Integer.valueOf(options.zza));
            } else {
                values.add(null);
            }
        }

        // The selected values become the array that equals, hashCode and toString read.
        this.signals = values.toArray();
    }

    // Concatenates the values of the bundle in key order, descending into nested bundles.
    public static String bundleToString(Bundle bundle) {
        // A null bundle returns null, and the caller stores that as a null entry.
        if (bundle == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            // A TreeSet sorts the keys in natural String order, so the result does not depend on
            // insertion order. Keys are not written out, so {a:1, b:23} and {a:12, b:3} both give
            // "123".
            Iterator iterator = (new TreeSet(bundle.keySet())).iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                Object value = bundle.get(key);
                String text;
                // A null value is replaced by a decoded placeholder string, and a nested bundle is
                // flattened recursively.
                if (value == null) {
                    text = StringTable.Decoder.decode("");
                } else if (value instanceof Bundle) {
                    text = bundleToString((Bundle)value);
                } else {
                    text = value.toString();
                }

                builder.append(text);
            }

            return builder.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also returns false for null, so equals(null) is false.
        if (!(other instanceof RequestSignals)) {
            return false;
        } else {
            RequestSignals that = (RequestSignals)other;
            return Arrays.equals(this.signals, that.signals);
        }
    }

    @Override
    public final int hashCode() {
        // Derived from the same array as equals, so equal objects have equal hashes.
        return Arrays.hashCode(this.signals);
    }

    @Override
    public final String toString() {
        // The text is the array hash and its element list, separated by a space and placed between
        // two decoded strings.
        int hash = Arrays.hashCode(this.signals);
        String text = Arrays.toString(this.signals);
        StringBuilder builder = new StringBuilder();
        builder.append(StringTable.Decoder.decode(""));
        builder.append(hash);
        builder.append(" ");
        builder.append(text);
        builder.append(StringTable.Decoder.decode(""));
        return builder.toString();
    }
}
