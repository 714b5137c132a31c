/*
 * Runs one proxy session for a client socket. run parses the request, registers the task in the
 * pool under its level, reports an incomplete cache file, and then calls processWithRetries. That
 * method takes hosts from the queue one at a time and calls handleRange for each until one attempt
 * returns or a non-retryable error stops the loop. handleRange streams from the cache file while a
 * background DownloadTask fills it, or fetches from the network and copies the bytes into the
 * cache file. One ResponseWriter is shared by every attempt, so a retry resumes at the offset
 * already sent and never repeats the header block.
 */
package ralvoBex;

import StringDecoder.DebugLog;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.component.executor2.e;
import com.bytedance.sdk.component.executor2.f;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.Set;

import DB.HttpResponseWrapper;

/**
 * A single proxy session for one client socket. Content is served from the
 * on-disk cache when it is long enough (a background DownloadTask fills it
 * when it is not), otherwise it is streamed from the network and mirrored
 * into the cache file.
 */
public final class RangeProxyTask extends RequestTask {

    /** Arguments for creating a task. */
    public static final class ConnectionParams {
        public Socket socket;
        /**
         * Passed to the RequestTask constructor as its second argument.
         */
        public CacheModuleDb.CacheDatabase request;
        /**
         * Becomes the task's pool. It may be null, and then run skips all session tracking.
         */
        public ConnectionPool handler;
    }

    /** The pool that owns this task, used for session tracking. */
    public interface ConnectionPool {
    }

    /**
     * Closed by run when parsing fails, and again during cleanup after serving.
     */
    public final Socket socket;
    /**
     * run casts this to ConnectionPoolImpl whenever it is non-null, so any other implementation
     * fails there with a ClassCastException.
     */
    public final ConnectionPool pool;
    /**
     * Receives baseUrl when the cache file is incomplete, and null once the session ends.
     */
    public final StatsReporter reporter;
    /** Background download that fills the cache file. Stored as a field so
     *  {@link #cancel()} can tear it down. */
    public volatile DownloadTask currentTask;

    /** Cleared after a cache file error, so later attempts skip the
     *  on-disk cache. */
    public volatile boolean cacheEnabled = true;

    /**
     * Only the socket, pool and reporter are set here. settings, target, baseUrl, sender and
     * headers are inherited state that run fills in after parsing.
     */
    public RangeProxyTask(ConnectionParams params) {
        super(null, params.request);
        this.socket = params.socket;
        this.pool = params.handler;
        this.reporter = StatsReporter.getInstance();
    }

