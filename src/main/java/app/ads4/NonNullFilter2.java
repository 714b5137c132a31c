/*
 * Stateless mapper, shared through INSTANCE, that copies a list into a new ArrayList without its
 * null elements, keeping their order and leaving the input unchanged.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

public final class NonNullFilter2 implements ValueMapper {
    public static final NonNullFilter2 INSTANCE = new NonNullFilter2();

    @Override
    public final Object apply(Object input) {
        List externals = (List) input;
        List arrayList = new ArrayList();
        for (ExternalItem external : (List<ExternalItem>) externals) {
            if (external != null) {
                arrayList.add(external);
            }
        }
        return arrayList;
    }
}
