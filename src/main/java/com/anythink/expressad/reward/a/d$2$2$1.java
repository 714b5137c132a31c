/*
 * Handles the outcome of a second load request along the same success and failure paths as
 * d$2$1$1. A passing campaign check forwards the pending campaigns and signals success once;
 * anything else resets the controller and signals failure once. It differs in three ways: its
 * failure filter looks for 3 in the request's aB() list, the first log sits in a try block, and on
 * success the listener is notified before the log line.
 */
package com.anythink.expressad.reward.a;

import counters.AdCounters;

import strings.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.foundation.util.o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class d$2$2$1 implements c.j {

    /**
     * Enclosing callback; its this$1 gives access to the controller and the original request
     * values.
     */
    public final d$2$2 this$2;

    @Override
    public final void a(String unitId) {
        // Any exception from building or writing this log line is swallowed, so the outcome
        // handling below still runs.
        try {
            o.a(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString("").concat(String.valueOf(unitId)));
        } catch (Exception ignored) {
        }
        o.a(StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(""));
        d rewardVideoController = this.this$2.this$1.this$0;
        CopyOnWriteArrayList campaignsOf = d.e(rewardVideoController);
        d$2 loadCallback = this.this$2.this$1;
        if (rewardVideoController.a(campaignsOf, loadCallback.val$a, loadCallback.val$c)) {
            o.a(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString(""));
            // Read before d.h so that d.a gets the values as they were before that call.
            String unitIdOf = d.f(this.this$2.this$1.this$0);
            List pendingCampaigns = d.g(this.this$2.this$1.this$0);
            d.h(this.this$2.this$1.this$0);
            d.a(unitIdOf, pendingCampaigns);
            // Removing message 5 stops a queued message from acting on a load that has already
            // finished.
            if (d.i(this.this$2.this$1.this$0) != null) {
                d.i(this.this$2.this$1.this$0).removeMessages(5);
            }
            // the listener is notified only once
            if (d.c(this.this$2.this$1.this$0) != null && !this.this$2.this$1.this$0.s) {
                this.this$2.this$1.this$0.s = true;
                // result is discarded
                TextUtils.isEmpty(d.f(this.this$2.this$1.this$0));
                d.c(this.this$2.this$1.this$0).a();
                o.a(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString(""));
                return;
            }
        } else {
            o.a(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString(""));
            // d.d and d.h run before the flag check, so the controller is reset even when t_2
            // already suppresses the failure notification.
            d.d(this.this$2.this$1.this$0);
            d.h(this.this$2.this$1.this$0);
            if (d.i(this.this$2.this$1.this$0) != null) {
                d.i(this.this$2.this$1.this$0).removeMessages(5);
            }
            if (d.c(this.this$2.this$1.this$0) != null && !this.this$2.this$1.this$0.t_2) {
                this.this$2.this$1.this$0.t_2 = true;
                TextUtils.isEmpty(d.f(this.this$2.this$1.this$0));
                d.c(this.this$2.this$1.this$0).a(StringDecoder2.decodeString(""));
                o.a(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString(""));
            }
        }
    }

    @Override
    public final void a(String unitId, String failReason) {
        o.a(StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(""));
        String detail = StringDecoder2.decodeString("");
        AdCounters.record(unitId,
                StringDecoder2.decodeString(""),
                detail);
        // A 3 in the aB() list marks this failure as one to ignore: it is logged and the method
        // returns without resetting or notifying.
        if (this.this$2.this$1.val$b.aB() != null
                && this.this$2.this$1.val$b.aB().size() > 0
                && this.this$2.this$1.val$b.aB().contains(3)) {
            o.b(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString(""));
            return;
        }
        d.d(this.this$2.this$1.this$0);
        d.h(this.this$2.this$1.this$0);
        if (d.i(this.this$2.this$1.this$0) != null) {
            d.i(this.this$2.this$1.this$0).removeMessages(5);
        }
        if (d.c(this.this$2.this$1.this$0) != null && !this.this$2.this$1.this$0.t_2) {
            this.this$2.this$1.this$0.t_2 = true;
            // Unlike the other branches, no TextUtils call precedes this; a null failReason
            // becomes the text null rather than throwing.
            d.c(this.this$2.this$1.this$0).a(StringDecoder2.decodeString("").concat(String.valueOf(failReason)));
            o.a(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString(""));
        }
    }

    public d$2$2$1(d$2$2 secondLoadCallback) {
        this.this$2 = secondLoadCallback;
    }
}
