/*
 * A load strategy that declines every URL. It registers itself under the URL's hash with the
 * owning slot when both are available, logs a warning, and reports the URL before returning false.
 * release does nothing.
 */
package app.ads4;

public final class UrlHandler extends LoadStrategy
{
    @Override
    public final void release() {}

    @Override
    public final boolean handleUrl(final String url) {
        final String hashDefault = AdUtils.hashDefault(url);
        final AdSlot2 adSlot2 = (AdSlot2) ownerRef.get();
        // ownerRef.get() may give null and hashing may return null. In either case registration is
        // skipped, but the warning and report still happen.
        if (adSlot2 != null && hashDefault != null) {
            adSlot2.register(hashDefault, this);
        }
        AdLog.logWarning(StringTable.StringLookup.decodeString(""));
        report(url, hashDefault, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
        return false;
    }

    public UrlHandler(final AdSlot2 adSlot2) {
        super(adSlot2);
    }
}
