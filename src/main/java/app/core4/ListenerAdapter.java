package app.core4;

import com.applovin.exoplayer2.dispatch.a;
import com.applovin.exoplayer2.dispatch.b;
import com.applovin.exoplayer2.l.p;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import kotlin.jvm.functions.FunctionN;
import kotlin.jvm.functions.Function1;
import app.sql.SqlDatabase;

public final class ListenerAdapter implements FunctionN, p.a, androidx.lifecycle.mBu_2 {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object player) {
        a.OJoNCH((b.a) target, (b) player);
    }

    @Override
    public void FNpy(Object player) {
        Function1 function =
                (Function1) target;
        int requestCode = BloodSugarRecordActivity.REQUEST_CODE;
        function.invoke(player);
    }

    @Override
    public Object apply(Object lg) {
        Database database = (Database) this.target;
        SqlDatabase input = (SqlDatabase) lg;
        database.endTransaction();
        return null;
    }
}
