/*
 * Shows a dialog with an OK button and six tappable rows, each wired to its own listener, some of
 * which call back into this fragment. launchDetail builds a display model from the sixth entry of
 * the label array and several drawables, then starts the detail activity with that model as an
 * extra. Each view setup and each detail launch logs a click event.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import app.core2.AppContext;
import app.model3.TextStyle;
import app.widget.WidgetUtils;

public final class HealthInfoFragment extends BaseDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read once when the fragment is constructed; launchDetail reads index 5, so the array needs
     * at least six entries.
     */
    public final String[] labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.a2);

    public HealthInfoFragment() {
        super(R.layout.bs);
    }

    @Override
    public final void onViewCreated(View root) {
        EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
        AppCompatButton ok = root.findViewById(R.id.e2);
        ok.setOnClickListener(new DialogActionListener(1, this));

        ConstraintLayout item0 = root.findViewById(R.id.fd);
        item0.setOnClickListener(new MultiClickListener(this, 1));

        ConstraintLayout item1 = root.findViewById(R.id.fe);
        // This row's listener, type 1 of ActionClickRouter, calls launchDetail on this fragment.
        item1.setOnClickListener(new ActionClickRouter(this, 1));

        ConstraintLayout item2 = root.findViewById(R.id.ff);
        item2.setOnClickListener(new NavigationClickListener(1, this));

        ConstraintLayout item3 = root.findViewById(R.id.fg);
        item3.setOnClickListener(new DispatchClickListener(this, 1));

        ConstraintLayout item4 = root.findViewById(R.id.fh);
        item4.setOnClickListener(new ClickHandler(this, 1));

        ConstraintLayout item5 = root.findViewById(R.id.fi);
        item5.setOnClickListener(new com.anythink.basead.ui.ItemClickListener(this, 2));
    }

    public final void launchDetail() {
        EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));

        // Any failure, such as a label array shorter than six or a fragment no longer attached to
        // an activity, is printed and no screen is opened.
        try {
            TextStyle model = new TextStyle(5F, R.drawable.jv, labels[5], R.drawable.g4, R.drawable.g9, R.drawable.j8);

            int index = InfoDetailActivity.defaultIndex;
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), model);
            // The component is set explicitly, so the intent goes straight to the detail activity.
            intent.setComponent(new ComponentName(requireActivity(), InfoDetailActivity.class));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
