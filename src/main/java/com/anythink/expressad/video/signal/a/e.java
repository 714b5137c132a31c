/*
 * Each callback of interface g forwards one message, tagged with the class-wide m, to o.a or
 * FNpy_2.FNpy; nothing is stored or returned.
 */
package com.anythink.expressad.video.signal.a;

import decoder.StringDecoder2;

import com.anythink.expressad.foundation.util.o;
import com.anythink.expressad.playercommon.FNpy_2;
import com.anythink.expressad.video.module.AnythinkVideoView;
import com.anythink.expressad.video.signal.g;

/**
 * Default signal implementation that only logs each call.
 */
public class e implements g {
    public static final String m = StringDecoder2.decodeString("");

    @Override
    public void a() {
        o.a(m, StringDecoder2.decodeString(""));
    }

    @Override
    public void a(int code) {
        FNpy_2.FNpy(code, StringDecoder2.decodeString(""), m);
    }

    @Override
    public void a(int code, String str) {
        o.a(m, new StringBuilder(StringDecoder2.decodeString("")).append(code).append(StringDecoder2.decodeString("")).append(str).toString());
    }

    @Override
    public void a(AnythinkVideoView.a progressInfo) {
        // progressInfo must not be null, since its toString() is called on it directly.
        o.a(m, new StringBuilder(StringDecoder2.decodeString("")).append(progressInfo.toString()).toString());
    }

    @Override
    public void a(Object obj) {
        // String.valueOf turns a null obj into "null" instead of throwing.
        o.a(m, StringDecoder2.decodeString("").concat(String.valueOf(obj)));
    }

    @Override
    public void a(int first, int second, int third, int fourth) {
        // The four integers are ignored; only a fixed message is sent.
        o.a(m, StringDecoder2.decodeString(""));
    }
}
