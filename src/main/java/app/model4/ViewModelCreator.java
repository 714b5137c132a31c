package app.model4;

import app.function.Function;
import app.sync2.StringDecoder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.lP6mFj5_2$Kpw;

/**
 * Pairs a view model class with the function that creates it from [Extras].
 *
 * @param <T> The type parameter for the ViewModel.
 */
public final class ViewModelCreator<T extends ViewModel> {
    public final Class<T> modelClass;
    public final Function<Extras, T> provider;

    public ViewModelCreator(Class clazz, lP6mFj5_2$Kpw provider) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        modelClass = clazz;
        this.provider = (Function<Extras, T>) (Function) provider;
    }
}
