/*
 * A value object made of a Uri, a list of items and a config list. Its equality and hash code are
 * based on those three fields.
 */
package app.ads4;

import android.net.Uri;

import java.util.List;

public class UriSpec {
    public final BoxData config;
    public final List items;
    public final Uri uri;

    /**
     * The config parameter is an ArrayBackedList held in a BoxData field, so ArrayBackedList must
     * be assignable to BoxData.
     */
    public UriSpec(Uri uri, List items, ArrayBackedList config) {
        this.uri = uri;
        this.items = items;
        this.config = config;
        SetBuilder builder = BoxData.builder();
        if (config.size > 0) {
            ListElement element = (ListElement) config.get(0);
            throw null;
        }
        builder.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriSpec)) {
            return false;
        }
        UriSpec other = (UriSpec) o;
        // Compares uri, items and config with equals, so two specs with equal parts are equal.
        return this.uri.equals(other.uri) && Util.equal(null, null) && Util.equal(null, null) && Util.equal(null, null) && this.items.equals(other.items) && Util.equal(null, null) && this.config.equals(other.config) && Util.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The multipliers are 31 to the powers 4 and 2, then 31. Expanded, the result is uri·31^7
        // + items·31^3 + config·31, wrapping on int overflow.
        int hash = this.uri.hashCode() * 923521;
        int itemsHash = (this.items.hashCode() + hash) * 961;
        return (this.config.hashCode() + itemsHash) * 31;
    }
}
