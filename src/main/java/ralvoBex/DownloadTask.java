/*
 * Downloads one resource into a local file, resuming from the file's current length and appending
 * whatever the server returns. DownloadTaskBuilder gathers the inputs, and build rejects any that
 * are missing. run wraps drainQueue in the settings' start and end callbacks, times it and
 * notifies the listener. drainQueue takes URLs from the HostQueue and calls download until one
 * succeeds, the rounds run out or a failure ends the loop. download skips finished files, streams
 * the body, reports progress and cancels the task unless the body is read to its end.
 */
package ralvoBex;

import net.sydalor.HttpResponseWrapper;
import Locs.PlatformBridge;
import app.sync2.DebugLog;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

public final class DownloadTask extends RequestTask {

	public static final class DownloadTaskBuilder {

		public CacheModuleDb.CacheDatabase settings;
		public String filePath;
		public String url;
		public List<ChartConfig.Mirror> mirrors;
		public int sizeLimit;
		public HostQueue queue;
		public ChartConfig network;
		public Object tag;
		public DownloadListener2 listener;
		public PlatformBridge target;

		public final DownloadTask build() {
			// Target, settings, queue, URL and file path are required; mirrors, network, tag,
			// listener and a zero size limit are all accepted.
			if (this.target == null || this.settings == null || TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.filePath) || this.queue == null) {
				throw new IllegalArgumentException();
			}
			return new DownloadTask(this);
		}
	}

	public interface DownloadListener2 {

		void onFinished(DownloadTask task);
	}

	public final DownloadTask monitor;
	public final int sizeLimit;
	public volatile SafeFile.OpenException storageError;
	public volatile DownloadErrors.DownloadFailure failure;
	public final DownloadListener2 listener;
	public final Object tag;

	{
		// The task is its own monitor, so the notifyAll in download wakes threads waiting on this
		// instance.
		monitor = this;
	}

	public DownloadTask(DownloadTaskBuilder downloadTaskBuilder) {
		super(downloadTaskBuilder.target, downloadTaskBuilder.settings);
		this.sizeLimit = downloadTaskBuilder.sizeLimit;
		this.listener = downloadTaskBuilder.listener;
		this.cachedUrl = downloadTaskBuilder.url;
		this.baseUrl = downloadTaskBuilder.filePath;
		this.headers = downloadTaskBuilder.mirrors;
		this.sender = downloadTaskBuilder.queue;
		this.config = downloadTaskBuilder.network;
		this.tag = downloadTaskBuilder.tag;
	}

	public final void download(HostQueue.Url url) throws IOException, SafeFile.OpenException, DownloadErrors.DownloadException, DownloadErrors.DownloadFailure {
		HttpResponseWrapper response;
		boolean shouldCancel;
		File downloadFile = settings.resolveFile(baseUrl);
		long fileLength = downloadFile.length();
		// A positive sizeLimit caps the file size, and a file that already meets the cap triggers
		// no request. Zero or a negative value means no limit.
		if (sizeLimit > 0 && fileLength >= (long)sizeLimit) {
			if (ProxyConfig.debug) {
				DebugLog.decodeString("");
				DebugLog.decodeString("");
				DebugLog.decodeString("");
				DebugLog.decodeString("");
			}
			return ;
		}

		int cacheLevel = getLevel();
		CacheModuleDb.CacheEntry cacheRecord = cacheDatabase.findEntry(cacheLevel, baseUrl);
		// The entry's recorded value is treated as the full length, so a file at least that long
		// counts as complete.
		if (cacheRecord != null && fileLength >= (long)cacheRecord.timestamp) {
			if (ProxyConfig.debug) {
				DebugLog.decodeString("");
				DebugLog.decodeString("");
			}
			return ;
		}

		throwIfCancelled();
		// Progress starts from the bytes already on disk, so the count covers the whole file. For
		// example, 1000 bytes present plus an 8192-byte read gives 9192.
		int downloadRate = (int)fileLength;
		response = this.buildRequest(url, downloadRate, this.sizeLimit, DebugLog.decodeString(""));
		if (response == null) {
			return ;
		}
		int cacheEntry;
		InputStream bodyStream;
		SafeFile targetFile;

		targetFile = null;
		shouldCancel = true;

		try {
			String statusError;
			this.throwIfCancelled();
			// Proxy handling is requested only when no network config was given and the proxy is
			// enabled globally.
			statusError = SocketUtil.SocketUtilHolder.checkResponse(response, this.config == null && ProxyConfig.enabled, true);
			if (statusError != null) {
				String errorMsg = statusError + DebugLog.decodeString("") + this.cachedUrl + DebugLog.decodeString("") + url;
				throw new DownloadErrors.HostException(errorMsg);
			}

			int contentLength;
			contentLength = SocketUtil.SocketUtilHolder.getContentLength(response);
			// A reported length that differs from the recorded one raises DownloadFailure.
			// drainQueue records that failure and stops instead of trying another URL.
			if (cacheRecord != null && cacheRecord.timestamp != contentLength) {
				if (ProxyConfig.debug) {
					DebugLog.decodeString("");
					DebugLog.decodeString("");
					DebugLog.decodeString("");
					DebugLog.decodeString("");
				}
				String mismatchMsg = DebugLog.decodeString("") + cacheRecord.timestamp + DebugLog.decodeString("") + contentLength + DebugLog.decodeString("") + this.cachedUrl + DebugLog.decodeString("") + url + DebugLog.decodeString("") + cacheRecord.tag;
				throw new DownloadErrors.DownloadFailure(mismatchMsg);
			}

			SocketUtil.SocketUtilHolder.storeCache(response, cacheDatabase, baseUrl, cacheLevel);
			CacheModuleDb.CacheEntry refreshedCache = cacheDatabase.findEntry(cacheLevel, baseUrl);
			cacheEntry = refreshedCache == null ? 0 : refreshedCache.timestamp;
			bodyStream = response.openBodyStream();
			CacheModule.CacheConfig cacheConfig = ProxyConfig.config;
			targetFile = new SafeFile(downloadFile, DebugLog.decodeString(""));
			try {
				targetFile.file.seek(fileLength);
			}
			catch(IOException openErr)
			{
				throw new SafeFile.OpenException(openErr);
			}
			if (ProxyConfig.debug) {
				DebugLog.decodeString("");
				DebugLog.decodeString("");
			}

			byte[] buffer = new byte[8192];
			while (true) {
				int bytesRead = bodyStream.read(buffer);
				if(bytesRead < 0) break;
				this.throwIfCancelled();
				if(bytesRead > 0) {
					try {
						targetFile.file.write(buffer, 0, bytesRead);
					}
					catch(IOException writeErr)
					{
						throw new SafeFile.OpenException(writeErr);
					}

					downloadRate += bytesRead;

					if (this.config != null) {
						synchronized(this.monitor) {
							this.monitor.notifyAll();
						}
					}

					this.retryCount.addAndGet(bytesRead);
					this.reportProgress(cacheEntry, downloadRate);
				}

				// The limit is checked after each read, so the file can pass sizeLimit by less
				// than one 8192-byte buffer.
				if (sizeLimit > 0 && downloadRate >= sizeLimit) {
					if (ProxyConfig.debug) {
						DebugLog.decodeString("");
						DebugLog.decodeString("");
						DebugLog.decodeString("");
					}
					// Size limit reached: stop without completing, the finally block cancels
					return;
				}

				this.throwIfCancelled();
			}

			shouldCancel = false;
			this.state.compareAndSet(0, 2);
			if (ProxyConfig.debug) {
				DebugLog.decodeString("");
				DebugLog.decodeString("");
			}

		}
		finally {
			SocketUtil.SocketUtilHolder.closeQuietly(response.openBodyStream());
			if (targetFile != null) {
				targetFile.close();
			}

			// Cancel unless the body was read to the end
			if (shouldCancel) {
				this.cancel();
				if (ProxyConfig.debug) {
					DebugLog.decodeString("");
					DebugLog.decodeString("");
				}
			}
		}

	}

	public final void drainQueue() throws DownloadErrors.DownloadException {
		// Each round tries the next URL from the queue, and a successful download breaks out of
		// the loop.
		while (this.sender.round < this.sender.maxRounds) {
			this.throwIfCancelled();
			HostQueue.Url activeUrl = this.sender.next();
			try {
				this.download(activeUrl);
				break;
			}
			catch (DownloadErrors.HostException hostError) {
				// A bad response status moves the host into the low-priority set before the next
				// URL is tried.
				HostQueue.lowPriorityHosts.add(activeUrl.url);
				this.isLevelOne();
				continue;
			}
			catch (IOException ioError) {
				// A timeout marks the host as high priority, and every IOException then moves on
				// to the next URL.
				if (ioError instanceof SocketTimeoutException) {
					HostQueue.highPriorityHosts.add(activeUrl.url);
				}
				if (this.isCancelled()) continue;
				this.isLevelOne();
				continue;
			}
			catch (SafeFile.OpenException storageErrorCaught) {
				// Storage errors and data failures are kept in fields that can be read after run.
				// These and any other error end the loop.
				this.storageError = storageErrorCaught;
				this.isLevelOne();
			}
			catch (DownloadErrors.DownloadFailure failureCaught) {
				this.failure = failureCaught;
			}
			catch (Throwable e) {
			}
			break;
		}
		return;
	}

	@Override
	public final void run() {
		this.settings.onStart(this.baseUrl);
		long startStamp = SystemClock.elapsedRealtime();
		try {
			this.drainQueue();
		} catch (Throwable e) {
		}
		// startTime ends up holding how long drainQueue took in milliseconds, not a start
		// timestamp.
		this.startTime.set(SystemClock.elapsedRealtime() - startStamp);
		this.settings.onEnd(this.baseUrl);
		DownloadListener2 callback = this.listener;
		if(callback != null) {
			// The listener runs on the task's own thread after onEnd, even when the download
			// failed.
			callback.onFinished(this);
		}
	}
}
