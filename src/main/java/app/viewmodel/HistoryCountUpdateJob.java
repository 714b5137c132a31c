package app.viewmodel;

import app.continuation.Continuation2;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;
import app.function.Function3;
import app.coroutine.CoroutineSingletons;
import app.jvm.ClassRegistry;
import app.jvm.PropertyReference;
import app.model3.GlucoseUnit;
import app.paging.BaseListAdapter;
import app.paging.TextValue;
import app.reflect.KProperty;
import app.sync2.StringDecoder;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarHistoryViewModel$updateData$4$1$2", f = "BloodSugarHistoryViewModel.kt", l = 92, m = "invokeSuspend")
public final class HistoryCountUpdateJob extends ContinuationImpl implements Function3 {
    public final BloodSugarHistoryViewModel viewModel;
    public Object pendingValue;
    public int label;

    public static final KProperty<Object>[] kProperties;
    static {
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = new PropertyReference(BloodSugarHistoryViewModel.class, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        ClassRegistry.INSTANCE.getClass();
        kProperties = kPropertyArr;
    }

    public static final int readCount(PrefValue<Integer> prefValue) {
        KProperty<Object> kProperty = kProperties[0];
        return ((Number) prefValue.read()).intValue();
    }

    public HistoryCountUpdateJob(BloodSugarHistoryViewModel viewModel, Continuation2<? super HistoryCountUpdateJob> continuation
    ) {
        super(2, (Continuation2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decodeString(""));
            }
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            TextValue pendingValueValue = (TextValue) pendingValue;
            BaseListAdapter baseListAdapter = viewModel.adapter;
            this.label = 1;
            if (baseListAdapter.emit(pendingValueValue, (Continuation2) this) == suspended) {
                return suspended;
            }
        }

        AppContext appContext = AppContext.INSTANCE;
        String keyNamespace = StringDecoder.decodeString("");
        int defaultValue = GlucoseUnit.defaults.value;
        Integer defaultUnit = new Integer(defaultValue);
        appContext.getClass();
        PrefValue<Integer> currentCountPref = new PrefValue<>(keyNamespace, defaultUnit);
        int currentCount = readCount(currentCountPref);
        if (currentCount == viewModel.lastRecordCount) {
            int i2 = viewModel.refreshFlag;
            viewModel.getClass();
            if (i2 == 0) {
                return UnitValue.INSTANCE;
            }
        }
        viewModel.adapter.notifyDataSetChanged();

        if (readCount(currentCountPref) != viewModel.lastRecordCount) {
            viewModel.lastRecordCount = readCount(currentCountPref);
        }
        int i3 = viewModel.refreshFlag;
        viewModel.getClass();
        if (i3 != 0) {
            BloodSugarHistoryViewModel bloodSugarHistoryViewModel = viewModel;
            bloodSugarHistoryViewModel.getClass();
            bloodSugarHistoryViewModel.refreshFlag = 0;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation2<UnitValue> create(Object result, Continuation2<?> continuation) {
        HistoryCountUpdateJob localHistoryCountUpdateJob = new HistoryCountUpdateJob(viewModel, (Continuation2) continuation);
        localHistoryCountUpdateJob.pendingValue = result;
        return (Continuation2<UnitValue>) (Continuation2) localHistoryCountUpdateJob;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryCountUpdateJob) (Object) create(result, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
