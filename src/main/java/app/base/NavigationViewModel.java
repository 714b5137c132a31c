/*
 * Holds a LiveData stream of IntentRequest objects that the screen observes and turns into
 * activity starts and finishes. Requests are sent with postValue, so they can come from any thread
 * and arrive on the main thread. If several are posted before delivery, only the last one reaches
 * observers.
 */
package app.base;

import app.model3.IntentRequest;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel base that publishes navigation requests to its screen.
 */
public class NavigationViewModel extends ViewModel {
    public final MutableLiveData<IntentRequest> navigationEvents = new MutableLiveData<>();

    public static void requestFinish(NavigationViewModel viewModel) {
        // No intent and no target, so the handler only finishes the screen.
        viewModel.navigationEvents.postValue(new IntentRequest((Intent) null, (Class) null, true, (ActivityResult) null));
    }

    public final void navigate(Intent intent, Class<?> targetClass, boolean finishCurrent) {
        this.navigationEvents.postValue(new IntentRequest(intent, targetClass, finishCurrent, (ActivityResult) null));
    }

    public static void navigateWithDefaults(NavigationViewModel viewModel, Intent intent, Class targetClass, int defaultsMask) {
        // bit 0 set means the intent argument is left out
        Intent effectiveIntent = (defaultsMask & 1) != 0 ? null : intent;
        // Never finishes the current screen; for example, mask 1 sends a null intent and mask 0
        // keeps the given one.
        viewModel.navigate(effectiveIntent, targetClass, false);
    }
}
