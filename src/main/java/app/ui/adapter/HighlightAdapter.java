/*
 * Shows measurements in one row layout with stable ids, then restyles each unit string that
 * contains a marker so the part from that marker to a closing marker is drawn smaller and in a set
 * color. Units without the marker keep the text from the base binding. Any failure while styling
 * is caught and printed, and the row keeps its base text.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.databinding.ViewDataBinding;

import app.base.BindingRecyclerAdapter;
import app.base.BindingViewHolder;
import app.binding.BaseTextBinding;
import app.core2.AppContext;
import app.model3.Measurement;
import app.sync2.DebugLog;
import app.viewmodel.BloodSugarViewModel;

import androidx.core.content.ContextCompat;

import com.pritevik.healthly.lifestyle.R;

import kotlin.text.StringsKt;

public final class HighlightAdapter extends BindingRecyclerAdapter<BaseTextBinding, BloodSugarViewModel> {
    public HighlightAdapter() {
        enableStableIds();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The base bind runs first, and the styled text is set on top of it afterwards.
        super.onBindViewHolder(holder, position);
        try {
            Object obj = items.get(position);
            Measurement entity = (Measurement) obj;
            // Only units that contain the opening marker are restyled. The comparison is
            // case-sensitive because ignoreCase is false.
            if (StringsKt.contains(entity.unit, DebugLog.decodeString("iQ=="), false)) {
                int start = StringsKt.indexOf(entity.unit, DebugLog.decodeString("iQ=="), 0, false);
                // Both searches start at index 0, and end is one past the closing marker so the
                // span includes it. For example, markers at 4 and 7 give a span from 4 to 8.
                int end = StringsKt.indexOf(entity.unit, DebugLog.decodeString("ig=="), 0, false) + 1;
                ViewDataBinding dataBinding = holder.binding;
                BaseTextBinding textBinding = (BaseTextBinding) dataBinding;
                SpannableString spannableString = new SpannableString(entity.unit);
                Context context = AppContext.requireContext();
                // Converts 11sp to pixels for the current display, because the one-argument
                // AbsoluteSizeSpan takes pixels.
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0f, context.getResources().getDisplayMetrics());
                // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and both spans share the same range and
                // flags so size and color always cover the same characters.
                spannableString.setSpan(new AbsoluteSizeSpan(textSize), start, end, 34);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.requireContext(), R.color.c_)), start, end, 34);
                textBinding.firstText.setText(spannableString);
            }
        } catch (Exception e) {
            // Cast, lookup and span errors are only printed, so the list keeps scrolling.
            e.printStackTrace();
        }
    }
}
