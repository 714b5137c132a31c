package app.core4;

import com.applovin.exoplayer2.dispatch.a;
import com.applovin.exoplayer2.dispatch.b;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.alert.QuietHoursPolicy;
import app.alert.UpdateRemoteDataState;
import api.ApiKey;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.FunctionN;
import kotlin.reflect.KProperty;
import sqlite.SqlDatabase;
import app.ui2.BloodSugarFragment;
import kotlinx.coroutines.BuildersKt;

public final class ResultListener implements ApiKey, p.a, OnCompleteListener, androidx.lifecycle.mBu_2 {

    @Override
    public final void onComplete(Task task) {
        QuietHoursPolicy quietHoursPolicy = (QuietHoursPolicy) value;
        KProperty<Object>[] kPropertyArr = QuietHoursPolicy.delegatedProperties;
        if (task.isSuccessful()) {
            BuildersKt.launch(quietHoursPolicy.scope, Dispatchers.io, null, new UpdateRemoteDataState(quietHoursPolicy, null), 2);
        }
    }

    public final Object value;

    @Override
    public final Object apply(Object obj) {
        String str = (String) value;
        ((SqlDatabase) obj).execSql(str);
        return null;
    }

    @Override
    public final void invoke(final Object p1) {
        a.s9CVfn((b.a) value, (b) p1);
    }

    @Override
    public final void FNpy(final Object result) {
        FunctionN function = (FunctionN) value;
        int defaultIndex = BloodSugarFragment.DEFAULT_INDEX;
        function.invoke(result);
    }

    public ResultListener(Object obj) {

        value = obj;
    }
}
