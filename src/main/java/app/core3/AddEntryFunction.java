/*
 * Script-callable function that takes exactly three arguments (a name, a number and an optional
 * map) and appends them as one EntryRecord to the shared RecordBuffer, returning UNDEFINED.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.HashMap;
import java.util.List;

import app.ads4.ChildDelegate;

public final class AddEntryFunction
  extends NamedFunction
{
  public final RecordBuffer state;
  
  @Override
  public final Value call(ChildDelegate context, List args)
  {
    ValueUtils.checkSize(args, 3, this.name);
    String name = context.resolveValue((Value)args.get(0)).asString();
    long number = (long) ValueUtils.toInteger(context.resolveValue((Value)args.get(1)).asNumber());
    Value rawValue = context.resolveValue((Value)args.get(2));
    
    // Any third argument that is not a MapValue, including UNDEFINED, yields an empty map rather
    // than an error.
    HashMap values = rawValue instanceof MapValue ? ValueUtils.toNativeMap((MapValue)rawValue) : new HashMap();
    
    this.state.entries.add(new EntryRecord(name, number, values));
    return Value.UNDEFINED;
  }
  
  public AddEntryFunction(RecordBuffer state)
  {
    super(DebugLog.decodeString(""));
    this.state = state;
  }
}
