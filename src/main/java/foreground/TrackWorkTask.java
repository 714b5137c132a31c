/*
 * Looks up one WorkSpec by id through the WorkDatabase's DAO. When the spec is non-null and
 * eligible, it adds it to the dispatcher's mBu and stNYWk and passes stNYWk to uiYx.ufoLg.
 */
package foreground;

import Strings.WorkSpec;
import Strings.WorkSpecDao;
import Strings.WorkSpecDaoImpl;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

public final class TrackWorkTask implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = this.workDatabase.yABiriM();
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.isEligible()) {
            // All three steps run while holding Lz, so the collection passed to ufoLg already
            // contains the new spec.
            synchronized (this.processor.Lz) {
                this.processor.mBu.put(this.workSpecId, workSpec);
                this.processor.stNYWk.add(workSpec);
                this.processor.uiYx.ufoLg(this.processor.stNYWk);
            }
        }
    }

    public TrackWorkTask(SystemForegroundDispatcher processor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }
}
