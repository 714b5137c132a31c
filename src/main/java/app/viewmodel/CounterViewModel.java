/*
 * Holds an observable count that starts at 0 and is replaced by each setCount call, so observers
 * of countLiveData see every new value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.base.NavigationViewModel;

public final class CounterViewModel extends NavigationViewModel {
    public MutableLiveData<Integer> countLiveData;

    public CounterViewModel() {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        liveData.setValue(0);
        this.countLiveData = liveData;
    }

    public final void setCount(int i) {
        countLiveData.setValue(i);
    }
}
