/*
 * A NamedFunction whose properties map holds a single LookupFunction built from the given callback
 * adapter. Calling the function itself always yields UNDEFINED.
 */
package app.core3;

import java.util.HashMap;
import java.util.List;

import app.ads4.CallbackAdapter;
import app.ads4.ChildDelegate;

public final class ProxyFunction extends NamedFunction {
  public ProxyFunction(CallbackAdapter callbackAdapter) {
    super(StringTable.StringSource.decodeString(""));
    HashMap<String, Value> p = this.properties;
    StringTable.StringSource.decodeString("");
    LookupFunction fn = new LookupFunction(callbackAdapter);
    p.put(StringTable.StringSource.decodeString(""), fn);
  }

  @Override
  public final Value call(ChildDelegate delegate, List arguments) {
    return Value.UNDEFINED;
  }
}
