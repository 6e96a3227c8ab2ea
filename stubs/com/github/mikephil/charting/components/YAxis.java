/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the app hands it and draws nothing. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public void setInverted(boolean enabled) {
    }
}
