/*
 * Host that lifecycle callbacks attach to: it starts activities for results, exposes its Activity,
 * and stores and looks up callbacks by class and string key.
 */
package api.manager;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    void startActivityForResult(Intent intent, int i);

    Activity getActivity();

    LifecycleCallback getLifecycleCallback(Class cls, String key);

    void putLifecycleCallback(String key, LifecycleCallback providerCallback);
}
