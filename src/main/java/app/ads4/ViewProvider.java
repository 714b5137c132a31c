/*
 * Supplies a View to callers.
 */
package app.ads4;

import android.view.View;

public interface ViewProvider
{
	View getView();
}
