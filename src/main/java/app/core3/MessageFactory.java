/*
 * Singleton registry that resolves a handler for any BaseMessage subclass by asking that class's
 * default instance for it through dynamicMethod(3). supports and findHandler apply the same
 * assignability test, so a class that supports accepts also reaches the lookup branch.
 */
package app.core3;

import app.sync2.DebugLog;

public final class MessageFactory implements ClassRegistry {
    public static final MessageFactory INSTANCE = new MessageFactory();

    @Override // app.core3.ClassRegistry
    public final MessageHandler findHandler(Class cls) {
        // Classes outside the BaseMessage hierarchy get IllegalArgumentException naming the class
        // instead of a handler.
        if (BaseMessage.class.isAssignableFrom(cls)) {
            try {
                // For RootMessage, code 3 selects the branch that builds a GenericCall from the
                // default instance.
                return (MessageHandler) BaseMessage.getDefaultInstance(cls.asSubclass(BaseMessage.class)).dynamicMethod(3);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
                sb.append(cls.getName());
                throw new RuntimeException(sb.toString(), e);
            }
        } else {
            StringBuilder sb2 = new StringBuilder(DebugLog.decodeString(""));
            sb2.append(cls.getName());
            throw new IllegalArgumentException(sb2.toString());
        }
    }

    @Override // app.core3.ClassRegistry
    public final boolean supports(Class cls) {
        return BaseMessage.class.isAssignableFrom(cls);
    }
}
