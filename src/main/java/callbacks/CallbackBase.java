package callbacks;

import diagnostics.Log2;

public abstract class CallbackBase {
    public boolean active;

    public void log(String tag, boolean b) {
        Log2.write("", "", "");
    }
}
