/*
 * Seeds settings-screen state: a stored integer preference read once into savedValue, a saving
 * flag that starts false, an empty range title, and a live list of readings observed from the
 * database.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.model.GlucoseReading;
import app.health.db.DatabaseManager;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.enums.StatusLevel;
import kotlin.reflect.KProperty;
import app.sync2.DebugLog;

import java.util.List;

public final class SettingsViewModel extends NavigationViewModel {
    public MutableLiveData<Boolean> isSaving;
    public LiveData<List<GlucoseReading>> entries;
    public MutableLiveData<String> rangeTitle;
    public int savedValue;
    public GlucoseReading currentEntry;
    public final PrefValue storedValue;
    public static final KProperty<Object>[] delegatedProperties;

    static {
        // The array has one slot, for the single delegated preference property referenced through
        // it.
        delegatedProperties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SettingsViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        delegatedProperties[0] = reference;
    }

    public SettingsViewModel() {
        AppContext.INSTANCE.getClass();
        this.storedValue = new PrefValue<>(DebugLog.decodeString(""), 0);
        KProperty<Object> property = delegatedProperties[0];
        // The preference defaults to 0, so savedValue is 0 when nothing was stored. This is a
        // one-time copy, and later preference writes do not change it.
        this.savedValue = ((Number) this.storedValue.read()).intValue();
        MutableLiveData<Boolean> isSaving = new MutableLiveData<>();
        isSaving.setValue(Boolean.FALSE);
        this.isSaving = isSaving;
        DatabaseManager.lock.getClass();
        // Only readings matching the value of StatusLevel.NONE are requested.
        this.entries = DatabaseManager.Holder.getManager().waterDao.dao.observeAll(StatusLevel.NONE.value);
        this.rangeTitle = new MutableLiveData<>();
    }
}
