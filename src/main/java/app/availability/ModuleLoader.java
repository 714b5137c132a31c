package app.availability;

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
import util.StringDecoder;

public final class ModuleLoader {
    public static final EncodedPayloadOne serviceHolder;
    public static final EncodedPayloadThree certificates;
    public static volatile ClientService service;
    public static Context context;
    public static final Object lock = new Object();

    static {
        new EncodedPayloadZero(CertificateHash.encodeUtf8(StringDecoder.decodeString("")));
        new EncodedPayloadTwo(CertificateHash.encodeUtf8(StringDecoder.decodeString("")));
        certificates = new EncodedPayloadThree(CertificateHash.encodeUtf8(StringDecoder.decodeString("")));
        serviceHolder = new EncodedPayloadOne(CertificateHash.encodeUtf8(StringDecoder.decodeString("")));
    }

    public static synchronized void initContext(Context context) {
        if (ModuleLoader.context == null) {
            if (context != null) {
                ModuleLoader.context = context.getApplicationContext();
                return;
            }
            return;
        }
        StringDecoder.decodeString("");
        StringDecoder.decodeString("");
    }

    public static void loadService() throws DynamiteModule.LoadingException {
        if (service != null) {
            return;
        }
        Checks.checkNotNull(context);
        synchronized (lock) {
            if (service == null) {
                IBinder binder = DynamiteModule.load(context, DynamiteModule.Kpw,
                        StringDecoder.decodeString(""))
                        .instantiate(StringDecoder.decodeString(""));
                int configFlags = ServiceConfig.flags;
                ClientService loaded;
                if (binder == null) {
                    loaded = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface(StringDecoder.decodeString(""));
                    loaded = localInterface instanceof ClientService ? (ClientService) localInterface : new ServiceStub(binder);
                }
                service = loaded;
            }
        }
    }

    public static TaskResult verifyPackage(String packageName, CertificateHash certificate, boolean skipCertCheck, boolean useEmptyPackage) {
        boolean verified;
        try {
            loadService();
        } catch (DynamiteModule.LoadingException e) {
            StringDecoder.decodeString("");
            StringDecoder.decodeString("");
            String message = String.valueOf(e.getMessage());
            String str = StringDecoder.decodeString("");
            return TaskResult.failure(message.length() != 0 ? str.concat(message) : new String(str), e);
        }
        Checks.checkNotNull(context);
        try {
            verified = service.bindService(new CertificateRequest(packageName, certificate, skipCertCheck, useEmptyPackage), new BinderWrapper<>(context.getPackageManager()));
        } catch (RemoteException e) {
            StringDecoder.decodeString("");
            StringDecoder.decodeString("");
            return TaskResult.failure(StringDecoder.decodeString(""), e);
        }
        return verified ? TaskResult.SUCCESS : new CallableTask(new DigestTask(skipCertCheck, packageName, certificate));
    }
}
