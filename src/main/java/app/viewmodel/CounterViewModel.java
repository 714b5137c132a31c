package app.viewmodel;

import app.base.NavigationViewModel;

public final class CounterViewModel extends NavigationViewModel {
    public androidx.lifecycle.Ab1xa_2<Integer> countLiveData;

    public CounterViewModel() {
        androidx.lifecycle.Ab1xa_2<Integer> liveData = new androidx.lifecycle.Ab1xa_2<>();
        liveData.GB4ZAWr(0);
        this.countLiveData = liveData;
    }

    public final void setCount(int i) {
        countLiveData.GB4ZAWr(i);
    }
}
