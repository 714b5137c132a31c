/*
 * Listener for a load started from a b$4 instance, reading that instance's val$b cache item and
 * val$c callback. On success it removes the nativeview ad from the loader's a_4 map and delivers
 * it. On failure it goes to b.a, which drops the entry and wraps the message in an error. The
 * other events are ignored.
 */
package com.anythink.basead.d.a;

import strings.StringDecoder2;

import com.anythink.basead.ui2.e;
import com.anythink.basead.ui2.f;
import com.anythink.expressad.advanced.nativeview.c;
import com.anythink.expressad.out.o;

final class b$4$1 implements o {
    public final b$4 this$1;

    @Override
    public final void a(String message) {
        b$4 task = this$1;
        b.a(task.this$0, message, task.val$b, task.val$c);
    }

    @Override
    public final void a() {
        // hand the loaded ad to the callback, or report that it is missing
        c nativeAd = (c) this$1.this$0.a_4.remove(this$1.val$b.b + this$1.val$b.a);
        if (nativeAd != null) {
            b.a callback = this$1.val$c;
            if (callback != null) {
                callback.a(nativeAd);
                return;
            }
        } else if (this$1.val$c != null) {
            e error = f.a(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            this$1.val$c.a(error);
        }
    }

    public b$4$1(b$4 task) {
        this$1 = task;
    }

    @Override
    public final void a(com.anythink.expressad.foundation.d.c campaign) {}

    @Override
    public final void b() {}

    @Override
    public final void c() {}

    @Override
    public final void d() {}

    @Override
    public final void e() {}

    @Override
    public final void f() {}
}
