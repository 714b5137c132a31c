/*
 * Callable whose work depends on kind. Kind 0 lists the permissions granted to the app, kind 1
 * returns a device info provider's collection, and any other kind wraps a supplier's tasks in a
 * ContextBoundTask.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object source;

    public TaskCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                Context applicationContext =
                        SafeContextWrapper.toApplicationContext(((AdsManager) this.source).appContext);
                ArrayList arrayList = new ArrayList();
                PackageInfo info;
                try {
                    // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions and
                    // requestedPermissionsFlags for the app's own package.
                    info = Devices.AppContextProvider.forContext(applicationContext)
                            .getPackageInfo(4096, applicationContext.getApplicationInfo().packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package yields an empty list rather than an exception.
                    return arrayList;
                }
                // If either array is missing, the empty list is returned as is.
                if (!(info.requestedPermissions == null ||
                        info.requestedPermissionsFlags == null)) {
                    // Collect the permissions that are granted
                    for (int i = 0; i < info.requestedPermissions.length; i++) {
                        // Flag 2 is PackageInfo.REQUESTED_PERMISSION_GRANTED; the two arrays are
                        // parallel, so index i gives the same permission in both.
                        if ((info.requestedPermissionsFlags[i] & 2) != 0) {
                            arrayList.add(info.requestedPermissions[i]);
                        }
                    }
                }
                return arrayList;
            case 1:
                return ((DeviceInfoProvider) this.source).collect();
            default:
                ChainedTaskSupplier supplier =
                        (ChainedTaskSupplier) this.source;
                return new ContextBoundTask(supplier.tasks);
        }
    }
}
