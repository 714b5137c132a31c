/*
 * Listener for a load started from a b$1 instance, which supplies the val$b cache item and the
 * val$d callback. On success it takes the ad out of the outer loader's a_4 map and hands it to the
 * callback. On failure it defers to b.a, which clears the same entry.
 */
package com.anythink.basead.d.a;

import strings.StringDecoder2;

import com.anythink.basead.ui2.e;
import com.anythink.basead.ui2.f;
import com.anythink.expressad.out.d;
import com.anythink.expressad.splash.controller.c;

final class b$1$1 implements d {
    public final b$1 this$1;

    @Override
    public final void a() {
        // hand the loaded ad to the callback, or report that it is missing
        c splashAd = (c) this$1.this$0.a_4.remove(this$1.val$b.b + this$1.val$b.a);
        if (splashAd != null) {
            b.a callback = this$1.val$d;
            if (callback != null) {
                callback.a(splashAd);
                return;
            }
        } else if (this$1.val$d != null) {
            e error = f.a(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            this$1.val$d.a(error);
        }
    }

    @Override
    public final void a(String message) {
        b$1 task = this$1;
        b.a(task.this$0, message, task.val$b, task.val$d);
    }

    public b$1$1(b$1 task) {
        this$1 = task;
    }

    @Override
    public final void b() {}
}
