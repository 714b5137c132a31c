package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads4.ChildDelegate;

public final class LogFunction extends NamedFunction {
  public LogFunction(HandlerRegistry registry, boolean enabled, boolean verbose) {
    super(DebugLog.decodeString("zeLS"));
    this.logger = registry;
    this.enabled = enabled;
    this.verbose = verbose;
  }

  /** Logs a message through the registry's handlers. */
  @Override
  public final Value call(ChildDelegate context, List list) {
    ValueUtils.checkMinSize(list, 1, DebugLog.decodeString("zeLS"));
    // With a single argument, the message is logged at level 3.
    if (list.size() == 1) {
      logger.handlers.register(3, context.evaluate((Value) list.get(0)).getText(),
          Collections.emptyList(), enabled, verbose);
      return Value.UNDEFINED;
    }

    // Otherwise, the first argument selects the level.
    int uint32 = ValueUtils.toUint32(context.evaluate((Value) list.get(0)).getType());
    int severity = 1;
    if (uint32 != 2) {
      if (uint32 != 3) {
        if (uint32 != 5) {
          if (uint32 != 6) {
            severity = 3;
          } else {
            severity = 2;
          }
        } else {
          severity = 5;
        }
      }
    } else {
      severity = 4;
    }
    String text = context.evaluate((Value) list.get(1)).getText();

    // If there's nothing but a level and the text, log the message.
    if (list.size() == 2) {
      logger.handlers.register(severity, text, Collections.emptyList(),
          enabled, verbose);
      return Value.UNDEFINED;
    }

    // Otherwise, up to three further arguments are passed along as text.
    ArrayList arrayList = new ArrayList();
    for (int i = 2; i < Math.min(list.size(), 5); i++) {
      arrayList.add(context.evaluate((Value) list.get(i)).getText());
    }
    logger.handlers.register(severity, text, arrayList, enabled,
        verbose);
    return Value.UNDEFINED;
  }

  public final HandlerRegistry logger;
  public final boolean enabled;
  public final boolean verbose;
}
