/*
 * Static helpers of several kinds: ByteBuffer readers for unsigned and fixed-point numbers, trace
 * wrappers gated on API level, Kotlin coroutine and Result plumbing, and list and file helpers.
 * Instances also act as ServiceSupplier and Callback2. The readers consume bytes from the buffer's
 * position, so the call order decides which bytes each value gets. Caught throwables are rethrown
 * unchanged through sneakyThrow.
 */
package app.util2;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;



import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;

import android.os.Trace;



import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.core3.ServiceHolder;

import app.coroutine.SuspendCall;
import app.coroutine.SuspendInvoke;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.YieldKt;

import app.ads4.Callback2;
import app.ads4.ItemFilter;
import app.ads4.MediaUtil;

import app.sync2.CacheSettings;
import app.sync2.CoroutineHelper;
import app.sync2.ServiceSupplier;
import kotlin.ExceptionsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlin.Result;
import core.util.UnitValue;

public class CoroutineUtils implements ServiceSupplier, Callback2 {

    // Reads two unsigned 32-bit values as one 64-bit value
    public static long readUnsignedIntStrict(final ByteBuffer buffer) {
        // Reads the high half first. A high half of 2^31 or more makes the shifted long negative,
        // and that case is rejected. Example: halves 1 and 2 give 4294967298.
        final long upper = readUnsignedInt(buffer) << 32;
        if (upper < 0) {
            throw new RuntimeException(DebugLog.decodeString(""));
        }
        return upper + readUnsignedInt(buffer);
    }

