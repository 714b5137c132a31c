/*
 * Draws each visible point's text above it, replacing the line chart's own value drawing, with a
 * rounded badge behind entries flagged as highlighted. drawValues turns each data set's visible
 * entries into screen coordinates and skips those outside the viewport. It then places the text
 * using the circle size and the measured text bounds. Labeled entries show their label instead of
 * the formatted y value.
 */
package chart.render;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pritevik.healthly.lifestyle.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import app.core2.AppContext;

public final class LineValueRenderer extends LineChartRenderer
{
    public final Paint labelPaint = new Paint(1);

    public LineValueRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler)
    {
        super(chart, animator, viewPortHandler);
        // The application context must be available before the renderer is built, because the
        // badge color is read from resources here.
        Context ctx = AppContext.requireContext();
        labelPaint.setColor(ContextCompat.getColor(ctx, R.color.cc));
    }

    // Draws each visible value above its point; highlighted entries get a rounded background.
    @Override
    public final void drawValues(Canvas canvas)
    {
        if (isDrawingValuesAllowed(mChart))
        {
            List<LineDataSet> dataSets = mChart.getLineData().getDataSets();
            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); ++dataSetIndex)
            {
                LineDataSet dataSet = dataSets.get(dataSetIndex);
                if (shouldDrawValues(dataSet) && dataSet.getEntryCount() >= 1)
                {
                    applyValueTextStyle(dataSet);
                    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                    // Vertical gap between the point and its text is 1.75 times the circle radius,
                    // truncated, and halved with integer division when circles are off, so radius
                    // 4 gives 7 px, or 3 px without circles.
                    int drawLimit = (int)(dataSet.getCircleRadius() * 1.75f);

                    if (!dataSet.isDrawCirclesEnabled()) {
                        drawLimit /= 2;
                    }
                    this.mXBounds.set(mChart, dataSet);

                    this.mXBounds.getClass();
                    this.mXBounds.getClass();
                    float[] positions = trans.generateTransformedValuesLine(
                            dataSet,
                            this.mAnimator.getPhaseX(),
                            this.mAnimator.getPhaseY(),
                            this.mXBounds.min,
                            this.mXBounds.max);
                    ValueFormatter formatter = dataSet.getValueFormatter();
                    MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                    iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                    iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                    for (int j = 0; j < positions.length; j += 2) {
                        float x = positions[j];
                        float y = positions[j + 1];

                        // The first position past the right edge ends the loop for this set, while
                        // points left of the viewport or outside its height are only skipped.
                        if (!mViewPortHandler.isInBoundsRight(x)) {
                            break;
                        }

                        if (!mViewPortHandler.isInBoundsLeft(x) ||
                                !mViewPortHandler.isInBoundsY(y)) {
                            continue;
                        }

                        // Index relative to the start of the visible range; adding mXBounds.min
                        // gives the entry's place in the whole set, and the relative index also
                        // picks the text color below.
                        int entryIndex = j / 2;
                        Entry entry = dataSet.getEntryForIndex(this.mXBounds.min + entryIndex);
                        if (dataSet.isDrawValuesEnabled()) {

                            float padding = Utils.convertDpToPixel(10f);
                            String formattedValue = formatter.getFormattedValue(entry.getY());
                            boolean isLabelShowing = false;

                            // A label replaces the formatted y value entirely, and later shifts
                            // the text to the right.
                            if (entry instanceof LabeledEntry) {
                                LabeledEntry labeledEntry = (LabeledEntry) entry;
                                formattedValue = labeledEntry.label;
                                isLabelShowing = true;
                            }

                            Rect rectBounds = new Rect();
                            mValuePaint.getTextBounds(
                                    formattedValue, 0,
                                    formattedValue.length(), rectBounds);

                            // The badge ends drawLimit above the point and is as tall as the text
                            // plus 3.5 dp top and bottom. It spans half the text width plus 6.5 dp
                            // on each side of x. At 2x density, with 40 by 20 px text, drawLimit 7
                            // and y 200, it runs from y 159 to 193 and from x − 33 to x + 33.
                            float offsetTop = y - drawLimit;
                            float rectHeight = rectBounds.height()
                                    + (Utils.convertDpToPixel(3.5f) * 2);
                            float rectTop = offsetTop - rectHeight;
                            float rectHalfWidth = rectBounds.width() / 2f;
                            float rectWidth = rectHalfWidth +
                                    Utils.convertDpToPixel(6.5f);

                            if (entry instanceof HighlightEntry) {
                                HighlightEntry highlightEntry = (HighlightEntry)entry;
                                if (highlightEntry.highlighted) {
                                    // Corner radius is the 10 dp padding value; LabeledEntry's
                                    // constructor leaves the flag false, so labels get no badge
                                    // unless it is set.
                                    canvas.drawRoundRect(
                                            x - rectWidth, rectTop,
                                            x + rectWidth, offsetTop, padding, padding, labelPaint);
                                }
                            }

                            if (isLabelShowing) {
                                // Moves labeled text right by 1 px plus half its width; the badge
                                // was already drawn centered on the unshifted x.
                                x+=1f;
                                x+= rectBounds.width() / 2f;
                            }

                            // Text baseline sits 9.5 dp above the badge's bottom edge, lowered by
                            // half the text height; with the numbers above, 193 − 19 + 10 = 184.
                            y = offsetTop - (Utils.convertDpToPixel(9.5f));
                            y += rectBounds.height() / 2f;
                            mValuePaint.setColor(dataSet.getColor(entryIndex));
                            canvas.drawText(formattedValue, x, y, mValuePaint);
                        }
                        entry.getClass();
                    }

                    MPPointF.recycleInstance(iconsOffset);
                }
            }

        }
    }
}
