/*
 * Sets up a disk-backed media cache served through a local proxy and turns media requests into
 * proxy URLs. initCache opens a 100 MiB DiskCache, starts the LocalProxyServer thread, starts a
 * worker thread and hands the cache to ProxyConfig. buildProxyUrl rewrites a request into a URL on
 * that local server, or returns the request's own URL when the server, cache or candidate list is
 * not usable. The worker takes tasks from its pending queue, fills them from their request, runs
 * each task's command, then resets the task and puts it in a bounded free pool.
 */
package app.proxycache;

import android.net.Uri;
import android.text.TextUtils;

import media.format.TrackSession;

import app.sync2.DebugLog;

import app.ads.config.AdHttpClient;

import app.util6.HexDigest;

import diskcache.DiskCache;

import ralvoBex.CacheRemoveTask;
import ralvoBex.LocalProxyServer;
import ralvoBex.ProxyConfig;
import ralvoBex.StatsReporter;

import urlcache.UrlCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ProxyCacheManager {

    /**
     * Null until initCache creates the worker; once set, initCache returns true at once.
     */
    public ProxyWorkerThread workerThread;

    public ProxyCacheManager() {
        new HashMap<>();
        initCache();
    }

    public final class ProxyWorkerThread extends Thread {

        /**
         * Holds reset tasks for reuse; offer drops a task once ten are held.
         */
        public final ArrayBlockingQueue<ProxyTask> freeTasks = new ArrayBlockingQueue<ProxyTask>(10);
        /**
         * Tasks ready to run, whether filled by drainPending or offered directly.
         */
        public LinkedBlockingQueue<ProxyTask> doneQueue = new LinkedBlockingQueue<ProxyTask>();
        public boolean running = true;
        public LinkedBlockingQueue<ProxyTask> pendingQueue = new LinkedBlockingQueue<ProxyTask>();

        /**
         * Must run while holding this thread's monitor, as run does, since notify requires it.
         * Copies each pending request's URL, checksum and buffer size into the task and then drops
         * the request.
         */
        public final void drainPending() {
            while (true) {
                ProxyTask poll = pendingQueue.poll();
                if (poll == null) {
                    return;
                }
                poll.url = poll.request.getUrl();
                poll.urls = new String[]{poll.request.getUrl()};
                poll.cacheName = poll.request.getBufferSize();
                poll.alias = poll.request.getChecksum();
                // A non-empty checksum replaces url, while urls keeps the request's real URL.
                if (!TextUtils.isEmpty(poll.request.getChecksum())) {
                    poll.url = poll.request.getChecksum();
                }
                poll.request = null;
                doneQueue.offer(poll);
                notify();
            }
        }

        @Override
        public final void run() {
            // running is checked only after wait returns, so a stop command ends the loop on the
            // next wake-up.
            while (running) {
                synchronized (ProxyWorkerThread.this) {
                    if (!pendingQueue.isEmpty()) {
                        drainPending();
                    }
                    while (!doneQueue.isEmpty()) {
                        ProxyTask poll = doneQueue.poll();
                        if (poll == null) {
                            continue;
                        }
                        // Command 0 records the cacheable URLs, 1 submits a CacheRemoveTask for
                        // url, 2 flushes the reporter, 3 flushes and closes the disk cache, 4
                        // flushes and stops the loop; other values do nothing.
                        switch (poll.command) {
                            case 0:
                                if (poll.urls != null && poll.urls.length > 0) {
                                    ArrayList<String> arrayList = new ArrayList<String>();
                                    for (String str : poll.urls) {
                                        if (UrlCache.isCacheable(str)) {
                                            arrayList.add(str);
                                        }
                                    }
                                    String[] cacheableUrls = arrayList.toArray(new String[arrayList.size()]);
                                    // Tells the reporter whether the task carried a checksum
                                    // alias.
                                    boolean z = !TextUtils.isEmpty(poll.alias);
                                    StatsReporter.getInstance().record(false, z, poll.cacheName, poll.url, null, cacheableUrls);
                                }
                                break;
                            case 1:
                                StatsReporter reporter = StatsReporter.getInstance();
                                String taskUrl = poll.url;
                                if (!TextUtils.isEmpty(taskUrl)) {
                                    UrlCache.submit(new CacheRemoveTask(reporter, DebugLog.decodeString(""), taskUrl));
                                }
                                break;
                            case 2:
                                StatsReporter.getInstance().flush();
                                break;
                            case 3:
                                StatsReporter.getInstance().flush();
                                if (ProxyConfig.diskCache != null) {
                                    ProxyConfig.diskCache.close();
                                }
                                break;
                            case 4:
                                StatsReporter.getInstance().flush();
                                running = false;
                                break;
                            default:
                                break;
                        }
                        // Clears the task so a reused one carries nothing from its last command;
                        // command -1 matches no case.
                        poll.urls = null;
                        poll.url = null;
                        poll.command = -1;
                        poll.request = null;
                        freeTasks.offer(poll);
                    }
                    try {
                        // Releases the monitor while sleeping, so tasks can be added until a
                        // notify wakes the loop.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public final class ProxyTask {
            public int command;
            public int cacheName;
            public TrackSession request;
            public String[] urls;
            public String url;
            public String alias;
        }
    }


    public final boolean initCache() {
        if (workerThread != null) {
            return true;
        }

        final File cacheDir = new File(AdHttpClient.context.getCacheDir(), DebugLog.decodeString(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DiskCache diskCache = null;
        try {
            // If the DiskCache constructor throws, false is returned; if only open throws, the
            // object is kept and setup continues.
            diskCache = new DiskCache(cacheDir);
            // 104857600 bytes is 100 × 1024 × 1024.
            diskCache.maxSize = 104857600L;
            diskCache.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (diskCache == null) {
            return false;
        }

        ProxyConfig.cacheEnabled = true;
        ProxyConfig.proxyEnabled = true;
        ProxyConfig.mode = 1;
        LocalProxyServer server = LocalProxyServer.getInstance();
        // compareAndSet lets only the first caller start the server thread, even across repeated
        // initCache calls.
        if (server.started.compareAndSet(false, true)) {
            Thread thread = new Thread(server.serverTask);
            thread.setName(DebugLog.decodeString(""));
            thread.start();
        }
        try {
            // workerThread is assigned before ProxyConfig.init can throw, so after a failure here
            // a later initCache returns true.
            workerThread = new ProxyWorkerThread();
            workerThread.setName(DebugLog.decodeString(""));
            workerThread.start();
            ProxyConfig.init(diskCache, AdHttpClient.context);
            // Waits until the reporter's lock is free.
            synchronized (StatsReporter.getInstance()) {
            }
        } catch (Exception e2) {
            return false;
        }
        // 10485759 is one less than 10 × 1024 × 1024.
        StatsReporter.getInstance().maxCacheSize = 10485759;
        if (ProxyConfig.debug) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        return true;
    }

    /**
     * The holder class is initialised on first access to INSTANCE, and class initialisation runs
     * once, so one manager is built lazily.
     */
    public static final class ProxyCacheHolder {
        public static final ProxyCacheManager INSTANCE = new ProxyCacheManager();
    }

    public static String buildProxyUrl(TrackSession request) {
        // The video id is the checksum when present, else the request URL.
        boolean hasChecksum = !TextUtils.isEmpty(request.getChecksum());
        String videoId;
        if (hasChecksum) {
            videoId = request.getChecksum();
        } else {
            videoId = request.getUrl();
        }
        LocalProxyServer instance = LocalProxyServer.getInstance();
        String[] urlArr = {request.getUrl()};
        // Each of these checks returns the request's own URL instead of a proxy URL.
        if (TextUtils.isEmpty(videoId)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return urlArr[0];
        } else if (instance.cache == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return urlArr[0];
        } else if (instance.config == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return urlArr[0];
        } else if (instance.state.get() != 1) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return urlArr[0];
        } else {

            List<String> candidates = UrlCache.lookup(urlArr);
            if (candidates != null) {
                // Without a checksum the key is a hex digest of the URL, so equal URLs give equal
                // keys.
                String cacheKey = hasChecksum ? videoId : HexDigest.digestHex(videoId);
                StringBuilder sb = new StringBuilder(512);
                String fitting = null;
                String tmp = null;
                // Drops trailing candidate URLs until the proxy URL fits in 3072 characters.
                while (true) {
                    // The first pass uses every candidate and each later pass drops the last. With
                    // three candidates and a 3500-character result, the third is removed and the
                    // URL rebuilt; if even a single candidate is too long, fitting stays null.
                    if (tmp != null) {
                        if (candidates.size() == 1) {
                            break;
                        }
                        candidates.remove(candidates.size() - 1);
                    }
                    // The builder is cleared and reused on each pass.
                    sb.delete(0, sb.length());
                    sb.append(DebugLog.decodeString(""));
                    sb.append(DebugLog.decodeString(""));
                    // Uri.encode percent-encodes each value so reserved characters inside it
                    // cannot break the query.
                    sb.append(Uri.encode(videoId));
                    sb.append(DebugLog.decodeString(""));
                    sb.append(DebugLog.decodeString(""));
                    sb.append(DebugLog.decodeString(""));
                    sb.append(Uri.encode(cacheKey));
                    for (int i = 0, len = candidates.size(); i < len; i++) {
                        sb.append(DebugLog.decodeString(""));
                        sb.append(DebugLog.decodeString(""));
                        // Each candidate is tagged with its position in the list.
                        sb.append(i);
                        sb.append(DebugLog.decodeString(""));
                        sb.append(Uri.encode(candidates.get(i)));
                    }
                    tmp = sb.toString();
                    if (tmp.length() <= 3072) {
                        fitting = tmp;
                        break;
                    }
                }

                if (fitting == null) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    return urlArr[0];
                }
                String result = DebugLog.decodeString("") + LocalProxyServer.getHost() +
                        DebugLog.decodeString("") + instance.port + DebugLog.decodeString("") + fitting;
                // replaceFirst treats its first argument as a regular expression and removes only
                // its first match.
                return result.replaceFirst(DebugLog.decodeString(""), "");
            }
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return urlArr[0];
        }
    }
}
