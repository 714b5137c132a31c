/*
 * Base for callers of one API: the constructor ties a Context, an ApiSpec and options to the
 * shared ApiManager and registers itself there. buildSettings derives account, scopes and package
 * data from the options. submit wraps an API call in a Task, may attach a completion listener,
 * then posts it to the manager's handler. The manager's handler thread does the real work; this
 * class only builds records and sends messages, so calls can come from any thread.
 */
package app.signin.api;

import api.manager.ApiClientBase;
import api.manager.ApiKey;
import api.manager.ApiManager;
import api.manager.CompletionHandlerMessage;
import api.manager.CompletionListener;
import api.manager.FeatureArrayTask;
import api.manager.HandlerExecutor;
import api.manager.TaskApiCall2;
import api.manager.TaskApiRecord;
import app.collection.ArraySet;
import app.gms.ClientSettings;
import app.gms.ConnectionInfo;
import app.gms.GmsClient;
import app.gms.ParcelableFlags;
import app.gms.SettingsSource;
import app.handler.CallbackHandler;
import app.device.security.ApiLevels;
import app.sync2.HexDesCipher;
import app.sync2.StringDecoder2;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

public abstract class ApiWrapper<O extends ApiSpec.ApiOptions> {

    public final Context appContext;

    public final String attributionTag;

    public final ApiSpec<O> api;

    public final O options;

    public final ApiKey<O> apiKey;

    public final ApiManager manager;

    public final int clientId;

    public final HexDesCipher clock;


    /**
     * Context, spec and defaultSettings must be non-null or a NullPointerException is thrown;
     * options are not checked and may be null.
     */
    public ApiWrapper(Context context, ApiSpec<O> spec, O options, DefaultSettings defaultSettings) {
        String str = StringDecoder2.decodeString("");
        if (context == null) {
            throw new NullPointerException(str);
        } else {
            str = StringDecoder2.decodeString("");
            if (spec == null) {
                throw new NullPointerException(str);
            } else {
                str = StringDecoder2.decodeString("");
                if (defaultSettings == null) {
                    throw new NullPointerException(str);
                } else {
                    this.appContext = context.getApplicationContext();
                    String tag = null;
                    String methodName;
                    // On API level R and above, a Context getter is called by reflection and its
                    // String result becomes the attribution tag. Any of the three caught
                    // reflection failures leaves the tag null.
                    if (ApiLevels.isAtLeastR()) {
                        methodName = StringDecoder2.decodeString("");
                        try {
                            Method getter = Context.class.getMethod(methodName);
                            tag = (String) getter.invoke(context);
                        } catch (NoSuchMethodException e) {
                        } catch (IllegalAccessException e) {
                        } catch (InvocationTargetException e) {
                        }
                    }

                    this.attributionTag = tag;
                    this.api = spec;
                    this.options = options;
                    this.apiKey = new ApiKey<>(spec, options, this.attributionTag);
                    new ApiClientBase<>();
                    this.manager = ApiManager.getInstance(this.appContext);
                    // getAndIncrement on the manager's shared counter gives each wrapper built on
                    // this manager a distinct id, for example 0, then 1, then 2.
                    this.clientId = this.manager.nextRequestId.getAndIncrement();
                    this.clock = defaultSettings.clock;
                    Handler handler = this.manager.handler;
                    // Message 7 carries this wrapper to the manager's handler. It is sent last,
                    // once every final field has been set.
                    handler.sendMessage(handler.obtainMessage(7, this));
                }
            }
        }
    }

