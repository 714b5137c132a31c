package app.core3;

import android.app.Activity;
import android.os.RemoteException;

/**
 * A tracking task that saves the state of an activity through the service of a component's tracker.
 */
public final class SaveStateTask extends TrackingTask {

    public final Component owner;
    public final Activity activity;
    public final BundleFuture savedState;
    /**
      * Constructs a new SaveStateTask.
      *
      * @param owner The component whose tracker is used.
      * @param activity The activity whose state should be saved.
      * @param savedState The BundleFuture to store the saved state.
    */
    public SaveStateTask(Component owner, Activity activity, BundleFuture savedState) {
        super(owner.holder, true);
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void execute() throws RemoteException {
        Api api = this.owner.holder.service;
        ConsentHelper.Preconditions.checkNotNull(api);
        Activity activity = this.activity;
        Wrappers.ActivityWrapper<Activity> activityWrapper = new Wrappers.ActivityWrapper<>(activity);
        api.onActivitySaveInstanceState(activityWrapper, this.savedState, this.outState);
    }
}
