/*
 * Implements the eight registered comparison operators for script Values. The create method
 * evaluates both arguments, picks the operator from the ordinal of the name and returns Value.TRUE
 * or Value.FALSE. Two cases reuse the less-than helpers with swapped operands. isEqual is a loose
 * equality: it coerces booleans and strings toward numbers and StringValue2 toward StringValue,
 * recursing until both sides share a class. The strict forms go to ValueUtils.strictEquals.
 */
package app.core3;

import java.util.ArrayList;

import app.ads4.ChildDelegate;

public final class ComparisonFunction extends FunctionRegistry {

    public ComparisonFunction()
    {
        entries.add(FunctionName.EQUALS);
        entries.add(FunctionName.GREATER_THAN);
        entries.add(FunctionName.GREATER_THAN_OR_EQUAL);
        entries.add(FunctionName.STRICT_EQUALS);
        entries.add(FunctionName.STRICT_NOT_EQUALS);
        entries.add(FunctionName.LESS_THAN);
        entries.add(FunctionName.LESS_THAN_OR_EQUAL);
        entries.add(FunctionName.NOT_EQUALS);
    }

    /**
     * StringValue2 is turned into StringValue first, so it compares as text. Two strings compare
     * lexicographically, and any other pairing compares as numbers. A NaN on either side gives
     * false.
     */
    public static boolean isLessThan(Value value, Value value1)
    {
        if(value instanceof StringValue2)
            value = new StringValue(value.toText());
        if(value1 instanceof StringValue2)
            value1 = new StringValue(value1.toText());
        if((value instanceof StringValue) && (value1 instanceof StringValue))
            return value.toText().compareTo(value1.toText()) < 0;
        double d = value.toNumber().doubleValue();
        double d1 = value1.toNumber().doubleValue();
        if(Double.isNaN(d) || Double.isNaN(d1))
            return false;
        // Reaching this point means both operands are zero of either sign. Without this check,
        // Double.compare(-0.0, 0.0) is negative, so -0 < 0 would be true.
        if(d == 0.0D && d1 == -0D || d == -0D && d1 == 0.0D)
            return false;
        return Double.compare(d, d1) < 0;
    }

    /**
     * When both have the same class, null and undefined equal themselves. Numbers must both be
     * non-NaN and ==, so NaN never equals NaN while 0 equals -0. Strings and booleans compare by
     * content, and other classes compare by identity.
     */
    public static boolean isEqual(Value value, Value value1)
    {
        if(value.getClass().equals(value1.getClass()))
        {
            if((value instanceof NullValue) || (value instanceof UndefinedValue))
                return true;
            if(value instanceof NumberValue)
                return !Double.isNaN(value.toNumber().doubleValue()) && !Double.isNaN(value1.toNumber().doubleValue()) && value.toNumber().doubleValue() == value1.toNumber().doubleValue();
            if(value instanceof StringValue)
                return value.toText().equals(value1.toText());
            if(value instanceof BooleanValue)
                return value.toBoolean().equals(value1.toBoolean());
            else
                return value == value1;
        }
        // With mixed classes, null and undefined equal only each other. A number-string pair
        // converts the string, a boolean on either side becomes a number, and StringValue2 becomes
        // StringValue, each step recursing. Example: BooleanValue against StringValue becomes
        // NumberValue against StringValue, then NumberValue against NumberValue. A pair like null
        // against a number falls through to false.
        if(((value instanceof NullValue) || (value instanceof UndefinedValue)) && ((value1 instanceof NullValue) || (value1 instanceof UndefinedValue)))
            return true;
        if((value instanceof NumberValue) && (value1 instanceof StringValue))
            return isEqual(((Value) (value)), new NumberValue(value1.toNumber()));
        if((value instanceof StringValue) && (value1 instanceof NumberValue))
            return isEqual(new NumberValue(value.toNumber()), ((Value) (value1)));
        if(value instanceof BooleanValue)
            return isEqual(new NumberValue(value.toNumber()), ((Value) (value1)));

        if(value1 instanceof BooleanValue)
            return isEqual(((Value) (value)), new NumberValue(value1.toNumber()));

        if((value instanceof StringValue) || (value instanceof NumberValue))
            if(value1 instanceof StringValue2)
                return isEqual(((Value) (value)), new StringValue(value1.toText()));

        if((value instanceof StringValue2) && ((value1 instanceof StringValue) || (value1 instanceof NumberValue)))
            return isEqual(new StringValue(value.toText()), ((Value) (value1)));
        else
            return false;
    }

    /**
     * Computes !(b < a), but only when both are strings or both convert to non-NaN numbers, so NaN
     * <= x is false rather than true. Example: -0 <= 0 gives !isLessThan(0, -0), which is true.
     */
    public static boolean isLessOrEqual(Value value, Value value1)
    {
        if(value instanceof StringValue2)
            value = new StringValue(value.toText());
        if(value1 instanceof StringValue2)
            value1 = new StringValue(value1.toText());
        if((value instanceof StringValue) && (value1 instanceof StringValue) || !Double.isNaN(value.toNumber().doubleValue()) && !Double.isNaN(value1.toNumber().doubleValue()))
            return !isLessThan(value1, value);
        else
            return false;
    }

    @Override
    public final Value create(String s, ChildDelegate childdelegate, ArrayList arraylist)
    {
        // Both operands are evaluated before the operator is chosen, unlike the short-circuit
        // forms in LogicalFunction.
        ValueUtils.checkSize(arraylist, 2, ValueUtils.lookup(s).name());
        Value value = childdelegate.evaluate((Value)arraylist.get(0));
        Value value1 = childdelegate.evaluate((Value)arraylist.get(1));
        boolean flag;
        switch(ValueUtils.lookup(s).ordinal())
        {
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 41:
        case 44:
        case 45:
        case 46:
        case 49:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 56:
        case 57:
        case 58:
        default:
            checkNotRegistered(s);
            throw null;

        case 23:
            flag = isEqual(value, value1);
            break;

        case 42:
            flag = isLessThan(value, value1);
            break;

        // Cases 37 and 38 swap the operands, so a > b is computed as b < a and a >= b as b <= a.
        case 37:
            flag = isLessThan(value1, value);
            break;

        case 43:
            flag = isLessOrEqual(value, value1);
            break;

        case 38:
            flag = isLessOrEqual(value1, value);
            break;

        case 48:
            flag = !isEqual(value, value1);
            break;

        case 39:
            flag = ValueUtils.strictEquals(value, value1);
            break;

        case 40:
            flag = !ValueUtils.strictEquals(value, value1);
            break;
        }
        if(flag)
            return Value.TRUE;
        else
            return Value.FALSE;
    }

}
