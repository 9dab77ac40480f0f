/*
 * Draws a filled circle behind a text view's text and grows the view to a square whose side is the
 * larger of its width and height. Each draw measures the view, squares it when that side changes,
 * paints an outer circle and an inset inner circle, then lets the text view paint its text on top;
 * setStrokeWidth sets the inset from a dp value.
 */
package com.evnodex.android.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {
    private float strokeWidth;
    /**
     * Last side length passed to setHeight and setWidth, in pixels; it starts at 0, so the first
     * draw of any non-empty view applies one.
     */
    private int appliedDiameter;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#1A91DB"));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#1A91DB"));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // Example: 40 high by 60 wide gives a diameter of 60 and a radius of 30, centred at (30,
        // 30).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        // When the diameter changes, both sides are set to it so the next layout pass makes the view square.
        if (diameter != appliedDiameter) {
            appliedDiameter = diameter;
            this.setHeight(diameter);
            this.setWidth(diameter);
        }

        canvas.drawCircle(radius, radius, radius, strokePaint);
        // The inner circle is inset by strokeWidth pixels, e.g. radius 30 minus 4 leaves 26; with
        // the default 0 it covers the outer circle exactly.
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);

        // Called last so the text is painted over both circles.
        super.draw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    private int getColor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return this.getContext().getResources().getColor(id, null);
        }
        return this.getContext().getResources().getColor(id);
    }

    public void setStrokeWidth(int dp) {
        // Converts dp to pixels with the display density, e.g. 2 dp at density 2.0 gives 4 px;
        // nothing is redrawn here, so the value shows on the next draw.
        float scale = getContext().getResources().getDisplayMetrics().density;
        this.strokeWidth = dp * scale;
    }
}
