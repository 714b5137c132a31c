/*
 * Persists crash, ANR and event reports and uploads them through InsightFlags. Each method that
 * writes a file first writes the report under the settings directory, then uploads it. It deletes
 * the file only after the upload reports success, so a failed upload leaves the report on disk.
 * ANR uploads can attach report files from other processes plus the session file.
 * saveWithAttachments and saveAsync upload without writing a local copy.
 */
package com.ralnevan.insight.crash2;

import strings.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.ReportFiles;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.util.CacheStore;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportStore {

    /**
     * Created lazily with the application context from AppContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ReportStore instance = null;

    private volatile Context context;

    private ReportStore(Context context) {
        this.context = context;
    }

    public static ReportStore getInstance() {
        if (instance == null) {
            instance = new ReportStore(AppContext.getContext());
        }
        return instance;
    }

    public void saveJavaCrash(JSONObject report) {
        // Null or empty reports are dropped without writing a file.
        if (report == null || report.length() <= 0) {
            return;
        }
        try {
            String url = InsightFlags.getJavaCrashUrl();
            // The file name comes from the current version tag, so every Java crash under the same
            // tag writes to the same path.
            File dirFile = new File(AppDirs.getSettingsFile(context), AppDirs.formatVersionTag());
            FileUtils.writeReport(dirFile,
                dirFile.getName(), url, report, InsightFlags.isCompressEnabled());

            // The saved file is deleted only on a successful upload; otherwise it stays on disk.
            if (InsightFlags.upload(url, report.toString()).isSuccess()) {
                FileUtils.delete(dirFile);
            }
        } catch (Throwable t) {
            LogUtils.logVerbose(t);
        }
    }

    public void saveAnr(JSONObject report, long time, boolean shouldRecordAnrSession) {
        if (report == null || report.length() <= 0) {
            return;
        }
        try {
            String url = InsightFlags.getReportUrl();
            File dirFile = new File(AppDirs.getSettingsFile(context), AppContext.buildCrashFileName(time, CrashType.ANR, false,false));
            FileUtils.writeReport(dirFile,
                dirFile.getName(), url, report, InsightFlags.isCompressEnabled());
            // The report is saved either way, but only ANRs that ask for a session record are
            // uploaded, and none while uploading is stopped.
            if (!shouldRecordAnrSession || Npth.isStopUpload()) {
                return;
            }
            report.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Records which file holds this report before it is sanitized and uploaded.
            report.put(StringDecoder.decode(""), dirFile.getName());
            ReportSanitizer.sanitize(report);
            File[] fileArray;
            if (RuntimeState.isAllProcessUploadEnabled()) {
                Map<String, ReportFiles.Record> files =
                    ReportFiles.collect(time, StringDecoder.decode(""));
                // Two extra slots hold the report file for this time and the session file.
                // Example: 3 records, one of them for this process, fill slots 0 and 1, leave slot
                // 2 null, and the last two lines set slots 3 and 4.
                fileArray = new File[files.size() + 2];
                int id = 0;
                // Attach the files of the other processes; the current process is skipped.
                for (Map.Entry<String, ReportFiles.Record> entry : files.entrySet()) {
                    String key = entry.getKey();
                    if (key.equals(ProcessInfoUtils.getProcessName(context))) {
                        continue;
                    }
                    ReportFiles.Record value = entry.getValue();
                    fileArray[id] = AppDirs.getNamedFile(context, value.fileName);
                    id++;
                }
            } else {
                fileArray = new File[2];
            }

            // The loop fills at most length minus two slots, so these two are never overwritten by
            // it; with all-process upload off, the array holds only these two.
            fileArray[fileArray.length - 1] = AppDirs.getNamedFile(context, AppContext.getSessionKey());
            fileArray[fileArray.length - 2] = ReportFiles.getFile(time);

            if (InsightFlags.uploadWithFiles(url, report.toString(), fileArray).isSuccess()) {
                FileUtils.delete(dirFile);

                // The session directory is removed only when no crash has been recorded.
                if (!Npth.hasCrash()) {
                    File sessionDir = AppDirs.getSessionDir(AppContext.getContext());
                    FileUtils.delete(sessionDir);
                }
            }
        } catch (Throwable t) {
        }
    }

    public boolean saveNativeCrash(long time, JSONObject paper) {
        if (paper == null || paper.length() <= 0) {
            return false;
        }
        try {
            String url = InsightFlags.getReportUrl();
            File pipe =
                new File(AppDirs.getSettingsFile(context), AppDirs.getSessionDirFor(AppContext.getStartTime()));
            // Unlike the other save paths, this write passes the encryption flag rather than the
            // compression flag.
            FileUtils.writeReport(pipe,
                pipe.getName(), url, paper, InsightFlags.isEncryptEnabled());
            paper.put(StringDecoder.decode(""), StringDecoder.decode(""));
            ReportSanitizer.sanitize(paper);
            // Returns true only after a successful upload, once the file has been deleted; any
            // exception gives false.
            if (InsightFlags.uploadEvent(url, paper.toString()).isSuccess()) {
                FileUtils.delete(pipe);
                return true;
            }
            return false;
        } catch (Throwable t) {
            LogUtils.logVerbose(t);
            return false;
        }
    }

    public boolean saveWithAttachments(JSONObject paper, File leaf,
                                       File extra) {
        try {
            String url = InsightFlags.getFileUploadUrl();
            ReportSanitizer.sanitize(paper);
            // Sends the report with the two given files, the report file for the current time and
            // the cache base directory, and writes nothing locally first.
            return InsightFlags.uploadWithFiles(url, paper.toString(),
                    leaf, extra, ReportFiles.getFile(System.currentTimeMillis()),
                    new File(CacheStore.getBaseDir()))
                    .isSuccess();
        } catch (Throwable t) {
            LogUtils.logVerbose(t);
            return false;
        }
    }

    public void saveAsync(final JSONObject report) {
        if (report == null || report.length() == 0) {
            return;
        }
        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread. A failure to add the field is only printed, the
                // report is still sent, and the upload result is ignored.
                String url = InsightFlags.getReportUrl();
                try {
                    report.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InsightFlags.uploadEvent(url, report.toString());
            }
        });
    }

}
