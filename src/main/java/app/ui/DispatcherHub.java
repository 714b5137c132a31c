package app.ui;

import checks.Preconditions;

import ranges.VideoResetTask;

import dispatchers.AdCounters;
import dispatchers.CacheFactory;

import app.sync2.ValueProvider;
import app.sync2.CoroutineLauncher;
import app.sync2.CacheSettings;
import app.sync2.StringDecoder2;

import contexts.CoroutineScope;

import androidx.fragment.app.Lz_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.NLTZ_2;

import com.google.gson.internal.ObjectConstructor;

import functions.Function0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core3.ServiceHolder;

import app.util2.CoroutineUtils;

import coroutines.ErrorHandler;
import coroutines.Environment2;
import coroutines.FailureResult;

import common.CountLimit;
import app.ads4.Callback2;
import app.ads4.OnErrorListener;
import common.KeyTemplate;
import app.ads4.ParseFailure;

import core.util.AtomicLazy;
import core.util.Lazy;
import core.util.LazyMode;
import core.util.SynchronizedLazy;
import core.util.UnsafeLazy;

import settings.Config;

public class DispatcherHub implements ValueProvider, ObjectConstructor, Callback2 {

    public static final DispatcherHub IMMEDIATE;
    public static final DispatcherHub DEFERRED;

    public static final CountLimit SINGLE;
    public static final KeyTemplate TRIPLE;

    static {
        IMMEDIATE = new DispatcherHub();
        DEFERRED = new DispatcherHub();
        SINGLE = new CountLimit(1);
        TRIPLE = new KeyTemplate(3);
    }

    @Override // ObjectConstructor
    public Object construct() {
        return new ArrayDeque<>();
    }

    @Override // Callback2
    public void report(Object obj) {
        ((OnErrorListener) obj).onError();
    }

    public static final void checkRange(int i) {
        if (!new VideoResetTask(2, 36).contains(i)) {
            throw new IllegalArgumentException(StringDecoder2.decodeString("") + i + StringDecoder2.decodeString("") + new VideoResetTask(2, 36));
        }
    }

    public static final boolean equalsChar(char c, char c2, boolean equalsIgnoreCase) {
        if (c == c2) {
            return true;
        }
        if (!equalsIgnoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final LifecycleCoroutineScopeImpl getLifecycleScope(Lz_2 fragment) {
        Preconditions.checkNotNull(fragment, StringDecoder2.decodeString(""));
        androidx.lifecycle.GB4ZAWr_2 lifecycle = fragment.Lz;
        Preconditions.checkNotNullValue(lifecycle, StringDecoder2.decodeString(""));
        StringDecoder2.decodeString("");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        boolean stored;
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.FNpy_5.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            stored = true;
            ErrorHandler errorHandler = new ErrorHandler(null);
            Config config = Environment2.instance;
            CoroutineScope context = CoroutineScope.Companion.Default.createScope(errorHandler, CacheFactory.instance.getDispatcher());
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
            AtomicReference<Object> atomicReference = lifecycle.FNpy_5;
            // If another thread stored a scope first, loop again and return that one
            while (!atomicReference.compareAndSet(null, lifecycleCoroutineScopeImpl)) {
                if (atomicReference.get() != null) {
                    stored = false;
                    break;
                }
            }
        } while (!stored);
        Config config2 = Environment2.instance;
        CoroutineLauncher.launch$default(lifecycleCoroutineScopeImpl, CacheFactory.instance.getDispatcher(), null, new NLTZ_2(lifecycleCoroutineScopeImpl, null), 2);
        return lifecycleCoroutineScopeImpl;
    }

    public static final Object appendToList(Object obj, AdCounters element) {
        if (obj == null) {
            obj = element;
        } else if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(element);
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(obj);
            arrayList.add(element);
            obj = arrayList;
        }
        return obj;
    }

    public static final Lazy createStateFlow(LazyMode lazyMode, Function0 function0) {
        Lazy synchronizedLazy;
        Preconditions.checkNotNull(lazyMode, StringDecoder2.decodeString(""));
        Preconditions.checkNotNull(function0, StringDecoder2.decodeString(""));
        int ordinal = lazyMode.ordinal();
        if (ordinal == 0) {
            synchronizedLazy = new SynchronizedLazy(function0);
        } else if (ordinal == 1) {
            synchronizedLazy = new AtomicLazy(function0);
        } else {
            if (ordinal != 2) {
                throw new ParseFailure();
            }
            synchronizedLazy = new UnsafeLazy(function0);
        }
        return synchronizedLazy;
    }

    public static final Object unwrapValue(Object obj) {
        return obj instanceof FailureResult ? CoroutineUtils.createFailure(((FailureResult) obj).exception) : obj;
    }

    public static String getStatusText(int i) {
        return i == 2 ? StringDecoder2.decodeString("") : i == 3 ? StringDecoder2.decodeString("") : i == 4 ? StringDecoder2.decodeString("") : i == 5 ? StringDecoder2.decodeString("") : i == 6 ? StringDecoder2.decodeString("") : StringDecoder2.decodeString("");
    }

    public static String describeCode(int i) {
        return i == -1 ? StringDecoder2.decodeString("") : i == 0 ? StringDecoder2.decodeString("") : i == 2 ? StringDecoder2.decodeString("") : i == 14 ? StringDecoder2.decodeString("") : i == 3 ? StringDecoder2.decodeString("") : i == 4 ? StringDecoder2.decodeString("") : i == 5 ? StringDecoder2.decodeString("") : i == 6 ? StringDecoder2.decodeString("") : i == 7 ? StringDecoder2.decodeString("") : i == 16 ? StringDecoder2.decodeString("") : i == 8 ? StringDecoder2.decodeString("") : i == 18 ? StringDecoder2.decodeString("") : i == 19 ? StringDecoder2.decodeString("") : i == 20 ? StringDecoder2.decodeString("") : i == 21 ? StringDecoder2.decodeString("") : i == 17 ? StringDecoder2.decodeString("") : i == 22 ? StringDecoder2.decodeString("") : i == 10 ? StringDecoder2.decodeString("") : i == 15 ? StringDecoder2.decodeString("") : i == 13 ? StringDecoder2.decodeString("") : LogMessageBuilder.appendInt("", new StringBuilder(32), i);
    }

    // Returns the header itself, the 16-bit sample count from bytes 10-11 converted from 48 kHz
    // samples to nanoseconds, and a fixed 80 ms value, each as 8 native-order bytes
    public static ArrayList splitFrameTimestamps(byte[] bArr) {
        byte validFrames = bArr[11];
        byte b2 = bArr[10];
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        long l = ((validFrames & 255) << 8 | b2 & 255) * 1000000000L / 48000L;
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    @Override // ValueProvider
    public Object provideValue() {
        List list = CacheSettings.entries;
        return ServiceHolder.INSTANCE.get().obtain();
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final SynchronizedLazy wrapAsFlow(Function0 function0) {
        Preconditions.checkNotNull(function0, StringDecoder2.decodeString(""));
        return new SynchronizedLazy(function0);
    }
}
