/*
 * Calls a reflected Method picked by an integer action code on a held target. A missing method or
 * target, or any invocation failure, is logged under the subclass tag and returns null.
 */
package com.bytedance.sdk.openadsdk.bridge;

import Rq.lTqGMF_2;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.Logger2;

import java.lang.reflect.Method;

public abstract class BaseDispatcher implements Dispatcher {
    private Object target;
    /**
     * Keyed by action code; unregistered codes take the logging branch.
     */
    private final SparseArray<Method> methods = new SparseArray<>();

    @Override
    public <T> T call(int actionType, Object... args) {
        Method m = methods.get(actionType);
        if (m != null && target != null) {
            try {
                // a Class target means the method is static
                @SuppressWarnings("unchecked") T res = (T) (target instanceof Class
                        ? m.invoke(null, args) : m.invoke(target, args));
                // The erased cast checks nothing here; a wrong type fails at the caller's
                // assignment.
                return res;
            } catch (Throwable e) {
                Logger2.d(getTag(), lTqGMF_2.MYTYb1x("") + actionType + lTqGMF_2.MYTYb1x("")
                        + e.getMessage());
            }
        } else {
            Logger2.d(getTag(), lTqGMF_2.MYTYb1x("") + actionType + lTqGMF_2.MYTYb1x(""));
        }
        return null;
    }

    public abstract String getTag();
}
