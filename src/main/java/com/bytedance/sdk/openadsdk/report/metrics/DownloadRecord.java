package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class DownloadRecord implements Reportable{
    private String url;
    private long size;
    private long downloaded;
    private int status;
    private String filePath;
    private String mimeType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void toJson(JSONObject object) {
        // A null target is ignored silently rather than raising an exception.
        if (object == null) {
            return;
        }
        try {

            object.put(DebugLog.decodeString(""), url);
            object.put(DebugLog.decodeString(""), size);
            object.put(DebugLog.decodeString(""), downloaded);
            object.put(DebugLog.decodeString(""), status);
            object.put(DebugLog.decodeString(""), filePath);
            object.put(DebugLog.decodeString(""), mimeType);

        } catch (Throwable t) {
            // Any error stops the remaining puts; entries already added stay in the object.
            t.printStackTrace();
        }
    }
}
