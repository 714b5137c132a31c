/*
 * Implements the web signal interface i without acting on anything: callbacks that take a string
 * or an int pass it, with the tag a_4, to ufoLg_2.OJoNCH or FNpy_2.FNpy, and the rest send a
 * message to o.a. The static a_4 is the only shared state, and the calls may come in any order.
 */
package com.anythink.expressad.video.signal.a;

import decoder.StringDecoder2;

import android.content.res.Configuration;

import com.anythink.expressad.advanced.preload.ufoLg_2;
import com.anythink.expressad.foundation.model.c;
import com.anythink.expressad.foundation.util.o;
import com.anythink.expressad.playercommon.FNpy_2;
import com.anythink.expressad.video.signal.i;

/**
 * Default web signal implementation that only logs each call.
 */
public class f implements i {
    public static final String a_4 = StringDecoder2.decodeString("");

    @Override
    public String a() {
        o.a(a_4, StringDecoder2.decodeString(""));
        // The result is built from a constant argument, not from any state held here.
        return StringDecoder2.decodeString("");
    }

    @Override
    public void b(String str) {
        ufoLg_2.OJoNCH(str, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void handlerPlayableException(String str) {
        ufoLg_2.OJoNCH(str, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void notifyCloseBtn(int state) {
        // The int is passed on unchanged, and no close button is touched here.
        FNpy_2.FNpy(state, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void readyStatus(int status) {
        FNpy_2.FNpy(status, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void toggleCloseBtn(int state) {
        FNpy_2.FNpy(state, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void a(String str) {
        ufoLg_2.OJoNCH(str, StringDecoder2.decodeString(""), a_4);
    }

    @Override
    public void install(c campaign) {
        // String.valueOf lets a null campaign or configuration be logged as "null" without
        // throwing.
        o.a(a_4, StringDecoder2.decodeString("").concat(String.valueOf(campaign)));
    }

    @Override
    public void orientation(Configuration configuration) {
        o.a(a_4, StringDecoder2.decodeString("").concat(String.valueOf(configuration)));
    }

    @Override
    public void webviewshow() {
        o.a(a_4, StringDecoder2.decodeString(""));
    }
}
