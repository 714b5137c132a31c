package app.viewmodel;

import app.health.db.DatabaseManager;
import functions.NoArgFunction;
import internal.LambdaBase;

public final class RecordPagingSourceFactory extends LambdaBase implements NoArgFunction {
    public static final RecordPagingSourceFactory INSTANCE = new RecordPagingSourceFactory();

    public RecordPagingSourceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DatabaseManager.Holder.getInstance().historyRepository.dao.pagingSource();
    }
}
