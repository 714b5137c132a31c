package app.viewmodel;

import paging.DirectSourceFactory;
import paging.PageConfig;
import paging.PagingCache;
import paging.PagingFactory;
import paging.SourceFactoryType;
import paging.SuspendSourceFactory;

import app.ui.adapter.ItemListAdapter;
import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import kotlin.jvm.functions.Function1;
import stream.PagedStream;

import androidx.lifecycle.ViewModelKt;

public final class RecordPagingViewModel extends NavigationViewModel {
    public final PagedStream pagingData;
    public final ItemListAdapter recordsLoader;

    public RecordPagingViewModel() {
        int recordCount = DatabaseManager.Holder.getInstance().historyRepository.dao.count();
        // Number of hundreds in the record count, rounded up.
        int totalPages = recordCount % 100 == 0 ? recordCount / 100 : recordCount / 100 + 1;
        PageConfig pagingConfig = new PageConfig(totalPages);
        RecordPagingSourceFactory recordPagingSourceFactory = RecordPagingSourceFactory.INSTANCE;
        Function1 fetchData = (Object) recordPagingSourceFactory instanceof SourceFactoryType ? new DirectSourceFactory(recordPagingSourceFactory) : new SuspendSourceFactory(recordPagingSourceFactory, null);
        PagingFactory config = new PagingFactory<>(fetchData, null, pagingConfig);
        this.pagingData = PagingCache.cacheIn(config.flow, ViewModelKt.getViewModelScope(this));
        this.recordsLoader = new ItemListAdapter(this);
    }
}
