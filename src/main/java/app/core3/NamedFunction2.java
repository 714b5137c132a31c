/*
 * Calls a user-defined function by name: it looks the name up in the delegate and passes the
 * argument list, as received, to that NamedFunction.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;

import app.ads4.ChildDelegate;

public final class NamedFunction2 extends FunctionRegistry {

    @Override
    public final Value create(String s, ChildDelegate childdelegate, ArrayList arraylist)
    {
        // A null, empty or unknown name, or a name bound to a value that is not a function, throws
        // IllegalArgumentException with the name formatted into the message.
        if(s == null || s.isEmpty() || !childdelegate.has(s))
        {
            String s1 = DebugLog.decodeString("");
            Object aobj[] = new Object[1];
            aobj[0] = s;
            String s3 = String.format(s1, aobj);
            throw new IllegalArgumentException(s3);
        }
        Value value = childdelegate.get(s);
        if(!(value instanceof NamedFunction))
        {
            String s2 = DebugLog.decodeString("");
            Object aobj1[] = new Object[1];
            aobj1[0] = s;
            String s4 = String.format(s2, aobj1);
            throw new IllegalArgumentException(s4);
        } else
        {
            NamedFunction namedfunction = (NamedFunction)value;
            return namedfunction.call(childdelegate, arraylist);
        }
    }

    public NamedFunction2()
    {
    }
}
