/*
 * Reads and writes typed key-value pairs in two private SharedPreferences files. The public
 * getPref and putPref, plus removePref and removePrefs, use the file named by prefsName. The temp
 * accessors, removeSharedPref and clearPrefs use the file named by sharedPrefsName. Each read or
 * write picks its typed SharedPreferences call by comparing the value's simple class name against
 * decoded type names, then casts to the matching boxed type.
 */
package com.anythink.expressad.foundation.util;

import decoder.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.expressad.foundation.context.SdkContext;

public final class PrefsUtil {
    /**
     * Name of the preference file behind the temp accessors, removeSharedPref and clearPrefs, kept
     * apart from the file behind putPref.
     */
    public static final String sharedPrefsName = StringDecoder2.decodeString("");
    /**
     * Name of the preference file behind getPref, putPref, removePref and removePrefs.
     */
    private static final String prefsName = StringDecoder2.decodeString("");
    public static final String prefsNameAlt = StringDecoder2.decodeString("");
    
    /**
     * Wipes every key in the sharedPrefsName file via the SdkContext application context; commit
     * writes synchronously, unlike the apply used by the other writers.
     */
    private static void clearPrefs() {
		// 获取SharedPreferences对象
		android.content.Context ctx = SdkContext.getInstance().getContext().getApplicationContext();
		SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		Ed.clear();
		Ed.commit();
	}

	/**
	 * Returns the stored value typed like defaultValue; a null context, an absent key or a class
	 * matching no branch yields defaultValue, e.g. a default of 0 is an Integer, so that branch
	 * calls getInt(prefsKey, 0).
	 */
	public static Object getPref(android.content.Context context, String prefsKey, Object defaultValue) {
		if (context == null) {
			return defaultValue;
		}
		// 获取SharedPreferences对象
		String type = defaultValue != null ? defaultValue.getClass().getSimpleName() : "";
		SharedPreferences sp = context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
		// 获取String类型保存的值
		if(StringDecoder2.decodeString("").equals(type)) {
			// SharedPreferences throws ClassCastException when the key was stored under another
			// type, so writers and readers of a key must agree on its type.
			return sp.getString(prefsKey, (String) defaultValue);
		}
		// 获取Int类型保存的值
		else if(StringDecoder2.decodeString("").equals(type)) {
			return sp.getInt(prefsKey, (Integer) defaultValue);
		}
		// 获取Boolean类型保存的值
		else if(StringDecoder2.decodeString("").equals(type)) {
			return sp.getBoolean(prefsKey, (Boolean) defaultValue);
		}
		// 获取Float类型保存的值
		else if(StringDecoder2.decodeString("").equals(type)) {
			return sp.getFloat(prefsKey, (Float) defaultValue);
		}
		// 获取Long类型保存的值
		else if(StringDecoder2.decodeString("").equals(type)) {
			return sp.getLong(prefsKey, (Long) defaultValue);
		}
		// A null default gets an empty type name instead of throwing and lands here without any
		// read.
		return defaultValue;
	}

	/**
	 * Writes into the sharedPrefsName file; value must be non-null, and a class matching no branch
	 * leaves the editor empty, so apply changes nothing.
	 */
	private static void putTempPref(android.content.Context context, String prefsKey, Object value) {
		String type = value.getClass().getSimpleName();
		// 获取SharedPreferences对象
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(sharedPrefsName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		// 存入数据
		if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putString(prefsKey, (String) value);
		} else if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putInt(prefsKey, (Integer) value);
		} else if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putBoolean(prefsKey, (Boolean) value);
		} else if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putFloat(prefsKey, (Float) value);
		} else if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putLong(prefsKey, (Long) value);
		}
		Ed.apply();
	}

	/**
	 * Same typed lookup as getPref against the sharedPrefsName file, but with no null-context
	 * guard.
	 */
	private static Object getTempPref(android.content.Context context, String prefsKey, Object defaultValue) {
		// 获取SharedPreferences对象
		String strRet = defaultValue != null ? defaultValue.getClass().getSimpleName() : "";
		SharedPreferences sp = context.getSharedPreferences(sharedPrefsName, android.content.Context.MODE_PRIVATE);
		// 获取String类型保存的值
		if(StringDecoder2.decodeString("").equals(strRet)) {
			return sp.getString(prefsKey, (String) defaultValue);
		}
		// 获取Int类型保存的值
		else if(StringDecoder2.decodeString("").equals(strRet)) {
			return sp.getInt(prefsKey, (Integer) defaultValue);
		}
		// 获取Boolean类型保存的值
		else if(StringDecoder2.decodeString("").equals(strRet)) {
			return sp.getBoolean(prefsKey, (Boolean) defaultValue);
		}
		// 获取Float类型保存的值
		else if(StringDecoder2.decodeString("").equals(strRet)) {
			return sp.getFloat(prefsKey, (Float) defaultValue);
		}
		// 获取Long类型保存的值
		else if(StringDecoder2.decodeString("").equals(strRet)) {
			return sp.getLong(prefsKey, (Long) defaultValue);
		}
		return defaultValue;
	}

	/**
	 * Deletes one key from the sharedPrefsName file using the SdkContext context, not a
	 * caller-supplied one.
	 */
	private static void removeSharedPref(String prefsKey) {
		// 获取SharedPreferences对象
		android.content.Context ctx = SdkContext.getInstance().getContext().getApplicationContext();
		SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		Ed.remove(prefsKey);
		Ed.apply();
	}


	/**
	 * A null context drops the write, but value is read before that check, so value must be
	 * non-null even then.
	 */
	public static void putPref(android.content.Context context, String prefsKey, Object value) {
		String type = value.getClass().getSimpleName();
		if (context == null) {
			return;
		}
		// 获取SharedPreferences对象
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		// 存入数据
		if (StringDecoder2.decodeString("").equals(type)) {
			Ed.putString(prefsKey, (String) value);
		} else if(StringDecoder2.decodeString("").equals(type)) {
			Ed.putInt(prefsKey, (Integer) value);
		} else if(StringDecoder2.decodeString("").equals(type)){
			Ed.putBoolean(prefsKey, (Boolean) value);
		} else if(StringDecoder2.decodeString("").equals(type)){
			Ed.putFloat(prefsKey, (Float) value);
		} else if(StringDecoder2.decodeString("").equals(type)){
			Ed.putLong(prefsKey, (Long) value);
		}
		Ed.apply();
	}

	private static void removePref(android.content.Context context, String prefsKey) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		Ed.remove(prefsKey);
		Ed.apply();
	}

	/**
	 * Removes every given key in one editor, so a single apply writes them together.
	 */
	private static void removePrefs(android.content.Context context, String... keys) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		for (String key:keys) {
			editor.remove(key);
		}
		editor.apply();
	}
}
