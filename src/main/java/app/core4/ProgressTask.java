package app.core4;

import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.h.s;
import com.applovin.exoplayer2.h.u;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import kotlin.jvm.functions.FunctionN;
import kotlin.jvm.functions.Function1;
import app.sql.SqlDatabase;

public final class ProgressTask implements FunctionN, s.a, androidx.lifecycle.mBu_2 {
    public final Object target;

    public ProgressTask(Object target) {
        this.target = target;
    }

    @Override
    public void FNpy(Object debugBundle) {
        Function1 function =
                (Function1) target;
        int requestCode = BloodSugarRecordActivity.REQUEST_CODE;
        function.invoke(debugBundle);
    }

    @Override
    public s createProgressiveMediaExtractor() {
        return u.a.FNpy((l) target);
    }

    @Override
    public Object apply(Object lg) {
        Database database = (Database) this.target;
        SqlDatabase input = (SqlDatabase) lg;
        database.assertNotMainThread();
        SqlDatabase writable = database.openHelper.getWritableDatabase();
        database.tracker.sync(writable);
        if (writable.isWriteAheadLoggingEnabled()) {
            writable.startTransactionNonExclusive();
        } else {
            writable.startTransaction();
        }

        return null;
    }
}
