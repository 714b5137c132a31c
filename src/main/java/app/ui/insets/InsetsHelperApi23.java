package app.ui.insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class InsetsHelperApi23 extends InsetsHelperLegacy {
    public InsetsHelperApi23(Window window, View decorView) {
        super(window, decorView);
    }

    @Override
    public final void onActiveChanged(boolean light) {
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
