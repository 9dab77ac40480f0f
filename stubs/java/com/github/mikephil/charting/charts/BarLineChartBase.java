// Stand-in for MPAndroidChart's BarLineChartBase (2.1 API): the axes and x slots shared by bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private float min, max;
    protected RectF plot;
    protected float slotWidth;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The body is empty, so the flag has no effect in this stub. In MPAndroidChart it decides
     * whether a pinch scales both axes together or the x and y axes separately.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        List<String> xVals = data.getXVals();
        int slots = xVals.size();
        min = 0;
        max = 0;
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getValue());
                max = Math.max(max, e.getValue());
                slots = Math.max(slots, e.getXIndex() + 1);
            }
        }
        float range = max > min ? max - min : 1, step = (float) Math.pow(10, Math.floor(Math.log10(range / 4)));
        step *= step * 4 >= range ? 1 : step * 8 >= range ? 2 : step * 20 >= range ? 5 : 10;
        min = (float) Math.floor(min / step) * step;
        max = Math.max((float) Math.ceil(max / step) * step, min + step);
        float labelWidth = Math.max(text.measureText(format(max)), text.measureText(format(min))) + 6 * dp;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        plot = new RectF(area.left + labelWidth, area.top + (top ? 16 : 8) * dp,
                area.right - (axisRight.isDrawLabels() ? labelWidth : 8 * dp), area.bottom - (top ? 8 : 16) * dp);
        slotWidth = plot.width() / Math.max(slots, 1);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(plot, paint);
        }
        text.setColor(Color.DKGRAY);
        for (float value = min; value <= max + step / 2; value += step) {
            float y = yPos(value);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(plot.left, y, plot.right, y, paint);
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), plot.left - 3 * dp, y + 4 * dp, text);
            if (axisRight.isDrawLabels()) {
                text.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(value), plot.right + 3 * dp, y + 4 * dp, text);
            }
        }
        text.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), xPos(i), top ? plot.top - 5 * dp : plot.bottom + 13 * dp, text);
        }
        drawSeries(canvas);
    }

    protected abstract void drawSeries(Canvas canvas);

    protected float xPos(int xIndex) {
        return plot.left + (xIndex + 0.5f) * slotWidth;
    }

    protected float yPos(float value) {
        return plot.bottom - (value - min) / (max - min) * plot.height();
    }
}
