/*
 * Writes fields into an Android Parcel in a tagged layout. Each field begins with a header int:
 * the field id is in the low 16 bits and size information is in the high 16 bits. Variable-size
 * fields put 0xFFFF in the high half and a placeholder length word after it, write the payload,
 * then call finishHeader to back-patch the real length. Ints, booleans and longs put their byte
 * size (4 or 8) in the high half and need no length word. The class also holds a string-append
 * helper, argument checks and a ServiceSupplier exposed through INSTANCE.
 */
package app.sync2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.pritevik.healthly.lifestyle.R;

import java.io.IOException;
import java.util.List;

import app.core3.ServiceHolder;
import kotlin.jvm.functions.Function1;

public class ParcelWriter implements ServiceSupplier {
    // Styleable attribute sets
    public static final int[] ATTRS_TRIPLE = { R.attr.yv , R.attr.yw , R.attr.yx };
    public static final int[] ATTRS_SINGLE = { R.attr.a6t };
    public static final int[] ATTRS_PAIR = { R.attr.ct , R.attr.cv };
    public static final int[] ATTRS_MANY = { R.attr.a7d , R.attr.a7e , R.attr.a7f , R.attr.a7g ,
            R.attr.a7h , R.attr.a7i , R.attr.a7j , R.attr.a7k , R.attr.a7l , R.attr.a7m ,
            R.attr.a7n , R.attr.a7o };

    // region String
    public static void writeString(Parcel parcel, int startPosition, String text) {
        // A null value writes nothing at all, not even a header, so the field is simply absent
        // from the Parcel. The other variable-size writers below follow the same rule.
        if (text == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcel.writeString(text);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion String

    // region Text
    public static final void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
        DebugLog.decodeString("");
        // A supplied transform takes precedence and its result is appended. A null or a
        // CharSequence is appended as is, and StringBuilder appends the text "null" for null. A
        // Character becomes a single char. Anything else goes through String.valueOf, so 42
        // appends "42".
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) element);
        } else if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
        } else {
            ((Appendable) builder).append(String.valueOf(element));
        }
    }
    // endregion Text

    // region boolean
    public static void writeBooleanHeader(Parcel parcel, int startPosition, boolean b) {
        // Booleans are stored as a full int, 1 or 0, under a fixed 4-byte header with no length
        // word.
        parcel.writeInt(startPosition | 0x00040000);
        parcel.writeInt(b ? 1 : 0);
    }
    // endregion boolean

    // region Bundle
    public static void writeBundle(Parcel parcel, int startPosition, Bundle bundle) {
        if (bundle == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcel.writeBundle(bundle);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion Bundle

    // region Binder
    public static void writeBinder(Parcel parcel, int startPosition, IBinder binder) {
        if (binder == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcel.writeStrongBinder(binder);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion Binder

    // region byte[]
    public static void writeByteArray(Parcel parcel, int startPosition, byte[] bytes) {
        if (bytes == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcel.writeByteArray(bytes);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion byte[]

    // region String[]
    public static void writeStringArray(Parcel parcel, int startPosition, String[] strings) {
        if (strings == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);

        parcel.writeStringArray(strings);

        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion String[]

    // region Parcelable[]
    public static void writeParcelableArray(Parcel parcel, int startPosition, Parcelable[] parcelables,
            int flags) {
        if (parcelables == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        int arrLength = parcelables.length;
        // The element count comes first so a reader knows how many entries follow.
        parcel.writeInt(arrLength);
        
        for (int i = 0; i < arrLength; ++i) {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null) {
                // A null element is written as a lone int 0 in place of a length-prefixed entry,
                // which keeps later elements at the right index.
                parcel.writeInt(0);
            } else {
                // Caller flags are forwarded to each element, whereas the List variant below
                // always passes 0.
                writeNested(parcel, parcelable, flags);
            }
        }
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion Parcelable[]

    // region List<String>
    public static void writeStringList(Parcel parcel, int startPosition, List<String> strings) {
        if (strings == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcel.writeStringList(strings);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion List<String>

    // region List<Parcelable>
    public static void writeParcelableList(Parcel parcel, int startPosition, List parcelables) {
        if (parcelables == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        int arrLength = parcelables.size();
        parcel.writeInt(arrLength);
        
        for (int i = 0; i < arrLength; ++i) {
            // Every element must be a Parcelable, otherwise this cast throws ClassCastException.
            Parcelable parcelable = (Parcelable) parcelables.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeNested(parcel, parcelable, 0);
            }
        }
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion List<Parcelable>

    // region Parcelable
    public static void writeParcelable(Parcel parcel, int startPosition, Parcelable parcelable,
            int flags) {
        if (parcelable == null) return;
        
        int posAfterHeaderAndLen = writeHeader(parcel, startPosition);
        
        parcelable.writeToParcel(parcel, flags);
        
        finishHeader(parcel, posAfterHeaderAndLen);
    }
    // endregion Parcelable

    // region Helpers
    public static int writeHeader(Parcel parcel, int type) {
        // The high half is set to 0xFFFF, so the field id must fit in the low 16 bits to survive
        // the OR.
        parcel.writeInt(type | 0xFFFF0000);
        
        // placeholder for the length, filled in by finishHeader
        parcel.writeInt(0);
        // The returned position is just past the placeholder; finishHeader needs exactly this
        // value to locate the length word 4 bytes earlier.
        return parcel.dataPosition();
    }
    
    public static void writeIntHeader(Parcel parcel, int startPosition, int value) {
        // The 0x0004 in the high half records an inline 4-byte payload, and 0x0008 does the same
        // for the 8-byte long below.
        parcel.writeInt(startPosition | 0x00040000);
        parcel.writeInt(value);
    }

    public static void writeLongHeader(Parcel parcel, int startPosition, long value) {
        parcel.writeInt(startPosition | 0x00080000);
        parcel.writeLong(value);
    }

    public static void writeNested(Parcel parcel, Parcelable parcelable, int flags) {
        int parentStartPosition = parcel.dataPosition();
        
        // This int is a temporary value that is overwritten with the payload length once the
        // payload size is known. For example, starting at position 100, the int sits at 100 and
        // the payload spans 104 to 120, so 16 is written back at 100.
        parcel.writeInt(1);
        
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        
        // Write length of parcel data
        parcel.setDataPosition(parentStartPosition);

        int diff = endPosition - startPosition;
        parcel.writeInt(diff);
        
        // Return to end position for next write
        parcel.setDataPosition(endPosition);
    }
    
    /**
     * This must run after the whole payload is written. For example, a header at 0 with its
     * placeholder at 4 gives posAfterHeaderAndLen 8. A 20-byte payload then ends at 28, so 20 is
     * written at offset 4 and the position is restored to 28 for the next field.
     */
    public static void finishHeader(Parcel parcel, int posAfterHeaderAndLen) {
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(posAfterHeaderAndLen - 4);
        parcel.writeInt(endPosition - posAfterHeaderAndLen);
        parcel.setDataPosition(endPosition); // Return to end position
    }
    // endregion Helpers

    @Override
    public Object provideValue() {
        // Reading the field initializes CacheSettings first
        List list = CacheSettings.registry;
        return ServiceHolder.INSTANCE.get().getDayMillis();
    }

    /**
     * A single shared instance serves as the ServiceSupplier.
     */
    public static final ParcelWriter INSTANCE = new ParcelWriter();

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Zero passes this check; only negative numbers are rejected.
     */
    public static void checkPositive(int num) {
        if (num < 0) {
            throw new IllegalArgumentException();
        } else return;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        } else return;
    }
}
