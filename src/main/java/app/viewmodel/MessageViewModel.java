/*
 * Holds one observable message string, with no value until something sets it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;

public final class MessageViewModel extends NavigationViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
}
