package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.model.GlucoseReading;
import app.health.db.DatabaseManager;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.EntryType;
import kotlin.reflect.KProperty;
import app.sync2.DebugLog;

import java.util.List;

public final class SettingsViewModel extends NavigationViewModel {
    public androidx.lifecycle.Ab1xa_2<Boolean> isSaving;
    public LiveData<List<GlucoseReading>> entries;
    public androidx.lifecycle.Ab1xa_2<String> errorText;
    public int savedValue;
    public GlucoseReading currentEntry;
    public final PrefValue prefValue;
    public static final KProperty<Object>[] delegatedProperties;

    static {
        delegatedProperties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SettingsViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        Reflection.INSTANCE.getClass();
        delegatedProperties[0] = reference;
    }

    public SettingsViewModel() {
        AppContext.INSTANCE.getClass();
        this.prefValue = new PrefValue<>(DebugLog.decodeString(""), 0);
        KProperty<Object> property = delegatedProperties[0];
        this.savedValue = ((Number) this.prefValue.read()).intValue();
        androidx.lifecycle.Ab1xa_2<Boolean> isSaving = new androidx.lifecycle.Ab1xa_2<>();
        isSaving.GB4ZAWr(Boolean.FALSE);
        this.isSaving = isSaving;
        DatabaseManager.lock.getClass();
        this.entries = DatabaseManager.Holder.getManager().waterDao.entryDao.observeByType(EntryType.PRIMARY.id);
        this.errorText = new androidx.lifecycle.Ab1xa_2<>();
    }
}
