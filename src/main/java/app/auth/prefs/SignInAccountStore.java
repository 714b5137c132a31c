/*
 * Reads a signed-in account back from a SharedPreferences file through a process-wide singleton.
 * getInstance creates the store once under a static lock, using the application context. getString
 * reads one key under the instance lock. getSignedInAccount looks up a stored identifier, builds a
 * second key from two decoded strings followed by that identifier, and parses the JSON stored
 * there into a GoogleSignInAccount.
 */
package app.auth.prefs;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.gms.s9CVfn_2;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class SignInAccountStore {

    public static final ReentrantLock instanceLock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInAccountStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences preferences;

    public SignInAccountStore(Context context) {
        this.preferences = context.getSharedPreferences(DebugLog.decodeString(""), 0);
    }

    public static SignInAccountStore getInstance(Context context) {
        s9CVfn_2.OySf(context);
        ReentrantLock reentrantLock = instanceLock;
        // The lock covers both the null check and the assignment, so concurrent callers receive
        // the same instance. The catch releases the lock on any throwable and rethrows it,
        // matching the unlock on the normal path.
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            SignInAccountStore signInAccountStore = instance;
            reentrantLock.unlock();
            return signInAccountStore;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }

    public final String getString(String str) {
        // Reads go through the instance lock, so they are serialized per store.
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.preferences.getString(str, (String) null);
        } finally {
            reentrantLock.unlock();
        }
    }

    public final GoogleSignInAccount getSignedInAccount() {
        String string = getString(DebugLog.decodeString(""));
        // An empty or missing identifier means no account, so null is returned without a second
        // lookup.
        if (!TextUtils.isEmpty(string)) {
            String decodeString = DebugLog.decodeString("");
            StringBuilder append = new StringBuilder(decodeString.length() + 1 + String.valueOf(string).length()).append(decodeString).append(DebugLog.decodeString(""));
            String decodeString2 = getString(append.append(string).toString());
            if (decodeString2 != null) {
                try {
                    // Malformed JSON is swallowed and treated like a missing account, so the
                    // method falls through to return null.
                    return GoogleSignInAccount.stNYWk(decodeString2);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

}
