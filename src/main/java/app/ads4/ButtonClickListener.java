/*
 * Forwards every click on the view it is attached to as onButtonClicked(true) on the stored
 * LoadingCallback, whichever view was clicked.
 */
package app.ads4;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
	public final LoadingCallback target;
	public ButtonClickListener(LoadingCallback loadingCallback) {
		this.target = loadingCallback;
	}

	@Override
	public final void onClick(View view) {
		this.target.onButtonClicked(true);
	}
}
