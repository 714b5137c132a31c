/*
 * Reads the main thread's pending message chain and turns each message into JSON. getMainQueue
 * finds and caches the main MessageQueue. getQueueHead reads the first message and getNextMessage
 * follows each message's link, both through reflective fields that are looked up once and kept in
 * static fields. collectMessages walks the chain under the queue's lock up to a limit, and
 * messageToJson records each message's timing relative to a caller-supplied time. Failures give
 * null or an empty array instead of throwing.
 */
package com.ralnevan.insight.anr;

import strings.StringDecoder2;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.ralnevan.insight.CrashLogger;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQueueHelper {
    private static Field nextField;
    private static Field queueHeadField;
    private static MessageQueue mainQueue;


    /**
     * Returns null when the lookup or read fails; a failed lookup leaves nextField null, so the
     * next call tries again.
     */
    public static Message getNextMessage(Message message) {
        if (nextField == null) {
            try {
                nextField = Class.forName(StringDecoder2.decodeString("")).getDeclaredField(StringDecoder2.decodeString(""));
                nextField.setAccessible(true);
                return (Message) nextField.get(message);
            } catch (Exception e) {
                return null;
            }
        }
        try {
            return (Message) nextField.get(message);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same caching as getNextMessage for the queue's first message; null means an empty
     * queue or a failed read.
     */
    public static Message getQueueHead(MessageQueue queue) {
        if (queueHeadField == null) {
            try {
                queueHeadField = Class.forName(StringDecoder2.decodeString("")).getDeclaredField(StringDecoder2.decodeString(""));
                queueHeadField.setAccessible(true);
                return (Message) queueHeadField.get(queue);
            } catch (Exception e) {
                return null;
            }
        }
        try {
            return (Message) queueHeadField.get(queue);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The queue is cached after the first success; if every route fails this returns null and the
     * next call retries.
     */
    public static MessageQueue getMainQueue() {
        if (mainQueue == null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                if (looper == Looper.myLooper()) {
                    mainQueue = Looper.myQueue();
                } else {
                    // Looper.getQueue exists only from API 23 (M), so older releases read the
                    // queue out of the Looper by reflection.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        try {
                            Field queueField = looper.getClass().getDeclaredField(StringDecoder2.decodeString(""));
                            queueField.setAccessible(true);
                            mainQueue = (MessageQueue) queueField.get(looper);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        mainQueue = looper.getQueue();
                    }
                }
            }
        }
        return mainQueue;
    }

    /**
     * Returns at most limit entries in queue order; a limit of zero or less, a missing queue or an
     * empty queue each give an empty array.
     */
    public static JSONArray collectMessages(int limit, long time) {
        MessageQueue queue = getMainQueue();
        JSONArray result = new JSONArray();
        if (queue == null) {
            return result;
        }
        try {
            // Holding the queue's monitor keeps the framework's own synchronized enqueue and
            // dequeue from relinking the chain mid-walk.
            synchronized (queue) {
                Message msg = getQueueHead(queue);
                if (msg == null) {
                    return result;
                }
                int count = 0;
                int index = 0;
                while (msg != null && count < limit) {
                    count++;
                    // index is 1-based and always equals count, so the third message walked gets
                    // index 3.
                    index++;
                    JSONObject json = messageToJson(msg, time);
                    try {
                        json.put(StringDecoder2.decodeString(""), index);
                    } catch (JSONException ex) {
                    }
                    result.put(json);
                    msg = getNextMessage(msg);
                }
            }
        } catch (Throwable thr) {
            CrashLogger.getInstance().logError(StringDecoder2.decodeString(""), thr);
        }
        return result;
    }

    private static JSONObject messageToJson(Message msg, long time) {
        JSONObject object = new JSONObject();
        if (msg == null) {
            return object;
        }
        try {
            // Message.getWhen is uptime-based, so time must be an uptime value too; with when 1500
            // and time 1000 this stores 500, a message due 500 ms later, and a negative result
            // means it is overdue.
            object.put(StringDecoder2.decodeString(""), msg.getWhen() - time);
            if (msg.getCallback() != null) {
                object.put(StringDecoder2.decodeString(""),
                        String.valueOf(msg.getCallback()));
            }
            object.put(StringDecoder2.decodeString(""), msg.what);
            if (msg.getTarget() != null) {
                object.put(StringDecoder2.decodeString(""),
                        String.valueOf(msg.getTarget()));
            } else {
                object.put(StringDecoder2.decodeString(""), msg.arg1);
            }
            object.put(StringDecoder2.decodeString(""), msg.arg1);
            object.put(StringDecoder2.decodeString(""), msg.arg2);
            if (msg.obj != null) {
                object.put(StringDecoder2.decodeString(""), msg.obj);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return object;
    }

}
