/*
 * Loads bitmaps by key through three tiers: an LRU memory cache sized to a fifth of the heap
 * limit, a file at the key's cache path, and a DownloadTask run on a DiskStore. A request for a
 * key that is already being fetched joins that key's listener list in pending instead of starting
 * another task. Task results are posted to a Handler on the main looper, which decodes the saved
 * file, caches it, notifies the waiting listeners and removes the key from pending. Callers get
 * the shared instance through getInstance before using any other method, including the static
 * clearCache.
 */
package com.anythink.expressad.foundation.imageloader;

import strings.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.anythink.expressad.foundation.cache.BitmapLruCache;
import com.anythink.expressad.foundation.cache.Cache;
import com.anythink.expressad.foundation.common.disk.DiskStore;
import com.anythink.expressad.foundation.util.ActivityLauncher;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class BitmapLoader {
	private static final String logTag =
			StringDecoder2.decodeString("");

	private static final int MSG_LOAD_SUCCESS = 1;

	private static final int MSG_LOAD_FAILED = 2;

	private static final String bundleKey1 =
			StringDecoder2.decodeString("");

	private static final String bundleKey2 =
			StringDecoder2.decodeString("");

	private static final String bundleKey3 =
			StringDecoder2.decodeString("");

	private static BitmapLoader instance;

	private Cache<String, Bitmap> memoryCache;

	private DiskStore diskStore;

	/**
	 * Maps each key with a fetch in flight to the listeners waiting on it; a key is present from
	 * its first enqueue until the handler processes that key's success or failure message.
	 */
	private LinkedHashMap<String, List<ImageLoadListener>> pending =
			new LinkedHashMap<String, List<ImageLoadListener>>();

	/**
	 * Bound to the main looper, so listener callbacks and the pending updates made here run on the
	 * main thread, whatever thread the download reports from.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case MSG_LOAD_SUCCESS: {
						String key = msg.getData().getString(StringDecoder2.decodeString(""));
						String path = msg.getData().getString(StringDecoder2.decodeString(""));

						// The bitmap is decoded from the file the task saved rather than passed in
						// the message; if decoding yields null, putBitmap stores nothing but
						// listeners are still called with null.
						Bitmap bitmap = BitmapDecoder.decode(path);
						putBitmap(key, bitmap);

						List<ImageLoadListener> callbacks = pending.get(key);
						if (callbacks != null) {
							for (ImageLoadListener cbl : callbacks) {
								if (cbl != null) {
									cbl.onLoaded(bitmap, key);
								}
							}
						}

						// Removing the key after notifying lets the next load for it start a new
						// task instead of joining a finished list.
						pending.remove(key);
						break;
					}
					case MSG_LOAD_FAILED: {
						String key = msg.getData().getString(StringDecoder2.decodeString(""));
						String message = msg.getData().getString(StringDecoder2.decodeString(""));
						List<ImageLoadListener> callbacks = pending.get(key);
						if (callbacks != null) {
							for (ImageLoadListener cbl : callbacks) {
								if (cbl != null) {
									cbl.onFailed(message, key);
								}
							}
						}

						pending.remove(key);
						break;
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	};

	private BitmapLoader(Context context) {
		diskStore = new DiskStore(context);

		// One fifth of the heap limit reported by maxMemory; for example a 256 MB limit
		// (268435456) gives 53687091.
		int cacheSize = ((int) Runtime.getRuntime().maxMemory()) / 5;
		memoryCache = new BitmapLruCache(cacheSize);
	}

	/**
	 * Looks in memory first, then decodes the cache file and caches the result; returns null for
	 * an empty key, a missing file or a failed decode.
	 */
	private Bitmap loadBitmap(String key) {
		if (SystemUtils.isEmpty(key)) {
			return null;
		}

		String path = ActivityLauncher.getCachePath(key);

		File file = new File(path);
		if (getBitmap(key) != null) {
			return getBitmap(key);
		} else if (file.exists()) {

			Bitmap bitmap = BitmapDecoder.decode(path);
			if (bitmap != null) {
				putBitmap(key, bitmap);
				return bitmap;
			}
		}

		return null;
	}

	/**
	 * The key is checked against the cache's keys before removal, and any error is logged instead
	 * of thrown.
	 */
	public final void removeFromMemory(String path) {

		try {
			if (memoryCache != null) {
				if (memoryCache.keys().contains(path)) {
					memoryCache.remove(path);
				}
			}
		} catch (Throwable th) {
			DebugLogger.logError(logTag, th.getMessage());
		}
	}

	private void clearAll() {
		memoryCache.clear();

		if (pending != null) {
			pending.clear();
		}
	}

	/**
	 * The first bitmap stored for a key stays; later puts for that key and null bitmaps are
	 * ignored.
	 */
	public final void putBitmap(String key, Bitmap bitmap) {

		if (getBitmap(key) != null || bitmap == null) {
			return;
		}
		memoryCache.put(key, bitmap);
	}

	public final Bitmap getBitmap(String key) {

		return memoryCache.get(key);
	}

	public static BitmapLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapLoader(context);
		}

		return instance;
	}

	private void clearMemory() {
		if (memoryCache != null) {
			memoryCache.clear();
		}
	}

	/**
	 * Reports availability without decoding, so an existing cache file counts even if it would not
	 * decode.
	 */
	public final boolean hasBitmap(String key) {
		if (SystemUtils.isEmpty(key)) {
			return false;
		}

		String path = ActivityLauncher.getCachePath(key);

		File file = new File(path);

		if (getBitmap(key) != null) {
			return true;
		} else if (file.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * Uses the shared instance directly, so getInstance must already have run or instance is null
	 * here.
	 */
	public static void clearCache() {
		if (instance.memoryCache != null) {
			instance.memoryCache.clear();
		}
	}

	/**
	 * Listeners are called with url, not key; if any argument is empty the method returns without
	 * calling cbl at all.
	 */
	private void loadInternal(final String url, final String key,
	                          final String path, final ImageLoadListener cbl) {
		if (SystemUtils.isEmpty(url)
				|| SystemUtils.isEmpty(key)
				|| SystemUtils.isEmpty(path)) {
			return;
		}

		File file = new File(path);

		Bitmap bitmap = getBitmap(key);
		// A recycled bitmap from memory is not handed out; the request falls through to the file
		// or a download.
		if (bitmap != null && !bitmap.isRecycled()) {
			cbl.onLoaded(bitmap, url);
			return;
		} else if (file.exists()) {

			bitmap = BitmapDecoder.decode(path);
			// A file that exists but will not decode is fetched again with retry set, which
			// becomes the task's forced flag and makes it skip its existing-file check.
			if (bitmap == null || bitmap.isRecycled()) {
				enqueue(url, key, path, true, cbl);
			} else {
				putBitmap(key, bitmap);
				cbl.onLoaded(bitmap, url);
			}
		} else {
			enqueue(url, key, path, false, cbl);
		}
	}

	/**
	 * The URL serves both as the cache key and as the input for the file path, so loads of the
	 * same URL share one cache entry and one file.
	 */
	public final void load(String url, ImageLoadListener cbl) {
		String cachePath = ActivityLauncher.getCachePath(url);
		loadInternal(url, url, cachePath, cbl);
	}

	private void loadAsync(String url, String key, String path, ImageLoadListener cbl) {
		loadInternal(url, key, path, cbl);
	}

	private void enqueue(String url, String key, String path, boolean retry,
	                     ImageLoadListener cbl) {
		// Only the first request for a key starts a task; for example two loads of the same URL
		// before it finishes produce one download, and both listeners are notified. The same
		// listener object is added only once.
		if (!pending.containsKey(key)) {
			List<ImageLoadListener> callbacks = new LinkedList<ImageLoadListener>();
			callbacks.add(cbl);
			pending.put(key, callbacks);

			DownloadTask task = createTask(url, key, path, retry);

			diskStore.execute(task);
		} else {
			List<ImageLoadListener> callbacks = pending.get(key);
			if (callbacks != null && !callbacks.contains(cbl)) {
				callbacks.add(cbl);
			}
		}
	}

	private DownloadTask createTask(String url, String key, String path,
	                                boolean retry) {

		// These callbacks only pack key and path or error into a message; all cache and listener
		// work happens in the handler on the main thread.
		DownloadTask.Listener cb = new DownloadTask.Listener() {

			@Override
			public final void onSuccess(String key, String path) {
				Message msg = handler.obtainMessage();
				msg.what = MSG_LOAD_SUCCESS;
				Bundle data = new Bundle();
				data.putString(StringDecoder2.decodeString(""), key);
				data.putString(StringDecoder2.decodeString(""), path);
				msg.setData(data);
				handler.sendMessage(msg);
			}

			@Override
			public final void onFailure(String key, String error) {
				Message msg = handler.obtainMessage();
				msg.what = MSG_LOAD_FAILED;
				Bundle data = new Bundle();
				data.putString(StringDecoder2.decodeString(""), key);
				data.putString(StringDecoder2.decodeString(""), error);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		};

		DownloadTask task = new DownloadTask(url, key, path);

		task.setForced(retry);
		task.setListener(cb);

		return task;
	}

}
