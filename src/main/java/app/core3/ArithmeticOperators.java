/*
 * Evaluates arithmetic operator calls by name: create turns the name into a FunctionName ordinal,
 * evaluates the needed arguments through the ChildDelegate (left before right) and wraps the
 * result in a NumberValue or StringValue. The instance initializer registers the ten handled names
 * in the inherited entries list. A name whose ordinal has no case goes to failUnknownFunction.
 */
package app.core3;

import java.util.ArrayList;

import app.ads4.ChildDelegate;
import app.operands.ArgumentChecks;

public final class ArithmeticOperators extends FunctionRegistry {

	@Override
	public final Value create(final String name, final ChildDelegate dc, final ArrayList<Value> args) {
		FunctionName add = FunctionName.ADD;
		// Cases are keyed by enum ordinal, so reordering the FunctionName constants changes which
		// branch runs for a name.
		switch (ValueUtils.lookup(name).ordinal()) {
			case 0: {
				final Value left = dc.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.ADD, args, 2, 0));
				final Value right = dc.evaluate(args.get(1));
				// Numeric addition applies only when neither side is textual or a string: 1 and 2
				// give 3, but 1 and "2" give "12", joined from each side's toText.
				if (!(left instanceof TextualValue) && !(left instanceof StringValue)
						&& !(right instanceof TextualValue) && !(right instanceof StringValue)) {
					return new NumberValue(left.toNumber() + right.toNumber());
				}
				return new StringValue(String.valueOf(left.toText()).concat(String.valueOf(right.toText())));
			}
			case 21:
				return new NumberValue(
						dc.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.DIVIDE, args, 2, 0))
								.toNumber() /
								dc.evaluate(args.get(1))
										.toNumber()
				);
			// The remainder takes the sign of the dividend, as Java's % does: -7 and 3 give -1.
			case 44:
				return new NumberValue(
						dc.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.MODULUS, args, 2, 0))
								.toNumber() %
								dc.evaluate(args.get(1))
										.toNumber()
				);
			case 45:
				return new NumberValue(
						dc.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.MULTIPLY, args, 2, 0))
								.toNumber() *
								dc.evaluate(args.get(1))
										.toNumber()
				);
			case 46:
				return new NumberValue(
						(
								-dc
										.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.NEGATE, args, 1, 0))
										.toNumber()
						)
				);
			case 52:
			// Both arguments are evaluated in order, but only the first one's value is returned,
			// so the second matters only for what its evaluation does.
			case 53: {
				ValueUtils.checkSize(args, 2, name);
				final Value v0 = dc.evaluate(args.get(0));
				dc.evaluate(args.get(1));
				return v0;
			}
			case 55:
			// Returns the one evaluated argument as it is, with no numeric conversion.
			case 56:
				ValueUtils.checkSize(args, 1, name);
				return dc.evaluate(args.get(0));
			case 59: {
				final Value left = dc.evaluate((Value) ArgumentChecks.checkedArgument(FunctionName.SUBTRACT, args, 2, 0));
				// The right operand is still evaluated after the left, so evaluation keeps source
				// order; 5 and 3 give -3 + 5 = 2.
				final double negatedRight = -dc.evaluate(args.get(1)).toNumber();
				return new NumberValue(negatedRight + left.toNumber());
			}
			default:
				failUnknownFunction(name);
				throw null;
		}
	}

	{
		entries.add(FunctionName.ADD);
		entries.add(FunctionName.DIVIDE);
		entries.add(FunctionName.MODULUS);
		entries.add(FunctionName.MULTIPLY);
		entries.add(FunctionName.NEGATE);
		entries.add(FunctionName.POST_DECREMENT);
		entries.add(FunctionName.POST_INCREMENT);
		entries.add(FunctionName.PRE_DECREMENT);
		entries.add(FunctionName.PRE_INCREMENT);
		entries.add(FunctionName.SUBTRACT);
	}
}
