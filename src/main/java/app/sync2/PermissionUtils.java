/*
 * Holds unrelated stateless static helpers: name lookup and calls on a symbol table, running a
 * UserProfileTask on the IO dispatcher, picking a random int inside an IntRange, reading a reader
 * into a String, checking a runtime permission together with its app op, clamping, testing
 * MotionEvent source bits and tagging a view with a state owner. The class also serves as a
 * ServiceSupplier that reports a mid limit from ServiceHolder, and as a ViewCallback whose hooks
 * do nothing. The static helpers share no fields, and the INSTANCE singleton is built once in the
 * static initializer.
 */
package app.sync2;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.pritevik.healthly.lifestyle.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.ads4.ChildDelegate;
import app.core3.NamedFunction;
import app.core3.ServiceHolder;
import app.core3.StringValue;
import app.core3.StringValue2;
import app.core3.Value;
import app.core3.ValueUtils;
import app.model2.UserProfile;
import app.revenue.tracking.UserProfileTask;
import app.ui.insets.ViewCallback;
import app.util4.ObjectUtils;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import random.AbstractRandom;

public class PermissionUtils implements ServiceSupplier, ViewCallback 
{
    public static final PermissionUtils INSTANCE;

    /**
     * Resolves the identifier in symbols. A known name must map to a NamedFunction, which receives
     * the scope and the arguments as given, without evaluating them. An unknown name is accepted
     * only when it equals one special decoded name. That form checks the argument list against
     * size 1, evaluates the single argument in scope and returns TRUE when its text is itself a
     * property of symbols. Every other case throws IllegalArgumentException with the identifier
     * formatted into the message.
     */
    public static Value evaluateExpression(final StringValue2 symbols, final StringValue identifier, final ChildDelegate scope, final ArrayList arguments)
    {
        if (!symbols.hasProperty(identifier.value)) 
        {
            if (DebugLog.decodeString("").equals(identifier.value)) 
            {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));
                final String text = scope.evaluate((Value)arguments.get(0)).toText();
                if (symbols.hasProperty(text)) {
                    return Value.TRUE;
                }
                return Value.FALSE;
            }
            else 
            {
                final String decodeString = DebugLog.decodeString("");
                final Object[] formatArgs = { identifier.value };
                final String format = String.format(decodeString, formatArgs);
                throw new IllegalArgumentException(format);
            }
        }
        else 
        {
            final Value symbol = symbols.getProperty(identifier.value);
            if (symbol instanceof NamedFunction) 
            {
                return ((NamedFunction)symbol).call(scope, arguments);
            }
            throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), new Object[] { identifier.value }));
        }
    }

    /**
     * Kotlin withContext suspends the caller, runs the task on the IO dispatcher and resumes
     * through continuationFrame, so this returns either the task's result or the coroutine
     * suspended marker.
     */
    public static Object runInContext(final UserProfile userProfile, final Continuation continuationFrame) 
    {
        return BuildersKt.withContext(Dispatchers.getIO(), new UserProfileTask(userProfile, null), continuationFrame);
    }

    /**
     * Picks a uniform value from the inclusive range. For 3..7 it calls nextInt(3, 8), whose upper
     * bound is exclusive, and so yields 3 through 7.
     */
    public static final int nextIndexOf(final AbstractRandom.DefaultRandom defaultRandom, final IntRange range) {
        final String decodeString = DebugLog.decodeString("");
        final String decodeString2 = DebugLog.decodeString("");
        if (!range.isEmpty()) {
            final int last = range.getLast();
            // last + 1 would overflow at Integer.MAX_VALUE, so the window is shifted down by one
            // instead. For 5..MAX_VALUE, nextInt(4, MAX_VALUE) + 1 gives 5 through MAX_VALUE. When
            // the range also starts at MIN_VALUE it covers every int, and plain nextInt() is used.
            if (last < Integer.MAX_VALUE) {
                final int next = defaultRandom.nextInt(range.getFirst(), last + 1);
                return (next);
            }
            final int first = range.getFirst();
            if (first > Integer.MIN_VALUE) {
                final int i = defaultRandom.nextInt(first - 1, last) + 1;
                return (i);
            }
            final int any = defaultRandom.nextInt();
            return (any);
        }
        else {
            throw new IllegalArgumentException(DebugLog.decodeString("") + range);
        }
    }

    /**
     * Copies the reader in 8192-char chunks until read returns -1. An empty reader gives an empty
     * string, and the reader is left open.
     */
    public static final String readAll(final BufferedReader bufferedReader) throws IOException {
        final String decodeString = DebugLog.decodeString("");
        final StringWriter writer = new StringWriter();
        final String decodeString2 = DebugLog.decodeString("");
        final String decodeString3 = DebugLog.decodeString("");
        final char[] array = new char[8192];
        int read = bufferedReader.read(array);
        while (read >= 0) {
            writer.write(array, 0, read);
            read = bufferedReader.read(array);
        }
        final String string = writer.toString();
        Intrinsics.checkNotNullExpressionValue(string, DebugLog.decodeString(""));
        return (string);
    }

    /**
     * Returns 0 when the permission and its app op are granted, -1 when the
     * permission is denied and -2 when the app op is not allowed.
     */
    public static int checkOpPermission(final Context context, final String s) {
        final int myPid = android.os.Process.myPid();
        final int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        final int checkPermission = context.checkPermission(s, myPid, myUid);
        // -1 matches PackageManager.PERMISSION_DENIED. A denied permission is reported before any
        // app op is looked at.
        if (checkPermission == -1) {
            return (-1);
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        final String op;
        // permissionToOp exists only from API 23. Below that, op stays null and the method returns
        // 0 just after, so the mode checks further down run only on API 23 or later.
        if (sdkInt >= 23) {
            op = AppOpsManager.permissionToOp(s);
        }
        else {
            op = null;
        }
        // A permission with no associated app op counts as granted once the plain permission check
        // has passed.
        if (op == null) {
            return (0);
        }
        // Without a package name, the first package listed for this uid stands in. A uid with no
        // packages is reported as denied.
        if (packageName == null) {
            final String[] array = context.getPackageManager().getPackagesForUid(myUid);
            if (array == null || array.length <= 0) {
                return (-1);
            }
            packageName = array[0];
        }
        final int myUid2 = android.os.Process.myUid();
        final String packageName2 = context.getPackageName();
        int mode = AppOpsManager.MODE_IGNORED;
        // When the uid and package are this process's own, API 29 and later check the op twice:
        // once for Binder.getCallingUid(), which is this process outside an incoming binder call,
        // and once for this uid with the op package name. Both checks must be MODE_ALLOWED.
        if (myUid2 == myUid && ObjectUtils.equal(packageName2, packageName)) {
            if (sdkInt >= 29) {
                final AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            }
            else if (sdkInt >= 23) {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
        }
        else if (sdkInt >= 23) {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        // Any other mode, such as ignored, errored or default, is reported as -2.
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return (0);
        }
        return (-2);
    }

    @Override
    public Object provideValue() {
        final List registry = CacheSettings.registry;
        return (int) ServiceHolder.INSTANCE.get().getMidLimit();
    }

    /**
     * Bounds n to n2..n3, with n2 tested first. For example clamp(15, 0, 10) gives 10 and
     * clamp(-3, 0, 10) gives 0. If n2 exceeds n3, a value below n2 still returns n2.
     */
    public static int clamp(final int n, final int n2, final int n3) {
        if (n < n2) {
            return n2;
        }
        if (n > n3) {
            return n3;
        }
        return n;
    }

    public static boolean hasSource(final MotionEvent motionEvent, final int n) {
        // Every bit of n must be set in the source, so a combined mask needs all of its bits to
        // match. An n of 0 always passes.
        return (motionEvent.getSource() & n) == n;
    }

    @Override
    public void onViewAttached(final View view) {
    }

    @Override
    public void onReset() {
    }

    /**
     * Stores the owner as a keyed tag on the view so it can be found again from that view later. A
     * null view fails the Kotlin null check before any tag is set.
     */
    public static final void tagView(final View view, final SavedStateRegistryOwner viewModelStoreOwner) {
        Intrinsics.checkNotNullParameter(view, DebugLog.decodeString(""));
        view.setTag(R.id.xq, viewModelStoreOwner);
    }

    static {
        INSTANCE = new PermissionUtils();
    }
}
