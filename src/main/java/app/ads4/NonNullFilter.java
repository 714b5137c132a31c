/*
 * Stateless function, shared through INSTANCE, that copies a list into a new ArrayList without its
 * null elements, keeping their order.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NonNullFilter implements ValueFunction {
    public static final NonNullFilter INSTANCE = new NonNullFilter();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            // Each element is cast to Kind, so a non-null element of another type throws
            // ClassCastException.
            Kind kind = (Kind) it2.next();
            if (kind != null) {
                arrayList2.add(kind);
            }
        }
        return arrayList2;
    }
}
