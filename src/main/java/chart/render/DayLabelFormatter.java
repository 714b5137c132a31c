/*
 * Turns x-axis positions into day-of-month labels. The position's text form is split on a decoded
 * separator. Only when the second piece parses to zero is the position used as an index into the
 * ChartState's date list, and the label is that date's day of month.
 */
package chart.render;

import app.ads3.ChartState;
import app.sync2.DebugLog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public final class DayLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter
{
    public final ChartState dates;

    public DayLabelFormatter(ChartState dates) {
        this.dates = dates;
    }

    // Only whole-number positions get a label: the day of month of the matching date.
    @Override
    public final String getFormattedValue(float day) {

        boolean isInValidFirstIndex = false;

        try {

            String intVal =
                    String.valueOf(day);

            List values =
                    StringsKt.split(intVal,
                            new String[]{
                                    DebugLog.decodeString("jw==")
                            },
                            false, 0);


            // A text with no second piece, or one that isn't an integer, throws here and leaves
            // the label empty.
            int isInIndex =
                    Integer.parseInt(
                            (String) values.get(1));

            isInValidFirstIndex =
                    isInIndex == 0;

        } catch (Exception e) {
            e.printStackTrace();
        }


        String formattedDay = "";

        if (isInValidFirstIndex && dates != null) {
            try {
                // Position 4 reads the fifth date; an index outside the list throws and is
                // swallowed, giving an empty label.
                Date date = dates.dates.get((int) day);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                int daysInMonth = cal.get(Calendar.DAY_OF_MONTH);

                formattedDay = String.valueOf(daysInMonth);
            } catch (Exception ignored)
            {

            }
        }

        return formattedDay != null ? formattedDay : "";
    }
}
