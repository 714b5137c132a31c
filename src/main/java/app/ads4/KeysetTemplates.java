/*
 * Bundles small helpers behind one shared instance; the largest is buildKeyset, which walks every
 * cached key entry list of a PrimitiveRegistry, maps each entry's numeric status to a KeyState,
 * collects status, id and key data, and returns them as a KeysetReport after checking that any
 * primary key id names one of the collected keys. Category sizes and status codes come from fixed
 * tables that reject or default unknown inputs.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class KeysetTemplates implements LongMapper, Releasable, Keyed {
    public static final KeysetTemplates INSTANCE = new KeysetTemplates();
    public static final VariantAction ACTION_FOUR = new VariantAction(4);
    public static final VariantCallback CALLBACK_ONE = new VariantCallback(1);

    static {
        new VariantProvider(0);
    }

    public KeysetTemplates() {
    }

    public KeysetTemplates(int variant) {
    }

    @Override
    public long apply(long value) {
        return value;
    }

    @Override
    public void finish(Object item) {
        ((PendingItem) item).complete();
    }

    /**
     * Returns a fixed size for categories 5 through 18 except 13; category 13, anything below 5
     * and anything above 18 throw IllegalArgumentException. Categories 6 and 18 share the value
     * 768000.
     */
    public static int sizeFor(int category) {
        switch (category) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 18:
                return 768000;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static int toKeyStatusCode(int ordinal) {
        // Ordinals 0 to 3 map to codes one higher, 1 to 4; every other ordinal, negatives
        // included, maps to 0.
        return ordinal == 0 ? 1 : ordinal == 1 ? 2 : ordinal == 2 ? 3 : ordinal == 3 ? 4 : 0;
    }

    public static KeysetReport buildKeyset(PrimitiveRegistry primitiveObject) {
        ArrayList<KeyIdentifier> arrayList = new ArrayList<>();
        KeysetLabels defaultLabels = KeysetLabels.EMPTY;
        KeysetLabels labels = primitiveObject.labels;
        // Each cache value is cast to a list of KeyEntry, and the report's key order follows the
        // map's iteration order.
        Iterator iterator = primitiveObject.cache.values().iterator();
        while (iterator.hasNext()) {
            for (KeyEntry keyEntry : (List<KeyEntry>) iterator.next()) {
                // status codes 3, 4 and 5 map to enabled, disabled and destroyed
                KeyState status;
                // Any other code, such as 2 (index 0) or 6 (index 4), reaches the final branch and
                // aborts the whole build with IllegalStateException, so no partial report is
                // returned.
                int statusIndex = keyEntry.statusCode - 2;
                if (statusIndex == 1) {
                    status = KeyState.ENABLED;
                } else if (statusIndex == 2) {
                    status = KeyState.DISABLED;
                } else if (statusIndex == 3) {
                    status = KeyState.DESTROYED;
                } else {
                    throw new IllegalStateException(StringDecoder.Table.decode(""));
                }
                int keyId = keyEntry.keyId;
                KeyDetails keyData = keyEntry.key.getKeyData();
                arrayList.add(new KeyIdentifier(status, keyId, keyData));
            }
        }
        // A null parser means no primary key: the report then carries null and the membership
        // check below is skipped.
        Integer primaryKeyId = primitiveObject.parser == null ? null : Integer.valueOf(primitiveObject.parser.keyId);
        try {
            if (primaryKeyId != null) {
                int primaryId = primaryKeyId;
                int size = arrayList.size();
                boolean found = false;
                // Linear scan over the collected keys; duplicate ids are not rejected and the
                // first match is enough.
                for (int index = 0; index < size; index++) {
                    if (arrayList.get(index).keyId == primaryId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new GeneralSecurityException(StringDecoder.Table.decode(""));
                }
            }
            // Callers get an unmodifiable view of the collected list.
            return new KeysetReport(labels, Collections.unmodifiableList(arrayList), primaryKeyId);
        }
        catch (GeneralSecurityException generalSecurityException) {
            // Wraps the missing-primary failure in an unchecked exception, so callers need not
            // declare GeneralSecurityException.
            throw new IllegalStateException(generalSecurityException);
        }
    }
}
