/*
 * Builds a config loader and immediately starts two background tasks on the given executor
 * service: an init task and a fetch task, each with a failure listener that runs on the same
 * executor. When the project descriptor is not enabled, the init task is replaced by an already
 * completed task holding ConfigHelper's default config. After create returns, both task fields are
 * therefore non-null and callers can wait on either one.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ConfigLoader2 {
    public final DefaultKeyHolder policy;
    public Task fetchTask;
    public Task initTask;
    public final ErrorLogger2 storage;
    public final Executor executor;
    public final ConfigHelper helper;
    public final Context context;

    public static ConfigLoader2 create(Context context, ExecutorService configFetchExecutorService, ErrorLogger2 firebaseHelper, Descriptor2 projectConfig) {
        ConfigLoader2 remoteFetchedConfig = new ConfigLoader2(context, configFetchExecutorService, firebaseHelper, projectConfig, new ConfigHelper(), new DefaultKeyHolder());
        if (projectConfig.isEnabled()) {
            // Failures go to a TaskDispatcher with code 6; addOnFailureListener returns the same
            // task, so initTask itself still ends in failure.
            remoteFetchedConfig.initTask = Tasks.call(configFetchExecutorService, new InitCallable(remoteFetchedConfig, 1)).addOnFailureListener(configFetchExecutorService, new TaskDispatcher(remoteFetchedConfig, 6));
        } else {
            remoteFetchedConfig.initTask = Tasks.forResult(ConfigHelper.DEFAULT_CONFIG);
        }
        remoteFetchedConfig.fetchTask = Tasks.call(configFetchExecutorService, new FetchCallable(remoteFetchedConfig)).addOnFailureListener(configFetchExecutorService, new TaskDispatcher(remoteFetchedConfig, 6));
        return remoteFetchedConfig;
    }

    /**
     * Only stores its collaborators; the tasks are started by create, so a loader built with this
     * constructor has null fetchTask and initTask.
     */
    public ConfigLoader2(Context context, ExecutorService executor, ErrorLogger2 firebaseHelper, Descriptor2 projectConfig, ConfigHelper serializer, DefaultKeyHolder remoteConfigComponent) {
        this.context = context;
        this.executor = executor;
        this.storage = firebaseHelper;
        this.helper = serializer;
        this.policy = remoteConfigComponent;
    }


}
