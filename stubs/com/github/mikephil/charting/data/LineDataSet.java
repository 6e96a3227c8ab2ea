/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the app hands it and draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR }

    private final List<Entry> values;
    private final String label;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setMode(Mode mode) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleRadius(float radius) {
    }

    /**
     * The color is ignored here, while the library uses it to draw the line.
     */
    public void setColor(int color) {
    }

    public void setCircleColor(int color) {
    }
}
