/*
 * Implements AND, OR and NOT over script Values with short-circuit evaluation: the second operand
 * is resolved only when the first one does not decide the result.
 */
package app.core3;

import java.util.ArrayList;

import app.ads4.ChildDelegate;
import app.args.ArgumentChecks;

public final class LogicalFunction extends FunctionRegistry {

    public LogicalFunction()
    {
        entries.add(FunctionName.AND);
        entries.add(FunctionName.NOT);
        entries.add(FunctionName.OR);
    }

    @Override
    public final Value create(String s, ChildDelegate childdelegate, ArrayList arraylist)
    {
        FunctionName functionName = FunctionName.DEFAULT;
        switch(ValueUtils.lookup(s).ordinal())
        {
        default:
            checkNotRegistered(s);
            throw null;

        // Returns operand values, not booleans. A falsy first operand is returned as it is;
        // otherwise the resolved second operand is returned. OR mirrors this.
        case 1:
            Value value = childdelegate.resolveValue((Value)ArgumentChecks.getChecked(FunctionName.AND, arraylist, 2, 0));
            if(value.toBoolean().booleanValue())
                return childdelegate.resolveValue((Value)arraylist.get(1));
            else
                return value;

        case 50:
            Value value1 = childdelegate.resolveValue((Value)ArgumentChecks.getChecked(FunctionName.OR, arraylist, 2, 0));
            if(value1.toBoolean().booleanValue())
                return value1;
            else
                return childdelegate.resolveValue((Value)arraylist.get(1));

        // NOT is checked for one argument and, unlike AND and OR, yields a new BooleanValue.
        case 47:
            Value value2 = childdelegate.resolveValue((Value)ArgumentChecks.getChecked(FunctionName.NOT, arraylist, 1, 0));
            return new BooleanValue(!value2.toBoolean().booleanValue());
        }
    }
}
