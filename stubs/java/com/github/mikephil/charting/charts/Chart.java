// Stand-in for MPAndroidChart's Chart (2.1 API): a View that keeps its data and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<?>> extends View {
    public static final int PAINT_INFO = 7;

    protected final float dp = getResources().getDisplayMetrics().density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint info = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final DecimalFormat format = new DecimalFormat("#,##0.##");
    private String description = "";
    protected T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        info.setColor(Color.GRAY);
        info.setTextSize(12 * dp);
        info.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * dp);
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? info : null;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * Both durations are ignored, and the chart is only redrawn at once. MPAndroidChart instead
     * animates the chart's appearance along the x and y axes over the given milliseconds.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, info);
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (legend.isEnabled() || description.length() > 0) {
            area.bottom -= 16 * dp;
            float x = area.left, y = area.bottom + 12 * dp;
            text.setColor(Color.DKGRAY);
            text.setTextAlign(Paint.Align.LEFT);
            if (legend.isEnabled()) {
                for (DataSet<?> set : data.getDataSets()) {
                    paint.setColor(set.getColors()[0]);
                    canvas.drawRect(x, y - 8 * dp, x + 8 * dp, y, paint);
                    canvas.drawText(set.getLabel(), x + 11 * dp, y, text);
                    x += 19 * dp + text.measureText(set.getLabel());
                }
            }
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right, y, text);
        }
        drawChart(canvas, area);
    }

    protected abstract void drawChart(Canvas canvas, RectF area);

    protected String format(float value) {
        return format.format(value);
    }

    protected void drawValue(Canvas canvas, float value, float x, float y, int color) {
        text.setColor(color);
        text.setTextSize(data.getValueTextSize() * dp);
        text.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format(value), x, y, text);
        text.setTextSize(10 * dp);
    }
}
