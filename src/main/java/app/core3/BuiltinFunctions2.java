/*
 * Provides the control-flow built-ins of the script language: apply, blocks, break and continue
 * markers, function definition, if, quoting, return, switch and the ternary. The constructor
 * registers each code, and create dispatches on the looked-up code's ordinal, evaluating arguments
 * through the delegate. Bodies run through delegate.evaluateMixed. A NamedValue result acts as a
 * signal that if and switch pass outward, while other results become UNDEFINED. createClosure
 * builds the RemovePayload shared by the function-literal and define cases.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.List;

import app.ads4.ChildDelegate;

public final class BuiltinFunctions2 extends FunctionRegistry {
  public BuiltinFunctions2() {
    this.entries.add(ResultCodes.APPLY);
    this.entries.add(ResultCodes.BLOCK);
    this.entries.add(ResultCodes.BREAK);
    this.entries.add(ResultCodes.CASE);
    this.entries.add(ResultCodes.CONTINUE);
    this.entries.add(ResultCodes.CONTROL);
    this.entries.add(ResultCodes.DEFINE_FUNCTION);
    this.entries.add(ResultCodes.FN);
    this.entries.add(ResultCodes.IF);
    this.entries.add(ResultCodes.QUOTE);
    this.entries.add(ResultCodes.RETURN);
    this.entries.add(ResultCodes.SWITCH);
    this.entries.add(ResultCodes.TERNARY);
  }

  @Override
  public final Value create(String functionName, ChildDelegate delegate, ArrayList args) {
    int nameIndex = ValueUtils.lookup(functionName).ordinal();
    Value fn, ls, le;
    ArrayList vs;
    Value ch;
    Value bv;
    Value hm;
    int cnt;
    switch (nameIndex) {
      // The third argument must evaluate to a MixedArray and the method name must be non-empty, or
      // an IllegalArgumentException is thrown; the array's list becomes the call's arguments.
      case 2:
        bv = (Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.APPLY, args, 3, 0);
        ls = delegate.evaluate(bv);
        String nmi = delegate.evaluate((Value) args.get(1)).asString();
        hm = delegate.evaluate((Value) args.get(2));
        if (!(hm instanceof MixedArray)) {
          throw new IllegalArgumentException(
              String.format(
                  DebugLog.decodeString(""),
                  hm.getClass().getCanonicalName()));
        }
        if (nmi.isEmpty()) {
          throw new IllegalArgumentException(
              DebugLog.decodeString(""));
        }
        vs = ((MixedArray) hm).toList();
        return ls.invoke(nmi, delegate, vs);
      case 11:
        return delegate.getFactory().wrap(new MixedArray(args));
      case 12:
        // No arguments are allowed here, and this case returns VOID, while the next case returns
        // NULL.
        ValueUtils.checkSize(args, 0, ResultCodes.BREAK.name());
        return Value.VOID;
      case 15:
        ValueUtils.checkSize(args, 0, ResultCodes.BREAK.name());
        return Value.NULL;
      // With no arguments the result is UNDEFINED. Otherwise the first argument is evaluated and
      // run as a block only when it is a MixedArray.
      case 13:
      case 19:
        if (args.isEmpty()) {
          le = Value.UNDEFINED;
          return le;
        }
        fn = delegate.evaluate((Value) args.get(0));
        if (fn instanceof MixedArray) {
          ls = delegate.evaluateMixed((MixedArray) fn);
          return ls;
        }
        ls = (Value) Value.UNDEFINED;

        return ls;
      case 20:
        // The closure is registered under its own name, or under the empty string when its name is
        // null, and is also returned.
        ValueUtils.checkMinSize(args, 2, ResultCodes.DEFINE_FUNCTION.name());
        RemovePayload closure = createClosure(delegate, (java.util.ArrayList) args);
        String closureName = closure.name;
        if (closureName == null) {
          delegate.define("", closure);
        } else {
          delegate.define(closureName, closure);
        }
        return closure;
      case 25:
        return createClosure(delegate, (java.util.ArrayList) args);
      case 41:
        // Both branch arguments are evaluated before the condition picks one. The chosen branch
        // must be a MixedArray, or the cast throws ClassCastException, and only a NamedValue
        // result is passed out.
        ValueUtils.checkMinSize(args, 2, ResultCodes.IF.name());
        Value cond = delegate.evaluate((Value) args.get(0));
        ls = delegate.evaluate((Value) args.get(1));
        if (args.size() > 2) {
          le = delegate.evaluate((Value) args.get(2));
        } else {
          le = null;
        }
        fn = (Value) Value.UNDEFINED;
        if (cond.asBoolean()) {
          fn = delegate.evaluateMixed((MixedArray) ls);
        } else if (le != null) {
          fn = delegate.evaluateMixed((MixedArray) le);
        }
        if (fn instanceof NamedValue) {
          le = fn;
        } else {
          le = (Value) Value.UNDEFINED;
        }
        return le;
      case 54:
        // The arguments are returned unevaluated, wrapped in a MixedArray.
        return new MixedArray(args);
      case 57:
        // With no argument, the result is the shared EMPTY_NAMED value. Otherwise the evaluated
        // argument is wrapped in a NamedValue under a fixed label.
        if (args.isEmpty()) {
          le = Value.EMPTY_NAMED;
        } else {
          fn = delegate.evaluate((Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.RETURN, args, 1, 0));

          le = new NamedValue(DebugLog.decodeString(""), fn);
        }
        return le;
      case 60:
        // The subject, the case list and the body list are evaluated first, and both lists must be
        // MixedArrays.
        bv = (Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.SWITCH, args, 3, 0);
        le = delegate.evaluate(bv);
        hm = delegate.evaluate((Value) args.get(1));
        ch = delegate.evaluate((Value) args.get(2));
        if (!(hm instanceof MixedArray)) {
          throw new IllegalArgumentException(
              DebugLog.decodeString(""));
        }
        if (!(ch instanceof MixedArray)) {
          throw new IllegalArgumentException(
              DebugLog.decodeString(""));
        }
        cnt = ((MixedArray) hm).size();
        // Once a case has matched, the following case bodies run as well.
        boolean doneEarly = false;
        for (int i = 0; i < cnt; i++) {
          // Matching short-circuits after the first hit. For example, with cases [1,2,3] and
          // subject 2, case 1 is evaluated and skipped, case 2 matches and runs body 2, and body 3
          // then runs without case 3 ever being evaluated. A NamedValue from any body ends the
          // switch.
          if (doneEarly || le.equals(delegate.evaluate(((MixedArray) hm).getElement(i)))) {
            fn = delegate.evaluate(((MixedArray) ch).getElement(i));
            if (fn instanceof NamedValue) {
              String lbl = ((NamedValue) fn).name;
              if (lbl.equals(DebugLog.decodeString(""))) {
                return Value.UNDEFINED;
              }
              return fn;
            }
            doneEarly = true;
          }
        }
        // An extra trailing body acts as the default branch.
        if (cnt + 1 == ((MixedArray) ch).size()) {
          fn = delegate.evaluate(((MixedArray) ch).getElement(cnt));
          if (fn instanceof NamedValue) {
            String lbl = ((NamedValue) fn).name;

            boolean isDef = lbl.equals(DebugLog.decodeString(""));
            if (!isDef) {
              isDef = lbl.equals(DebugLog.decodeString(""));
            }
            if (isDef) {
              return fn;
            }
          }
        }
        return Value.UNDEFINED;
      case 61:
        // Only the chosen branch is evaluated here, unlike the if case, which evaluates both.
        bv = (Value) ArgumentChecks.DEFAULTS.getArgument(ResultCodes.TERNARY, args, 3, 0);
        le = delegate.evaluate(bv);
        fn = le.asBoolean() ? delegate.evaluate((Value) args.get(1)) : delegate.evaluate((Value) args.get(2));
        return fn;
      default:
        checkNotRegistered(functionName);
        return null;
    }
  }

  /**
   * Argument 0 is evaluated and converted to a string, and argument 1 must evaluate to a
   * MixedArray whose list is passed on. Arguments from index 2 are passed unevaluated as a subList
   * view, which is backed by args, so later changes to args show through.
   */
  public static RemovePayload createClosure(ChildDelegate delegate, ArrayList args) {
    ValueUtils.checkMinSize(args, 2, ResultCodes.FN.name());
    Value body = delegate.evaluate((Value) args.get(0));
    Value cs = delegate.evaluate((Value) args.get(1));
    if (!(cs instanceof MixedArray)) {
      throw new IllegalArgumentException(
          String.format(
              DebugLog.decodeString(""),
              cs.getClass().getCanonicalName()));
    }
    ArrayList ns = ((MixedArray) cs).toList();
    List b;
    if (args.size() > 2) {
      b = args.subList(2, args.size());
    } else {
      b = new ArrayList();
    }
    return new RemovePayload(body.asString(), ns, b, delegate);
  }
}
