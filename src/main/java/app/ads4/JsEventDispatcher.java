/*
 * Wraps a bridge delegate. Listener registrations go to the delegate and are also recorded locally
 * as (event name, handler) pairs. Scripts pass straight through. Outgoing strings, JSON and maps
 * are routed through AdUtils3 helpers, which receive this dispatcher.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class JsEventDispatcher implements JsMessageSink,JsBridge
{
	public JsEventDispatcher(EventEmitter eventEmitter)
	{
		this.delegate = eventEmitter;

		this.listeners = new HashSet();
	}

	@Override
	public final void addListener(String eventName,EventHandler eventListener)
	{
		delegate.addListener(eventName,eventListener);

		// SimpleEntry compares by key and value, so the new entry built in removeListener matches
		// the one added here; adding the same pair twice leaves one entry in the set while the
		// delegate is called twice.
		listeners.add(new AbstractMap.SimpleEntry(eventName,eventListener));
	}

	@Override
	public final void removeListener(String eventName,EventHandler eventListener)
	{
		delegate.removeListener(eventName,eventListener);

		listeners.remove(new AbstractMap.SimpleEntry(eventName,eventListener));
	}

	@Override
	public final void sendMessage(String eventName,String arg)
	{
		AdUtils3.sendLogLine(this,eventName,arg);
	}

	@Override
	public final void sendJson(String eventName,JSONObject eventData)
	{
		// Sends the object's string form down the same line path as sendMessage, whereas sendEvent
		// hands the JSONObject to sendJsonLog.
		AdUtils3.sendLogLine(this,eventName,eventData.toString());
	}

	@Override
	public final void sendEvent(String eventName,JSONObject eventData)
	{
		AdUtils3.sendJsonLog(this,eventName,eventData);
	}

	@Override
	public final void executeScript(String javascriptFrameworkString)
	{
		delegate.executeScript(javascriptFrameworkString);
	}

	@Override
	public final void emitMap(String eventType,Map data)
	{
		JSONObject jsonObj = null;

		// If the map cannot be converted, only a warning is logged and no event is sent.
		try
		{
			jsonObj = zzay.zzb().toJson(data);
		}
		catch (JSONException e)
		{
			AdLog.logWarning(StringTable.StringLookup.decodeString(""));

			return;
		}

		sendEvent(eventType,jsonObj);
	}

	public final JsBridge delegate;
	public final HashSet listeners;
}
