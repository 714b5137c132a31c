/*
 * Reads and writes typed settings in SharedPreferences. It uses either the SDK's own file, named
 * with the SDK identifier, or a shared default file reached through a Context. Each typed write
 * ends in the static putValue, which chooses the editor method by the value's runtime type. Each
 * read ends in the static getValue, which chooses the getter by the setting's declared class.
 * Doubles are stored as raw long bits and decoded on read, so writer and reader must both treat
 * the setting as Double.
 */
package com.applovin.impl.sdk.settings;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.adload.RunnableTask;
import com.applovin.impl.sdk.adload.TaskPriority;
import com.applovin.impl.sdk.utils.Utils;

import java.util.Set;

public final class PreferenceStore
{
    /**
     * Shared by all instances and set only by a constructor that runs while the SDK is not yet
     * initialized. Until it is set, commitEditor falls back to apply.
     */
    private static AppLovinSdkImpl       sdk;

    private final SharedPreferences      preferences;

    public PreferenceStore(AppLovinSdkImpl sdk)
    {
        // The file name is a fixed prefix plus the SDK identifier, so each identifier gets its own
        // preferences file.
        final String name = DebugLog.decodeString("") + sdk.getIdentifier();
        preferences = sdk.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);

        if ( !sdk.isInitialized() )
        {
            PreferenceStore.sdk = sdk;
        }
    }

    public <T> void putValue(SettingType<T> type, T t)
    {
        putValue(type, t, preferences);
    }

    public <T> void putValue(SettingType<T> type, T t, SharedPreferences preferences)
    {
        putValue(type.getName(), t, preferences);
    }

    public <T> void putValue(String key, T t, SharedPreferences sharedPreferences)
    {
        putValue(key, t, sharedPreferences, null);
    }

    public static <T> void putValue(SettingType<T> type, T t, Context context)
    {
        putValue(type.getName(), t, getDefaultPreferences(context), null);
    }

    public <T> void putValue(String key, T t, SharedPreferences.Editor editor)
    {
        putValue(key, t, null, editor);
    }

    public static <T> void putValue(final String key, final T t, final SharedPreferences sharedPreferences, final SharedPreferences.Editor editorExisting)
    {
        // When the caller passes an editor, the change is only staged; that caller owns the editor
        // and must commit it.
        final boolean batch = editorExisting != null;
        SharedPreferences.Editor editor = batch ? editorExisting : sharedPreferences.edit();
        boolean shouldPersist;

        if ( t != null )
        {
            shouldPersist = true;
            if ( t instanceof Boolean )
            {
                Boolean bValue = (Boolean) t;
                editor.putBoolean( key, bValue );
            }
            else if (t instanceof Float)
            {
                Float fValue = (Float) t;
                editor.putFloat(key, fValue);
            }
            else if (t instanceof Integer)
            {
                Integer intValue = (Integer) t;
                editor.putInt(key, intValue);
            }
            else if (t instanceof Long)
            {
                final long longValue = (Long) t;
                editor.putLong(key, longValue);
            }
            else if (t instanceof Double)
            {
                final double doubleValue = (Double) t;
                // The double goes into a long slot as its raw bit pattern, and only getValue with
                // Double.class turns it back. Reading the same key as Long returns the bit pattern
                // instead of a value such as 1.5.
                final long netValue = Double.doubleToRawLongBits(doubleValue);
                editor.putLong(key, netValue);
            }
            else if (t instanceof String)
            {
                String sValue = (String) t;
                editor.putString(key, sValue);
            }
            else if (t instanceof Set)
            {
                Set<String> set = (Set<String>) t;
                editor.putStringSet(key, set);
            }
            else
            {
                // Other types, such as a Map, are neither written nor committed, and a verbose log
                // names the value.
                shouldPersist = false;
                if ( Logger2.isVerbose() )
                {
                    Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + t);
                }
            }
        }
        else
        {
            // A null value removes the key, so a later getValue returns the caller's default.
            editor.remove(key);
            shouldPersist = true;
        }

        // Don't persist if nothing was added, or this is a part of the batch and just return it
        if ( !shouldPersist || batch ) return;

        commitEditor(editor);
    }

    private static void commitEditor(final SharedPreferences.Editor editor)
    {
        try
        {
            // A synchronous commit is used only when the SDK is known and its
            // commitPreferencesSynchronously setting is true; otherwise apply writes in the
            // background.
            if ( sdk != null && sdk.getSetting(Setting.commitPreferencesSynchronously) )
            {
                // On the main thread the commit is handed to the task manager
                if ( Utils.isMainThread() )
                {
                    // On the main thread the blocking commit moves into a background task. Without
                    // a task manager it falls back to apply, so this path does not block the main
                    // thread on disk.
                    if ( sdk.getTaskManager() != null )
                    {
                        sdk.getTaskManager().submit(new RunnableTask(sdk, new Runnable() {
                            @Override
                            public void run()
                            {
                                editor.commit();
                            }
                        }), TaskPriority.Level.BACKGROUND);
                    }
                    else
                    {
                        editor.apply();
                    }
                }
                else
                {
                    editor.commit();
                }
            }
            else
            {
                editor.apply();
            }
        }
        catch (Throwable th)
        {
            // Failures are swallowed and logged only when verbose, so callers get no sign that a
            // write was lost.
            if ( Logger2.isVerbose() )
            {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
            }
        }
    }

    private static SharedPreferences defaultPreferences;
    /**
     * Cached in a static field after the first call, so each later call returns the file opened
     * with the first Context, whatever Context is passed.
     */
    private static SharedPreferences getDefaultPreferences(Context context)
    {
        // Created lazily on the first call and reused afterwards
        if ( defaultPreferences == null )
        {
            defaultPreferences = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
        }

        return defaultPreferences;
    }

    public <T> T getValue(SettingType<T> setting, T defaultValue) {
        return getValue(setting, defaultValue, preferences);
    }

    public <T> T getValue(SettingType<T> type, T defaultValue, SharedPreferences sharedPreferences)
    {
        String key = type.getName();
        return getValue(key, defaultValue, type.getType(), sharedPreferences);
    }

    public static <T> T getValue(SettingType<T> type, T defaultValue, Context context)
    {
        String key = type.getName();
        return getValue(key, defaultValue, type.getType(), getDefaultPreferences(context));
    }

    public static <T> T getValue(final String setting, final T defaultValue, final Class allowedType, final SharedPreferences preferences)
    {
        // Disk reads are permitted under StrictMode for this thread during the read, and the
        // earlier policy is restored in finally on every path.
        final StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try
        {
            // An absent key returns the default without looking at the type.
            if ( preferences.contains(setting) )
            {
                Object value = null;
                if ( Boolean.class.equals(allowedType) )
                {
                    value = (defaultValue != null) ? preferences.getBoolean(setting, ((Boolean) defaultValue).booleanValue()) : preferences.getBoolean(setting, false);
                }
                else if ( Float.class.equals(allowedType) )
                {
                    value = (defaultValue != null) ? preferences.getFloat(setting, ((Float) defaultValue).floatValue()) : preferences.getFloat(setting, 0.0f);
                }
                else if ( Integer.class.equals(allowedType) )
                {
                    // An Integer setting accepts a Long default by narrowing it, so 5L becomes 5;
                    // the Long branch widens an Integer default in the same way.
                    value = (defaultValue != null) ? preferences.getInt(setting, defaultValue.getClass().equals(Long.class) ? ((Long) defaultValue).intValue() : ((Integer) defaultValue).intValue()) : preferences.getInt(setting, 0);
                }
                else if ( Long.class.equals(allowedType) )
                {
                    value = (defaultValue != null) ? preferences.getLong(setting, defaultValue.getClass().equals(Integer.class) ? ((Integer) defaultValue).longValue() : ((Long) defaultValue).longValue()) : preferences.getLong(setting, 0l);
                }
                else if (Double.class.equals(allowedType))
                {
                    // Doubles are stored as their raw long bits
                    final long dv;
                    if ( defaultValue != null )
                    {
                        dv = Double.doubleToRawLongBits(((Double) defaultValue).doubleValue());
                    }
                    else
                    {
                        dv = 0l;
                    }
                    final long value2 = preferences.getLong(setting, dv);
                    value = Double.longBitsToDouble(value2);
                }
                else if ( String.class.equals(allowedType) )
                {
                    value = preferences.getString(setting, (String) defaultValue);
                }
                else if ( java.util.Set.class.isAssignableFrom(allowedType) )
                {
                    value = preferences.getStringSet(setting, (java.util.Set<java.lang.String>) defaultValue);
                }
                else
                {
                    // For a class not handled above, the stored value is ignored and the default
                    // is returned.
                    value = defaultValue;
                }

                // A stored value of another type makes the getter or the cast throw, and the catch
                // returns the default. A key written as a String but read as Integer makes getInt
                // throw ClassCastException, so the default comes back.
                return (value != null) ? (T) allowedType.cast(value) : defaultValue;
            }

            return defaultValue;
        }
        catch ( Throwable th )
        {
            if ( Logger2.isVerbose() )
            {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + setting, th);
            }

            return defaultValue;
        }
        finally
        {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public <T> void remove3(SettingType<T> setting)
    {
        // Removes one key and commits it through the same path that writes use.
        SharedPreferences.Editor editor = preferences.edit().remove(setting.getName());
        commitEditor(editor);
    }

    public void clear2(SharedPreferences sharedPreferences)
    {
        // Clears every key in the file that is passed in, which need not be this instance's own
        // file.
        SharedPreferences.Editor editor = sharedPreferences.edit().clear();
        commitEditor(editor);
    }
}
