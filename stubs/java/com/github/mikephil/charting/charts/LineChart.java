// Stand-in for MPAndroidChart's LineChart (2.1 API): one line per data set through its x slots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        // Line width and dot size are fixed here, while the library reads them from each
        // LineDataSet's own settings.
        paint.setStrokeWidth(2 * dp);
        for (LineDataSet set : data.getDataSets()) {
            Entry last = null;
            for (Entry e : set.getEntries()) {
                float x = xPos(e.getXIndex()), y = yPos(e.getValue());
                paint.setColor(set.getColors()[0]);
                if (last != null) {
                    canvas.drawLine(xPos(last.getXIndex()), yPos(last.getValue()), x, y, paint);
                }
                canvas.drawCircle(x, y, 3 * dp, paint);
                if (data.isDrawValues()) {
                    drawValue(canvas, e.getValue(), x, y - 6 * dp, Color.DKGRAY);
                }
                last = e;
            }
        }
    }
}
