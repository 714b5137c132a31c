/*
 * Checks that a database name has some non-whitespace text and then hands the context, class and
 * name to a new Database.Builder; the static initializer sets INITIAL_VALUE to zero and calls
 * Registry.register once when the class loads.
 */
package app.core4;

import app.sync2.DebugLog;
import android.content.Context;

import app.support.Registry;

public final class DatabaseBuilderFactory {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Registry.register("", "", "");
    }

    public static <T extends Database> Database.Builder<T> create(
            Context context,
            Class<T> klass,
            String name
    ) {

        // Trimming first means a name of only spaces, such as "   ", is rejected the same way as
        // null or an empty name.
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException(
                    DebugLog.decodeString("")
            );
        }

        return new Database.Builder<>(context, klass, name);
    }
}
