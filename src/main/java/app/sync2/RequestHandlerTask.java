/*
 * Forwards one event for a request, sometimes renaming it first and sometimes routing it through a
 * cached session entry. When the event's name and the status in its bundle match fixed strings,
 * the event is logged and replaced by a renamed copy. If the request name has no cache entry, or
 * no session entry is found, the event is forwarded unchanged. Otherwise the event is delivered to
 * the session entry. On success the buffered tail, or the event itself, is forwarded, followed by
 * every buffered entry. If delivery fails, only the original event is forwarded.
 */
package app.sync2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.core3.BufferTracker;
import app.core3.EntryRecord;
import app.core3.SerializationException;
import app.core3.ServiceEntry;

public final class RequestHandlerTask implements Runnable {
	public final RemoteServiceImpl owner;
	public final EventParcel entry;
	public final ParcelableRecord request;

	public RequestHandlerTask(RemoteServiceImpl hand, EventParcel evt, ParcelableRecord req) {
		owner = hand;
		entry = evt;
		request = req;
	}

	@Override
	public final void run() {
		RemoteServiceImpl owner = this.owner;
		EventParcel entry = this.entry;
		if (DebugLog.decodeString("").equals(entry.name)) {
			EventBundle bundle = entry.bundle;
			// A null or empty bundle skips the status check, so the event keeps its name.
			if (bundle != null && bundle.data.size() != 0) {
				String key3 = DebugLog.decodeString("");
				String status = entry.bundle.data.getString(key3);

				boolean shouldFilter = DebugLog.decodeString("").equals(status)
						|| DebugLog.decodeString("").equals(status);

				if (shouldFilter) {
					AppLogger logger = owner.owner.getAuthClient().identityManager;
					String logKey4 = DebugLog.decodeString("");
					logger.logDebug(entry.toString(), logKey4);
					// The copy keeps the bundle, tag and timestamp and changes only the name.
					entry = new EventParcel(DebugLog.decodeString(""), entry.bundle, entry.tag, entry.timestamp);
				}
			}
		}

		RemoteServiceImpl owner2 = this.owner;
		ParcelableRecord request = this.request;
		OfflineCacheStore cache = owner2.owner.cache2;
		CacheResponseHandler.requireValid(cache);
		// With no cache entry for the request name, the event is forwarded as is and no session
		// lookup happens.
		boolean hasCache = cache.hasEntry(request.name);
		if (!hasCache) {
			owner2.forwardRequest(entry, request);
		} else {
			AppLogger logger = owner2.owner.getAuthClient().logger;
			String logKey = DebugLog.decodeString("");
			logger.logDebug(request.name, logKey);

			OfflineCacheStore store = owner2.owner.cache2;
			CacheResponseHandler.requireValid(store);
			String key2b = request.name;
			ServiceEntry serviceEntry;
			// An empty or null name is never looked up; it takes the no-session-entry path below.
			if (TextUtils.isEmpty(key2b)) {
				serviceEntry = null;
			} else {
				serviceEntry = (ServiceEntry) store.sessionCache.get(key2b);
			}

			if (serviceEntry != null) {
				boolean deliveredSuccessfully = false;
				try {
					TextFormatHelper helper = owner2.owner.backoffPolicy;
					CacheResponseHandler.requireValid(helper);
					HashMap paramsMap = helper.bundleToMap(entry.bundle.getBundle(), true);
					// When resolveName gives null, meaning no mapping was found, the event's own
					// name is used.
					String resolvedName = DefaultCreator.resolveName(entry.name, Strings.KEYS_EVENTS, Strings.KEYS_PRIMARY);
					String finalName = resolvedName == null ? entry.name : resolvedName;
					deliveredSuccessfully = serviceEntry.deliver(new EntryRecord(finalName, entry.timestamp, paramsMap));
				} catch (SerializationException kdb) {
					AppLogger logger2 = owner2.owner.getAuthClient().registry;
					String logKey2 = DebugLog.decodeString("");
					logger2.logWarning(request.payload, logKey2, entry.name);
				}

				// The early return makes sure nothing from the buffer is forwarded after a failed
				// delivery.
				if (!deliveredSuccessfully) {
					AppLogger logger4 = owner2.owner.getAuthClient().logger;
					String logKey4 = DebugLog.decodeString("");
					logger4.logDebug(entry.name, logKey4);
					owner2.forwardRequest(entry, request);
					return;
				}

				BufferTracker buffer = serviceEntry.buffer;
				// When tail and head differ, the record built from the tail is forwarded in place
				// of the incoming event; when they are equal, the event itself is forwarded.
				if (!buffer.tail.equals(buffer.head)) {
					AppLogger logger2 = owner2.owner.getAuthClient().logger;
					String logKey2 = DebugLog.decodeString("");
					logger2.logDebug(entry.name, logKey2);

					TextFormatHelper helper2 = owner2.owner.backoffPolicy;
					CacheResponseHandler.requireValid(helper2);
					owner2.forwardRequest(helper2.buildInfo(serviceEntry.buffer.tail), request);
				} else {
					owner2.forwardRequest(entry, request);
				}

				// Buffered entries are forwarded after the main event, in list order, each turned
				// into an event by buildInfo.
				if (!serviceEntry.buffer.entries.isEmpty()) {
					for (EntryRecord lg : (ArrayList<EntryRecord>) serviceEntry.buffer.entries) {
						AppLogger logger3 = owner2.owner.getAuthClient().logger;
						String logKey3 = DebugLog.decodeString("");
						logger3.logDebug(lg.name, logKey3);

						TextFormatHelper helper3 = owner2.owner.backoffPolicy;
						CacheResponseHandler.requireValid(helper3);
						owner2.forwardRequest(helper3.buildInfo(lg), request);
					}
				}
			} else {
				AppLogger logger2 = owner2.owner.getAuthClient().logger;
				String logKey2 = DebugLog.decodeString("");
				logger2.logDebug(request.name, logKey2);

				owner2.forwardRequest(entry, request);
			}
		}
	}
}
