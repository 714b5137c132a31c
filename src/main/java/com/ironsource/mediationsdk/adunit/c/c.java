/*
 * Keeps at most one java.util.Timer that calls the listener's e() after a delay; the mode field
 * a_4 of the state object decides whether a() and b() arm it at all.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.adunit.c.b.a;
import com.ironsource.mediationsdk.ai;

import java.util.Timer;
import java.util.TimerTask;

public final class c {

    public Timer OJoNCH = null;
    public ai ufoLg;
    public a FNpy;

    public c(a state, ai listener) {
        this.FNpy = state;
        this.ufoLg = listener;
    }

    /**
     * Arms the timer with the state's c delay; in mode a.a_2.a nothing is scheduled.
     */
    public final void a() {
        if (FNpy.a_4 != a.a_2.a) {
            FNpy(FNpy.c);
        }
    }

    /**
     * Same gate as a(), but with zero delay, so e() runs as soon as the timer thread picks the
     * task up.
     */
    public final void b() {
        if (FNpy.a_4 != a.a_2.a) {
            FNpy(0);
        }
    }

    // Replaces any running timer with a new one that calls the listener after the delay.
    public final void FNpy(long delay) {
        if (OJoNCH != null) {
            // Cancelling first stops the old task from also firing; each Timer has its own thread.
            OJoNCH.cancel();
            OJoNCH = null;
        }
        OJoNCH = new Timer();

        OJoNCH.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread, not on the caller's.
                ufoLg.e();
            }
        }, delay);
    }
}
