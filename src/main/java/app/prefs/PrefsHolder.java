/*
 * Opens a private SharedPreferences store through the main activity's context on construction and
 * asserts that the store was obtained.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import app.checks.Assert;
import app.sync2.StringDecoder;

public final class PrefsHolder {

	public final static String decodedString = StringDecoder.decodeString("");

	final public SharedPreferences prefs;

	static {
		StringDecoder.decodeString("");
	}

	public PrefsHolder() {
		// Construction depends on MainActivity.getInstance() returning a usable context at that
		// moment.
		prefs = MainActivity.getInstance().getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE);
		Assert.that(prefs, StringDecoder.decodeString(""));
	}
}
