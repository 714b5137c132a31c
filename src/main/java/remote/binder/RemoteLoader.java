package remote.binder;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.availability.PackageChecks;

import app.gms.Preconditions;

public abstract class RemoteLoader<T> {


    /**
     * The class that this creates
     */
    public final String className;

    /**
     * The instance that is created
     */
    public T instance;

    /**
     * Instantiates a new factory with the given class name.  On first call,
     * the factory loads the class through a package context, instantiates it
     * and caches the converted object.
     *
     * @param className the fully qualified class name to create instances of
     */
    public RemoteLoader(String className) {
        this.className = className;
    }

    /**
     * Gets an instance of the wrapped class.
     *
     * @param context the context used to create the package context
     */
    public final T getInstance(Context context) throws RemoteLoader.LoaderException {
        if (instance != null) {
            return instance;
        }

        Preconditions.checkNotNull(context);

        // Create a package context that includes the package's code, then use its
        // class loader to load the class.
        Context packageContext = null;
        try {
            packageContext = context.createPackageContext(PackageChecks.selfPackage,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageContext == null) {
            throw new RemoteLoader.LoaderException(DebugLog.decodeString(""));
        }
        ClassLoader classLoader = packageContext.getClassLoader();

        try {
            // Create a new instance of the class.
            IBinder wrapperInstance = (IBinder) classLoader.loadClass(className).newInstance();
            // Convert it to the required type, and keep it around.
            instance = wrapBinder(wrapperInstance);
            return instance;
        } catch (ClassNotFoundException e) {
            throw new RemoteLoader.LoaderException(DebugLog.decodeString(""), e);
        } catch (InstantiationException e) {
            throw new RemoteLoader.LoaderException(DebugLog.decodeString(""), e);
        } catch (IllegalAccessException e) {
            throw new RemoteLoader.LoaderException(DebugLog.decodeString(""), e);
        }
    }

    /**
     * Converts the loaded binder object to the required type.
     *
     * @param wrapperInstance the loaded binder object.
     * @return the converted object.
     */
    public abstract T wrapBinder(IBinder wrapperInstance);


    /**
     * Exception class for the dynamic loading process.
     */
    public static final class LoaderException extends Exception {
        public LoaderException(String message) {
            super(message);
        }

        public LoaderException(String message, ReflectiveOperationException parent) {
            super(message, parent);
        }
    }
}
