package wkil;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import java.lang.reflect.Method;

public final class ReflectInvoker {
    public static final ReflectInvoker instance;
    public static Class<?> targetClass;
    public static final String methodName;
    public static final String lookupKey;
    public static final String targetClassName;
    public static final String secondaryName;
    public static final String providerName;

    static {
        instance = new ReflectInvoker();
        targetClassName = DebugLog.decodeString("");
        methodName = DebugLog.decodeString("");
        secondaryName = DebugLog.decodeString("");
        providerName = DebugLog.decodeString("");
        lookupKey = DebugLog.decodeString("");
    }

    // Calls a static three-string method on a class loaded by name; failures are ignored.
    public static final void invokeMethod(String param1, String param2, String param3) {
        try {
            if (targetClass == null) {
                Class loadedClass = Class.forName(targetClassName);
                DebugLog.decodeString("");
                targetClass = loadedClass;
            }
            Class targetClass = ReflectInvoker.targetClass;
            if (targetClass == null) {
                Intrinsics.throwUninitializedPropertyAccessException(DebugLog.decodeString(""));
                throw null;
            }
            Method m = targetClass.getMethod(methodName, new Class[]{String.class, String.class, String.class});
            Class targetClassObj = ReflectInvoker.targetClass;
            if (targetClassObj == null) {
                Intrinsics.throwUninitializedPropertyAccessException(DebugLog.decodeString(""));
                throw null;
            }
            m.invoke(targetClassObj, new Object[]{param1, param2, param3});
        } catch (Exception e) {
            DebugLog.decodeString("");
        }
    }
}
