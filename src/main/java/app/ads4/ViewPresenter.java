/*
 * Extends BaseViewPresenter with a null second argument and KeyHolder.DEFAULT; buildEmptyResult
 * ignores its set and returns an empty collection.
 */
package app.ads4;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class ViewPresenter extends BaseViewPresenter {
    public ViewPresenter(View view, ListParser parser) {
        super(view, null, KeyHolder.DEFAULT, parser);
    }

    @Override
    public final SetBackedCollection buildEmptyResult(Set nodeSet) {
        return new SetBackedCollection(Collections.emptySet());
    }
}
