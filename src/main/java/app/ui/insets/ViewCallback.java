package app.ui.insets;

import android.view.View;

public interface ViewCallback {
    void onViewAttached(View view);

    void onReset();
}
