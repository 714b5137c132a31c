/*
 * Base for parcelable entries that carry one required name and always report zero from
 * describeContents.
 */
package app.ads4;

public abstract class AbstractStringValue implements ParcelableEntry {

    public final String name;

    public AbstractStringValue(String name) {
        // Fails fast on a null name.
        name.getClass();
        this.name = name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

}
