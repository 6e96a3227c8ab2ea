/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the app hands it and draws nothing. */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
