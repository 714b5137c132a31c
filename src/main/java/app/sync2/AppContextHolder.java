package app.sync2;

import android.content.Context;

import app.common.Checks;

public final class AppContextHolder {
	public final Context appContext;

	public AppContextHolder(Context context) {
		Checks.checkNotNull(context);
		context = context.getApplicationContext();
		Checks.checkNotNull(context);
		this.appContext = context;
	}
}
