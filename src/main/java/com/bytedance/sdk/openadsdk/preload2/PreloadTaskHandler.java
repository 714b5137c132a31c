/*
 * Implements the executor's c interface by handing each task to b_2.a().b as an a_2. That a_2's
 * a() builds a stats entry from a decoded label and the task's a() string. It returns null without
 * building anything when m.c().H() is false, the task is null, or task.a() is null.
 */
package com.bytedance.sdk.openadsdk.preload2;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.executor2.c;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.stats.model.b;
import com.bytedance.sdk.openadsdk.stats.a_2;
import com.bytedance.sdk.openadsdk.stats.b_2;

public class PreloadTaskHandler implements c {

    @Override
    public void a(final com.bytedance.sdk.component.g.a.a task) {
        b_2.a().b(new a_2() {
            @Override
            public com.bytedance.sdk.openadsdk.h.a.a a() throws Exception {
                if (!m.c().H() || task == null || task.a() == null) {
                    return null;
                }
                return b.b().a(DebugLog.decodeString("")).b(task.a().toString());
            }
        });
    }
}
