package app.ui.insets;

import android.view.View;
import android.view.Window;

public class InsetsHelperApi26 extends InsetsHelperApi23 {
    public InsetsHelperApi26(Window window, View decorView) {
        super(window, decorView);
    }
}
