/*
 * Builds view models by comparing the requested class with each creator supplied at construction
 * and calling a matching creator's provider with the given extras. Only the overload that takes
 * extras can produce a model. The one-argument overload always throws
 * UnsupportedOperationException.
 */
package app.model4;

import app.sync2.StringDecoder;
import app.util.Preconditions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that creates view models from a list of [ViewModelCreator]s.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelCreator<?>[] creators;

    public ViewModelFactory(ViewModelCreator<?>... creators) {
        Preconditions.checkNotNullParameter(creators, StringDecoder.decode(""));
        // The varargs array is kept by reference, so a caller that passes an array directly still
        // shares it.
        this.creators = creators;
    }

    // The last creator registered for the class decides the result.
    @Override
    public final ViewModel create(Class modelClass, MutableExtras extras) {
        Preconditions.checkNotNullParameter(modelClass, StringDecoder.decode(""));
        StringDecoder.decode("");
        ViewModelCreator<?>[] creators = this.creators;
        ViewModel viewModel = null;
        // Every creator is checked with no early exit. A later match replaces an earlier one, and
        // a match whose provider returns a non-ViewModel resets the result to null.
        for (ViewModelCreator creator : creators) {
            // The class must be equal; a subclass or superclass of a creator's class does not
            // match.
            if (Preconditions.areEqual(creator.modelClass, modelClass)) {
                Object created = creator.provider.invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        // Reached with null when no creator matched or when the last match produced no ViewModel;
        // the class name is appended to the message.
        if (viewModel == null) {
            throw new IllegalArgumentException(StringDecoder.decode("")
                    + modelClass.getName());
        }
        return viewModel;
    }

    /**
     * Not supported; always throws.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        Preconditions.checkNotNullParameter(modelClass, StringDecoder.decode(""));
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }
}
