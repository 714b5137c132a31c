/*
 * Coroutine body that ends the info detail screen's loading phase by posting message 0 to the
 * activity's handler. It measures the time since the view model's start. After two seconds it
 * sends the message at once; before that it delays the message until two seconds are reached. Once
 * pageSize seconds have passed it sends nothing. create and invoke build a fresh copy bound to the
 * same activity and run its body.
 */
package app.bloodsugar.ads;

import kotlin.Unit;
import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import core.util.UnitValue;
import app.util2.CoroutineUtils;
import app.viewmodel.SelectionViewModel;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity$finishLoading$1", f = "InfoDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class InfoDetailFinishLoading extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InfoDetailActivity activity;

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InfoDetailFinishLoading(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons i = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        CoroutineUtils.throwOnFailure(result);
        final InfoDetailActivity activity = this.activity;
        final int defaultIndex = InfoDetailActivity.defaultIndex;
        final SelectionViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            // Finish no sooner than two seconds after the start, and not at all once the time limit has passed.
            final long n = System.currentTimeMillis() - viewModel.startTime;
            // Example with pageSize 10: at n = 500 the message is delayed by 1500 ms, at n = 3000
            // it is sent now, and from n = 10000 on it is never sent.
            if (n < viewModel.pageSize * 1000L) {
                if (n >= 2000L) {
                    activity.handler.sendEmptyMessage(0);
                }
                else {
                    activity.handler.sendEmptyMessageDelayed(0, 2000L - n);
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    public InfoDetailFinishLoading(final InfoDetailActivity activity, final Continuation<? super InfoDetailFinishLoading> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((InfoDetailFinishLoading) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
