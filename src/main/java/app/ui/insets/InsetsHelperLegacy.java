package app.ui.insets;

import app.util2.CoroutineUtils;

import android.view.View;
import android.view.Window;

public class InsetsHelperLegacy extends CoroutineUtils {
    public final Window window;
    public final View decorView;

    public InsetsHelperLegacy(Window window, View decorView) {
        super();
        this.window = window;
        this.decorView = decorView;
    }

    public final void setSystemUiFlag(int flag) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void clearSystemUiFlag(int flag) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
