/*
 * Renders throwables and thread stacks in several forms: text through a PrintWriter, a hex digest,
 * a flat frame array, JSON ranges and snapshots, and raw strings written to a native file
 * descriptor through NativeImpl. The writer and collector paths share one shape: print the root,
 * cut long frame lists to a head, a gap marker and a tail, then recurse into suppressed throwables
 * and the cause with a smaller limit. An identity set shared across one recursion stops a
 * throwable from being expanded twice. The native path instead writes every frame and keeps no
 * visited set. Most I/O and parsing failures are swallowed, so callers get partial output, an
 * empty string or null rather than an exception.
 */
package com.ralnevan.insight.util2;

import text.StringCombiner;

import app.sync2.DebugLog;

import android.text.TextUtils;

import androidx.recyclerview.widget.s9CVfn_2;

import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers only; no instance state beyond the shared constants below.
 */
public final class StackTraces {

    /**
     * Shared sentinel frame added to collected lists to mark where a throwable begins, where
     * frames were skipped, or where an already seen throwable recurs.
     */
    private static final StackTraceElement emptyFrame = new StackTraceElement("", "", "", 0);

    // Keeps the first 257 lines and the last 256 lines of the file, noting how many were dropped in between.
    public static String readLimitedLines(String path) {
        // Returns null for a null or empty path and for a missing file; read errors are swallowed,
        // so whatever was read before the error is still returned.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        LinkedList<String> head = new LinkedList<>();
        LinkedList<String> tail = new LinkedList<>();
        StringBuilder builder = new StringBuilder();
        int dropped = 0;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            int lineCount = 0;
            while ((line = reader.readLine()) != null) {
                // lineCount starts at 0, so indices 0 through 256 (257 lines) go straight into the
                // output in order.
                if (lineCount <= 256) {
                    head.add(line);
                    builder.append(line).append('\n');
                } else {
                    tail.add(line);
                    if (tail.size() > 256) {
                        tail.poll();
                        dropped++;
                    }
                }
                lineCount++;
            }
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(reader);
        }
        if (!tail.isEmpty()) {
            if (dropped != 0) {
                // Runs only when the tail overflowed, so the builder gets this extra step between
                // head and tail only when lines were actually skipped.
                s9CVfn_2.ufoLg("", builder, dropped, "");
            }
            for (String line : tail) {
                builder.append(line).append('\n');
            }

        }
        return builder.toString();
    }


    /**
     * Writes the thread name and the causeBy label before the header, then every frame with no
     * truncation. Suppressed throwables get the thread name plus a tab as their prefix, and the
     * cause keeps the same prefix.
     */
    private static void writeNativeThrowable(Throwable throwable, int targetFd, String causeBy, String threadName) {
        StackTraceElement[] stack = throwable.getStackTrace();
        // A failure writing these two labels is ignored, so the header and frames are still
        // attempted.
        try {
            NativeImpl.a(targetFd, threadName);
            NativeImpl.a(targetFd, causeBy);
        } catch (Throwable thr) {
        }
        writeHeader(throwable, targetFd);
        for (StackTraceElement stackTraceElement : stack) {
            writeElement(stackTraceElement, targetFd);
        }
        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable sup : suppressed) {
            writeNativeThrowable(sup, targetFd, DebugLog.decodeString(""), StringCombiner.concat(threadName, "	"));
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeNativeThrowable(cause, targetFd, DebugLog.decodeString(""), threadName);
        }
    }

    /**
     * Prints one nested throwable for printThrowable. If it is already in the identity set, only a
     * single reference line is written, which ends cause or suppression cycles. Otherwise frames
     * are cut when there are more than maxStackSize.
     */
    private static void writeThrowableFrames(Throwable throwable, PrintWriter writer, StackTraceElement[] sharedStack, String tag, String threadName, Set<Throwable> exceptions, int maxStackSize) {
        if (!exceptions.contains(throwable)) {
            exceptions.add(throwable);
            StackTraceElement[] frames = throwable.getStackTrace();
            int dupFrames = frames.length;
            // Despite its name, printFull is true when the stack must be cut: the first
            // maxStackSize+1 frames are printed, then a gap count, then the last maxStackSize/2
            // frames.
            boolean printFull = dupFrames > maxStackSize;
            int i = 0;
            writer.println(threadName + tag + throwable);
            for (StackTraceElement ste : frames) {
                if (!(printFull && i > maxStackSize)) {
                    writer.println(DebugLog.decodeString("") + ste);
                } else {
                    // Gap count worked through: with maxStackSize 128 and 300 frames, the loop
                    // breaks at i = 129 and prints 300 - 129 - 64 = 107, and the tail loop then
                    // prints frames 236 to 299, so 129 + 107 + 64 = 300.
                    writer.println(DebugLog.decodeString("") + (dupFrames - i - maxStackSize / 2)
                            + DebugLog.decodeString(""));
                    break;
                }
                i++;
            }

            if (printFull) {
                for (int i1 = frames.length - maxStackSize / 2; i1 < frames.length; i1++) {
                    writer.println(DebugLog.decodeString("") + frames[i1]);
                }
            }

            Throwable[] suppressed = throwable.getSuppressed();
            for (Throwable sup : suppressed) {
                // Each nesting level halves the limit but never goes below 10, so limits run 128,
                // 64, 32, 16, 10, 10 and so on.
                writeThrowableFrames(sup, writer, frames, DebugLog.decodeString(""), StringCombiner.concat(threadName, "\t"), exceptions,
                        maxStackSize / 2 > 10 ? maxStackSize / 2 : 10);
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                writeThrowableFrames(cause, writer, frames, DebugLog.decodeString(""), threadName, exceptions, maxStackSize / 2 > 10 ? maxStackSize / 2 : 10);
            }
        } else {
            writer.println(DebugLog.decodeString("") + throwable + DebugLog.decodeString(""));
        }
    }

    /**
     * Same traversal and truncation as writeThrowableFrames, but it appends frames to the list.
     * emptyFrame stands in for the header line, the gap line and the already seen line, so the
     * list holds only StackTraceElements.
     */
    private static void collectThrowableFrames(Throwable throwable, List<StackTraceElement> list, StackTraceElement[] sharedStack, String tag, String threadName, Set<Throwable> exceptions, int maxStackSize) {
        if (!exceptions.contains(throwable)) {
            exceptions.add(throwable);
            StackTraceElement[] frames = throwable.getStackTrace();
            int dupFrames = frames.length;
            boolean printFull = dupFrames > maxStackSize;
            int i = 0;
            // Marks the start of this nested throwable in the flat list.
            list.add(emptyFrame);
            for (StackTraceElement ste : frames) {
                if (!(printFull && i > maxStackSize)) {
                    list.add(ste);
                } else {
                    // A single sentinel replaces the skipped middle section; the number of frames
                    // skipped is not recorded.
                    list.add(emptyFrame);
                    break;
                }
                i++;
            }

            if (printFull) {
                for (int i1 = frames.length - maxStackSize / 2; i1 < frames.length; i1++) {
                    list.add(frames[i1]);
                }
            }

            Throwable[] suppressed = throwable.getSuppressed();
            for (Throwable sup : suppressed) {
                collectThrowableFrames(sup, list, frames, DebugLog.decodeString(""), StringCombiner.concat(threadName, "\t"), exceptions,
                        maxStackSize / 2 > 10 ? maxStackSize / 2 : 10);
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                collectThrowableFrames(cause, list, frames, DebugLog.decodeString(""), threadName, exceptions, maxStackSize / 2 > 10 ? maxStackSize / 2 : 10);
            }
        } else {
            list.add(emptyFrame);
        }
    }

    /**
     * Returns an empty string if printing throws partway, not the partial text already written to
     * the StringWriter.
     */
    public static String getStackTraceString(Throwable throwable) {
        String ret = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            printThrowable(throwable, pw);
            ret = sw.toString();
        } catch (Throwable thr) {
        } finally {
            pw.close();
        }
        return ret;
    }

    /**
     * The digest algorithm name comes from a decoded string. If MessageDigest.getInstance fails,
     * digest stays null, the throwable is still printed through the DumpWriter, and the method
     * returns null.
     */
    public static String digestThrowable(Throwable throwable, Thread thread, PrintStream printStream, DumpWriter.DumpListener dumpListener) throws IOException {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(DebugLog.decodeString(""));
        } catch (Throwable thr) {
        }
        DumpWriter dumpWriter = new DumpWriter(printStream, digest, dumpListener);
        try {
            printThrowable(throwable, dumpWriter);
        } catch (Throwable thr) {
        }
        // Closing happens before digest() is read; an IOException from close propagates to the
        // caller.
        dumpWriter.close();
        if (digest != null) {
            // Hex of the digest's state after the throwable was printed through the DumpWriter.
            return toHex(digest.digest());
        }
        return null;
    }

    /**
     * Lowercase hex digits indexed by nibble value 0 to 15.
     */
    private static final char[] DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'};

    /**
     * Emits two lowercase hex characters per byte, high nibble first; null or empty input gives an
     * empty string.
     */
    private static String toHex(byte[] data) {
        char[] out = null;
        if (data != null && data.length > 0) {
            out = new char[data.length << 1];
            for (int i = 0, j = 0; i < data.length; i++) {
                // Masking with 0xF0 before the unsigned shift keeps sign extension out of the
                // index. For the byte 0xA3 (-93), the index is 0xA0 >>> 4 = 10, giving 'a', and
                // the next line gives index 3, so the byte becomes "a3".
                out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
                out[j++] = DIGITS[0x0F & data[i]];
            }
        }
        return out == null ? "" : new String(out);
    }

    /**
     * Concatenates each frame through appendElement; an empty array yields an empty string.
     */
    public static String toStackString(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement ste : stack) {
            appendElement(ste, sb);

        }
        return sb.toString();
    }

    /**
     * Appends class, method, file name and line number, each separated by decoded strings, and
     * returns the same builder for chaining. A null file name is appended as the text null, and
     * negative line numbers are appended unchanged.
     */
    public static StringBuilder appendElement(StackTraceElement element, StringBuilder sb) {
        String cls = element.getClassName();
        sb.append(DebugLog.decodeString("")).append(cls).append(DebugLog.decodeString(""));
        sb.append(element.getMethodName()).append(DebugLog.decodeString("")).append(element.getFileName());
        sb.append(DebugLog.decodeString("")).append(element.getLineNumber()).append(DebugLog.decodeString(""));
        return sb;
    }

    /**
     * Finds maximal runs of consecutive frames whose class name contains any of pnames and returns
     * each run as a JSON object holding start and end. The end is exclusive. For classes [x, P1,
     * P2, y, P3] with pnames [P], the result is {1,3} and {4,5}.
     */
    public static JSONArray findClassRanges(StackTraceElement[] array, String[] pnames) {
        StackRange range = new StackRange(-1, -1);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            // start == -1 means no run is open; end = i is only a placeholder until the run
            // closes.
            if (range.start == -1) {
                if (containsAnyString(array[i].getClassName(), pnames)) {
                    range.start = i;
                    range.end = i;
                }
            } else {
                // The first non-matching index closes the run and becomes its exclusive end; that
                // index cannot open a new run, since it does not match.
                if (!containsAnyString(array[i].getClassName(), pnames)) {
                    range.end = i;
                    jsonArray.put(range.toJson());
                    range = new StackRange(-1, -1);
                }
            }
        }
        // A run still open at the end of the array ends at array.length.
        if (range.start != -1) {
            range.end = array.length;
            jsonArray.put(range.toJson());
        }
        return jsonArray;
    }

    /**
     * Same run detection as findClassRanges, but it applies containsAnyString to plain strings
     * instead of frame class names.
     */
    public static JSONArray findStringRanges(String[] array, String[] pnames) {
        StackRange range = new StackRange(-1, -1);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            if (range.start == -1) {
                if (containsAnyString(array[i], pnames)) {
                    range.start = i;
                    range.end = i;
                }
            } else {
                if (!containsAnyString(array[i], pnames)) {
                    range.end = i;
                    jsonArray.put(range.toJson());
                    range = new StackRange(-1, -1);
                }
            }
        }
        if (range.start != -1) {
            range.end = array.length;
            jsonArray.put(range.toJson());
        }
        return jsonArray;
    }

    /**
     * Mutable index pair; -1 in start means unset, and end is exclusive once a run is closed.
     */
    public static class StackRange {
        public int start;
        public int end;

        public StackRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Key names come from decoded strings; a put failure is ignored and yields a partly filled
         * object.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(DebugLog.decodeString(""), start);
                jsonObject.put(DebugLog.decodeString(""), end);
            } catch (Throwable thr) {
            }
            return jsonObject;
        }
    }

    /**
     * Writes one frame line, choosing among five layouts: native method, file with line, file
     * without line, no file with line, and no file without line. Any failure drops the rest of
     * this frame, including its newline, but does not stop later frames.
     */
    private static void writeElement(StackTraceElement stackTraceElement, int targetFd) {
        try {
            writeString(DebugLog.decodeString(""), targetFd);
            String cls = stackTraceElement.getClassName();
            writeString(cls, targetFd);
            writeString(DebugLog.decodeString(""), targetFd);
            String mname = stackTraceElement.getMethodName();
            writeString(mname, targetFd);
            if (!stackTraceElement.isNativeMethod()) {
                if (stackTraceElement.getFileName() != null) {
                    if (stackTraceElement.getLineNumber() >= 0) {
                        writeString(DebugLog.decodeString(""), targetFd);
                        writeString(stackTraceElement.getFileName(), targetFd);
                        writeString(DebugLog.decodeString(""), targetFd);
                        writeString(String.valueOf(stackTraceElement.getLineNumber()), targetFd);
                    } else {
                        writeString(DebugLog.decodeString(""), targetFd);
                        writeString(stackTraceElement.getFileName(), targetFd);
                    }
                    writeString(DebugLog.decodeString(""), targetFd);
                } else {
                    if (stackTraceElement.getLineNumber() < 0) {
                        writeString(DebugLog.decodeString(""), targetFd);
                    } else {
                        writeString(DebugLog.decodeString(""), targetFd);
                        writeString(String.valueOf(stackTraceElement.getLineNumber()), targetFd);
                        writeString(DebugLog.decodeString(""), targetFd);
                    }
                }
            } else {
                writeString(DebugLog.decodeString(""), targetFd);
            }
            writeString("\n", targetFd);
        } catch (Throwable e) {
        }
    }

    private static void writeString(String str, int targetFd) {
        NativeImpl.a(targetFd, str);
    }

    /**
     * Entry point for native output; it swallows every Throwable so a caller handling a crash is
     * not interrupted.
     */
    public static void writeThrowableNative(Throwable throwable, int targetFd) {
        try {
            writeStackTrace(throwable, targetFd);
        } catch (Throwable ignored) {}
    }

    /**
     * Top-level printer. The root prints with no prefix and a larger limit: more than 384 frames
     * triggers truncation to 257 head frames, a gap count and the last 128. Nested throwables use
     * writeThrowableFrames starting at limit 128.
     */
    private static void printThrowable(Throwable throwable, PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }
        Set<Throwable> exceptions = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        // The root is seeded into the identity set so a cause chain that loops back to it prints
        // one reference line instead of recursing.
        exceptions.add(throwable);
        writer.println(throwable);
        StackTraceElement[] frames = throwable.getStackTrace();
        int dupFrames = frames.length;
        boolean printFull = dupFrames > 256 + 128;
        int i = 0;
        for (StackTraceElement ste : frames) {
            if (!(printFull && i > 256)) {
                writer.println(DebugLog.decodeString("") + ste);
            } else {
                // With 500 frames, the loop breaks at i = 257 and prints 500 - 257 - 128 = 115;
                // frames 372 to 499 follow, so 257 + 115 + 128 = 500.
                writer.println(DebugLog.decodeString("") + (dupFrames - i - 128)
                        + DebugLog.decodeString(""));
                break;
            }
            i++;
        }

        if (printFull) {
            for (int i1 = frames.length - 128; i1 < frames.length; i1++) {
                writer.println(DebugLog.decodeString("") + frames[i1]);
            }
        }

        for (Throwable sup : throwable.getSuppressed()) {
            // Suppressed throwables start with a tab prefix, and the cause below starts with none;
            // both recursions share the exceptions set.
            writeThrowableFrames(sup, writer, frames, DebugLog.decodeString(""), "	", exceptions, 128);
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeThrowableFrames(cause, writer, frames, DebugLog.decodeString(""), "", exceptions, 128);
        }
    }

    /**
     * Flat-list counterpart of printThrowable, with the same 384-frame threshold, 257-frame head
     * and 128-frame tail, marking each section with emptyFrame.
     */
    private static void collectThrowable(Throwable throwable, List<StackTraceElement> list) {
        if (throwable == null || list == null) {
            return;
        }
        Set<Throwable> exceptions = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        exceptions.add(throwable);
        list.add(emptyFrame);
        StackTraceElement[] frames = throwable.getStackTrace();
        int dupFrames = frames.length;
        boolean printFull = dupFrames > 256 + 128;
        int i = 0;
        for (StackTraceElement ste : frames) {
            if (!(printFull && i > 256)) {
                list.add(ste);
            } else {
                list.add(emptyFrame);
                break;
            }
            i++;
        }
        if (printFull) {
            for (int i1 = frames.length - 128; i1 < frames.length; i1++) {
                list.add(frames[i1]);
            }
        }
        for (Throwable sup : throwable.getSuppressed()) {
            collectThrowableFrames(sup, list, frames, DebugLog.decodeString(""), "	", exceptions, 128);
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            collectThrowableFrames(cause, list, frames, DebugLog.decodeString(""), "", exceptions, 128);
        }
    }

    /**
     * Substring match: it returns true when str contains any target. It returns false for null
     * targets or an empty or null str. A null entry inside targets makes String.contains throw.
     */
    public static boolean containsAnyString(String str, String[] targets) {
        if (targets == null || TextUtils.isEmpty(str)) {
            return false;
        }
        for (String target : targets) {
            if (str.contains(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots every live thread's stack into JSON. The count written first covers all threads,
     * including ones filtered out below. Any exception makes the whole result null.
     */
    public static JSONObject getThreadStacks(String tName) {
        try {
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            JSONObject allTrace = new JSONObject();
            if (stackTraces == null) {
                return null;
            }
            allTrace.put(DebugLog.decodeString(""), stackTraces.size());
            JSONArray traceDetails = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                boolean add;
                JSONObject each = new JSONObject();
                Thread currentThread = entry.getKey();
                String threadName = currentThread.getName();
                // A thread is skipped if its name is ignored. When tName is given, a thread is
                // also skipped if its name equals, starts with or ends with tName.
                if (!isIgnoredThread(threadName) && (tName == null || (!tName.equals(threadName) && !threadName.startsWith(tName) && !threadName.endsWith(tName)))) {
                    each.put(DebugLog.decodeString(""), currentThread.getName() + DebugLog.decodeString("")
                            + currentThread.getId() + DebugLog.decodeString(""));

                    add = true;
                    StackTraceElement[] traces = entry.getValue();
                    // A null stack keeps the thread with only its name and id. A non-null but
                    // empty stack drops the thread, because add becomes true only when childTrace
                    // has entries.
                    if (traces != null) {
                        add = false;
                        JSONArray childTrace = new JSONArray();
                        for (StackTraceElement trace : traces) {
                            String traceInfo = trace.getClassName() + DebugLog.decodeString("")
                                    + trace.getMethodName() +
                                    DebugLog.decodeString("") + trace.getLineNumber() + DebugLog.decodeString("");
                            childTrace.put(traceInfo);
                        }
                        each.put(DebugLog.decodeString(""), childTrace);

                        if (childTrace.length() > 0) {
                            add = true;
                        }
                    }
                    if (add) {
                        traceDetails.put(each);
                    }
                }
            }
            allTrace.put(DebugLog.decodeString(""), traceDetails);
            return allTrace;
        } catch (Throwable thr) {
            return null;
        }
    }

    /**
     * Writes the class name, then the localized message only when non-null, then a newline.
     */
    private static void writeHeader(Throwable throwable, int targetFd) {
        String message = throwable.getLocalizedMessage();
        try {
            writeString(throwable.getClass().getName(), targetFd);
            if (message != null) {
                writeString(DebugLog.decodeString(""), targetFd);
                writeString(message, targetFd);
            }
            writeString("\n", targetFd);
        } catch (Throwable ignored) {}
    }


    /**
     * Returns the flattened frames with emptyFrame separators; if collection throws, the frames
     * gathered so far are returned.
     */
    public static StackTraceElement[] getStackTraceArray(Throwable throwable) {
        ArrayList<StackTraceElement> elements = new ArrayList<>();
        try {
            collectThrowable(throwable, elements);
        } catch (Throwable ignored) {}
        return elements.toArray(new StackTraceElement[elements.size()]);
    }

    /**
     * Does nothing for a null throwable or a descriptor of zero or below. Unlike
     * writeNativeThrowable, the root writes no thread-name or cause label before its header.
     */
    private static void writeStackTrace(Throwable throwable, int targetFd) {
        if (throwable == null || targetFd <= 0) {
            return;
        }
        writeHeader(throwable, targetFd);
        for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
            writeElement(stackTraceElement, targetFd);
        }
        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable sup : suppressed) {
            writeNativeThrowable(sup, targetFd, DebugLog.decodeString(""), "	");
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeNativeThrowable(cause, targetFd, DebugLog.decodeString(""), "");
        }
    }

    /**
     * A thread is ignored when its name is in the network error name set or starts with any name
     * in it.
     */
    private static boolean isIgnoredThread(String threadName) {
        Set<String> errorNames = NetworkErrors.getNetworkErrorNames();
        if (errorNames.contains(threadName)) {
            return true;
        } else {
            for (String name : errorNames) {
                if (!TextUtils.isEmpty(threadName) && threadName.startsWith(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the cause chain looking for an OutOfMemoryError. The depth check comes after the type
     * check, so up to 22 throwables (depth 0 to 21) are examined before it gives up. Any exception
     * during the walk yields false.
     */
    public static boolean hasOutOfMemory(Throwable ex) {
        if (ex == null) {
            return false;
        }
        int depth = 0;
        Throwable e = ex;
        while (e != null) {
            try {
                if (e instanceof OutOfMemoryError) {
                    return true;
                } else if (depth > 20) {
                    break;
                }
                depth++;
                e = e.getCause();
            } catch (Throwable thr) {
                return false;
            }
        }
        return false;
    }

    /**
     * Like hasOutOfMemory, but the OutOfMemoryError's message must contain one of two decoded
     * substrings. An OutOfMemoryError with a null message throws inside the check, and the catch
     * turns that into true.
     */
    public static boolean hasOutOfMemoryMessage(Throwable ex) {
        if (ex == null) {
            return false;
        }
        int depth = 0;
        Throwable e = ex;
        while (e != null) {
            try {
                if (e instanceof OutOfMemoryError && (e.getMessage().contains(DebugLog.decodeString(""))
                        || e.getMessage().contains(DebugLog.decodeString("")))) {
                    return true;
                } else if (depth > 20) {
                    break;
                }
                depth++;
                e = e.getCause();
            } catch (Throwable thr) {
                return true;
            }
        }
        return false;
    }
}
