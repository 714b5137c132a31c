package app.viewmodel;

import androidx.lifecycle.Ab1xa_2;

import app.base.NavigationViewModel;

public final class MessageViewModel extends NavigationViewModel {
    public Ab1xa_2<String> message = new Ab1xa_2<>();
}
