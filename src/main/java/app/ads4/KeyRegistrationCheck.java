/*
 * Fills an empty PrimitiveRegistry on construction by fetching a task, building the keyset into
 * the registry and then running that task. A registry that already has entries is left untouched.
 */
package app.ads4;

public final class KeyRegistrationCheck implements KeyRegistration {
    public KeyRegistrationCheck(PrimitiveRegistry richMap) {
        if (richMap.isEmpty()) {
            Task4 task = TaskScheduler.instance.getTask();
            KeysetTemplates.buildKeyset(richMap);
            StringDecoder.DebugLog.decodeString("");
            StringDecoder.DebugLog.decodeString("");
            task.run();
        }
    }
}
