/*
 * Records how the main looper spends its time between and during message dispatches, and samples
 * the main thread's stack when it stops making progress. start registers a LooperDispatchListener
 * whose start and end callbacks go through checkFrame. checkFrame bumps tickCount and, when a
 * window grows past thresholdMs, closes it into a BlockInfo kept in a fixed-size ring, which
 * toJsonArray exports. When the constructor starts handlerThread, tickRunnable compares tickCount
 * between runs 300 ms apart to spot a stall and keeps SampleRecords in a second ring.
 */
package com.ralnevan.insight.anr;

import app.sync2.DebugLog;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.insight.runtime.CpuTimes;
import com.ralnevan.insight.runtime.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainLoopMonitor {
    /**
     * When false, the one-argument constructor leaves handlerThread null and no stack sampling
     * runs.
     */
    public static boolean enabled = false;
    /**
     * Minimum number of unchanged ticks between two stack captures within one stall.
     */
    private static int sampleRatio = 2;
    private BlockInfoPool infoPool;
    private String scene;
    private int eventCount = 0;
    private String message;
    private LooperDispatchListener listener;
    public SamplingListener callback = new SamplingListener() {
    };
    /**
     * Written by the listener callbacks and read by tickRunnable, hence volatile. It wraps at
     * 65536.
     */
    private volatile int tickCount = 0;
    private int capacity = 100;
    private int thresholdMs = 200;
    /**
     * windowStart and lastEventTime start at -1 and take the first callback time in checkFrame.
     * windowStart is where the current unreported window began, and lastEventTime is the time of
     * the previous start or end callback.
     */
    private long windowStart = -1;
    private long lastEventTime = -1;
    private int threadId = -1;
    private long cpuStart = -1;
    private SampleRecordPool recordPool;
    private final TaskExecutor handlerThread;
    private volatile boolean started = false;
    private boolean inEvent = false;
    /**
     * True only while a message is being dispatched, between onDispatchStart and onDispatchEnd.
     * Stacks are captured only then.
     */
    private volatile boolean sampling = false;
    private Runnable tickRunnable = new Runnable() {
        private long prevTime = 0;
        private int lastTick = -1;
        private int sameCount = 0;
        private int reported = 0;
        private long stallStart;

        // Worked example with sampleRatio 2: a run at 0 sees tickCount change and sets stallStart
        // to 0. Runs at 300 and 600 see no change (sameCount 1, then 2), but 600 is not over 700.
        // At 900 sameCount is 3 and the stall is 900 ms, so the stack is taken and reported
        // becomes 3. The next capture needs sameCount 5, at about 1500.
        public void run() {
            long startTime = SystemClock.uptimeMillis();
            SampleRecord record = recordPool.obtain();
            if (lastTick == tickCount) {
                sameCount++;
            } else {
                sameCount = 0;
                reported = 0;
                stallStart = startTime;
            }
            lastTick = tickCount;
            if (sameCount > 0 && sameCount - reported >= sampleRatio) {
                // prevTime is 0 only on the first run, so no stack is taken before one full
                // interval has been measured.
                if (prevTime != 0 && startTime - stallStart > 700 && sampling) {
                    record.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                    reported = sameCount;
                }
            }
            record.sampling = sampling;
            // How late this run started beyond its 300 ms delay. On the first run prevTime is 0,
            // so the value is startTime minus 300.
            record.cpuTime = (startTime - prevTime) - 300;
            record.startTime = startTime;
            prevTime = SystemClock.uptimeMillis();
            record.endTime = prevTime - startTime;
            record.tick = tickCount;
            handlerThread.postDelayed(tickRunnable, 300);
            recordPool.recycle(record);
        }
    };

    /**
     * Returns 0 before the thread id is known (tid -1) and when CpuTimes.readThreadTime throws.
     */
    private static long getThreadCpuTime(int tid) {
        if (tid < 0) {
            return 0;
        }
        try {
            return CpuTimes.readThreadTime(tid);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Shortens a dispatch message using separators from DebugLog.decodeString, which String.split
     * treats as regular expressions. The suffix is kept only when the first split yields exactly
     * two parts. An error in the first try block returns the input unchanged, and an error in the
     * second returns base.
     */
    public static String parseName(String str) {
        if (TextUtils.isEmpty(str)) {
            return DebugLog.decodeString("");
        }
        String suffix;
        String base;
        boolean joined;
        try {
            String[] split = str.split(DebugLog.decodeString(""));
            suffix = split.length == 2 ? split[1] : "";
            joined = str.contains(DebugLog.decodeString("")) && str.contains(DebugLog.decodeString(""));
            base = joined ? str.split(DebugLog.decodeString(""))[0] : str;
        } catch (Throwable th) {
            return str;
        }
        try {
            if (joined) {
                str = base + str.split(DebugLog.decodeString(""))[1];
            }
            if (str.contains(DebugLog.decodeString(""))) {
                String[] parts = str.split(DebugLog.decodeString(""));
                if (parts.length > 1) {
                    str = parts[0];
                }
            }
            if (str.contains(DebugLog.decodeString("")) && str.contains(DebugLog.decodeString("")) && !str.endsWith(DebugLog.decodeString(""))) {
                String[] parts = str.split(DebugLog.decodeString(""));
                if (parts.length > 1) {
                    str = parts[1];
                }
                str = str.replace(DebugLog.decodeString(""), "");
            }
            if (str.startsWith(" ")) {
                str = str.replace(" ", "");
            }
            return str + suffix;
        } catch (Throwable th) {
            return base;
        }
    }

    private void recordEvent(int type, long time, String msg) {
        recordEvent(type, time, msg, true);
    }

    /**
     * Closes the window from windowStart to time into a pooled BlockInfo. cpuMs gets the elapsed
     * uptime, wallMs the thread time since cpuStart, and priority the number of messages finished
     * in the window. Passing false stores -1 and leaves cpuStart where it is, so that span's
     * thread time is carried into the next record. Resetting eventCount and setting windowStart to
     * time makes consecutive records cover adjacent spans.
     */
    private void recordEvent(int type, long time, String msg, boolean withThreadTime) {
        inEvent = true;
        BlockInfo info = infoPool.obtain(type);
        info.cpuMs = time - windowStart;
        if (withThreadTime) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            info.wallMs = currentThreadTimeMillis - cpuStart;
            cpuStart = currentThreadTimeMillis;
        } else {
            info.wallMs = -1;
        }
        info.priority = eventCount;
        info.message = msg;
        info.scene = scene;
        info.beginMs = windowStart;
        info.endMs = time;
        info.startMs = lastEventTime;
        infoPool.recycle(info);
        eventCount = 0;
        windowStart = time;
    }

    public static class BlockInfo {
        public long beginMs;
        public long cpuMs;
        public String message;
        public long wallMs;
        public long startMs;
        public long endMs;
        public int eventType;
        public int priority;
        public String scene;
        public Timestamps stages;
        public String stackKey;

        public void reset() {
            this.eventType = -1;
            this.priority = -1;
            this.cpuMs = -1;
            this.message = null;
            this.stackKey = null;
            this.stages = null;
            this.scene = null;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(DebugLog.decodeString(""), MainLoopMonitor.parseName(this.message));
                json.put(DebugLog.decodeString(""), this.wallMs);
                json.put(DebugLog.decodeString(""), this.cpuMs);
                json.put(DebugLog.decodeString(""), this.eventType);
                json.put(DebugLog.decodeString(""), this.priority);
                json.put(DebugLog.decodeString(""), this.priority);
                json.put(DebugLog.decodeString(""), this.endMs - this.startMs);
                json.put(DebugLog.decodeString(""), this.beginMs);
                json.put(DebugLog.decodeString(""), this.endMs);
                putStages(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * When stages is set, six millisecond spans are written that walk from startNanos to
         * startMs, through the three stage marks and endNanos, and on to endMs. Nanoseconds become
         * milliseconds by integer division, so startNanos 1000000000 with startMs 1005 gives a
         * first span of 5.
         */
        private void putStages(JSONObject json) throws JSONException {
            json.put(DebugLog.decodeString(""), this.stackKey);
            json.put(DebugLog.decodeString(""), this.stackKey);
            json.put(DebugLog.decodeString(""), this.stages != null);
            if (this.stages != null) {
                json.put(DebugLog.decodeString(""), this.startMs - (this.stages.startNanos / 1000000));
                json.put(DebugLog.decodeString(""), (this.stages.stage1Nanos / 1000000) - this.startMs);
                json.put(DebugLog.decodeString(""), (this.stages.stage2Nanos / 1000000) - (this.stages.stage1Nanos / 1000000));
                json.put(DebugLog.decodeString(""), (this.stages.stage3Nanos / 1000000) - (this.stages.stage2Nanos / 1000000));
                json.put(DebugLog.decodeString(""), (this.stages.endNanos / 1000000) - (this.stages.stage3Nanos / 1000000));
                json.put(DebugLog.decodeString(""), this.endMs - (this.stages.endNanos / 1000000));
            }
        }
    }

    public static class Timestamps {
        public long endNanos;
        public long stage1Nanos;
        public long stage2Nanos;
        public long stage3Nanos;
        public long startNanos;
    }

    public static class SampleRecord {
        public long cpuTime;
        public long endTime;
        public boolean sampling;
        public long startTime;
        public StackTraceElement[] stackTrace;
        public int tick;

        private SampleRecord() {
        }

        public void reset() {
            this.startTime = -1;
            this.endTime = -1;
            this.cpuTime = -1;
            this.tick = -1;
            this.stackTrace = null;
        }
    }

    /**
     * Fixed-size ring of SampleRecords that hands back the entry it last evicted, so once the ring
     * is full it stops allocating. Only one spare is held; obtain allocates a new record when none
     * is waiting.
     */
    public static class SampleRecordPool {
        public final int capacity;
        private int index = 0;
        public final List<SampleRecord> records;
        public SampleRecord spare;

        public SampleRecordPool(int capacity) {
            this.capacity = capacity;
            this.records = new ArrayList<>(this.capacity);
        }

        public SampleRecord obtain() {
            SampleRecord sampleRecord;
            if (this.spare != null) {
                sampleRecord = this.spare;
                this.spare = null;
            } else {
                sampleRecord = new SampleRecord();
            }
            return sampleRecord;
        }

        /**
         * Appends until the ring is full, leaving index equal to size. With capacity 300, the
         * 301st record wraps index from 300 to 0, replaces slot 0, resets the evicted entry as the
         * spare and moves index to 1. From then on index points at the oldest slot.
         */
        public void recycle(SampleRecord sampleRecord) {
            if (this.records.size() < this.capacity) {
                this.records.add(sampleRecord);
                this.index = this.records.size();
                return;
            }
            this.index %= this.capacity;
            SampleRecord remove = this.records.set(this.index, sampleRecord);
            remove.reset();
            this.spare = remove;
            this.index++;
        }
    }

    public static class BlockInfoPool {
        public int capacity;
        public int index;
        public List<BlockInfo> records = new ArrayList<>();
        public BlockInfo spare;

        public BlockInfoPool(int capacity) {
            this.capacity = capacity;
        }

        public BlockInfo obtain(int type) {
            if (this.spare != null) {
                this.spare.eventType = type;
                BlockInfo blockInfo = this.spare;
                this.spare = null;
                return blockInfo;
            }
            BlockInfo created = new BlockInfo();
            created.eventType = type;
            return created;
        }

        /**
         * Builds a new list, oldest entry first. When the ring is full it starts at index, the
         * oldest slot, and then wraps to the front.
         */
        public List<BlockInfo> snapshot() {
            ArrayList<BlockInfo> list = new ArrayList<>();
            if (this.records.size() == this.capacity) {
                for (int i = this.index; i < this.records.size(); i++) {
                    list.add(this.records.get(i));
                }
                for (int i = 0; i < this.index - 1; i++) {
                    list.add(this.records.get(i));
                }
            } else {
                for (int i = 0; i < this.records.size(); i++) {
                    list.add(this.records.get(i));
                }
            }
            return list;
        }

        public void recycle(BlockInfo blockInfo) {
            if (this.records.size() < this.capacity) {
                this.records.add(blockInfo);
                this.index = this.records.size();
                return;
            }
            this.index %= this.capacity;
            BlockInfo remove = this.records.set(this.index, blockInfo);
            remove.reset();
            this.spare = remove;
            this.index++;
        }
    }

    public MainLoopMonitor(int i) {
        this(i, false);
    }

    /**
     * With force or enabled, starts handlerThread, a 300-entry sample ring and the first tick 300
     * ms later. Otherwise handlerThread is null and tickRunnable never runs.
     */
    public MainLoopMonitor(int i, boolean force) {
        if (force || enabled) {
            this.handlerThread = new TaskExecutor(DebugLog.decodeString(""));
            this.handlerThread.start();
            this.recordPool = new SampleRecordPool(300);
            this.handlerThread.postDelayed(this.tickRunnable, 300);
            return;
        }
        this.handlerThread = null;
    }

    /**
     * Worked example with thresholdMs 300: with windowStart 1000 and lastEventTime 1050, an end
     * callback at 1500 sees a window of 500 and a gap of 450, both over 300. The messages before
     * 1050 are closed as type 9, and this message as type 8 from 1050 to 1500. At a start
     * callback, a long gap is idle time and becomes type 1. A start at 1310 with lastEventTime
     * 1290 has only a 20 ms gap, so the whole window from 1000 to 1310 becomes one type 9.
     */
    private void checkFrame(boolean dispatchStart, long time) {
        this.tickCount = (this.tickCount + 1) & 65535;
        this.inEvent = false;
        if (this.windowStart < 0) {
            this.windowStart = time;
        }
        if (this.lastEventTime < 0) {
            this.lastEventTime = time;
        }
        if (this.threadId < 0) {
            this.threadId = android.os.Process.myTid();
            this.cpuStart = SystemClock.currentThreadTimeMillis();
        }
        if (time - this.windowStart > ((long) this.thresholdMs)) {
            if (time - this.lastEventTime > ((long) this.thresholdMs)) {
                if (dispatchStart) {
                    DebugLog.decodeString("");
                    if (this.eventCount == 0) {
                        recordEvent(1, time, DebugLog.decodeString(""));
                    } else {
                        recordEvent(9, this.lastEventTime, this.scene);
                        recordEvent(1, time, DebugLog.decodeString(""), false);
                    }
                } else if (this.eventCount == 0) {
                    recordEvent(8, time, this.message);
                } else {
                    recordEvent(9, this.lastEventTime, this.scene, false);
                    recordEvent(8, time, this.message);
                }
            } else {
                recordEvent(9, time, this.message);
            }
        }
        this.lastEventTime = time;
    }

    private void dispatch(boolean dispatchStart, long time) {
        checkFrame(dispatchStart, time);
    }

    /**
     * Builds an unpooled BlockInfo for the message in progress without closing the window. cpuMs
     * counts from the last callback. When the thread time cannot be read, wallMs is 0 minus
     * cpuStart.
     */
    public BlockInfo createInfo(long time) {
        BlockInfo blockInfo = new BlockInfo();
        blockInfo.message = this.message;
        blockInfo.scene = this.scene;
        blockInfo.cpuMs = time - this.lastEventTime;
        blockInfo.wallMs = getThreadCpuTime(this.threadId);
        blockInfo.wallMs -= this.cpuStart;
        blockInfo.priority = this.eventCount;
        return blockInfo;
    }

    private void resetConfig() {
        this.capacity = 100;
        this.thresholdMs = 300;
    }

    /**
     * started is only ever set to true, so after the first start this call does nothing.
     */
    public void restart() {
        start();
    }

    public void start() {
        if (!this.started) {
            this.started = true;
            resetConfig();
            this.infoPool = new BlockInfoPool(this.capacity);
            this.listener = new LooperDispatchListener() {
                @Override
                public void onDispatchStart(String str) {
                    // message and sampling are set before checkFrame, so stacks sampled from now
                    // on belong to this message.
                    MainLoopMonitor.this.sampling = true;
                    MainLoopMonitor.this.message = str;
                    super.onDispatchStart(str);
                    MainLoopMonitor.this.dispatch(true, LooperDispatchListener.lastDispatchTime);
                }

                @Override
                public void onDispatchEnd(String str) {
                    // eventCount is bumped before checkFrame so that the finishing message counts
                    // in any window it closes. scene then holds this message's text for the next
                    // type 9 record.
                    super.onDispatchEnd(str);
                    MainLoopMonitor.this.eventCount++;
                    MainLoopMonitor.this.dispatch(false, LooperDispatchListener.lastDispatchTime);
                    MainLoopMonitor.this.scene = MainLoopMonitor.this.message;
                    MainLoopMonitor.this.message = DebugLog.decodeString("");
                    MainLoopMonitor.this.sampling = false;
                }

                @Override
                public boolean isActive() {
                    return true;
                }
            };
            LooperDispatcher.init();
            LooperDispatcher.addListener(this.listener);
            MessageQueueHelper.getQueueHead(MessageQueueHelper.getMainQueue());
        }
    }

    /**
     * Numbers entries from 1 in snapshot order under a decoded key. Any Throwable, including the
     * null infoPool before start, returns the array built so far.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            List<BlockInfo> snapshot = this.infoPool.snapshot();
            if (snapshot == null) {
                return jsonArray;
            }
            int i = 0;
            for (BlockInfo blockInfo : snapshot) {
                if (blockInfo != null) {
                    i++;
                    jsonArray.put(blockInfo.toJson().put(DebugLog.decodeString(""), i));
                }
            }
        } catch (Throwable th) {
        }
        return jsonArray;
    }

    public interface SamplingListener {
    }
}
