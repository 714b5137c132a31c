/*
 * Expands URL templates. Each template has a fixed series of placeholders replaced with request,
 * configuration and device values, may be passed through UrlResolver, and may gain up to two query
 * parameters when its host passes ClickUrlHelper.isTrustedHost. The constructor captures all the
 * values once, including trackingId from the AdConfiguration, and buildUrls applies them in a
 * fixed order. buildUrlsDefault is the variant that never appends parameters.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UrlBuilder {
    public final SignalKeyCollector sdkConfig;
    public final ClickUrlHelper urlValidator;
    public final String advertisingId;
    public final String appName;
    public final String trackingId;
    public final Context context;
    public final SignalProvider signalProvider;
    public final ClockProvider clock;
    public final Streams.Clock clickConfig;

    public UrlBuilder(SignalKeyCollector signalKeyCollector, AdConfiguration adConfiguration, String str, String str2, Context context, SignalProvider signalProvider, ClockProvider clockProvider, Streams.Clock clock, ClickUrlHelper clickUrlHelper) {
        this.sdkConfig = signalKeyCollector;
        this.trackingId = adConfiguration.trackingId;
        this.advertisingId = str;
        this.appName = str2;
        this.context = context;
        this.signalProvider = signalProvider;
        this.clock = clockProvider;
        this.clickConfig = clock;
        this.urlValidator = clickUrlHelper;
    }

    /**
     * replaceAll treats the pattern as a regular expression, and $ and backslash have special
     * meaning in the replacement. A null or empty value removes the placeholder, so template "a-X"
     * with pattern "X" and a null value becomes "a-".
     */
    public static String replacePlaceholder(String str, String str2, String str3) {
        return str.replaceAll(str2, true != TextUtils.isEmpty(str3) ? str3 : "");
    }

    /**
     * Returns one URL per template, in the same order. str and str2 are the two optional query
     * values, and z chooses which of two table strings fills the second placeholder.
     */
    public final ArrayList buildUrls(ResultPair resultPair, AdConfig3 adConfig3, boolean z, String str, String str2, List list) {
        ArrayList arrayList = new ArrayList();
        String decodeString = true != z ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString("");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String replacePlaceholder = replacePlaceholder((String) it.next(), StringTable.StringLookup.decodeString(""), ((AdRequestConfig3) resultPair.first.requestConfig).contentUrl);
            String replacePlaceholder2 = replacePlaceholder(replacePlaceholder(replacePlaceholder, StringTable.StringLookup.decodeString(""), decodeString), StringTable.StringLookup.decodeString(""), this.trackingId);
            if (adConfig3 != null) {
                replacePlaceholder2 = replacePlaceholder(replacePlaceholder2, StringTable.StringLookup.decodeString(""), adConfig3.clickMacro);
                replacePlaceholder2 = replacePlaceholder(replacePlaceholder2, StringTable.StringLookup.decodeString(""), adConfig3.impressionMacro);
                String decodeString3 = StringTable.StringLookup.decodeString("");
                String str4 = adConfig3.viewMacro;
                String str5 = adConfig3.resolverKey;
                // Only when adConfig3 is present: after the view macro is substituted,
                // UrlResolver.resolve rewrites the URL using the context and resolverKey.
                replacePlaceholder2 = UrlResolver.resolve(this.context, replacePlaceholder(replacePlaceholder2, decodeString3, str4), str5);
            }
            String decodeString4 = StringTable.StringLookup.decodeString("");
            SignalKeyCollector signalKeyCollector = this.sdkConfig;
            signalKeyCollector.getClass();
            // The collector's keys are joined with a table separator into one placeholder value;
            // the getClass call above throws NullPointerException if sdkConfig is null.
            String join = TextUtils.join(StringTable.StringLookup.decodeString(""), signalKeyCollector.keys);
            String replacePlaceholder3 = replacePlaceholder(replacePlaceholder2, decodeString4, join);
            String decodeString5 = StringTable.StringLookup.decodeString("");
            String replacePlaceholder4 = replacePlaceholder(replacePlaceholder(replacePlaceholder3, decodeString5, this.advertisingId), StringTable.StringLookup.decodeString(""), this.appName);
            boolean z2 = true;
            // The first parameter also needs the click-param flag, while the second needs only a
            // non-empty str2.
            boolean z3 = ((Boolean) zzba.zzc().getFlag(FlagDefaults.clickParamEnabled)).booleanValue() && !TextUtils.isEmpty(str);
            if (TextUtils.isEmpty(str2)) {
                z2 = false;
            }
            if (z3 || z2) {
                Uri parse = Uri.parse(replacePlaceholder4);
                ClickUrlHelper clickUrlHelper = this.urlValidator;
                // Parameters are appended only for trusted hosts, and any other URL keeps its
                // substituted form; appendQueryParameter encodes the values.
                if (clickUrlHelper.isTrustedHost(parse)) {
                    Uri.Builder buildUpon = Uri.parse(replacePlaceholder4).buildUpon();
                    if (z3) {
                        buildUpon = buildUpon.appendQueryParameter(StringTable.StringLookup.decodeString(""), str);
                    }
                    if (z2) {
                        buildUpon = buildUpon.appendQueryParameter(StringTable.StringLookup.decodeString(""), str2);
                    }
                    replacePlaceholder4 = buildUpon.build().toString();
                }
            }
            arrayList.add(replacePlaceholder4);
        }
        return arrayList;
    }

    /**
     * Empty strings make both parameter conditions false, so no query parameters are added here.
     */
    public final ArrayList buildUrlsDefault(ResultPair resultPair, AdConfig3 adConfig3, List list) {
        return buildUrls(resultPair, adConfig3, false, "", "", list);
    }
}
