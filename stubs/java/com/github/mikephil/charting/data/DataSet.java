// Stand-in for MPAndroidChart's DataSet (2.1 API): entries, a label and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private int[] colors = {0xFF888888};

    protected DataSet(List<E> entries, String label) {
        // A null list stays null here; the library's DataSet substitutes an empty one.
        this.entries = entries;
        this.label = label;
    }

    public List<E> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
