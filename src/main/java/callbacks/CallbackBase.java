/*
 * Common parent of the callback types, giving each a public mutable active flag and a log method.
 */
package callbacks;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;

public abstract class CallbackBase {
    public boolean active;

    public void log(String tag, boolean b) {
        MessageFormatUtils.logMessage("", "", "");
    }
}
