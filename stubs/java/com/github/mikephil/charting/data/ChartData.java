// Stand-in for MPAndroidChart's ChartData (2.1 API): x labels, data sets and how values are drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<D extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<D> dataSets;
    private boolean drawValues = true;
    private float valueTextSize = 10f;

    /**
     * Stores the lists unchecked, while the library rejects sets with more entries than x labels.
     */
    protected ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