    /**
     * Trace exists only from API 18, so on older devices this is a no-op. Pair each call with
     * endTraceSection on the same thread.
     */
    public static void beginTraceSection(final String sectionName) {
        if (MediaUtil.sdkInt >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Appends a short class tag, then '{', then the identity hash in hex, with no closing brace. A
     * null argument appends a decoded placeholder instead.
     */
    public static void appendClassAndHash(final Object arg, final StringBuilder sb) {
        if (arg == null) {
            sb.append(DebugLog.decodeString(""));
        } else {
            final Class<?> cls = arg.getClass();
            String tag = cls.getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name after its last dot
            // is used; for example, app.Foo$1 gives Foo$1.
            if (tag.length() <= 0) {
                tag = cls.getName();
                final int dot = tag.lastIndexOf('.');
                if (dot > 0) {
                    tag = tag.substring(dot + 1);
                }
            }
            sb.append(tag).append('{');
            sb.append(Integer.toHexString(System.identityHashCode(arg)));
        }
    }

    /**
     * Returns the intercepted form of a ContinuationImpl, and any other continuation as given.
     */
    public static final Continuation resolveContinuation(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, DebugLog.decodeString(""));
        final ContinuationImpl it;
        if (continuation instanceof ContinuationImpl) {
            it = (ContinuationImpl) continuation;
        } else {
            it = null;
        }
        if (it != null) {
            continuation = it.intercepted();
        }
        return continuation;
    }

    public static final String stackTraceToString(final Exception ex) {
        DebugLog.decodeString("");
        final StringWriter logW = new StringWriter();
        final PrintWriter pw = new PrintWriter(logW);
        ex.printStackTrace(pw);
        pw.flush();
        final String stackTraceAsString = logW.toString();
        Intrinsics.checkNotNullExpressionValue(stackTraceAsString, DebugLog.decodeString(""));
        return stackTraceAsString;
    }

    public static final void addSuppressed(final Throwable throwable, final Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(throwable, DebugLog.decodeString(""));
            Intrinsics.checkNotNullParameter(exception, DebugLog.decodeString(""));
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // passing the same object is skipped.
            if (throwable != exception) {
                ExceptionsKt.addSuppressed(throwable, exception);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Makes sure path is a directory and returns a File for name inside it. A regular file at path
     * is deleted first, then mkdirs runs. The results of delete and mkdirs are ignored, and the
     * named file itself is not created.
     */
    public static File createFileInDir(final String path, final String name) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file, name);
        return file;
    }

    public static void endTraceSection() {
        if (MediaUtil.sdkInt >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Delegates to kotlinx yield and returns its result as is, which may be the suspension marker.
     */
    public static final Object runCoroutine(final Continuation continuation) {
        return YieldKt.yield(continuation);
    }

    /**
     * Handles the directory as createFileInDir does; the file name also gets a decoded suffix
     * appended.
     */
    public static File createEncodedFile(final String path, final String name) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, name + DebugLog.decodeString(""));
        return file;
    }

    /**
     * Removes items working backwards so that indices not yet visited do not shift. Past end, only
     * items the filter matches are removed; in [start, end), every item is removed; index end
     * itself is kept. Example: with six items, start 1 and end 3, indices 5 and 4 are tested and
     * indices 2 and 1 are removed.
     */
    public static void removeMatchingInRange(final List list, final ItemFilter filter,
                                             final int start, final int end) {
        for (int i = list.size(); --i > end; ) {
            if (filter.matches(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i = end; --i >= start; ) {
            list.remove(i);
        }
    }

    /**
     * A compiled suspend lambda (BaseContinuationImpl) builds its own continuation through create.
     * Any other block is wrapped: in SuspendCall when the completion's context is
     * EmptyCoroutineContext, and in SuspendInvoke otherwise.
     */
    public static final Continuation newCoroutine(final Object receiver,
                                               final Continuation completion, final Function2 block) {
        Intrinsics.checkNotNullParameter(block, DebugLog.decodeString(""));
        Intrinsics.checkNotNullParameter(completion, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        Continuation continuation;
        if (block instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            final CoroutineContext context = completion.getContext();
            if (context == EmptyCoroutineContext.INSTANCE) {
                continuation = new SuspendCall(receiver, completion, block);
            } else {
                continuation = new SuspendInvoke(completion, context, block, receiver);
            }
        }
        return continuation;
    }

    @Override
    public Object provideValue() {
        // Reading the registry makes sure it is loaded
        List list = CacheSettings.registry;
        // The value comes from ServiceHolder.INSTANCE on each call.
        return ServiceHolder.INSTANCE.get().getMinInterval();
    }

    /**
     * The handle must be a DisposableHandle; any other type throws ClassCastException.
     */
    @Override
    public void invoke(final Object handle) {
        ((DisposableHandle) handle).dispose();
    }

    // Reads a signed 2.30 fixed-point number
    public static double readFixed230(final ByteBuffer buffer) {
        final byte[] temp = new byte[4];
        buffer.get(temp);
        // Bytes are combined big-endian whatever the buffer's order is, and the masks drop sign
        // extension from the lower bytes.
        final int value = (temp[0] << 24 & 0xFF000000) |
            (temp[1] << 16 & 0x00FF0000) |
            (temp[2] << 8 & 0x0000FF00) |
            (temp[3] & 0x000000FF);
        // Dividing by 2^30 leaves two integer bits: 0x40000000 gives 1.0 and 0xC0000000 gives
        // -1.0.
        return value / 1073741824D;
    }

    public CoroutineUtils() {
    }

    /**
     * Returns normally for any non-failure value. A Result.Failure throws its stored exception as
     * is, even a checked one.
     */
    public static final void throwOnFailure(final Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Reads a signed 16.16 fixed-point number
    public static double readFixed1616(final ByteBuffer buffer) {
        final byte[] temp = new byte[4];
        buffer.get(temp);
        final int value = (temp[0] << 24 & 0xFF000000) |
            (temp[1] << 16 & 0x00FF0000) |
            (temp[2] << 8 & 0x0000FF00) |
            (temp[3] & 0x000000FF);
        // Sixteen fraction bits: 0x00018000 gives 1.5 and 0xFFFF0000 gives -1.0.
        return value / 65536D;
    }

    public static final Result.Failure createFailure(final Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, DebugLog.decodeString(""));
        return new Result.Failure(exception);
    }

    /**
     * Two nulls or the same reference count as equal, and a null a with a non-null b does not.
     * Otherwise a.equals(b) decides.
     */
    public static boolean equalsNullable(final Object a, final Object b) {
        return a == b || a != null && a.equals(b);
    }

    // Retries the swap while the field still holds the expected value
    public static boolean casLoop(final AtomicReferenceFieldUpdater updater, final Object this_, final Object expect, final Object value) {
        // Compares by reference. Returns true once the swap succeeds, returns false as soon as the
        // field holds a different object, and retries only while the field still holds expect.
        while (true) {
            if (updater.compareAndSet(this_, expect, value)) {
                return true;
            }
            if (updater.get(this_) != expect) {
                return false;
            }
        }
    }

    public static long readUnsignedInt(final ByteBuffer buffer) {
        // getInt is signed, so adding 2^32 maps negatives into 0..4294967295; for example, -1
        // becomes 4294967295. Four bytes are consumed in the buffer's own order.
        final long uint = buffer.getInt();
        if (uint < 0) {
            return uint + 0x100000000L;
        }
        return uint;
    }

    public void onVisibilityChanged(final boolean visible) {

    }

    public void onActiveChanged(final boolean active) {

    }

    /**
     * The cast to T is erased, so the original throwable is thrown unwrapped and without a checked
     * declaration. The RuntimeException return type only lets callers write throw sneakyThrow(t);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final CoroutineUtils DEFAULT = new CoroutineUtils();

    public static final CoroutineUtils UNCONFINED = new CoroutineUtils();

    public static CoroutineHelper helper;
}
