/*
 * Drives the entry of a single glucose reading: the view observes the LiveData fields, valueInput
 * carries the typed text, and validateInput checks it against the range for rangeCategory before
 * copying it into currentRecord. checkSaveData starts a coroutine on the main scope that validates
 * the text and then takes one of three paths: it inserts a new reading through insertData, or it
 * keeps same-time readings in pendingRecords and sets SECOND_PROMPT, or it passes an existing
 * reading to BloodSugarRecordUpdater on the IO dispatcher. InsertDataCoroutine then sets saved and
 * isSaving, and onCloseClicked reads saved to return RESULT_OK. The unit and selectedTime come
 * from two preferences at construction, and persistSettings writes them back only when they
 * changed.
 */
package app.viewmodel;

import kotlin.Unit;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.NavigationViewModel;
import com.pritevik.healthly.lifestyle.R;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import app.health.db.DatabaseManager;
import app.model.Reading;
import app.ads4.ParseFailure;
import kotlin.jvm.functions.Function2;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.core2.PrefValue;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.sync2.DebugLog;
import androidx.activity.result.ActivityResult;
import app.enums.StatusLevel;
import app.model3.GlucoseUnit;
import app.model3.ItemDetails;
import app.model3.GlucoseStatus;
import app.model3.IntentRequest;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.util2.CoroutineUtils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;

public final class BloodSugarRecordViewModel extends NavigationViewModel {
    // Property references for the two preference-backed fields.
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Main-looper handler that gets the delayed message 0 validateInput sends after showing a
     * hint; the ResetHandlerCallback given at construction handles it.
     */
    public final Handler messageHandler;
    /**
     * Preference for the unit code, defaulting to MG_DL's code; the constructor reads it once into
     * unitType and persistSettings rewrites it.
     */
    public final PrefValue unitSetting = new PrefValue<>(DebugLog.decodeString(""),
            GlucoseUnit.MG_DL.code);
    /**
     * Preference behind selectedTime, defaulting to StatusLevel.NONE's value; it is read once and
     * written only when changed, the same as unitSetting.
     */
    public final PrefValue selectedTimeSetting = new PrefValue<>(DebugLog.decodeString(""),
            StatusLevel.NONE.value);
    /**
     * Set only by InsertDataCoroutine after an insert; onCloseClicked uses it to choose between
     * returning a result and plainly finishing.
     */
    public boolean saved;
    /**
     * Becomes true on the first validateInput call and is never reset here; after that,
     * onSaveClicked sets FIRST_PROMPT instead of finishing.
     */
    public boolean validationStarted;
    /**
     * Integer unit code copied into each validated reading and passed to GlucoseAdvisor for
     * adjustment and status.
     */
    public int unitType;

    public long selectedTime;

    /**
     * Starts false; InsertDataCoroutine posts true once the reading is stored.
     */
    public MutableLiveData<Boolean> isSaving;
    public MutableLiveData<Long> selectedTimeLive;
    public MutableLiveData<Reading> currentRecord;
    public MutableLiveData<String> valueInput;
    public MutableLiveData<ItemDetails> resultState;
    public MutableLiveData<GlucoseUnit> rangeCategory;
    /**
     * Starts true; CheckSaveDataCoroutine also treats null as true, so only an explicit false
     * sends the reading to BloodSugarRecordUpdater.
     */
    public MutableLiveData<Boolean> isNewRecord;
    public MutableLiveData<String> statusMessage;
    /**
     * Raw list of stored readings that share the current reading's startedAt;
     * CheckSaveDataCoroutine fills it, and InsertDataCoroutine deletes its entries when
     * replaceExisting is true.
     */
    public ArrayList pendingRecords;
    /**
     * Carries FIRST_PROMPT from onSaveClicked and SECOND_PROMPT from CheckSaveDataCoroutine.
     */
    public MutableLiveData<GlucoseStatus> navigationEvent;

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = new PropertyReference1Impl(BloodSugarRecordViewModel.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        properties[1] = new PropertyReference1Impl(BloodSugarRecordViewModel.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        delegatedProperties = properties;
    }

    public BloodSugarRecordViewModel() {
        KProperty<Object> kProperty = delegatedProperties[0];
        this.unitType = ((Number) this.unitSetting.read()).intValue();
        KProperty<Object> kProperty2 = delegatedProperties[1];
        this.selectedTime = ((Number) this.selectedTimeSetting.read()).longValue();
        MutableLiveData<Boolean> savingLive = new MutableLiveData<>();
        savingLive.setValue(Boolean.FALSE);
        this.isSaving = savingLive;

        this.selectedTimeLive = new MutableLiveData<>();
        this.currentRecord = new MutableLiveData<>();
        this.valueInput = new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        MutableLiveData<GlucoseUnit> rangeLive = new MutableLiveData<>();
        // Derived from the stored unit code, so validateInput's bounds follow the saved unit from
        // the start.
        rangeLive.setValue(GlucoseAdvisor.levelFor(this.unitType));
        this.rangeCategory = rangeLive;
        MutableLiveData<Boolean> newRecordLive = new MutableLiveData<>();
        newRecordLive.setValue(Boolean.TRUE);
        this.isNewRecord = newRecordLive;

        this.statusMessage = new MutableLiveData<>();
        this.messageHandler = new Handler(Looper.getMainLooper(), new ResetHandlerCallback(this));

        this.pendingRecords = new ArrayList<>();
        this.navigationEvent = new MutableLiveData<>();
    }

    /**
     * Logs a click, then finishes at once if validateInput has never run; after any validation it
     * sets FIRST_PROMPT instead.
     */
    public final void onSaveClicked() {
        String eventName = DebugLog.decodeString("");
        EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, eventName);
        if (this.validationStarted) {
            this.navigationEvent.setValue(GlucoseStatus.FIRST_PROMPT);
        } else {
            NavigationViewModel.requestFinish(this);
        }
    }

