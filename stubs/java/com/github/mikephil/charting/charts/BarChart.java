// Stand-in for MPAndroidChart's BarChart (2.1 API): the data sets' bars side by side in each x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        List<BarDataSet> sets = data.getDataSets();
        float zero = yPos(0);
        for (int k = 0; k < sets.size(); k++) {
            BarDataSet set = sets.get(k);
            float group = slotWidth * (1 - set.getBarSpacePercent() / 100), width = group / sets.size();
            // Bars use only the set's first color, labels fixed dark gray; MPAndroidChart cycles
            // set colors and uses its value text color.
            paint.setColor(set.getColors()[0]);
            for (BarEntry e : set.getEntries()) {
                float left = xPos(e.getXIndex()) - group / 2 + k * width, y = yPos(e.getValue());
                canvas.drawRect(left, Math.min(y, zero), left + width, Math.max(y, zero), paint);
                if (data.isDrawValues()) {
                    drawValue(canvas, e.getValue(), left + width / 2, Math.min(y, zero) - 3 * dp, Color.DKGRAY);
                }
            }
        }
    }
}
