/*
 * Abstract data-binding base for a chart page. It holds a LineChart, two panels, two
 * RecyclerViews, four icons and a header text, plus a BloodSugarViewModel variable. Subclasses
 * fill the views through the constructor and assign the view model later.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BloodSugarViewModel;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartPageBinding extends ViewDataBinding {

    public final LineChart mChart;
    public final ConstraintLayout mTopPanel;
    public final ConstraintLayout mBottomPanel;
    public final RecyclerView mListView;
    public final RecyclerView mGridView;
    public final AppCompatImageView mIconOne;
    public final AppCompatImageView mIconTwo;
    public final AppCompatImageView mIconThree;
    public final AppCompatImageView mIconFour;
    public final AppCompatTextView mHeaderText;
    /**
     * Stays null until a subclass binds it; the constructor does not set it.
     */
    public BloodSugarViewModel mSummary;

    public ChartPageBinding(Object bindingComponent, View root, LineChart chart, ConstraintLayout topPanel, ConstraintLayout bottomPanel, RecyclerView listView, RecyclerView gridView, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatTextView headerText) {
        // Reserves five local observable field slots in ViewDataBinding for subclasses to
        // register.
        super(bindingComponent, root, 5);
        this.mChart = chart;
        this.mTopPanel = topPanel;
        this.mBottomPanel = bottomPanel;
        this.mListView = listView;
        this.mGridView = gridView;
        this.mIconOne = iconOne;
        this.mIconTwo = iconTwo;
        this.mIconThree = iconThree;
        this.mIconFour = iconFour;
        this.mHeaderText = headerText;
    }
}