    public final ClientSettings.Builder buildSettings() {
        ClientSettings.Builder builder = new ClientSettings.Builder();
        GoogleSignInAccount signInAccount;
        Account account;

        // The Google account is used only if it is present and has a non-null name. With a null
        // account the else-if still checks HasAccount, so options that implement both interfaces
        // fall back to getAccount.
        if (options instanceof ApiSpec.ApiOptions.HasGoogleAccount
                && (signInAccount = ((ApiSpec.ApiOptions.HasGoogleAccount) options).getGoogleAccount()) != null) {
            String name = signInAccount.Lz;
            if (name == null) {
                account = null;
            } else {
                account = new Account(name, StringDecoder2.decodeString(""));
            }
        } else if (options instanceof ApiSpec.ApiOptions.HasAccount) {
            account = ((ApiSpec.ApiOptions.HasAccount) this.options).getAccount();
        } else {
            account = null;
        }

        builder.account = account;

        Set<Scope> scopes;

        // Scopes come only from a non-null Google account; every other case adds an empty set.
        if (options instanceof ApiSpec.ApiOptions.HasGoogleAccount) {
            signInAccount = ((ApiSpec.ApiOptions.HasGoogleAccount) options).getGoogleAccount();
            if (signInAccount == null) {
                scopes = Collections.emptySet();
            } else {
                scopes = signInAccount.mBu();
            }
        } else {
            scopes = Collections.emptySet();
        }

        // The scope set is created lazily, so addAll also works when it is empty.
        if (builder.scopes == null) {
            builder.scopes = new ArraySet<>();

        }
        builder.scopes.addAll(scopes);
        // Stores the application context's class name and its package name in the builder.
        builder.context = ApiWrapper.this.appContext.getClass().getName();
        builder.fileDirPath = ApiWrapper.this.appContext.getPackageName();
        return builder;
    }

    public final Task submit(int callType, FeatureArrayTask apiCall) {
        final TaskCompletionSource source = new TaskCompletionSource<>();
        ApiManager apiManager = this.manager;
        HexDesCipher cipher = this.clock;
        int callback = apiCall.callback;

        // A callback of 0 skips the listener logic entirely. The call is still posted below.
        if (callback != 0) {
            ApiKey<O> key = this.apiKey;
            boolean signInDisabled = apiManager.isSignInDisabled();
            CompletionListener completionListener = null;
            // decides whether a completion listener is attached to the task
            check:
            {
                // Walkthrough: with null flags, forceRefresh stays true and a listener gets
                // current timestamps. When flags are disabled, or the client is not a GmsClient,
                // or its ConnectionInfo is null, there is no listener. Otherwise forceRefresh
                // comes from flags or ConnectionInfo, and 0L timestamps are used when it is false.
                if (signInDisabled) {
                    ParcelableFlags flags = SettingsSource.getSettings().flags;
                    boolean forceRefresh = true;
                    if (flags != null) {
                        if (!flags.enabled) {
                            break check;
                        }
                        forceRefresh = flags.forceRefresh;
                        CompletionHandlerMessage clientHandler = (CompletionHandlerMessage) apiManager.clientsByKey.get(key);
                        if (clientHandler != null) {
                            ApiSpec.ApiClient client = clientHandler.client;
                            if (!(client instanceof GmsClient)) {
                                break check;
                            }
                            GmsClient gmsClient = (GmsClient) client;
                            if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                                ConnectionInfo connectionInfo = CompletionListener.getConnectionInfo(clientHandler, gmsClient, callback);
                                if (connectionInfo == null) {
                                    break check;
                                }
                                // Counts an attempt on the client handler only when a connected
                                // client gives ConnectionInfo.
                                clientHandler.attemptCount++;
                                forceRefresh = connectionInfo.forceRefresh;
                            }
                        }
                    }
                    completionListener = new CompletionListener<>(apiManager, callback, key,
                            forceRefresh ? System.currentTimeMillis() : 0L,
                            forceRefresh ? SystemClock.elapsedRealtime() : 0L);
                }
            }

            if (completionListener != null) {
                Task task = source.getTask();
                CallbackHandler callbackHandler = apiManager.handler;
                // The listener runs through a HandlerExecutor, so completion is handled on the
                // manager's handler.
                task.addOnCompleteListener(new HandlerExecutor(callbackHandler), completionListener);
            }
        }
        TaskApiCall2 taskCall = new TaskApiCall2<>(callType, apiCall, source, cipher);
        Handler handler = apiManager.handler;
        // Message 4 carries the call with the manager's current auth generation, read now, along
        // with this wrapper.
        handler.sendMessage(handler.obtainMessage(4, new TaskApiRecord(taskCall, apiManager.authGeneration.get(), this)));

        return source.getTask();
    }

    /**
     * throw null raises a NullPointerException, so instances can only come from the four-argument
     * constructor.
     */
    public ApiWrapper() {
        throw null;
    }

    public static final class DefaultSettings {

        public final HexDesCipher clock;

        /**
         * Default settings use a new HexDesCipher; the Looper argument is not stored.
         */
        public static final DefaultSettings INSTANCE = new DefaultSettings(new HexDesCipher(), Looper.getMainLooper());

        public DefaultSettings(HexDesCipher clock, Looper looper) {
            this.clock = clock;
        }
    }
}
