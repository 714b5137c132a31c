/*
 * Attaches a listener to the download task for a session, first creating and caching a task under
 * the session checksum if none exists. It then casts the settings store, when one is set, to a
 * cache directory manager and trims old files. Lookup and insertion run under the JobCache class
 * lock, so concurrent callers for one checksum share a single task.
 */
package app.download;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Build;

import media.format.TrackSession;
import app.filecache.CacheDirManager;
import tordeLor.Handle;
import app.config.ConfigDefaults;

public final class JobRegistrar implements jobs.JobCallback{
    
    public final void register(Context ctx,TrackSession session,jobs.JobCallback.Listener cb){
        // The get, create and put must stay under this lock; without it two threads could both
        // miss the lookup and create separate tasks, with the second put replacing the first.
        synchronized(JobCache.class){
            if(session==null){
                DebugLog.decodeString("");
                    if (DebugLog.enabled){
                        DebugLog.decodeString("");}
                }
            else
            {
                    if(Build.VERSION.SDK_INT>=23){
                    DownloadTask job=JobCache.jobs.get(session.getChecksum());
                    if(job==null){
                        job=new DownloadTask(ctx,session);
                        JobCache.jobs.put(session.getChecksum(),job);
                        DebugLog.decodeString("");
                            DebugLog.logDebug(DebugLog.decodeString(""),
                                session.getBufferSize(),
                                session.getChecksum());
                        }
                    // Runs for new and existing tasks alike, so each caller's listener is added
                    // even when the task was already cached.
                    job.addListener(cb);
                            }
                DebugLog.decodeString("");
                    DebugLog.logDebug(DebugLog.decodeString(""),
                        session.getBufferSize(),
                        session.getChecksum());
                }}
        DebugLog.decodeString("");
            if (DebugLog.enabled){
                DebugLog.decodeString("");}
        // Runs outside the lock and also when the session is null or the API level is below 23.
        Handle handle=ConfigDefaults.settingsStore;
        if(handle ==null){
        }
        else{
        CacheDirManager cacheMngr=(CacheDirManager)handle;
                                 cacheMngr.trimOldFiles();
        }}
}
