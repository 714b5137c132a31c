package com.bytedance.sdk.openadsdk.report.metrics;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import media.format.TrackSession;

public class ReportSession {

    private long timestamp;
    private String tag;
    private int count;
    private TrackSession config;
    private AdModel adInfo;

    /**
     * Stores the references as given; null is accepted for any argument and simply returned later
     * by the matching getter.
     */
    public ReportSession(long timestamp, String tag, int count, TrackSession config, AdModel adInfo) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.count = count;
        this.config = config;
        this.adInfo = adInfo;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public TrackSession getConfig() {
        return config;
    }

    public AdModel getAdInfo() {
        return adInfo;
    }
    /**
     * 内部类：进度快照
     */
    public static class Progress {
        /**
         * Counters and flags start at zero or false, so a fresh snapshot reports 0 percent and not
         * completed.
         */
        private long position = 0;
        private long duration = 0;
        private long totalLength = 0;
        private int width;
        private int height;
        private int quality;
        private int bitrate;
        private int loopCount = 0;
        private int retryCount = 0;
        private int statusCode = 0;
        private boolean skipped = false;
        private boolean completed = false;

        // Getters
        public long getPosition() {
            return position;
        }

        public long getDuration() {
            return duration;
        }

        public long getTotalLength() {
            return totalLength;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /**
         * 计算进度百分比（0-100）
         */
        public int getProgressPercent() {
            // A zero or negative total length returns 0 instead of dividing by zero.
            if (this.totalLength <= 0) return 0;
            // Multiplying before dividing keeps integer precision: position 250 of 1000 gives 25,
            // while position 1500 of 1000 gives 150 and is capped to 100.
            return Math.min((int) ((this.position * 100) / this.totalLength), 100);
        }

        // Setters
        public void setPosition(long position) {
            this.position = position;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setTotalLength(long totalLength) {
            this.totalLength = totalLength;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }


        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }


        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        // 其他字段存取方法
        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getQuality() {
            return quality;
        }

        public int getBitrate() {
            return bitrate;
        }

        public boolean isSkipped() {
            return skipped;
        }

        public boolean isCompleted() {
            return completed;
        }
    }

}
