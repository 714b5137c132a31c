/*
 * Runnable that, when run, resets the controller through d.d and d.h, cancels queued message 5,
 * and reports failure to the listener unless t_2 shows a failure was already reported.
 */
package com.anythink.expressad.reward.a;

import strings.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.foundation.util.o;

final class d$2$3 implements Runnable {

    public final d$2 this$1;

    public final String val$a;

    @Override
    public final void run() {
        // The reset steps run even when the failure report itself is suppressed.
        d.d(this.this$1.this$0);
        d.h(this.this$1.this$0);
        if (d.i(this.this$1.this$0) != null) {
            d.i(this.this$1.this$0).removeMessages(5);
        }
        // the failure is reported only once
        if (!this.this$1.this$0.t_2 && d.c(this.this$1.this$0) != null) {
            this.this$1.this$0.t_2 = true;
            // result is discarded
            TextUtils.isEmpty(d.f(this.this$1.this$0));
            d.c(this.this$1.this$0).a(StringDecoder2.decodeString(""));
            o.a(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString(""));
        }
    }

    public d$2$3(d$2 loadCallback, String unitId) {
        this.this$1 = loadCallback;
        this.val$a = unitId;
    }
}
