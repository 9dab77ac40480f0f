// Stand-in for MPAndroidChart's PieChart (2.1 API): one slice per entry with its value and x label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSets().get(0);
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += e.getValue();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(area.width(), area.height()) / 2 - 4 * dp, angle = -90;
        RectF oval = new RectF(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        int[] colors = set.getColors();
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360;
            paint.setColor(colors[i % colors.length]);
            // Each slice is filled to the centre, while the library's PieChart by default leaves a
            // hole in the middle.
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        for (Entry e : set.getEntries()) {
            float sweep = e.getValue() / total * 360;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = oval.centerX() + (float) Math.cos(mid) * radius * 0.65f, y = oval.centerY() + (float) Math.sin(mid) * radius * 0.65f;
            if (data.isDrawValues()) {
                drawValue(canvas, e.getValue(), x, y, Color.WHITE);
            }
            if (e.getXIndex() < data.getXVals().size()) {
                text.setColor(Color.WHITE);
                text.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(data.getXVals().get(e.getXIndex()), x, y + 12 * dp, text);
            }
            angle += sweep;
        }
    }
}
