/*
 * Builds a Pager over the stored records with a page size that grows with the record count. It
 * caches the resulting PagingData flow in viewModelScope, so collectors share one stream that
 * lasts as long as the view model.
 */
package app.viewmodel;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.ui.adapter.ItemListAdapter;
import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.ViewModelKt;

public final class RecordPagingViewModel extends NavigationViewModel {
    public final Flow<PagingData<Object>> pagingData;
    public final ItemListAdapter recordsLoader;

    public RecordPagingViewModel() {
        int recordCount = DatabaseManager.Holder.getManager().sleepDao.database.countAll();
        // Number of hundreds in the record count, rounded up.
        int totalPages = recordCount % 100 == 0 ? recordCount / 100 : recordCount / 100 + 1;
        // That count is the page size, kept at 1 or more by Math.max: 250 records give 3, 200 give
        // 2 and none give 1. It is fixed when the view model is built.
        PagingConfig pagingConfig = new PagingConfig(Math.max(totalPages, 1));
        RecordPagingSourceFactory recordPagingSourceFactory = RecordPagingSourceFactory.INSTANCE;
        Pager<Object, Object> config = new Pager<>(pagingConfig, null, recordPagingSourceFactory);
        // Cached in viewModelScope so that new collectors reuse loaded pages instead of starting a
        // new load.
        this.pagingData = CachedPagingDataKt.cachedIn(config.getFlow(), ViewModelKt.getViewModelScope(this));
        this.recordsLoader = new ItemListAdapter(this);
    }
}
