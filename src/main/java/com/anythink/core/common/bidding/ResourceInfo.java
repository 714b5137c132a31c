/*
 * Holds the path, name, URL and MD5 of one resource through plain getters and setters that check
 * nothing.
 */
package com.anythink.core.common.bidding;

import app.sync2.DebugLog;

public final class ResourceInfo {
    public static final class Keys {
        /**
         * Static but not final, so any code can reassign the shared default.
         */
        public static String DEFAULT_KEY = DebugLog.decode("");
    }

    private String path;
    private String name;
    private String url;
    private String md5;


    public final String getPath() {
        return path;
    }
    public final String getName() {
        return name;
    }
    public final String getUrl() {
        return url;
    }
    public final String getMd5() { return md5; }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setMd5(String md5) { this.md5 = md5; }
}
