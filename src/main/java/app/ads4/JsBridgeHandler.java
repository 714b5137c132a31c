/*
 * Connects a web view's lifecycle to a remote module reached through RemoteModuleClient. onStop
 * reads an identifier from the module and stores it with a suffix chosen by the TrackingMode. It
 * reads through the loaded interface when isDynamiteAvailable is true and by reflection otherwise.
 * onActivate later passes that identifier, together with the hosting Activity and the package
 * name, back to the module, then enables the AdSettingsSync; onDeactivate disables it.
 * sendIdentifier logs an event to the module with the settings' ad unit id. finish, complete,
 * onPause and onResume do nothing.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

import javax.annotation.ParametersAreNonnullByDefault;

public final class JsBridgeHandler implements Finishable, ControlListener {
    /**
     * Written by onStop and read by onActivate. While it is null, onActivate skips the module
     * call.
     */
    public String identifier;
    public final RemoteModuleClient client;
    public final TrackingMode adRequest;
    /**
     * Holds the WebView. In onActivate, its context, not the context field, supplies the Activity.
     */
    public final View adUnitId;
    public final Context context;
    public final AdSettingsSync sdkRepository;

    public JsBridgeHandler(AdSettingsSync adSettingsRepository, Context context, RemoteModuleClient client, WebView webView, TrackingMode mode) {
        this.sdkRepository = adSettingsRepository;
        this.context = context;
        this.client = client;
        this.adUnitId = webView;
        this.adRequest = mode;
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void complete() {
    }

    @Override
    public final void onStop() {
        // With TrackingMode.OFF no identifier is fetched, so identifier keeps its earlier value
        // (null if onStop never ran).
        if (this.adRequest == TrackingMode.OFF) {
            return;
        }
        String value;
        RemoteModuleClient moduleClient = this.client;
        Context context = this.context;
        // An unavailable module gives an empty value, which still gets the suffix below.
        if (!moduleClient.isAvailable(context)) {
            value = "";
        } else if (RemoteModuleClient.isDynamiteAvailable(context)) {
            String errorKey = StringTable.StringLookup.decodeString("");
            // The remote interface is read under its own lock; a missing interface gives an empty
            // value.
            synchronized (moduleClient.remoteInterface) {
                if ((RemoteModuleApi) moduleClient.remoteInterface.get() != null) {
                    try {
                        RemoteModuleApi api = (RemoteModuleApi) moduleClient.remoteInterface.get();
                        // The primary id is preferred, and the fallback is asked for only when the
                        // primary is null. A null from both becomes empty.
                        String id = api.getPrimaryId();
                        if (id == null) {
                            id = api.getFallbackId();
                        }
                        id = id == null ? "" : id;
                        value = id;
                    } catch (Exception e) {
                        // Any failure is reported under errorKey and becomes an empty value, so
                        // onStop does not throw from this branch.
                        moduleClient.reportError(errorKey, false);
                        value = "";
                    }
                } else {
                    value = "";
                }
            }
        } else {
            // Without the loaded module the identifier is read through reflection
            if (!moduleClient.loadRemoteModule(context, StringTable.StringLookup.decodeString(""), moduleClient.remoteModule, true)) {
                value = "";
            } else {
                try {
                    // The same primary-then-fallback lookup runs here on methods fetched by name
                    // and invoked on the object in remoteModule. If the module fails to load, the
                    // value stays empty.
                    String str = (String) moduleClient.getRemoteMethod(context, StringTable.StringLookup.decodeString("")).invoke(moduleClient.remoteModule.get());
                    if (str == null) {
                        str = (String) moduleClient.getRemoteMethod(context, StringTable.StringLookup.decodeString("")).invoke(moduleClient.remoteModule.get());
                    }
                    value = str == null ? "" : str;
                } catch (Exception e2) {
                    moduleClient.reportError(StringTable.StringLookup.decodeString(""), false);
                    value = "";
                }
            }
        }
        // identifier first holds the bare value and is then replaced by the value plus a suffix.
        // The suffix comes from a string-table entry chosen by whether the mode is SECONDARY.
        this.identifier = value;
        String decodeString = StringTable.StringLookup.decodeString(this.adRequest == TrackingMode.SECONDARY ? "" : "");
        this.identifier = String.valueOf(value).concat(decodeString);
    }

    @Override
    @ParametersAreNonnullByDefault
    public final void sendIdentifier(RemoteInterface remoteInterface, String str, String str2) {
        // Nothing is logged while the module is unavailable.
        if (this.client.isAvailable(this.context)) {
            try {
                // keeps the checked RemoteException catch valid
                if (false) {
                    throw (RemoteException) null;
                }
                RemoteModuleClient moduleClient = this.client;
                Context context = this.context;
                String value = moduleClient.getRemoteValue(context);
                String adUnitAd = this.sdkRepository.adUnitId;
                // The RemoteInterface must be a TrackedEvent. Its type and label go to logEvent
                // together with the module's value and the ad unit id.
                String eventLabel = ((TrackedEvent) remoteInterface).eventLabel;
                moduleClient.logEvent(context, ((TrackedEvent) remoteInterface).eventType, value, adUnitAd, eventLabel);
            } catch (RemoteException e) {
                // A RemoteException is logged as a warning and dropped.
                AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), e);
            }
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDeactivate() {
        // Counterpart of the setEnabled(true) at the end of onActivate.
        this.sdkRepository.setEnabled(false);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onActivate() {
        // The module call needs the web view, a stored identifier, an available module and an
        // Activity context. If any of these is missing, only the settings are enabled.
        View view = this.adUnitId;
        if (view != null) {
            String str = this.identifier;
            if (str != null) {
                RemoteModuleClient moduleClient = this.client;
                Context context = view.getContext();
                if (moduleClient.isAvailable(context) && (context instanceof Activity)) {
                    if (RemoteModuleClient.isDynamiteAvailable(context)) {
                        // With dynamite available, a ReflectiveLoader carrying the context and
                        // identifier is handed to the client to run or queue.
                        ReflectiveLoader loader = new ReflectiveLoader(context, str);
                        moduleClient.runOrQueue(loader, StringTable.StringLookup.decodeString(""));
                    } else if (moduleClient.loadRemoteModule(context, StringTable.StringLookup.decodeString(""), moduleClient.pendingRef, false)) {
                        String decodeString = StringTable.StringLookup.decodeString("");
                        // The Method is cached in methodCache by name, so the class is loaded and
                        // the method looked up only once. A failed lookup is reported and not
                        // cached, so it is tried again next time.
                        Method method = (Method) moduleClient.methodCache.get(decodeString);
                        if (method == null) {
                            try {
                                Class loadClass = context.getClassLoader().loadClass(StringTable.StringLookup.decodeString(""));
                                Class<?>[] clsArr = new Class[3];
                                clsArr[0] = Activity.class;
                                clsArr[1] = String.class;
                                clsArr[2] = String.class;
                                method = loadClass.getDeclaredMethod(decodeString, clsArr);
                                moduleClient.methodCache.put(decodeString, method);
                            } catch (Exception e) {
                                moduleClient.reportError(decodeString, false);
                                method = null;
                            }
                        }
                        try {
                            // Called as (Activity, identifier, package name) on the object in
                            // pendingRef. Any exception is reported and swallowed.
                            method.invoke(moduleClient.pendingRef.get(), (Activity) context, str, context.getPackageName());
                        } catch (Exception e2) {
                            moduleClient.reportError(StringTable.StringLookup.decodeString(""), false);
                        }
                    }
                }
            }
        }
        // Settings are enabled whether or not the module call ran or succeeded.
        this.sdkRepository.setEnabled(true);
    }
}
