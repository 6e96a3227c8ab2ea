/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the app hands it and draws nothing. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE }

    public void setForm(LegendForm form) {
    }
}
