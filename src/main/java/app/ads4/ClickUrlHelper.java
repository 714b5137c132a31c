/*
 * Adds a signal parameter to click URLs and checks click hosts against a fixed list of suffixes.
 * getClickUrl asks the measurement collector for a signal string, passing one query parameter of
 * the URI plus the view and activity, then hands the result to appendParameter. appendParameter
 * handles URIs on the configured host by splicing the parameter in at a marker or after the
 * encoded path. Other URIs get it spliced at one of two markers, or appended as a normal query
 * parameter. An existing parameter or an unsupported operation raises IntentException.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public final class ClickUrlHelper {
    public final SignalCollector5 measurementHelper;
    /**
     * Compared by exact equality with the URI host in appendParameter.
     */
    public final String hostName = StringDecoder.DebugLog.decodeString("");
    public static final String[] SUFFIXES = {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};
    /**
     * Has exactly three entries; the loop bound of 3 in isTrustedHost depends on this length.
     */
    public final String[] trustedHosts = {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};

    @Deprecated
    public ClickUrlHelper(SignalCollector5 measurementHelper) {
        super();
        this.measurementHelper = measurementHelper;
    }

    @Deprecated
    public final Uri getClickUrl(Uri uri, Context context, View view, Activity activity) throws IntentException {
        try {
            uri = this.appendParameter(uri, this.measurementHelper.zzf(context, uri.getQueryParameter(StringDecoder.DebugLog.decodeString("")), view, activity));
            return uri;
        }
        catch(UnsupportedOperationException unsupportedOperationException) {
            throw new IntentException(StringDecoder.DebugLog.decodeString(""));
        }
    }

    public final Uri appendParameter(Uri uri, String signalString) throws IntentException {
        // getClass() throws NullPointerException for a null uri before the try, so a null argument
        // is never handled as an ordinary host mismatch.
        uri.getClass();
        try {
            // Breaking out of this labeled block means the URI is not on hostName, including when
            // getHost() is null and the call throws NullPointerException.
            hostCheck: {
                try {
                    if (!uri.getHost().equals(this.hostName)) {
                        break hostCheck;
                    }
                }
                catch(NullPointerException e) {
                    break hostCheck;
                }
                // The URI points at the own host.
                if (uri.toString().contains(StringDecoder.DebugLog.decodeString(""))) {
                    throw new IntentException(StringDecoder.DebugLog.decodeString(""));
                }
                String paramName = StringDecoder.DebugLog.decodeString("");
                String uriString = uri.toString();
                int index = uriString.indexOf(StringDecoder.DebugLog.decodeString(""));
                // The text is split one character past the start of the first marker match.
                // Example: with the marker at index 3 of a 10-character string, characters 0 to 3
                // are kept, then the name, a separator, the signal and a closing separator, then
                // characters 4 to 9.
                if (index != -1) {
                    int splitAt = index + 1;
                    StringBuilder stringBuilder = new StringBuilder(uriString.substring(0, splitAt));
                    stringBuilder.append(paramName);
                    stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                    stringBuilder.append(signalString);
                    stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                    stringBuilder.append(uriString.substring(splitAt));
                    return Uri.parse(stringBuilder.toString());
                }
                else {
                    String encodedPath = uri.getEncodedPath();
                    int pathStart = uriString.indexOf(encodedPath);
                    StringBuilder stringBuilder = new StringBuilder(uriString.substring(0, encodedPath.length() + pathStart));
                    stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                    stringBuilder.append(paramName);
                    stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                    stringBuilder.append(signalString);
                    stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                    stringBuilder.append(uriString.substring(pathStart + encodedPath.length()));
                    return Uri.parse(stringBuilder.toString());
                }
            }
            // Off the own host, an existing value for the checked query key raises IntentException
            // instead of adding a duplicate.
            if (uri.getQueryParameter(StringDecoder.DebugLog.decodeString("")) != null) {
                throw new IntentException(StringDecoder.DebugLog.decodeString(""));
            }
            String paramName = StringDecoder.DebugLog.decodeString("");
            String uriString = uri.toString();
            // Two markers are tried in order, and the first one found decides the split, using the
            // same one-past-start splice as above.
            int index = uriString.indexOf(StringDecoder.DebugLog.decodeString(""));
            if (index == -1) {
                index = uriString.indexOf(StringDecoder.DebugLog.decodeString(""));
            }
            if (index != -1) {
                int splitAt = index + 1;
                StringBuilder stringBuilder = new StringBuilder(uriString.substring(0, splitAt));
                stringBuilder.append(paramName);
                stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                stringBuilder.append(signalString);
                stringBuilder.append(StringDecoder.DebugLog.decodeString(""));
                stringBuilder.append(uriString.substring(splitAt));
                return Uri.parse(stringBuilder.toString());
            }
            // With neither marker present, Uri.Builder appends the parameter and encodes its
            // value.
            return uri.buildUpon().appendQueryParameter(paramName, signalString).build();
        }
        catch(UnsupportedOperationException uso_ex) {
            throw new IntentException(StringDecoder.DebugLog.decodeString(""));
        }
    }

    public final boolean isTrustedHost(Uri uri) {
        uri.getClass();
        try {
            String clickUrl = uri.getHost();
            String[] trustedHosts = this.trustedHosts;
            // Matching uses endsWith on the host, so subdomains of a listed entry also return
            // true. A null host makes endsWith throw NullPointerException, which is caught below
            // and returns false.
            for (int i = 0; i < 3; ++i) {
                if (clickUrl.endsWith(trustedHosts[i])) {
                    return true;
                }
            }
            return false;
        }
        catch(NullPointerException e) {
            return false;
        }

    }
}
