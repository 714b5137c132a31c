/*
 * Keeps the application context of a given Context and rejects null for both the input and the
 * application context it yields.
 */
package app.sync2;

import android.content.Context;

import app.gms.Preconditions;

public final class AppContextHolder {
	public final Context appContext;

	public AppContextHolder(Context context) {
		Preconditions.checkNotNull(context);
		context = context.getApplicationContext();
		Preconditions.checkNotNull(context);
		this.appContext = context;
	}
}
