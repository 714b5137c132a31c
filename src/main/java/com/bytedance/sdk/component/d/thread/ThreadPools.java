/*
 * Builds a small executor whose threads come from NamedThreadFactory and whose idle threads all
 * time out.
 */
package com.bytedance.sdk.component.d.thread;

import strings.StringDecoder2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public static ExecutorService newExecutor() {
        // Because the LinkedBlockingQueue is unbounded, ThreadPoolExecutor queues extra tasks
        // instead of adding threads. The pool therefore runs on the single core thread despite the
        // maximum of 2.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1,
                2,
                30, keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(StringDecoder2.decodeString(""))
        );
        // The core thread also ends after 30 idle seconds, and a new one is created when the next
        // task is submitted.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
