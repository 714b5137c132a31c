package chart.render;

import dataset.DataSet;
import renderer.BaseRenderer;
import renderer.BoundsRenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pritevik.healthly.lifestyle.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import app.core2.AppContext;
import app.util5.EmptyHolder;
import chartdata.ChartEntry;
import chartutils.DpUtils;
import chartutils.PointPool;
import chartutils.Transformer;
import chartutils.ViewPortHandler;
import colors.ColorResolver;
import formatting.AxisFormatter;

public final class LineValueRenderer extends BaseRenderer
{
    public final Paint labelPaint = new Paint(1);

    public LineValueRenderer(LineChart chart, EmptyHolder animator, ViewPortHandler viewPortHandler)
    {
        super(chart, animator, viewPortHandler);
        Context ctx = AppContext.requireContext();
        labelPaint.setColor(ColorResolver.resolve(ctx, R.color.cc));
    }

    // Draws each visible value above its point; highlighted entries get a rounded background.
    @Override
    public final void drawValues(Canvas canvas)
    {
        if (canDraw(chart))
        {
            List<DataSet> dataSets = chart.getLineData().dataSets;
            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); ++dataSetIndex)
            {
                DataSet dataSet = dataSets.get(dataSetIndex);
                if (BoundsRenderer.isDrawable(dataSet) && dataSet.getEntryCount() >= 1)
                {
                    applyValueStyle(dataSet);
                    Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
                    int drawLimit = (int)(dataSet.HUE() * 1.75f);

                    if (!dataSet.isDrawCirclesEnabled()) {
                        drawLimit /= 2;
                    }
                    this.animator.prepare(chart, dataSet);

                    this.xBounds.getClass();
                    this.xBounds.getClass();
                    float[] positions = trans.FNpy(
                            dataSet,
                            this.animator.phaseX,
                            this.animator.phaseY);
                    AxisFormatter formatter = dataSet.getValueFormatter();
                    PointPool iconsOffset = PointPool.obtain(dataSet.jz());
                    iconsOffset.x = DpUtils.convertDpToPixel(iconsOffset.x);
                    iconsOffset.y = DpUtils.convertDpToPixel(iconsOffset.y);

                    for (int j = 0; j < positions.length; j += 2) {
                        float x = positions[j];
                        float y = positions[j + 1];

                        if (!((ViewPortHandler) viewPortHandler).isInBoundsRight(x)) {
                            break;
                        }

                        if (!((ViewPortHandler) viewPortHandler).isInBoundsLeft(x) ||
                                !((ViewPortHandler) viewPortHandler).isInBoundsY(y)) {
                            continue;
                        }

                        int entryIndex = j / 2;
                        ChartEntry entry = dataSet.getEntryForIndex(this.animator.phaseX + entryIndex);
                        if (dataSet.MBjM()) {

                            float padding = DpUtils.convertDpToPixel(10f);
                            String formattedValue = formatter.formatDayLabel(entry.getY());
                            boolean isLabelShowing = false;

                            if (entry instanceof LabeledEntry) {
                                LabeledEntry labeledEntry = (LabeledEntry) entry;
                                formattedValue = labeledEntry.label;
                                isLabelShowing = true;
                            }

                            Rect rectBounds = new Rect();
                            valuePaint.getTextBounds(
                                    formattedValue, 0,
                                    formattedValue.length(), rectBounds);

                            float offsetTop = y - drawLimit;
                            float rectHeight = rectBounds.height()
                                    + (DpUtils.convertDpToPixel(3.5f) * 2);
                            float rectTop = offsetTop - rectHeight;
                            float rectHalfWidth = rectBounds.width() / 2f;
                            float rectWidth = rectHalfWidth +
                                    DpUtils.convertDpToPixel(6.5f);

                            if (entry instanceof HighlightEntry) {
                                HighlightEntry highlightEntry = (HighlightEntry)entry;
                                if (highlightEntry.highlighted) {
                                    canvas.drawRoundRect(
                                            x - rectWidth, rectTop,
                                            x + rectWidth, offsetTop, padding, padding, labelPaint);
                                }
                            }

                            if (isLabelShowing) {
                                x+=1f;
                                x+= rectBounds.width() / 2f;
                            }

                            y = offsetTop - (DpUtils.convertDpToPixel(9.5f));
                            y += rectBounds.height() / 2f;
                            valuePaint.setColor(dataSet.getColor(entryIndex));
                            canvas.drawText(formattedValue, x, y, valuePaint);
                        }
                        entry.getClass();
                    }

                    PointPool.recycle(iconsOffset);
                }
            }

        }
    }
}
