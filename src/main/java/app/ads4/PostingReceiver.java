/*
 * Broadcast receiver that, for one matching intent action, posts itself to the given Handler, so
 * run executes on that handler's thread.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;


public final class PostingReceiver extends BroadcastReceiver implements Runnable {

	public final Handler handler;

	public PostingReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The decoded string is the receiver of equals, so an intent with a null action does not
		// throw here.
		if (DebugLog.decodeString("").equals(intent.getAction())) {
			this.handler.post(this);
		}
	}

	@Override
	public void run() {
	}
}