    /**
     * A stored reading sends ActivityResult(-1, null), which is Activity.RESULT_OK with no data,
     * through navigationEvents; without one the screen finishes with no result.
     */
    public final void onCloseClicked() {
        if (this.saved) {
            ActivityResult result = new ActivityResult(-1, null);
            this.navigationEvents.postValue(new IntentRequest(null, null, true, result));
        } else {
            NavigationViewModel.requestFinish(this);
        }
    }

    @DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$checkSaveData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
    public final class CheckSaveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public CheckSaveDataCoroutine(Continuation<? super CheckSaveDataCoroutine> continuation2) {
            super(2, (Continuation) continuation2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Makes a fresh copy through create and runs its body at once, with Unit as the
            // resumed value.
            return ((CheckSaveDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
            return (Continuation<Unit>) (Continuation) new CheckSaveDataCoroutine((Continuation) continuation2);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineUtils.throwOnFailure(obj);
            if (BloodSugarRecordViewModel.this.validateInput()) {
                Boolean isNew = BloodSugarRecordViewModel.this.isNewRecord.getValue();
                // A null isNewRecord counts as a new reading.
                boolean bValue = isNew == null ? Boolean.TRUE : isNew;
                Reading item = BloodSugarRecordViewModel.this.currentRecord.getValue();
                if (item != null) {
                    BloodSugarRecordViewModel viewModel = BloodSugarRecordViewModel.this;
                    if (bValue) {
                        // Both bounds are the reading's startedAt, so this finds stored readings
                        // at exactly that time. For example, a new reading at a time that is
                        // already taken returns one entry, which leads to the prompt instead of an
                        // insert.
                        Collection existingRecords = DatabaseManager.Holder.getManager().sleepDao.database.findBetween(item.startedAt, item.startedAt);
                        if (existingRecords.isEmpty()) {
                            viewModel.insertData(item, false);
                        } else {
                            // Cleared first so that matches left from an earlier check are not
                            // deleted along with these.
                            viewModel.pendingRecords.clear();
                            viewModel.pendingRecords.addAll(existingRecords);
                            MutableLiveData<GlucoseStatus> eventLive = viewModel.navigationEvent;
                            GlucoseStatus navigationEvent = GlucoseStatus.SECOND_PROMPT;
                            eventLive.setValue(navigationEvent);
                        }
                        // A new reading stops here; the update path below runs only when
                        // isNewRecord is explicitly false.
                        return UnitValue.INSTANCE;
                    }
                    // An existing reading goes with this view model to BloodSugarRecordUpdater on
                    // the IO dispatcher.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new BloodSugarRecordUpdater(item, viewModel, null));
                }
            }
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Only an argument of exactly 0 logs the click; null or any other value skips logging, but the
     * save check runs in every case.
     */
    public final void checkSaveData(Integer num) {
        if (num != null && num.intValue() == 0) {
            String eventName = DebugLog.decodeString("");
            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, eventName);
        }
        // No dispatcher is added, so validation and its setValue calls run on viewModelScope's
        // main dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckSaveDataCoroutine(null));
    }

    /**
     * Moves the write to the IO dispatcher; z true also deletes the readings in pendingRecords
     * before the insert.
     */
    public final void insertData(Reading reading, boolean z) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertDataCoroutine(z, this, reading, null));
    }

    /**
     * Compares each field with its preference and writes only those that differ, so an unchanged
     * unit or time causes no write; InsertDataCoroutine calls it after the insert.
     */
    public static final void persistSettings(BloodSugarRecordViewModel viewModel) {
        if (viewModel.selectedTime != ((Number) viewModel.selectedTimeSetting.read()).longValue()) {
            viewModel.selectedTimeSetting.write(viewModel.selectedTime);
        }
        if (viewModel.unitType != ((Number) viewModel.unitSetting.read()).intValue()) {
            viewModel.unitSetting.write(viewModel.unitType);
        }
    }

