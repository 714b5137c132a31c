/*
 * Runs a background upload loop on its own handler thread. Tasks arrive in a priority queue, are
 * recorded in a store, and are later drawn back out by that store under the current dispatch
 * state. Drawn tasks are either sent at once or gathered in a batch that is flushed by size or
 * after a delay. Handler message 1 starts a blocking poll loop that runs while the running flag is
 * set, message 11 flushes the batch, and messages 2 and 3 are delayed wake-ups scheduled from
 * server result codes. Results arrive on other threads, update the store and the two shared flags
 * on the d.a dispatcher, and may notify a lock that the handler thread waits on after a state-2
 * flush. Control entries in the queue carry an action that sets the dispatch state f.
 */
package com.bytedance.sdk.component.e.a.b.c;

import app.core.BooleanAppender;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.sdk.component.cache.store.b_2;
import com.bytedance.sdk.component.cache.store.d;
import com.bytedance.sdk.component.executor.c_2;
import com.bytedance.sdk.component.e.a.d.a_2;
import com.bytedance.sdk.component.cache.task.e;
import com.bytedance.sdk.component.cache.e_2;
import com.bytedance.sdk.component.cache.f_2;
import com.bytedance.sdk.component.cache.h;
import com.bytedance.sdk.component.cache.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class c extends HandlerThread implements Handler.Callback {
    /**
     * Running flag of the poll loop in d(). Message 1 sets it true. It is cleared when the loop
     * has idled long enough, or when a batch flush is pending so that the handler thread is freed
     * to process message 11.
     */
    private volatile boolean b_3 = true;
    /**
     * Monitor shared by i(), which waits on it after a flush in state 2, and the result handler
     * a(int, List, long), which holds it while updating flags and notifies it when f is 2.
     */
    private final Object c_3 = new Object();
    /**
     * Current dispatch state. The handler thread writes it from control actions, from idle
     * recovery (1) and from task arrival (4, 5 or 7). Worker threads read it when they run.
     */
    private volatile int f;
    /**
     * Wall-clock time of the last 509-driven message 2 schedule. Together with the 30 s guard, it
     * stops rescheduling more than once per 30 s. Zero means it is clear.
     */
    private volatile long g = 0;
    /**
     * Wall-clock time of the last -2/0-driven message 3 schedule, guarded by a 15 s window. Zero
     * means it is clear.
     */
    private volatile long h = 0;
    /**
     * Consecutive 60 s poll timeouts with nothing received. Any task or control entry resets it.
     */
    private final AtomicInteger i_3 = new AtomicInteger(0);
    /**
     * Handler on this thread's looper. It stays null until onLooperPrepared runs, which is why the
     * public entry points check it.
     */
    private volatile Handler m;
    /**
     * Upper bound in milliseconds for the wait in i(). k is the same span in nanoseconds and is
     * used to tell a timeout from a notify.
     */
    private final long j = 5000L;
    private final long k = 5000000000L;
    /**
     * Number of uploads in flight. It goes up before a request is handed to a sender or executor,
     * and down when its callback or worker finishes or throws. The idle stop requires it to be
     * zero.
     */
    private final AtomicInteger l = new AtomicInteger(0);
    private final PriorityBlockingQueue<a_2> e;
    /**
     * Batch buffer of tasks waiting to be sent together. It is flushed when it reaches q, or by
     * the delayed message 11.
     */
    private final List<a_2> n = new ArrayList<>();
    /**
     * Sender fetched from i.e().f() on every send. When it is null, the engine's executors are
     * used instead.
     */
    private c_2 d_3;
    /**
     * Step counters for the message 2 (o) and message 3 (p) delays. Both are reset when the flags
     * clear.
     */
    private final AtomicInteger o = new AtomicInteger(0);
    private final AtomicInteger p = new AtomicInteger(0);
    /**
     * Refreshed from engine.m().b() on each b(List) call, so configuration can change the batch
     * size between batches.
     */
    private int q = 10;//默认10
    /**
     * Store that records tasks with a state, decides whether a dispatch is allowed, returns the
     * tasks to send and receives result codes.
     */
    public d a_4;
    /**
     * r is the message that starts the poll loop. In c(), r, s and t only tag the caller for
     * statistics. Elsewhere r is passed as action 1 from b() and s as action 2 from i().
     */
    private final int r = 1;
    private final int s = 2;
    private final int t = 3;

    /**
     * The queue is supplied by the caller and polled here, while the store is created per
     * instance.
     */
    public c(PriorityBlockingQueue<a_2> queue) {
        super(DebugLog.decodeString(""));
        this.e = queue;
        a_4 = new b_2();
    }

    /**
     * Runs on the new thread before its loop starts. The handler must exist before message 1 is
     * sent, and it is handed to d.a so other code can post to it.
     */
    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        m = new Handler(getLooper(), this);
        com.bytedance.sdk.component.e.a.b.d.a.a(m);
        m.sendEmptyMessage(r);
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
    }


    /**
     * Messages run serially on this thread. While d() is looping inside case 1, no other message
     * is handled until the loop exits.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                // Snapshot and clear, so the flush sends a fixed list and new tasks start a fresh
                // batch.
                List<a_2> copy = new ArrayList<>(n);
                n.clear();
                a(copy, false, DebugLog.decodeString(""));
                // The loop was stopped when this flush was scheduled, so i() restarts it via c(r)
                // unless another flush is pending.
                i();
                break;
            case 1:
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.i(), 1);
                // The flag must be set first, because d() loops only while a() is true.
                a(true);
                d();
                break;
            case 3:
            // Delayed wake-ups scheduled by a(int, long) from result codes 509 and -2/0.
            case 2:
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                b();
                break;
        }
        return true;
    }

    /**
     * Blocking poll loop that owns the handler thread until the running flag clears or the idle
     * stop triggers. Control entries go to a(task, size), tasks are stored and then dispatched,
     * and timeouts count as idle rounds.
     */
    private void d() {
        while (a()) {
            try {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.h(), 1);
                a_2 task = e.poll(60000, TimeUnit.MILLISECONDS);
                int size = e.size();
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + size);
                if (task instanceof com.bytedance.sdk.component.e.a.d.b_2) {
                    a(task, size);
                } else if (task != null) {
                    // The task is stored first, so that the following dispatch can draw it from
                    // the store along with anything else stored there.
                    a(task);
                    b(task);
                } else {
                    int idle = i_3.incrementAndGet();
                    com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.O(), 1);
                    // For example, on the fourth consecutive timeout (about four minutes of
                    // silence), with no upload in flight and both flags clear, the loop stops and
                    // exits.
                    if (b(idle)) {
                        e();
                        break;
                    }
                    // On idle rounds 1 to 3 the state becomes 1 and a dispatch is retried from the
                    // store. At 4 or more, when the stop is not allowed, nothing is done and
                    // polling continues.
                    int maxAutoRecover = 4;
                    if (idle < maxAutoRecover) {
                        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + idle);
                        f = 1;
                        b((a_2) null);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString("") + ex.getMessage());
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.K(), 1);
            }
        }
    }

    /**
     * Stops the loop. Because the flag is now false, a later c() call can restart it by sending
     * message 1.
     */
    private void e() {
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.v(), 1);
        a(false);
        com.bytedance.sdk.component.e.a.b.d.a.c();
        com.bytedance.sdk.component.e.a.c.c.c(DebugLog.decodeString(""));
    }

    /**
     * size is the queue length measured just after the poll. Every control entry resets the idle
     * count.
     */
    private void a(a_2 task, int size) {
        i_3.set(0);
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
        // Empty queue: the action becomes the state, and every action except 6 dispatches. Action
        // 6 only sets f.
        if (size == 0) {
            com.bytedance.sdk.component.e.a.d.b_2 control = (com.bytedance.sdk.component.e.a.d.b_2) task;
            f = control.j();
            if (f != 6) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.N(), 1);
                b(task);
            }
        } else {
            // Non-empty queue: only actions 1 and 2 are acted on. Any other action is dropped, and
            // f is left unchanged.
            com.bytedance.sdk.component.e.a.d.b_2 control = (com.bytedance.sdk.component.e.a.d.b_2) task;
            if (control.j() == 1) {
                f = 1;
                b(task);
            } else if (control.j() == 2) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + size);
                // Action 2 first drains a large backlog into the store, then dispatches in state
                // 2.
                f();
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + size);
                f = 2;
                b(task);
            }
        }
    }

    /**
     * Acts only when at least 100 entries are queued, and then polls exactly 100. With 150 queued,
     * 50 remain; with 99, nothing is moved. Drained control entries are discarded, and tasks are
     * stored under the state a(task) picks.
     */
    private void f() {
        if (e.size() >= 100) {
            for (int i = 0; i < 100; i++) {
                a_2 task = e.poll();
                if (task instanceof com.bytedance.sdk.component.e.a.d.b_2) {
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                } else if (task != null) {
                    a(task);
                } else {
                    com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
                }
            }
        }
    }

    /**
     * Adds tasks to the batch. It flushes at once when the batch reaches q; for example, with q 10
     * and 9 buffered, adding 1 flushes 10. Otherwise, when the queue is empty, it schedules
     * message 11.
     */
    private void b(List<a_2> tasks) {
        n.addAll(tasks);
        f_2 engine = i.e().m();

        if (engine != null && engine.m() != null) {
            q = engine.m().b();
        }
        if (n.size() >= q) {
            if (m.hasMessages(11)) {
                m.removeMessages(11);
            }
            List<a_2> copy = new ArrayList<>(n);
            n.clear();
            a(copy, false, DebugLog.decodeString(""));
            i();
        } else if (e.size() == 0) {
            a(false);
            if (m.hasMessages(11)) {
                m.removeMessages(11);
            }
            if (m.hasMessages(1)) {
                m.removeMessages(1);
            }
            long backoff = engine != null && engine.m() != null ? engine.m().a() : 200L;
            m.sendEmptyMessageDelayed(11, backoff);
        } else {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + e.size() + "  " + b_3);
        }
    }

    /**
     * The task is used only for logging. What gets sent is decided by the store under state f.
     */
    private void b(a_2 task) {
        // g() holds when d.a.b_3 is set and the state is one of 2, 4, 5, 6 or 7. While the queue
        // still has entries, dispatch is skipped. If a message 2 is pending, the loop is stopped
        // to wait for it. Otherwise the flag and all backoff bookkeeping are cleared and dispatch
        // proceeds.
        if (g()) {
            com.bytedance.sdk.component.e.a.c.c.c(DebugLog.decodeString("") + com.bytedance.sdk.component.e.a.c.a.a(f));
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.l(), 1);
            if (e.size() != 0) {
                return;
            }
            if (m.hasMessages(2)) {
                a(false);
                return;
            }
            com.bytedance.sdk.component.e.a.b.d.a.b_3 = false;
            h = 0;
            g = 0;
            o.set(0);
            p.set(0);
        }

        // Dispatch requires both the engine check and the store's approval for this state and
        // flag.
        boolean shouldDispatch = a(f, com.bytedance.sdk.component.e.a.b.d.a.b_3);
        com.bytedance.sdk.component.e.a.c.a.a(shouldDispatch, f, task);
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.m(), 1);
        if (shouldDispatch) {
            List<a_2> tasks = a_4.a(f, -1);
            if (tasks != null) {
                a(tasks);
            } else {
                // Nothing to send, so h() may stop the loop if a flush is pending.
                h();
            }
        } else {
            h();
        }
    }

    /**
     * Stops the loop only when nothing is queued, a flush is pending and the loop is running, so
     * the handler thread can reach message 11.
     */
    private void h() {
        try {
            if (e.size() == 0 && m.hasMessages(11) && a()) {
                a(false);
            }
        } catch (Exception ex) {
            com.bytedance.sdk.component.e.a.c.c.d(ex.getMessage());
        }
    }

    /**
     * Routes drawn tasks. Lists of more than one task, and single tasks matching e()==1 or d() of
     * 1, 2 or 3, are sent at once. A single task with d()==0 and e()==2 is batched unless b() is
     * 3. Any other single task is only logged.
     */
    private void a(List<a_2> tasks) {
        if (tasks.size() == 0) {
            h();
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
            return;
        }

        com.bytedance.sdk.component.e.a.c.a.a(tasks, e.size());

        if (tasks.size() > 1) {
            a(tasks, DebugLog.decodeString(""));
            return;
        }

        a_2 task = tasks.get(0);
        if (task == null) {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
        } else if (task.e() == 1) {
            a(tasks, DebugLog.decodeString(""));
        } else if (task.d() == 0 && task.e() == 2) {
            if (task.b() == 3) {
                a(tasks, DebugLog.decodeString(""));
            } else {
                b(tasks);
            }
        } else if (task.d() == 1) {
            a(tasks, DebugLog.decodeString(""));
        } else if (task.d() == 3) {
            a(tasks, DebugLog.decodeString(""));
        } else if (task.d() == 2) {
            a(tasks, DebugLog.decodeString(""));
        } else {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
        }
    }

    /**
     * The buffered batch is flushed first, so older batched tasks go out ahead of this list. Then
     * i() may restart the loop or wait.
     */
    private void a(List<a_2> tasks, String reason) {
        a(reason);
        a(tasks, false, reason);
        i();
    }

    /**
     * Cancels the delayed flush, because it is replaced by this immediate one.
     */
    private void a(String reason) {
        if (m.hasMessages(11)) {
            m.removeMessages(11);
        }
        if (n.size() != 0) {
            List<a_2> copy = new ArrayList<>(n);
            n.clear();
            a(copy, false, ColorMath.concat("", new StringBuilder(), reason));
            i();
        } else {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + reason);
        }
    }

    /**
     * Picks the store state for a new task. d.a.b_3 takes precedence (5), then d.a.c_3 (7),
     * otherwise 4. Arrival also resets the idle count.
     */
    private void a(a_2 task) {
        i_3.set(0);

        if (com.bytedance.sdk.component.e.a.b.d.a.b_3) {
            f = 5;
        } else if (com.bytedance.sdk.component.e.a.b.d.a.c_3) {
            f = 7;
        } else {
            f = 4;
        }
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.U(), 1);
        a_4.a(task, f);
        com.bytedance.sdk.component.e.a.c.a.g(task);
    }

    /**
     * startTime is taken here and passed through to result logging. The sender is looked up anew
     * on every send.
     */
    private void a(List<a_2> tasks, boolean isSync, String reason) {
        long startTime = System.currentTimeMillis();
        com.bytedance.sdk.component.e.a.c.a.a(tasks, f, reason);

        d_3 = i.e().f();
        if (d_3 != null) {
            b(tasks, isSync, startTime);
        } else {
            a(tasks, isSync, startTime);
        }
    }

    /**
     * Sends through the sender with a callback. The callback decrements the in-flight count once
     * per invocation, however many responses it carries, and passes each non-null response on with
     * its own task list.
     */
    private void b(List<a_2> tasks, boolean isSync, long startTime) {
        l.incrementAndGet();
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.ad(), 1);

        try {
            d_3.a(tasks, new com.bytedance.sdk.component.e.a.b.b_2() {
                @Override
                public void a(List<a> results) {
                    try {
                        l.decrementAndGet();
                        if (results == null || results.size() == 0) {
                            return;
                        }
                        for (int i = 0, size = results.size(); i < size; i++) {
                            a response = results.get(i);
                            if (response != null) {
                                b result = response.a();
                                List<a_2> sentTasks = response.b();
                                c.a(c.this, isSync, result, sentTasks, startTime);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString("") + ex.getMessage());
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.K(), 1);
            l.decrementAndGet();
        }
    }

    /**
     * Fallback path. engine.f() is the default executor, and engine.e() is used when the first
     * task has e()==1. A missing engine or executor returns before the count is raised, so those
     * tasks are not sent by this path.
     */
    private void a(List<a_2> tasks, boolean isSync, long startTime) {
        f_2 engine = i.e().m();
        if (engine == null) {
            return;
        }
        Executor executor = engine.f();
        if (tasks.get(0).e() == 1) {
            executor = engine.e();
        }
        if (executor == null) {
            return;
        }

        l.incrementAndGet();
        executor.execute(new e(DebugLog.decodeString("")) {
            @Override
            public void run() {
                c outer = c.this;
                // f is read when the worker runs, not when the work was queued.
                com.bytedance.sdk.component.e.a.b.c.c.a(outer, tasks, isSync, startTime, com.bytedance.sdk.component.e.a.b.c.c.a(outer));
            }
        });
    }

    /**
     * Worker body. Tasks with d()==0 are sent as a list, and listeners are notified on success.
     * Otherwise each task's g() value is collected into one JSON array under a single key and sent
     * as an object.
     */
    private void a(List<a_2> tasks, boolean isSync, long startTime, int stateValue) {
        try {
            a_2 task = tasks.get(0);
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.ad(), 1);

            b result;
            if (task.d() == 0) {
                result = i.c().a(tasks);
                a(result, tasks);
                if (result != null) {
                    com.bytedance.sdk.component.e.a.c.a.a(tasks, result.d);
                }
            } else {
                JSONObject payload = new JSONObject();
                try {
                    JSONArray arr = new JSONArray();
                    for (a_2 entry : tasks) {
                        arr.put(entry.g());
                    }
                    payload.put(DebugLog.decodeString(""), arr);
                } catch (Exception ex) {
                    com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString("") + ex.getMessage());
                }
                result = i.c().a(payload);
            }

            // The count is lowered before the result is handled, so the idle-stop check can see
            // zero as soon as handling starts.
            l.decrementAndGet();
            a(isSync, result, tasks, startTime);
        } catch (Throwable ex) {
            com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString("") + ex.getMessage());
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.K(), 1);
            l.decrementAndGet();
        }
    }

    /**
     * Runs only for a successful result (result.a). For each task with e()==1, it notifies every
     * non-null listener with the key and value derived from that task.
     */
    private void a(b result, List<a_2> tasks) {
        if (result == null || !result.a) {
            return;
        }
        List<e_2> listeners = com.bytedance.sdk.component.e.a.b_2.a();
        if (tasks == null || listeners == null || listeners.size() == 0) {
            return;
        }

        for (a_2 entry : tasks) {
            if (entry.e() == 1) {
                String key = com.bytedance.sdk.component.e.a.c.a.a(entry);
                String value = com.bytedance.sdk.component.e.a.c.a.e(entry);
                for (e_2 listener : listeners) {
                    if (listener != null) {
                        listener.a(key, value);
                    }
                }
            }
        }
    }

    /**
     * Only results of non-immediate sends reach the flag logic. For example, result.b of 511
     * becomes -2, and result.e being true forces -1 whatever b was.
     */
    private void a(boolean isSync, b result, List<a_2> tasks, long startTime) {
        if (!isSync && result != null) {
            int statCode = result.b;
            if (result.e) {
                statCode = -1;
            }
            // 510 and 511 are handled like -2
            if (statCode == 510 || statCode == 511) {
                statCode = -2;
            }
            if (tasks != null) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + statCode + DebugLog.decodeString("") + tasks.size() + DebugLog.decodeString("") + l.get());
            }
            a(statCode, tasks, startTime);
        }
    }

    /**
     * Result handler. It updates the store and the engine header, then adjusts the d.a flags and
     * delayed messages while holding c_3.
     */
    private void a(int code, List<a_2> tasks, long startTime) {
        synchronized (c_3) {
            if (tasks == null || m == null) {
                return;
            }
            com.bytedance.sdk.component.e.a.c.a.a(code, tasks, startTime);
            a_4.a(code, tasks);
            f_2 engine = i.e().m();
            if (engine != null) {
                h header = engine.m();
                if (header != null) {
                    header.a(code, tasks);
                }
            }

            // Update the throttle flags and schedule a retry depending on the result code
            if (code == -2 || code == 0) {
                // Code -2 or 0 clears b_3 and sets c_3. For example, with h 0 and no message 3
                // pending, h becomes now and message 3 is scheduled 15 s times the current step.
                com.bytedance.sdk.component.e.a.b.d dispatcher = com.bytedance.sdk.component.e.a.b.d.a;
                dispatcher.b_3 = false;
                dispatcher.c_3 = true;
                if (m.hasMessages(3)) {
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                    return;
                }
                if (System.currentTimeMillis() - h < 15000L) {
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                    return;
                }
                h = System.currentTimeMillis();
                if (m.hasMessages(2)) {
                    m.removeMessages(2);
                }
                a(3, 15000L);
            } else if (code == -1 || code == 200) {
                com.bytedance.sdk.component.e.a.b.d dispatcher = com.bytedance.sdk.component.e.a.b.d.a;
                if (dispatcher.b_3 || dispatcher.c_3) {
                    dispatcher.b_3 = false;
                    dispatcher.c_3 = false;
                    if (m.hasMessages(2)) {
                        m.removeMessages(2);
                    }
                    if (m.hasMessages(3)) {
                        m.removeMessages(3);
                    }
                    h = 0L;
                    g = 0L;
                    o.set(0);
                    p.set(0);
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                    com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.L(), 1);
                    a(2);
                }
            } else if (code == 509) {
                com.bytedance.sdk.component.e.a.b.d dispatcher = com.bytedance.sdk.component.e.a.b.d.a;
                dispatcher.b_3 = true;
                dispatcher.c_3 = false;
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                if (m.hasMessages(2)) {
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                    return;
                }
                if (System.currentTimeMillis() - g < 30000L) {
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                    return;
                }
                g = System.currentTimeMillis();
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                if (m.hasMessages(3)) {
                    m.removeMessages(3);
                }
                a(2, 30000L);
            }
            // Reached only when no branch returned early. It wakes i() if it is waiting after a
            // state-2 flush.
            if (f == 2) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
                c_3.notify();
            }
        }

        // Logged after the lock is released.
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        BooleanAppender.append(sb, b_3, "");
        com.bytedance.sdk.component.e.a.c.c.b(sb.append(e.size()).append(" ").append(f).toString());
    }

    /**
     * Static accessors used by the anonymous callback and worker to reach private state and
     * methods.
     */
    public static int a(c dispatcher) {
        return dispatcher.f;
    }

    public static AtomicInteger b(c dispatcher) {
        return dispatcher.l;
    }

    public static void a(c dispatcher, List<a_2> tasks, boolean isSync, long startTime, int state) {
        dispatcher.a(tasks, isSync, startTime, state);
    }

    public static void a(c dispatcher, boolean isSync, b result, List<a_2> tasks, long startTime) {
        dispatcher.a(isSync, result, tasks, startTime);
    }

    /**
     * Schedules wake-up 2 or 3 with a delay that grows with each attempt. With base 30000,
     * attempts 1 to 5 wait 30, 60, 90, 120 and again 30 s. Any other type is logged and not sent.
     */
    public void a(int type, long delayMs) {
        if (m == null) {
            com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
            return;
        }
        Message msg = Message.obtain();
        msg.what = type;

        // The delay grows with each attempt and starts over after four steps
        if (type == 2) {
            int checkCount = o.incrementAndGet();
            int maxCheckSteps = 4;
            int step = ((checkCount - 1) % maxCheckSteps) + 1;
            long checkDelay = delayMs * step;
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + type + DebugLog.decodeString("") + checkCount + DebugLog.decodeString("") + checkDelay);
            m.sendMessageDelayed(msg, checkDelay);
        } else if (type == 3) {
            int retryCount = p.incrementAndGet();
            int maxRetrySteps = 4;
            int step = ((retryCount - 1) % maxRetrySteps) + 1;
            long retryDelay = step * delayMs;
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + type + DebugLog.decodeString("") + retryCount);
            m.sendMessageDelayed(msg, retryDelay);
        } else {
            com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
        }
    }

    /**
     * Runs after each flush. If a flush is pending it may stop the loop; otherwise it restarts the
     * loop. In state 2 it then blocks this thread for up to 5 s, waiting for a result to notify.
     */
    private void i() {
        if (m.hasMessages(11)) {
            h();
        } else {
            c(r);
        }
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + f);
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.b(), 1);
        if (f == 2) {
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.g(), 1);
            synchronized (c_3) {
                try {
                    long startWait = System.nanoTime();
                    c_3.wait(j);
                    long waitedNanos = System.nanoTime() - startWait;
                    com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + waitedNanos + DebugLog.decodeString("") + startWait + DebugLog.decodeString("") + (com.bytedance.sdk.component.e.a.b.d.a.b_3 || com.bytedance.sdk.component.e.a.b.d.a.c_3));

                    // A wait that reaches 5 s, or ends within 50 ms of it, counts as a timeout.
                    // For example, a wait of 4.96 s leaves 40 ms, which is under 50 ms, so it is
                    // treated as a timeout and nothing further is requested.
                    if (waitedNanos >= k || k - waitedNanos < 1000 * 50000) {
                        com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.j(), 1);
                        return;
                    }

                    // Woken early by a result. If a flag is set, it only counts and logs.
                    // Otherwise it requests another action-2 control to keep draining.
                    if (com.bytedance.sdk.component.e.a.b.d.a.b_3 || com.bytedance.sdk.component.e.a.b.d.a.c_3) {
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.k(), 1);
                        com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
                    } else {
                        com.bytedance.sdk.component.e.a.c.c.c(DebugLog.decodeString("") + waitedNanos + "");
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.J(), 1);
                        a(s);
                    }
                } catch (InterruptedException ex) {
                    com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString("") + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * True when d.a.b_3 is set and the state is not 1 or another value outside this list.
     */
    private boolean g() {
        return com.bytedance.sdk.component.e.a.b.d.a.b_3 && (f == 4 || f == 7 || f == 6 || f == 5 || f == 2);
    }

    public void a(boolean value) {
        this.b_3 = value;
    }

    public boolean a() {
        return b_3;
    }

    /**
     * Idle stop: at least 4 idle rounds, nothing in flight, and neither d.a flag set.
     */
    private boolean b(int count) {
        return count >= 4 && l.get() == 0 && (!com.bytedance.sdk.component.e.a.b.d.a.b_3 && !com.bytedance.sdk.component.e.a.b.d.a.c_3);
    }

    /**
     * Returns false without consulting the store when the engine is missing or rejects i.e().d().
     */
    public boolean a(int state, boolean sensible) {
        f_2 engine = i.e().m();
        if (engine != null && engine.a(i.e().d())) {
            return a_4.a(state, sensible);
        } else {
            com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
            return false;
        }
    }

    /**
     * Starts the loop only when it is not running and the handler exists. Message 1 is sent at
     * most once while one is pending, and the type only selects which statistic is counted.
     */
    private void c(int type) {
        if (a()) {
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.a(), 1);
            return;
        }
        if (m == null) {
            return;
        }
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.c(), 1);

        if (!m.hasMessages(r)) {
            if (type == r) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.f(), 1);
            } else if (type == s) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.d(), 1);
            } else if (type == t) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.e(), 1);
            }
            m.sendEmptyMessage(r);
        }
    }

    /**
     * Message 2/3 path: it revives the thread or loop, then requests an action-1 control so the
     * store is dispatched in state 1.
     */
    private void b() {
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
        c();
        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.I(), 1);
        a(r);
    }

    /**
     * If the thread has died, d.a.d() is called instead. If the loop is stopped, an action-6
     * control is queued, which also restarts the loop via c(t).
     */
    private void c() {
        if (!isAlive()) {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
            com.bytedance.sdk.component.e.a.b.d.a.d();
        } else if (!a()) {
            com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
            a(6);
        }
    }

    /**
     * Entry point for new tasks; null is ignored. Immediate tasks are sent on the caller's thread
     * with isSync true, so their results skip the flag logic. Other tasks are queued, and the loop
     * is started if needed.
     */
    public void a(a_2 task, boolean immediate) {
        if (task == null) {
            return;
        }
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + immediate + DebugLog.decodeString("") + b_3 + DebugLog.decodeString("") + (int) task.d());
        if (immediate) {
            if (m != null) {
                List<a_2> tasks = new ArrayList<>(1);
                tasks.add(task);
                a(tasks, true, DebugLog.decodeString(""));
            } else {
                com.bytedance.sdk.component.e.a.c.c.d(DebugLog.decodeString(""));
            }
        } else {
            e.add(task);
            c(s);
        }
    }

    /**
     * Queues a control entry for the action when the store allows it under the current d.a.b_3.
     * Action 6 bypasses that check. Queuing also wakes the loop. Errors are logged.
     */
    public void a(int action) {
        try {
            boolean allowed = a(action, com.bytedance.sdk.component.e.a.b.d.a.b_3);
            com.bytedance.sdk.component.e.a.c.c.c(DebugLog.decodeString("") + allowed);
            if (action == 6 || allowed) {
                com.bytedance.sdk.component.e.a.d.b_2 control = new com.bytedance.sdk.component.e.a.d.b_2();
                control.a(action);
                e.add(control);
                c(t);
            }
        } catch (Throwable ex) {
            com.bytedance.sdk.component.e.a.c.c.d(ex.getMessage());
        }
    }
}
