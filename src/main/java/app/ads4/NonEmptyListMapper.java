/*
 * Maps an ArrayList to a ListSpan that starts at index 0, or to null when the list is empty.
 */
package app.ads4;

import java.util.ArrayList;

public final class NonEmptyListMapper implements Function {
    public static final NonEmptyListMapper INSTANCE = new NonEmptyListMapper();

    @Override
    public final Object apply(Object input) {
        ArrayList list = (ArrayList) input;
        // An empty list gives null rather than an empty span. Any input that is not an ArrayList
        // fails the cast with ClassCastException.
        return !list.isEmpty() ? new ListSpan(list, 0) : null;
    }
}
