/*
 * Switches the navigation bar and status bar of a window between light and dark appearance. Each
 * override applies the change in two ways: through the decor view's system UI visibility flags
 * while a window is held, and through the window's WindowInsetsController, which the constructor
 * obtains once. onVisibilityChanged drives the navigation bar and onActiveChanged drives the
 * status bar; true selects light and false clears it.
 */
package app.ui.insets;

import androidx.collection.SimpleArrayMap;
import app.util2.CoroutineUtils;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerHelper extends CoroutineUtils {
    public final WindowInsetsController insetsController;
    public Window window;

    public WindowInsetsControllerHelper(Window window) {
        super();
        new SimpleArrayMap<>();
        insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final void onVisibilityChanged(boolean light) {
        if (light) {
            if (window != null) {
                // OR sets only the light navigation flag and keeps every other visibility flag
                // already present.
                window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            // The mask limits the change to the light navigation bit: passing it as both
            // appearance and mask sets the bit, and passing 0 as appearance clears it, leaving
            // other appearance bits untouched.
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        } else {
            if (window != null) {
                // ANDing with the complement clears only this flag and preserves the rest.
                window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            insetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    @Override
    public final void onActiveChanged(boolean light) {
        if (light) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Same set and clear pattern as the navigation bar, applied to the light status bar
            // bit.
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            insetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