    /**
     * Main worker: parses the request, serves it, then closes the socket
     * and removes the task from the pool.
     */
    @Override
    public final void run() {
        // w stays null when parsing fails or when the request type is 1. In both cases run returns
        // before registration, reporting and cleanup.
        ResponseWriter w;

        /* 1. Parse the request. */
        try {
            // Reads and parses the request directly from the client socket's input stream into the
            // inherited connectionParams.
            connectionParams = ConfigParser.parse(socket.getInputStream());
            OutputStream output = socket.getOutputStream();
            // Type 1 selects no module, so nothing is served for that request type.
            CacheModule.CacheConfig module = (connectionParams.settings.type != 1)
                ? ProxyConfig.config
                : null;
            if (module != null) {
                settings = module;
                target = connectionParams.settings.cachedUrl;
                baseUrl = connectionParams.settings.baseUrl;
                // Builds the host queue from the request's mirror list. processWithRetries
                // consumes it, one host per attempt.
                sender = new HostQueue(connectionParams.settings.mirrors);
                headers = connectionParams.headers;
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    connectionParams.toString();
                }
                // The writer starts at the client's requested offset, so a range request resumes
                // at that byte position.
                w = new ResponseWriter(output, connectionParams.settings.offset);
            } else {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }
                w = null;
            }
        } catch (IOException e) {
            // The socket is closed here because the early return below skips the normal cleanup
            // step.
            SocketUtil.SocketUtilHolder.closeSocket(socket);
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                Log.getStackTraceString(e);
            }
            // Runs only if settings was already assigned before the failure. The result is
            // discarded.
            if (settings != null) isLevelOne();
            w = null;
        } catch (ConfigParser.ParseException e) {
            SocketUtil.SocketUtilHolder.closeSocket(socket);
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                Log.getStackTraceString(e);
            }
            if (settings != null) isLevelOne();
            w = null;
        }

        // Without a writer there is nothing to serve, and the task was never registered, so no
        // removal is needed.
        if (w == null) return;

        /* 2. Register this task in the pool's activeByLevel map. */
        if (pool != null) {
            ConnectionPoolImpl impl = (ConnectionPoolImpl) pool;
            // Adding to the set is guarded by the map's monitor, the same lock held during
            // removal. The task is tracked only if a set already exists for its level; none is
            // created here.
            synchronized (impl.activeByLevel) {
                Set<RangeProxyTask> set = impl.activeByLevel.get(getLevel());
                if (set != null) set.add(this);
            }
        }

        /* 3. Report when the cache file is not complete yet. */
        settings.setDataDir(baseUrl);
        // The completeness check runs only when maxRetries is non-zero.
        if (ProxyConfig.maxRetries != 0) {
            CacheModuleDb.CacheEntry meta = cacheDatabase.findEntry(connectionParams.settings.type, baseUrl);
            // meta.timestamp is used as the full content length. For example, a 4000-byte file
            // with timestamp 10000 is incomplete and gets reported, and a missing entry counts as
            // incomplete too.
            if (meta == null || settings.getCacheFile(baseUrl).length() < meta.timestamp) {
                reporter.report(isLevelOne(), baseUrl);
            }
        }

        /* 4. Main retry loop. */
        try {
            // Every error from serving is caught, so the cleanup below runs whether or not serving
            // succeeded.
            processWithRetries(w);
        } catch (ProxyException.Fatal e) {
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                Log.getStackTraceString(e);
            }
        } catch (Throwable e) {
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                Log.getStackTraceString(e);
            }
        }

        /* 5. Cleanup. */
        settings.setName(baseUrl);
        // Reports null for this level once serving has ended.
        reporter.report(isLevelOne(), null);
        // Stops any background download before the socket closes, so it does not outlive the
        // session.
        cancel();
        SocketUtil.SocketUtilHolder.closeSocket(socket);

        if (pool != null) {
            ConnectionPoolImpl impl = (ConnectionPoolImpl) pool;
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                Objects.toString(this);
            }
            // The level is read before taking the lock. Removal then happens under the same
            // monitor that registration used.
            int level = getLevel();
            synchronized (impl.activeByLevel) {
                Set<RangeProxyTask> tasks = impl.activeByLevel.get(level);
                if (tasks != null) tasks.remove(this);
            }
        }
    }

    /**
     * Tries the hosts of the queue one after another until one request
     * succeeds, a non-retryable error occurs or the queue is exhausted.
     */
    public final void processWithRetries(ResponseWriter output) throws ProxyException.Fatal {
        // Each pass takes one host. The ResponseWriter offset carries over, so a later host
        // continues from the bytes the client already received.
        while (true) {
            HostQueue queue = sender;
            // When the queue is exhausted the method returns normally, and the client keeps
            // whatever was written so far.
            if (!(queue.position < queue.size)) {
                return;
            }
            checkCancelled();
            HostQueue.Url hostUrl = sender.next();
            try {
                // Any normal return from handleRange ends the loop, including its early returns
                // that send nothing.
                handleRange(output, hostUrl);
                return;
            } catch (ProxyException.Retryable e) {
                // failedUrls is static, so a failing host is recorded for every task, not only
                // this one.
                HostQueue.failedUrls.add(hostUrl.url);
                isLevelOne();
            } catch (IOException e) {
                // Timeouts are recorded separately, and then handled like any other IOException.
                if (e instanceof SocketTimeoutException) {
                    HostQueue.timedOutUrls.add(hostUrl.url);
                }
                // When cancelled, the loop moves on without the isLevelOne call. The next pass's
                // queue check or checkCancelled deals with the cancellation.
                if (isCancelled()) {
                    if (ProxyConfig.debug) {
                        if (DebugLog.decodeString("").equalsIgnoreCase(e.getMessage())) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            continue;
                        }
                        DebugLog.decodeString("");
                        Log.getStackTraceString(e);
                    }
                    continue;
                }
                isLevelOne();
            } catch (ProxyException.WriteFailed e) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    Log.getStackTraceString(e);
                }
                return;
            } catch (SafeFile.OpenException e) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    Log.getStackTraceString(e);
                }
                // A cache-file error turns off the cache path for all later hosts, so handleRange
                // goes straight to the network path.
                cacheEnabled = false;
                isLevelOne();
            } catch (ProxyException.Failure e) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    Log.getStackTraceString(e);
                }
                return;
            } catch (Exception e) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    Log.getStackTraceString(e);
                }
            }
        }
    }

    /**
     * Serves the request from one host: from the cache file when it already
     * covers the client offset, otherwise from the upstream response, which
     * is mirrored into the cache file.
     */
    public final void handleRange(ResponseWriter output, HostQueue.Url hostUrl)
            throws ProxyException.WriteFailed, IOException, SafeFile.OpenException,
            ProxyException.Fatal, ProxyException.Failure {
        // When the method matches this string, only the header block is sent and no body. write
        // has no effect if the headers were already sent.
        if (DebugLog.decodeString("").equalsIgnoreCase(connectionParams.header.method)) {
            byte[] md5 = fetchCachedBytes(cacheDatabase.findEntry(connectionParams.settings.type, baseUrl), output, hostUrl);
            if (md5 != null) {
                output.write(md5, md5.length);
            }
            return;
        }

        /* ---- Cache-hit path ---- */
        if (cacheEnabled) {

            File cacheFile = settings.getCacheFile(baseUrl);
            long diskLen = cacheFile.length();
            CacheModuleDb.CacheEntry meta = cacheDatabase.findEntry(connectionParams.settings.type, baseUrl);

            // The cache path is used only when the file holds bytes past the client offset. For
            // example, offset 0 with a 5000-byte file uses the cache, but offset 5000 with the
            // same file goes to the network.
            if (diskLen > output.offset) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }

                /* Send the header block first if it was not written yet. */
                if (!output.headersWritten) {
                    byte[] all = fetchCachedBytes(meta, output, hostUrl);
                    checkCancelled();
                    // A null result means no header request could be built, so the attempt ends
                    // without sending anything.
                    if (all == null) {
                        return;
                    }
                    output.write(all, all.length);
                }

                /* Without a cache entry, fetch the headers to create one. */
                if (meta == null) {
                    // The entry is looked up again because the header fetch above may have just
                    // created it.
                    meta = cacheDatabase.findEntry(connectionParams.settings.type, baseUrl);
                    if (meta == null) {
                        if (ProxyConfig.debug) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                        // A header request stores a new entry as a side effect. The returned bytes
                        // are ignored because the headers are already out.
                        fetchCachedBytes(null, output, hostUrl);
                        meta = cacheDatabase.findEntry(connectionParams.settings.type, baseUrl);
                        if (meta == null) {
                            // Still no entry after the header request, so the next host is tried.
                            throw new ProxyException.Retryable(
                                    DebugLog.decodeString("")
                                            + target + DebugLog.decodeString("")
                                            + hostUrl);
                        }
                    }
                }

                /* The cache file is shorter than the content: start a
                   background download to fill it while we stream. */
                f future = null;
                // A background download starts only while the file is shorter than the full length
                // recorded in the entry.
                if (cacheFile.length() < meta.timestamp) {
                    RequestTask existing = currentTask;
                    // An existing download is reused unless it was cancelled or its state is 2,
                    // the value this class sets on completion.
                    boolean needNewTask = (existing == null)
                            || existing.isCancelled()
                            || (existing.state.get() == 2);
                    if (needNewTask) {
                        DownloadTask.DownloadTaskBuilder builder =
                                new DownloadTask.DownloadTaskBuilder();
                        Locs.PlatformBridge settingsF = settings;
                        // Each builder input is checked. The resulting IllegalArgumentException is
                        // caught by the generic handler in processWithRetries.
                        if (settingsF == null) throw new IllegalArgumentException(DebugLog.decodeString(""));
                        builder.target = settingsF;
                        CacheModuleDb.CacheDatabase cacheF = cacheDatabase;
                        if (cacheF == null) throw new IllegalArgumentException(DebugLog.decodeString(""));
                        builder.settings = cacheF;
                        String targetF = target;
                        if (TextUtils.isEmpty(targetF)) throw new IllegalArgumentException(DebugLog.decodeString(""));
                        builder.url = targetF;
                        String baseUrlF = baseUrl;
                        if (TextUtils.isEmpty(baseUrlF)) throw new IllegalArgumentException(DebugLog.decodeString(""));
                        builder.filePath = baseUrlF;
                        // The download uses a queue holding only the host of the current attempt.
                        builder.queue = new HostQueue(hostUrl.url);
                        builder.mirrors = headers;
                        builder.network = connectionParams;
                        builder.listener = new StatsListener(this);
                        // Stored in currentTask so that cancel and the read loop below can reach
                        // it.
                        DownloadTask dl = currentTask = builder.build();
                        future = new f<>(dl, null, 10, 1);
                        // Submits the wrapped download to the executor. Its future is awaited in
                        // the finally block.
                        e.a(new ExecutorTask(DebugLog.decodeString(""), future));
                        if (ProxyConfig.debug) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                    }
                }

                /* Stream the cache file to the client. */
                byte[] buf2 = new byte[8192];
                SafeFile raf2 = null;
                try {
                    raf2 = new SafeFile(cacheFile, DebugLog.decodeString(""));
                    long start = output.offset;
                    try {
                        // Seeks to the client offset. A seek failure becomes OpenException, which
                        // turns off the cache for later hosts.
                        raf2.file.seek(start);
                    } catch (IOException e2) {
                        throw new SafeFile.OpenException(e2);
                    }
                    // The end is the full length, capped by a positive limit. For example,
                    // timestamp 10000 with limit 6000 gives 6000, and with limit 0 it gives 10000.
                    int endPos = (connectionParams.settings.limit > 0)
                            ? Math.min(meta.timestamp, connectionParams.settings.limit)
                            : meta.timestamp;

                    while (output.offset < endPos) {
                        checkCancelled();
                        int n2;
                        try {
                            n2 = raf2.file.read(buf2);
                        } catch (IOException e2) {
                            throw new SafeFile.OpenException(e2);
                        }
                        // A read of zero or less means the reader has caught up with the bytes
                        // written to disk so far.
                        if (n2 <= 0) {
                            DownloadTask current = currentTask;
                            if (current != null) {
                                // Errors recorded by the download are rethrown here, so the retry
                                // loop handles them as its own.
                                ProxyException.Failure pendingF = current.failure;
                                if (pendingF != null) throw pendingF;
                                SafeFile.OpenException pendingW = current.storageError;
                                if (pendingW != null) throw pendingW;
                            }
                            // No live download means no more bytes will arrive, so this host is
                            // abandoned and the next one is tried.
                            if (current == null
                                    || current.isCancelled()
                                    || (current.state.get() == 2)) {
                                if (ProxyConfig.debug) {
                                    DebugLog.decodeString("");
                                    DebugLog.decodeString("");
                                }
                                throw new ProxyException.Retryable(
                                        DebugLog.decodeString("")
                                                + target + DebugLog.decodeString("")
                                                + hostUrl);
                            }
                            /* Still running -- wait for more bytes. */
                            checkCancelled();
                            synchronized (current.tag) {
                                try {
                                    // Waits at most one second on the download's tag monitor, then
                                    // reads again. The timeout caps each wait even if no notify
                                    // comes.
                                    current.tag.wait(1000L);
                                } catch (InterruptedException e3) {
                                    e3.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // Body bytes bypass ResponseWriter.write, which only sends the
                                // header block, and advance the offset directly.
                                output.output.write(buf2, 0, n2);
                                output.offset += n2;
                            } catch (IOException e2) {
                                throw new ProxyException.WriteFailed(e2);
                            }
                        }
                        checkCancelled();
                    }
                    if (ProxyConfig.debug) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    }
                    // Marks the task done only if its state is still 0.
                    state.compareAndSet(0, 2);
                } finally {
                    if (raf2 != null) raf2.close();
                    if (future != null) {
                        try {
                            // Blocks until this method's own background download ends before
                            // returning. Errors from it are printed and ignored.
                            future.get();
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return;
            }
        }

        /* ---- Network path: stop the old downloader, fetch directly. ---- */
        RequestTask oldDl = currentTask;
        currentTask = null;
        if (oldDl != null) oldDl.cancel();

        long connStart = SystemClock.elapsedRealtime();
        int rangeStart = output.offset;

        // Requests from the current client offset, bounded by the request's limit.
        HttpResponseWrapper connection = buildRequest(hostUrl, rangeStart, connectionParams.settings.limit, DebugLog.decodeString(""));
        // A null connection ends the attempt silently, and processWithRetries treats it as
        // success.
        if (connection == null) return;

        SafeFile diskWriter = null;
        int bytesWritten = 0;
        try {
            // A non-null message means the response was rejected, so the next host is tried.
            String error = SocketUtil.SocketUtilHolder.validateResponse(connection, false, true);
            if (error != null) {
                throw new ProxyException.Retryable(error + DebugLog.decodeString("")
                        + target + DebugLog.decodeString("")
                        + hostUrl);
            }

            /* The content length must match the cached entry. */
            CacheModuleDb.CacheEntry entry = cacheDatabase.findEntry(getLevel(), baseUrl);
            int totalLen = SocketUtil.SocketUtilHolder.getTotalLength(connection);
            // The response length must equal the stored length. For example, entry 10000 against a
            // 12000-byte response throws Failure, which stops all retries.
            if (entry != null && entry.timestamp != totalLen) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                }
                throw new ProxyException.Failure(
                        DebugLog.decodeString("")
                                + entry.timestamp
                                + DebugLog.decodeString("")
                                + totalLen + DebugLog.decodeString("")
                                + target
                                + DebugLog.decodeString("")
                                + hostUrl
                                + DebugLog.decodeString("")
                                + entry.tag);
            }

            if (!output.headersWritten) {
                // Builds the header block from the live response for a range that starts at
                // rangeStart.
                String bodyHeader = SocketUtil.SocketUtilHolder.readBody(connection, rangeStart);
                checkCancelled();
                byte[] bodyBytes = bodyHeader.getBytes(SocketUtil.SocketUtilHolder.charset);
                output.write(bodyBytes, bodyBytes.length);
            }
            checkCancelled();

            /* Open the cache file for mirroring when it reaches the
               client offset. */
            File diskCacheFile = settings.getFile(baseUrl);
            // Mirroring requires the file to reach the client offset, or the written bytes would
            // leave a gap. For example, a 3000-byte file with offset 5000 is not mirrored.
            if (!cacheEnabled || diskCacheFile == null || diskCacheFile.length() < output.offset) {
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    if (diskCacheFile != null) {
                        diskCacheFile.length();
                    }
                    DebugLog.decodeString("");
                }
            } else {
                // Stores the response metadata as an entry before writing body bytes into the
                // file.
                SocketUtil.SocketUtilHolder.storeResponse(connection, cacheDatabase, baseUrl, connectionParams.settings.type);
                try {
                    diskWriter = new SafeFile(diskCacheFile, DebugLog.decodeString(""));
                    long start3 = output.offset;
                    try {
                        diskWriter.file.seek(start3);
                    } catch (IOException e4) {
                        throw new SafeFile.OpenException(e4);
                    }
                } catch (SafeFile.OpenException e4) {
                    // A failure to open or seek only turns off mirroring, and the client is still
                    // served.
                    e4.printStackTrace();
                    diskWriter = null;
                }
                if (ProxyConfig.debug) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    diskCacheFile.length();
                    DebugLog.decodeString("");
                }
            }

            /* ---- Main read loop ---- */
            CacheModuleDb.CacheEntry timestampCheck = cacheDatabase.findEntry(getLevel(), baseUrl);
            // Total length used for progress reports, or 0 when there is no entry.
            int totalTimestamp = timestampCheck == null ? 0 : timestampCheck.timestamp;

            byte[] buf2 = new byte[8192];
            InputStream in = connection.openBodyStream();
            while (true) {
                int chunkSize = in.read(buf2);
                // End of stream counts as completion: the state moves from 0 to 2 and the loop
                // exits.
                if (chunkSize < 0) {
                    if (ProxyConfig.debug) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    }
                    state.compareAndSet(0, 2);
                    break;
                }
                checkCancelled();
                if (chunkSize > 0) {
                    try {
                        output.output.write(buf2, 0, chunkSize);
                        output.offset += chunkSize;
                        // Counts the bytes sent by this attempt. The finally block adds them to
                        // the statistics.
                        bytesWritten += chunkSize;
                    } catch (IOException e) {
                        throw new ProxyException.WriteFailed(e);
                    }
                    /* Mirror to disk. Write failures only stop the
                       mirroring; the client already got the bytes. */
                    if (diskWriter != null) {
                        try {
                            try {
                                diskWriter.file.write(buf2, 0, chunkSize);
                            } catch (IOException e5) {
                                throw new SafeFile.OpenException(e5);
                            }
                        } catch (Throwable e5) {
                            diskWriter.close();
                            if (ProxyConfig.debug) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                Log.getStackTraceString(e5);
                            }
                            diskWriter = null;
                        }
                    }
                    // Reports progress as the current offset against the stored total.
                    reportProgress(totalTimestamp, output.offset);
                }
                checkCancelled();
            }
        } finally {
            // Closes the response body even when the attempt fails, then updates the statistics.
            SocketUtil.SocketUtilHolder.closeStream(connection.openBodyStream());
            if (diskWriter != null) {
                diskWriter.close();
            }
            // Adds this attempt's byte count to retryCount and its elapsed milliseconds to
            // startTime.
            retryCount.addAndGet(bytesWritten);
            startTime.addAndGet(SystemClock.elapsedRealtime() - connStart);
        }
    }

    /**
     * Returns the header block for the client. With a cache entry it is
     * built from the entry; otherwise a header request is made and its
     * response is stored as a new entry first.
     */
    public final byte[] fetchCachedBytes(
            CacheModuleDb.CacheEntry meta, ResponseWriter output,
            HostQueue.Url urlHolder) throws IOException {
        // With an entry, the header block is built from stored data at the client offset, and no
        // request is made.
        if (meta != null) {
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            String data = SocketUtil.SocketUtilHolder.readCachedContent(meta, output.offset);
            return data.getBytes(SocketUtil.SocketUtilHolder.charset);
        }

        // Without an entry, a request is made from offset 0 with limit -1 to obtain the response
        // headers.
        HttpResponseWrapper connection = buildRequest(urlHolder, 0, -1, DebugLog.decodeString(""));
        // Returns null when no request could be built, and callers then send nothing.
        if (connection == null) return null;
        try {
            String schemeError = SocketUtil.SocketUtilHolder.validateResponse(connection, false, false);
            if (schemeError != null) {
                throw new ProxyException.Retryable(schemeError + DebugLog.decodeString("")
                        + target + DebugLog.decodeString("")
                        + urlHolder);
            }
            // Stores the response as a new entry, then builds the header block from that entry.
            CacheModuleDb.CacheEntry created = SocketUtil.SocketUtilHolder.storeResponse(connection, cacheDatabase, baseUrl, connectionParams.settings.type);
            if (ProxyConfig.debug) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            String data = SocketUtil.SocketUtilHolder.readCachedContent(created, output.offset);
            return data.getBytes(SocketUtil.SocketUtilHolder.charset);
        } finally {
            // The response body is always closed, because only the headers are needed here.
            SocketUtil.SocketUtilHolder.closeStream(connection.openBodyStream());
        }
    }

    /**
     * Cancels this task, then its background download. currentTask is cleared first, so a second
     * call finds nothing left to cancel.
     */
    @Override
    public final void cancel() {
        super.cancel();
        RequestTask task = currentTask;
        currentTask = null;
        if (task != null) task.cancel();
    }

    /**
     * Client output with the current offset; the header block is written
     * at most once.
     */
    public static final class ResponseWriter {
        public final OutputStream output;
        /**
         * Current content position for the client. It starts at the requested offset and is
         * advanced by the body loops in handleRange, never by write.
         */
        public int offset;
        /**
         * Set only after a successful header write, so a failed write leaves it false.
         */
        public boolean headersWritten;

        public ResponseWriter(OutputStream out, int startOffset) {
            this.output = out;
            this.offset = startOffset;
        }

        /**
         * Only the first successful call sends bytes, and later calls do nothing. This lets every
         * retry attempt call it safely.
         */
        public final void write(byte[] all, int n) throws ProxyException.WriteFailed {
            if (headersWritten) return;
            try {
                output.write(all, 0, n);
                headersWritten = true;
            } catch (IOException e) {
                throw new ProxyException.WriteFailed(e);
            }
        }
    }
}
