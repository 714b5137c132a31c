/*
 * Provides seven bitwise operators as script functions. The constructor registers each operator
 * code, and create looks up the code for the requested name and switches on its ordinal. Each case
 * evaluates its arguments through the delegate, converts them to 32-bit integers and wraps the
 * result in a NumberValue. The first argument is fetched through
 * ArgumentChecks.DEFAULTS.getArgument with the operator code, a count and index 0, and the second
 * is then read straight from the list.
 */
package app.core3;

import java.util.ArrayList;

import app.ads4.ChildDelegate;

public final class BitwiseFunctions extends FunctionRegistry {
  public BitwiseFunctions() {
    this.entries.add(ResultCodes.BITWISE_AND);
    this.entries.add(ResultCodes.BITWISE_LEFT_SHIFT);
    this.entries.add(ResultCodes.BITWISE_NOT);
    this.entries.add(ResultCodes.BITWISE_OR);
    this.entries.add(ResultCodes.BITWISE_RIGHT_SHIFT);
    this.entries.add(ResultCodes.BITWISE_UNSIGNED_RIGHT_SHIFT);
    this.entries.add(ResultCodes.BITWISE_XOR);
  }

  @Override
  public final Value create(String functionName, ChildDelegate delegate, ArrayList args) {
    ResultCodes fc = ValueUtils.lookup(functionName);

    int shiftLeft;
    // The numeric cases depend on the declaration order of ResultCodes, so reordering its
    // constants changes which operation each name runs.
    switch (fc.ordinal()) {
      case 4:
        int a = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_AND, args, 2, 0)).asNumber());
        int b = ValueUtils.toUint32(delegate.evaluate((Value) args.get(1)).asNumber());
        return new NumberValue((double) (a & b));
      case 5:
        int l = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_LEFT_SHIFT, args, 2, 0)).asNumber());
        long r = ValueUtils.toUint32Long(delegate.evaluate((Value) args.get(1)).asNumber());
        // Only the low five bits of the shift count are kept, so a count of 33 shifts by 1 and a
        // count of 32 leaves the value unchanged.
        shiftLeft = l << (int) (r & 31L);
        return new NumberValue((double) shiftLeft);
      case 6:
        int n = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_NOT, args, 1, 0)).asNumber());
        shiftLeft = ~n;
        return new NumberValue((double) shiftLeft);
      case 7:
        int x = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_OR, args, 2, 0)).asNumber());
        int y = ValueUtils.toUint32(delegate.evaluate((Value) args.get(1)).asNumber());
        shiftLeft = x | y;
        return new NumberValue((double) shiftLeft);
      case 8:
        int ll = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_RIGHT_SHIFT, args, 2, 0)).asNumber());
        long rl = ValueUtils.toUint32Long(delegate.evaluate((Value) args.get(1)).asNumber());
        // The signed shift copies the sign bit of the 32-bit value, so a value of -8 shifted by 1
        // gives -4.
        int shiftRight = ll >> (int) (rl & 31L);
        return new NumberValue((double) shiftRight);
      case 9:
        // Unlike the other cases, the left operand is kept as a long from toUint32Long, and the
        // long result is what gets wrapped.
        long lu = ValueUtils.toUint32Long(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_UNSIGNED_RIGHT_SHIFT, args, 2, 0)).asNumber());
        long ru = ValueUtils.toUint32Long(delegate.evaluate((Value) args.get(1)).asNumber());
        long shiftUnsigned = lu >>> (int) (ru & 31L);
        return new NumberValue((double) shiftUnsigned);
      case 10:
        int xi = ValueUtils.toUint32(delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.BITWISE_XOR, args, 2, 0)).asNumber());
        int yi = ValueUtils.toUint32(delegate.evaluate((Value) args.get(1)).asNumber());
        shiftLeft = xi ^ yi;
        return new NumberValue((double) shiftLeft);
      // This case is reached when the name resolves to a code that this switch does not handle;
      // checkNotRegistered is called and null is returned.
      default:
        checkNotRegistered(functionName);
        return null;
    }
  }
}
