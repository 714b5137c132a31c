/*
 * Keeps one process-wide map of download tasks keyed by session checksum. On API 23 and above it
 * removes a session's task and pauses it, while JobRegistrar adds tasks to the same map.
 */
package app.download;

import app.sync2.DebugLog;

import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;

import media.format.TrackSession;

public final class JobCache{
    public static final ConcurrentHashMap<String,DownloadTask>jobs=new ConcurrentHashMap();
    
    /**
     * Static synchronized locks JobCache.class, the same lock JobRegistrar.register holds for its
     * lookup and insert, so a removal never interleaves with them.
     */
    public static synchronized void removeJob(TrackSession session){
        if(Build.VERSION.SDK_INT>=23){
            DownloadTask job=JobCache.jobs.remove(session.getChecksum());
            if(job!=null)job.paused=true;
                DebugLog.decodeString("");
                    DebugLog.logDebug(DebugLog.decodeString(""),
                        session.getBufferSize(),
                        session.getChecksum());}}
}
