// Stand-in for MPAndroidChart's BarEntry (2.1 API).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float value, int xIndex) {
        super(value, xIndex);
    }
}
