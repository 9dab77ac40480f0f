// Stand-in for MPAndroidChart's YAxis (2.1 API): whether its value labels are drawn.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean drawLabels = true;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }
}
