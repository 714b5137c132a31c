/*
 * Shows an options dialog with save and cancel buttons and holds a boolean preference value
 * created when the fragment is constructed. The nested Factory builds the fragment with an
 * argument bundle holding the integer 0, and onCreate reads an integer from the arguments under
 * ARG_KEY. Opening the view logs a click event.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.pritevik.healthly.lifestyle.R;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import app.core2.AppContext;
import app.core2.PrefValue;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class OptionsFragment extends BaseDialogFragment {

    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new PropertyReference1Impl(OptionsFragment.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0)
    };

    public static final Factory FACTORY = new Factory();

    public static final String ARG_KEY = DebugLog.decodeString("");

    /**
     * Created in the constructor with Boolean.FALSE passed as its value argument.
     */
    public final PrefValue<Boolean> prefs;

    public OptionsFragment() {
        super(R.layout.bw);
        AppContext.INSTANCE.getClass();
        this.prefs = new PrefValue<>(DebugLog.decodeString(""), Boolean.FALSE);
    }

    @Override
    public final void onViewCreated(View root) {
        EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));

        AppCompatButton save = root.findViewById(R.id.e5);
        // The save listener is given the root view along with the fragment.
        save.setOnClickListener(new ActionClickListener2(1, this, root));

        AppCompatButton cancel = root.findViewById(R.id.dx);
        cancel.setOnClickListener(new ActionClickListener3(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getInt(ARG_KEY);
        }
    }

    public static final class Factory {
        /**
         * The factory argument is dereferenced through getClass, so passing null throws
         * NullPointerException before any fragment is made.
         */
        public static OptionsFragment newInstance(Factory factory) {
            factory.getClass();
            OptionsFragment fragment = new OptionsFragment();
            Bundle arguments = new Bundle();
            int value = 0;
            String key = DebugLog.decodeString("");
            // Values passed in the arguments bundle survive the fragment being recreated by the
            // system, which constructor parameters would not.
            arguments.putInt(key, value);
            fragment.setArguments(arguments);

            return fragment;
        }
    }
}
