/*
 * Abstract base for a directory cache whose deletions run on one background thread. submitDelete
 * queues a DeleteTask on a single-thread executor. The task calls cleanFile, which touches the
 * given file and passes the listing of its parent directory to the subclass's trim, so trims run
 * one at a time in submission order. Subclasses decide through the two limit checks when trimming
 * starts and when it stops, and totalSize gives them the byte total of a list.
 */
package com.bytedance.sdk.openadsdk.cache;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理文件的缓存
 */
public abstract class BaseFileCache {
    /**
     * One worker thread, so all trims of this cache instance run one after another and never
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void trim(List<File> files);

    public abstract boolean isUnderFileLimit(File file, long totalSize, int fileCount);

    public abstract boolean isUnderCountLimit(long totalSize, int fileCount);

    public static void cleanFile(BaseFileCache cache, File file) throws IOException {
        cache.deleteFileAndParents(file);
    }

    private void deleteFileAndParents(File file) throws IOException {
        try {
            FileUtils.touchFile(file);
        } catch (Throwable e) {
            // A failed touch is only logged, and the trim of the parent directory still runs.
            Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
        }        
        // The order of this list decides which files trim removes first.
        List allFiles = FileUtils.listFilesByAge(file.getParentFile());
        trim(allFiles);
    }    

    public void submitDelete(File file) throws IOException {
        // The returned Future is dropped, so an exception thrown inside the task never reaches the
        // caller.
        executor.submit(new DeleteTask(file));
    }    

    public long totalSize(List<File> list) {
        long s = 0;
        // File.length gives 0 for a missing file, so such entries add nothing to the total.
        for (File file : list)
            s = file.length() + s;
        return s;
    }    

    public class DeleteTask implements Callable  {
        private final File file;
        private DeleteTask(File file) {
            this.file = file;
        }
        public Void deleteFile() throws Exception {
            BaseFileCache.cleanFile(BaseFileCache.this, file);
            return null;
        }
        
        @Override
        public Object call() throws Exception {
            return this.deleteFile();
        }
        
    }    
}
