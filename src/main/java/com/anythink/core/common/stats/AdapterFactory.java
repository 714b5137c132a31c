/*
 * Builds ad adapter objects by reflection from a class name, so an adapter class is loaded by name
 * at run time and not linked directly. createAdapterFromSetting reads the class name from an ah
 * setting and passes it to createAdapter, which loads the class, narrows it to ATBaseAdAdapter and
 * calls its no-argument constructor. createAdapterFromSetting prints any failure along that path
 * and turns it into a null result.
 */
package com.anythink.core.common.stats;

import app.sync2.DebugLog;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.bidding.ah;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AdapterFactory {
    /**
     * Shared instance; all three methods are static, so adapters can be created without it.
     */
    public static AdapterFactory instance = new AdapterFactory();

    /**
     * Instantiates the adapter class with the given name through its no-argument constructor.
     *
     * @param className full class name.
     * @return the adapter instance, or null when the class name is null.
     */
    public static ATBaseAdAdapter createAdapter(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (className == null) {
            return null;
        }
        Class<?> clazz = Class.forName(className);
        // asSubclass throws ClassCastException when the loaded class does not extend
        // ATBaseAdAdapter, so a non-adapter class is rejected before any constructor runs.
        Class<? extends ATBaseAdAdapter> adapterClass = clazz.asSubclass(ATBaseAdAdapter.class);
        if (adapterClass == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        Constructor<? extends ATBaseAdAdapter> constructor = adapterClass.getDeclaredConstructor();
        // setAccessible lets a private or package-private no-argument constructor be called; a
        // class with no such constructor fails earlier with NoSuchMethodException.
        constructor.setAccessible(true);
        return (ATBaseAdAdapter) constructor.newInstance();
    }

    private static ATBaseAdAdapter newAdapter(Class<? extends com.anythink.core.common.b.d> adapterClass) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (adapterClass == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }

        Constructor<? extends com.anythink.core.common.b.d> constructor = adapterClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return (ATBaseAdAdapter) constructor.newInstance();
    }

    /**
     * Callers never see a checked exception here: a missing class, a wrong type, an absent
     * constructor, a constructor failure or a null setting all print a stack trace and give null.
     */
    public static ATBaseAdAdapter createAdapterFromSetting(ah setting) {
        try {
            return createAdapter(setting.h());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
