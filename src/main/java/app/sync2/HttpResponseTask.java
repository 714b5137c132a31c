/*
 * Handles a finished network request: it goes on only for status 200, 204 or 304 with no exception
 * and a non-empty body, marks connectivity as available, then parses the body as JSON for an id
 * string, a provider string and a number. If some activity can open the id as a URI, it tracks an
 * event with the provider, saves the id and number to shared preferences and broadcasts an intent
 * once the commit succeeds. Each rejection along the way is logged and ends the run.
 */
package app.sync2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponseTask implements Runnable {
  public final NetworkRequest request;
  public final int statusCode;
  public final Exception error;
  public final byte[] body;
  public final Map headers;

  public HttpResponseTask(NetworkRequest req, int statusCode, IOException e, byte[] body, Map headers) {
    this.request = req;
    this.statusCode = statusCode;
    this.error = e;
    this.body = body;
    this.headers = headers;
  }

  @Override
  public final void run() {
    NetworkRequest req = request;
    int statusCode = this.statusCode;
    Exception e = error;
    byte[] body = this.body;
    AppCore app = (AppCore) req.context.app;
    // Example: a 500 logs and returns here, while a 304 falls through and is treated like 200 and
    // 204.
    if (statusCode != 200 && statusCode != 204) {
      if (statusCode != 304) {
        app.getAuthClient().warnLog.logWarning(statusCode, DebugLog.decodeString(""), e);
        return;
      }
      statusCode = 304;
    }

    // The exception is checked only after the status, so a success code that arrives with an error
    // still stops here.
    if (e != null) {
      app.getAuthClient().warnLog.logWarning(statusCode, DebugLog.decodeString(""), e);
      return;
    }

    app.getNetworkManager().connectivity.setFlag(true);

    String body_str;
    if (body == null || body.length == 0) {
      app.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
      return;
    }

    // Decodes the bytes with the platform default charset.
    body_str = new String(body);

    try {
      JSONObject body_obj = new JSONObject(body_str);
      // Missing fields fall back to an empty string or 0, and an empty id ends the run below.
      String ad_id = body_obj.optString(DebugLog.decodeString(""), "");
      String ad_provider = body_obj.optString(DebugLog.decodeString(""), "");
      double campaign_value = body_obj.optDouble(DebugLog.decodeString(""), 0);
      if (TextUtils.isEmpty(ad_id)) {
        app.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        return;
      }

      SessionManager manager = app.getIdentityManager();

      // Only continue when some activity can handle the received URI
      if (!TextUtils.isEmpty(ad_id)) {
        PackageManager pm = manager.app.appContext.getPackageManager();
        Intent intent = new Intent(DebugLog.decodeString(""), Uri.parse(ad_id));
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        if (activities == null || activities.isEmpty()) {
          statusCode = 0;
        } else {
          statusCode = 1;
        }
      } else {
        statusCode = 0;
      }
      if (statusCode == 0) {
        app.getAuthClient().warnLog.logWarning(ad_provider, DebugLog.decodeString(""), ad_id);
        return;
      }

      Bundle bundle = new Bundle();
      bundle.putString(DebugLog.decodeString(""), ad_provider);
      bundle.putString(DebugLog.decodeString(""), DebugLog.decodeString(""));
      app.lifecycleTracker.track(DebugLog.decodeString(""), bundle, DebugLog.decodeString(""));

      manager = app.getIdentityManager();
      if (!TextUtils.isEmpty(ad_id)) {
        try {
          SharedPreferences.Editor editor = manager.app.appContext.getSharedPreferences(DebugLog.decodeString(""), 0).edit();
          editor.putString(DebugLog.decodeString(""), ad_id);
          // SharedPreferences has no double type, so the raw bits are stored as a long
          editor.putLong(DebugLog.decodeString(""), Double.doubleToRawLongBits(campaign_value));
          // The broadcast goes out only when commit reports the values were written.
          if (editor.commit()) {
            Intent intent_1 = new Intent(DebugLog.decodeString(""));
            manager.app.appContext.sendBroadcast(intent_1);
          }
        } catch (RuntimeException e1) {
          manager.app.getAuthClient().errorLog.logDebug(e1, DebugLog.decodeString(""));
          return;
        }
      }

    } catch (JSONException e1) {
      app.getAuthClient().errorLog.logDebug(e1, DebugLog.decodeString(""));
    }
  }
}
