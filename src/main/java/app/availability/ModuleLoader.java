/*
 * Loads a remote client service once and uses it to check a package against a certificate.
 * initContext must store a context before loadService or verifyPackage runs, because both require
 * it to be non-null. loadService fills the shared volatile service field under lock. verifyPackage
 * turns load errors, remote errors and the service's answer into a TaskResult.
 */
package app.availability;

import app.sync2.DebugLog;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

import remote.binder.BinderWrapper;
import common.Checks;
import app.gms.ClientService;
import common.ServiceConfig;
import app.gms.ServiceStub;

public final class ModuleLoader {
    public static final EncodedPayloadOne serviceHolder;
    public static final EncodedPayloadThree certificates;
    public static volatile ClientService service;
    public static Context context;
    public static final Object lock = new Object();

    static {
        new EncodedPayloadZero(CertificateHash.encodeUtf8(DebugLog.decodeString("")));
        new EncodedPayloadTwo(CertificateHash.encodeUtf8(DebugLog.decodeString("")));
        certificates = new EncodedPayloadThree(CertificateHash.encodeUtf8(DebugLog.decodeString("")));
        serviceHolder = new EncodedPayloadOne(CertificateHash.encodeUtf8(DebugLog.decodeString("")));
    }

    /**
     * Keeps only the first non-null context, stored as its application context; later calls leave
     * it unchanged.
     */
    public static synchronized void initContext(Context context) {
        if (ModuleLoader.context == null) {
            if (context != null) {
                ModuleLoader.context = context.getApplicationContext();
                return;
            }
            return;
        }
        DebugLog.decodeString("");
        DebugLog.decodeString("");
    }

    /**
     * The unlocked check skips locking once the service is loaded, and the second check under lock
     * stops two threads from both loading the module.
     */
    public static void loadService() throws DynamiteModule.LoadingException {
        if (service != null) {
            return;
        }
        Checks.checkNotNull(context);
        synchronized (lock) {
            if (service == null) {
                IBinder binder = DynamiteModule.load(context, DynamiteModule.Kpw,
                        DebugLog.decodeString(""))
                        .instantiate(DebugLog.decodeString(""));
                int configFlags = ServiceConfig.flags;
                ClientService loaded;
                // A null binder leaves service null, so the next call tries to load again.
                if (binder == null) {
                    loaded = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface(DebugLog.decodeString(""));
                    // A binder in the same process gives its local ClientService directly;
                    // otherwise calls go through a ServiceStub proxy.
                    loaded = localInterface instanceof ClientService ? (ClientService) localInterface : new ServiceStub(binder);
                }
                service = loaded;
            }
        }
    }

    /**
     * Returns a failure result if the module cannot load or the remote call throws, and SUCCESS
     * when the service reports the package verified. Otherwise it returns a CallableTask that
     * wraps a DigestTask over the same arguments.
     */
    public static TaskResult verifyPackage(String packageName, CertificateHash certificate, boolean skipCertCheck, boolean useEmptyPackage) {
        boolean verified;
        try {
            loadService();
        } catch (DynamiteModule.LoadingException e) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            String message = String.valueOf(e.getMessage());
            String str = DebugLog.decodeString("");
            return TaskResult.failure(message.length() != 0 ? str.concat(message) : new String(str), e);
        }
        Checks.checkNotNull(context);
        try {
            verified = service.bindService(new CertificateRequest(packageName, certificate, skipCertCheck, useEmptyPackage), new BinderWrapper<>(context.getPackageManager()));
        } catch (RemoteException e) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return TaskResult.failure(DebugLog.decodeString(""), e);
        }
        return verified ? TaskResult.SUCCESS : new CallableTask(new DigestTask(skipCertCheck, packageName, certificate));
    }
}
