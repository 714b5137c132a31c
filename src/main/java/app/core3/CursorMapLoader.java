/*
 * Queries the observed provider's URI for the lookupKeys columns and copies each row into a map
 * from column 0 to column 1, closing the cursor on every path. A null cursor or zero rows yields
 * an immutable empty map.
 */
package app.core3;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CursorMapLoader {
    public final ProviderObserver source;

    public CursorMapLoader(ProviderObserver provider) {
        this.source = provider;
    }

    public final Object loadMap() {
        ProviderObserver provider = this.source;
        Cursor cursor = provider.resolver.query(provider.uri, ProviderObserver.lookupKeys, null, null, null);
        
        if (cursor == null) {
            return Collections.emptyMap();
        }

        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }

            Map result;
            // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap with capacity
            // count and load factor 1.0, so it does not rehash while filling. A repeated key keeps
            // the last row's value.
            if (count <= 256) {
                result = new ArrayMap<>(count);
            } else {
                result = new HashMap<>(count, 1.0f);
            }

            while (cursor.moveToNext()) {
                result.put(cursor.getString(0), cursor.getString(1));
            }
            
            return result;
        } finally {
            cursor.close();
        }
    }
}
