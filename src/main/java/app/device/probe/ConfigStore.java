/*
 * Guards three config operations behind a permission check, then hands them to subclass
 * implementations. perform resolves one permission name and checks it for this process's pid and
 * uid through the current app context. If the permission is missing or the check throws, perform
 * returns null for every code. Otherwise codes 196609, 196610 and 196611 unpack obj as an Object[]
 * and call saveConfig, queryConfig and loadConfig. Any other code falls through to the parent
 * Handler.
 */
package app.device.probe;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ConfigStore extends ServiceRegistry.Handler {
    @Override
    public Object perform(int code, int flag, long value, String str, Object obj) throws Throwable {
        String[] permissions = {(String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{})};

        // Every permission must be held; any failure while checking counts as not granted.
        boolean granted = false;
        try {
            Context context = AppHolder.current().context();
            boolean allGranted = true;
            for (int index = 0; index < permissions.length; index++) {
                // checkPermission returns 0 (PERMISSION_GRANTED) when the permission is held, and
                // any other value fails the check.
                if (context.checkPermission(permissions[index], Process.myPid(), Process.myUid()) != 0) {
                    allGranted = false;
                    break;
                }
            }
            granted = allGranted;
        } catch (Throwable e) {
        }
        if (!granted) {
            return null;
        }

        switch (code) {
            case 196609: {
                // Expects obj to be an Object[] holding a byte[] and two Strings. Any other shape
                // throws ClassCastException out of perform.
                Object[] args = (Object[])obj;
                return this.saveConfig(str, (byte[])args[0], (String)args[1], (String)args[2]);
            }
            case 196610: {
                Object[] args = (Object[])obj;
                return this.queryConfig(str, (String)args[0], (String)args[1]);
            }
            case 196611: {
                Object[] args = (Object[])obj;
                return this.loadConfig(str, (String)args[0], (String)args[1]);
            }
            default:
                break;
        }
        // Codes not handled above reach the parent Handler only after the permission check has
        // passed.
        return super.perform(code, flag, value, str, obj);
    }

    /**
     * Closes the stream and swallows any IOException. Null is ignored, and the OutputStream
     * overload works the same way.
     */
    public void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                String str = (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{});
            }
        }
    }

    public void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                String str = (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{});
            }
        }
    }

    public abstract Object[] loadConfig(String str, String first, String second);

    public abstract Object[] saveConfig(String str, byte[] data, String first, String second);

    public abstract Object[] queryConfig(String str, String first, String second);
}
