package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;
import app.core2.PrefValue;
import app.sync2.DebugLog;

/**
 * View model of the guide (GuideActivity): the page shown, the label of its button, and the launch action
 * handed on to the main screen. Opening the guide clears the first-launch flag that the splash reads.
 */
public final class PreferencesViewModel extends NavigationViewModel {
    public final PrefValue preferenceStore = new PrefValue<>(DebugLog.decodeString(""), Boolean.TRUE);
    public int selectedCount;
    public final MutableLiveData<Integer> viewState = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
}
