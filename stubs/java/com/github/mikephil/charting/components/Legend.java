// Stand-in for MPAndroidChart's Legend (2.1 API): whether the chart draws its data sets' labels.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
