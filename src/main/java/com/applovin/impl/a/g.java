package com.applovin.impl.a;

import app.sync2.DebugLog;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.utils.s;

import java.util.HashSet;
import java.util.Set;

public class g {
    public final Set<k> a = new HashSet<k>();
    public final Set<k> b_3 = new HashSet<k>();
    private Uri c;
    private Uri d;
    private int e;
    private int f;

    public static g a(s node, com.applovin.impl.sdk.n sdk) {

        if (node == null) {
        throw new IllegalArgumentException(DebugLog.decodeString(""));
      }
        if (sdk == null) {
        throw new IllegalArgumentException(DebugLog.decodeString(""));
      }
        s name = node.b(DebugLog.decodeString(""));
        if (name == null || !URLUtil.isValidUrl(name.c())) {
        sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
        return null;
      }
        final g file = new g();
        file.c = Uri.parse(name.c());
        s clickDestination = node.c(DebugLog.decodeString(""));
        if (clickDestination != null && URLUtil.isValidUrl(clickDestination.c())) {
        file.d = Uri.parse(clickDestination.c());
      }
        final String videoWidth = (String) node.b().get(DebugLog.decodeString(""));
        int width = 0;
        if (videoWidth != null && Integer.parseInt(videoWidth) > 0) {
        width = Integer.parseInt(videoWidth);
      }
        final String videoHeight = (String) node.b().get(DebugLog.decodeString(""));
        int height = 0;
        if (videoHeight != null && Integer.parseInt(videoHeight) > 0) {
        height = Integer.parseInt(videoHeight);
      }
        final int fallbackResolution = sdk.a(com.applovin.impl.sdk.d.b.eu).intValue();
        if (width > 0 && height > 0) {
        // Scale the longer side down to the configured limit, keeping the aspect ratio
        final double videoAspectRatio = (float)width / height;
        final int maximumResolution = Math.min(Math.max(width, height), fallbackResolution);
        if (width >= height) {
          file.e = maximumResolution;
          file.f = (int)(maximumResolution / videoAspectRatio);
        }
        else {
          file.f = maximumResolution;
          file.e = (int)(maximumResolution * videoAspectRatio);
        }
      }
        else {
        file.e = fallbackResolution;
        file.f = fallbackResolution;
      }
        return file;
    }

    public Uri a() {
        return this.c;
    }

    public Uri b() {
        return this.d;
    }

    public int c() {
        return this.e;
    }

    public int d() {
        return this.f;
    }

    public Set<k> e() {
        return this.a;
    }

    public Set<k> f() {
        return this.b_3;
    }

    @Override
    public String toString() {
        return DebugLog.decodeString("") + this.a() + DebugLog.decodeString("") + this.b() + DebugLog.decodeString("") + this.c() + DebugLog.decodeString("") + this.d() + DebugLog.decodeString("");
    }
}
