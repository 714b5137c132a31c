/*
 * A binder stub that carries a local object, plus unwrapLocal to recover such an object from a
 * RemoteService. For a BinderWrapper, the stored object is returned directly. For any other
 * service, the binder's class must declare exactly one non-synthetic field that is not yet
 * accessible; that field is then opened and read. Each failed condition throws
 * IllegalArgumentException.
 */
package remote.binder;

import app.sync2.DebugLog;

import android.os.IBinder;

import app.gms.Preconditions;

import app.ui.LogMessageBuilder;

import java.lang.reflect.Field;

public final class BinderWrapper<T> extends RemoteService.Stub {
    public final T localObject;

    // Returns the wrapped object, or reads the single non-synthetic field of a foreign binder.
    public static <T> T unwrapLocal(RemoteService service) {
        if (service instanceof BinderWrapper) {
            return (T) ((BinderWrapper) service).localObject;
        }
        IBinder binder = service.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field field = null;
        int count = 0;
        for (Field field2 : declaredFields) {
            if (!field2.isSynthetic()) {
                count++;
                field = field2;
            }
        }
        // Zero fields and several fields both fail. The message reports the total count, synthetic
        // fields included; for example, two real fields plus one synthetic field reports 3.
        if (count != 1) {
            throw new IllegalArgumentException(LogMessageBuilder.appendInt("", new StringBuilder(64), declaredFields.length));
        }
        Preconditions.checkNotNull(field);
        if (field.isAccessible()) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        // Accessibility stays switched on after the read; the check above rejects a field that is
        // already accessible.
        field.setAccessible(true);
        try {
            return (T) field.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(DebugLog.decodeString(""), e);
        } catch (IllegalAccessException e2) {
            throw new IllegalArgumentException(DebugLog.decodeString(""), e2);
        }
    }

    public BinderWrapper(T localObject) {
        this.localObject = localObject;
    }
}
