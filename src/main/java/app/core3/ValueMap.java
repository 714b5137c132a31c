/*
 * Wrapper exposing one mutable HashMap directly to all holders.
 */
package app.core3;

import java.util.HashMap;

public final class ValueMap
{

    public final HashMap map = new HashMap();

    public ValueMap()
    {
    }
}