    /**
     * Returns true only when valueInput parses as a float, currentRecord is present and the value
     * lies inside the range for rangeCategory. In every other case it resets the text where it can
     * and shows a three-second unit hint in statusMessage.
     */
    public final boolean validateInput() {
        this.validationStarted = true;
        String input = this.valueInput.getValue();
        if (input != null) {
            try {
                float value = Float.parseFloat(input);
                Reading item = this.currentRecord.getValue();
                if (item != null) {
                    GlucoseUnit unit = this.rangeCategory.getValue();
                    boolean isInRange = false;
                    if (unit != null) {
                        // The bounds are inclusive: 18 to 630 for MG_DL and 1 to 35 for MMOL_L.
                        // For example, 5.5 passes as MMOL_L but fails as MG_DL. A null
                        // rangeCategory leaves the value out of range.
                        switch (unit) {
                            case MG_DL:
                                if (18.0f <= value && value <= 630.0f) {
                                    isInRange = true;
                                    break;
                                }
                                break;
                            case MMOL_L:
                                if (1.0f <= value && value <= 35.0f) {
                                    isInRange = true;
                                    break;
                                }
                                break;
                        }
                    }
                    if (isInRange) {
                        // Stores the parsed value and the current unit code, replaces the text
                        // with roundToOneDecimal's form of that value, and rebuilds resultState
                        // through updateResult.
                        item.value = value;
                        item.unit = this.unitType;
                        this.currentRecord.setValue(item);
                        MutableLiveData<String> inputLive = this.valueInput;
                        float storedValue = item.value;
                        inputLive.setValue(String.valueOf(AndroidUtils.roundToOneDecimal(storedValue)));
                        updateResult();
                        return true;
                    }
                    // Out of range, for example 700 with MG_DL: the record keeps its old value,
                    // the text reverts to it, and control falls through to the hint below.
                    MutableLiveData<String> resetLive = this.valueInput;
                    float previousValue = item.value;
                    resetLive.setValue(String.valueOf(AndroidUtils.roundToOneDecimal(previousValue)));
                    UnitValue unitValue = UnitValue.INSTANCE;
                }
            } catch (Exception e) {
                e.printStackTrace();
                MutableLiveData<String> fallbackLive = this.valueInput;
                Reading item2 = this.currentRecord.getValue();
                int unit2 = item2 != null ? item2.unit : 0;
                Reading item3 = this.currentRecord.getValue();
                float storedValue = item3 != null ? item3.value : 0.0f;
                float adjusted = GlucoseAdvisor.adjustForUnit(unit2, storedValue, this.unitType);
                fallbackLive.setValue(String.valueOf(AndroidUtils.roundToOneDecimal(adjusted)));
                UnitValue unitValue2 = UnitValue.INSTANCE;
            }
        }
        // Drops any pending message so that an earlier timer cannot cut the new hint short.
        this.messageHandler.removeCallbacksAndMessages(null);
        this.statusMessage.setValue("");
        GlucoseUnit currentUnit = this.rangeCategory.getValue();
        if (currentUnit != null) {
            // Chooses the label by ordinal: 0 gives MG_DL's label and suffix, 1 gives MMOL_L's,
            // and any other ordinal throws ParseFailure.
            int i = currentUnit.ordinal();
            String unitLabel;
            if (i != 0) {
                if (i != 1) {
                    throw new ParseFailure();
                }
                GlucoseUnit mmolUnit = GlucoseUnit.MMOL_L;
                unitLabel = mmolUnit.label + " " + mmolUnit.suffix;
            } else {
                GlucoseUnit mgUnit = GlucoseUnit.MG_DL;
                unitLabel = mgUnit.label + " " + mgUnit.suffix;
            }
            // R.string.ie is formatted with that label; message 0 follows on messageHandler after
            // 3000 ms.
            String msg = AppContext.requireContext().getResources().getString(R.string.ie, unitLabel);
            this.statusMessage.setValue(msg);
            this.messageHandler.sendEmptyMessageDelayed(0, 3000L);
        }
        return false;
    }

    /**
     * Rebuilds resultState with GlucoseAdvisor.buildStatus, using the record, false, the parsed
     * text and unitType. A null text sets null, and a missing record leaves the state unchanged.
     * The text must parse as a float, as validateInput leaves it before calling here.
     */
    public final void updateResult() {
        Reading item = this.currentRecord.getValue();
        if (item != null) {
            MutableLiveData<ItemDetails> resultLive = this.resultState;
            String input = this.valueInput.getValue();
            resultLive.setValue(input != null ? GlucoseAdvisor.buildStatus(item, false, Float.parseFloat(input), this.unitType) : null);
        }
    }
}
