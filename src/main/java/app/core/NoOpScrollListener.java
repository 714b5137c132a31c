package app.core;

import androidx.core.widget.NestedScrollView;

public final class NoOpScrollListener implements NestedScrollView.OJoNCH_2 {

}
