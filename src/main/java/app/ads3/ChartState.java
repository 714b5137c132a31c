/*
 * Mutable chart state that the chart-building coroutine clears and refills on every run.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChartState {
    public float maxValue;
    public List<Date> dates = new ArrayList();
    public LinkedHashMap dateIndexMap = new LinkedHashMap();
    public ArrayList monthStartIndices = new ArrayList();
    public ArrayList charts = new ArrayList();
}
