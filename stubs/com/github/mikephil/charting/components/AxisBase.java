/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the app hands it and draws nothing. */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }
}
