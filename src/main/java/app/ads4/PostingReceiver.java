package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.sync2.StringDecoder;

public final class PostingReceiver extends BroadcastReceiver implements Runnable {

	public final Handler handler;

	public PostingReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (StringDecoder.DebugLog.decodeString("").equals(intent.getAction())) {
			this.handler.post(this);
		}
	}

	@Override
	public void run() {
	}
}
