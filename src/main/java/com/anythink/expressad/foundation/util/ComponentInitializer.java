/*
 * Creates an instance of a class named by a decoded string through reflection and calls its public
 * one-argument Context method on that instance. A null context does nothing, and any failure, such
 * as a missing class or method or an exception inside the call, is printed and swallowed.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;

public class ComponentInitializer {
    public static void initComponent(Context context) {
        try {
            if (context == null) return;
            String componentName = DebugLog.decodeString("");
            Class<?> componentClass = Class.forName(componentName);
            Object componentInstance = componentClass.newInstance();
            java.lang.reflect.Method initMethod = componentClass.getMethod(
                    DebugLog.decodeString(""), Context.class);
            initMethod.invoke(componentInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cleanup() {
    }
}
