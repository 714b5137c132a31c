/*
 * Reports the stored boolean to the owner's reportEvent as the second of two strings.
 */
package app.ads4;

public final class BooleanNotifyTask implements Runnable {
    public final boolean enabled;
    public final AdContainerView owner;

    public BooleanNotifyTask(AdContainerView owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AdContainerView view = owner;
        boolean value = enabled;
        // getClass throws NullPointerException right away when owner is null, before any string is
        // built.
        view.getClass();
        String[] args = {StringDecoder.DebugLog.decodeString(""), String.valueOf(value)};
        view.reportEvent(StringDecoder.DebugLog.decodeString(""), args);
    }
}
