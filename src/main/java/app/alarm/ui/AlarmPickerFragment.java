/*
 * Shows a dialog for choosing an alarm's hour and minute on two wheels, plus two check boxes for
 * vibrate and sound. Factory packs a picker type and a ClockTime into the arguments. onCreate
 * reads them back, keeps its own copy of the time, and logs a view event. Default, once and daily
 * types also set a stored flag to true. onViewCreated then fills the wheels and boxes from that
 * copy, picks the repeat button text and tips visibility from the type, and attaches click
 * handlers that each receive this fragment.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.base.BaseDialogFragment;
import app.core2.AppContext;
import app.core2.PrefValue;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.ClockTime;
import kotlin.reflect.KProperty;

import java.io.Serializable;
import java.util.ArrayList;

public final class AlarmPickerFragment extends BaseDialogFragment {

    /**
     * Argument key under which onCreate looks up the picker type string.
     */
    public static final String KEY_PICKER_TYPE = DebugLog.decodeString("");

    /**
     * Argument key under which onCreate looks up the serialized ClockTime.
     */
    public static final String KEY_SETTINGS = DebugLog.decodeString("");

    /**
     * Type used when the arguments carry no type; it is also the only type that makes the tips
     * view visible.
     */
    public static final String TYPE_DEFAULT = DebugLog.decodeString("");

    public static final String TYPE_DAILY = DebugLog.decodeString("");

    public static final String TYPE_ONCE = DebugLog.decodeString("");

    public static final String TYPE_CUSTOM = DebugLog.decodeString("");

    public static final String TYPE_WEEKLY = DebugLog.decodeString("");

    /**
     * One-entry array of property references, filled in the static initializer.
     */
    public static final KProperty<Object>[] $$delegatedProperties;

    public static final Factory Factory;

    /**
     * Shows settings.vibrate; stays null until onViewCreated finds it in the layout.
     */
    public AppCompatCheckBox firstCheckBox;

    public OnPickedListener listener;

    /**
     * The fragment's own copy of the settings passed in. It stays null when there were no
     * arguments, and then the wheels and check boxes are left unset.
     */
    public ClockTime initialSettings;

    /**
     * Stays null when the fragment has no arguments; a null type takes the unsaved logging path
     * and leaves the repeat button text unchanged.
     */
    public String pickerType;

    /**
     * Shows settings.sound.
     */
    public AppCompatCheckBox secondCheckBox;

    /**
     * Hour labels, where position i holds i's two-digit label, so an hour value can be used
     * directly as a wheel index.
     */
    public ArrayList hourEntries;

    public ArrayList minuteEntries;

    /**
     * Stored flag, false by default, written true only for the default, once and daily types.
     */
    public final PrefValue confirmedState;

    public AlarmPickerFragment() {
        super(R.layout.bj);
        AppContext.INSTANCE.getClass();
        // The flag starts out false until onCreate writes it.
        confirmedState = new PrefValue<>(DebugLog.decodeString(""), Boolean.FALSE);
        hourEntries = new ArrayList();
        // Values below 10 get a leading zero, so 7 becomes "07" and 15 stays "15", giving "00" to
        // "23".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourEntries.add("0" + i);
            } else {
                hourEntries.add(String.valueOf(i));
            }
        }
        minuteEntries = new ArrayList();
        // The same padding gives minute labels "00" to "59", so 5 becomes "05".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteEntries.add("0" + i);
            } else {
                minuteEntries.add(String.valueOf(i));
            }
        }
    }

    /**
     * Callback for the picked time, or for a cancelled dialog.
     */
    public static interface OnPickedListener {
        void onPicked(ClockTime clockTime);

        void onCancel();
    }

    public static final class Factory {
        /**
         * Calls setArguments before returning, so the bundle is already in place when onCreate
         * reads the type and settings.
         */
        public static AlarmPickerFragment newInstance(String type, ClockTime settings) {
            AlarmPickerFragment fragment = new AlarmPickerFragment();
            Bundle args = new Bundle();
            args.putString(DebugLog.decodeString(""), type);
            args.putSerializable(DebugLog.decodeString(""), settings);
            fragment.setArguments(args);
            return fragment;
        }
    }

    static {
        DebugLog.decodeString("");
        // Builds the single property reference, registers it through Reflection, then creates the
        // shared Factory.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl field = new PropertyReference1Impl(AlarmPickerFragment.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        Reflection.property1(field);
        properties[0] = field;
        $$delegatedProperties = properties;
        Factory = new Factory();
    }

    @Override
    public final void onViewCreated(View rootView) {
        // Both boxes may be null if the layout lacks them, which is why each setChecked below is
        // guarded.
        this.firstCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.eg);
        this.secondCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.eh);
        ClockTime settings = this.initialSettings;
        // Without settings, no wheel gets entries or a starting value.
        if (settings != null) {
            WheelView wheelView = (WheelView) rootView.findViewById(R.id.y2);
            wheelView.setEntries(this.hourEntries);
            // The hour doubles as an index because hourEntries holds hour i at position i; for
            // example, hour 9 selects "09".
            wheelView.setAlarmSelectValue(settings.hour);
            // The listener receives the copy made in onCreate, not the ClockTime the caller passed
            // in.
            wheelView.setOnWheelChangedListener(new ValueSetter(settings));
            WheelView wheelView2 = (WheelView) rootView.findViewById(R.id.y3);
            wheelView2.setEntries(this.minuteEntries);
            // A minute of 30 selects index 30, which is "30".
            wheelView2.setAlarmSelectValue(settings.minute);
            wheelView2.setOnWheelChangedListener(new ValueListener(settings));
            CompoundButton compoundButton = this.firstCheckBox;
            if (compoundButton != null) {
                compoundButton.setChecked(settings.vibrate);
            }
            CompoundButton compoundButton2 = this.secondCheckBox;
            if (compoundButton2 != null) {
                compoundButton2.setChecked(settings.sound);
            }
        }
        AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(R.id.vh);
        String str = this.pickerType;
        String str2 = TYPE_DEFAULT;
        // The value 0 is View.VISIBLE and 8 is View.GONE, so the tips show only when the type
        // equals TYPE_DEFAULT.
        tvTips.setVisibility(Intrinsics.areEqual(str, str2) ? 0 : 8);
        AppCompatButton btnRepeat = (AppCompatButton) rootView.findViewById(R.id.dv);
        String title = this.pickerType;
        if (title != null) {
            // Each case matches on the hash and then confirms with equals, so a hash collision
            // cannot choose the wrong text. Default, daily and custom use R.string.cr, while once
            // and weekly use R.string.ct. Any other type keeps the layout's own text.
            switch (title.hashCode()) {
                case 80334932:
                    if (title.equals(str2)) {
                        AppContext.INSTANCE.getClass();
                        btnRepeat.setText(AppContext.getString(R.string.cr));
                        break;
                    }
                    break;
                case 362375957:
                    if (title.equals(TYPE_ONCE)) {
                        AppContext.INSTANCE.getClass();
                        btnRepeat.setText(AppContext.getString(R.string.ct));
                        break;
                    }
                    break;
                case 460793581:
                    if (title.equals(TYPE_WEEKLY)) {
                        AppContext.INSTANCE.getClass();
                        btnRepeat.setText(AppContext.getString(R.string.ct));
                        break;
                    }
                    break;
                case 533552662:
                    if (title.equals(TYPE_DAILY)) {
                        AppContext.INSTANCE.getClass();
                        btnRepeat.setText(AppContext.getString(R.string.cr));
                        break;
                    }
                    break;
                case 1815975774:
                    if (title.equals(TYPE_CUSTOM)) {
                        AppContext.INSTANCE.getClass();
                        btnRepeat.setText(AppContext.getString(R.string.cr));
                        break;
                    }
                    break;
            }
        }
        // All four handlers receive this fragment; the button and both rows get one handler each.
        btnRepeat.setOnClickListener(new ClickRouter(this, 0));
        ((AppCompatButton) rootView.findViewById(R.id.dx)).setOnClickListener(new DialogActionListener(0, this));
        ((LinearLayout) rootView.findViewById(R.id.me)).setOnClickListener(new MultiClickListener(this, 0));
        ((LinearLayout) rootView.findViewById(R.id.ml)).setOnClickListener(new ActionClickRouter(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // A missing type falls back to TYPE_DEFAULT, which is then logged as saved.
            this.pickerType = args.getString(KEY_PICKER_TYPE, TYPE_DEFAULT);
            Serializable serializable = args.getSerializable(KEY_SETTINGS);
            // Throws if the settings entry is absent, so a caller must always supply a ClockTime.
            Intrinsics.checkNotNull(serializable, DebugLog.decodeString(""));
            ClockTime settings = (ClockTime) serializable;
            // Copying field by field keeps later changes on this fragment's object away from the
            // caller's instance.
            this.initialSettings = new ClockTime(settings.timestamp, settings.hour, settings.minute, settings.vibrate, settings.sound, settings.repeat);
        }
        String title = this.pickerType;
        // Default, once and daily pickers are logged as saved and mark the preference
        if (title == null || !((title.hashCode() == 80334932 && title.equals(TYPE_DEFAULT))
                || (title.hashCode() == 362375957 && title.equals(TYPE_ONCE))
                || (title.hashCode() == 533552662 && title.equals(TYPE_DAILY)))) {
            EventLogger.instance.getClass();
            // Custom, weekly and any other type are logged as unsaved and return before the flag
            // is written.
            EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.ALARM, EventAction.VIEW, EventTarget.UNSAVED);
            return;
        }
        EventLogger.instance.getClass();
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.ALARM, EventAction.VIEW, EventTarget.SAVED);
        // Marks the flag only after the saved event has been logged.
        this.confirmedState.write(true);
    }
}
