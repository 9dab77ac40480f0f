/*
 * Draws an eleven-segment rating dial spanning 270 degrees and lets the user pick a segment by
 * tapping it. onDraw builds the oval and paints on its first run, then paints in layers: grey
 * wedges with black numbers, a coloured band for each segment, the selected wedge in its colour
 * with a white number, and finally a white fill that cuts out the centre, followed by a caption.
 * onTouchEvent turns a tap into a segment index from its angle around the centre, toggles
 * selectedSegment, reports it to the hosting activity and requests a redraw. centerX, centerY and
 * radius are written in onDraw and read in onTouchEvent, so a tap before the first draw measures
 * its angle from (0,0).
 */
package com.evnodex.android.inneractivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnodex.android.general.Constant;

public class PieChartKnowRenderer extends View {
    /**
     * Kept for the callback in onTouchEvent, whose cast requires the view to be hosted by an
     * NPSRatingActivity.
     */
    private Context context;
    /**
     * Index 0 to 10 of the highlighted segment, or -1 when none is selected; this is also the
     * value passed to setRating.
     */
    private int selectedSegment = -1;
    private Paint paintRatingNotSelected;
    private Paint paintRatingSelected;
    private Paint paintBlackText;
    private Paint paintWhiteText;
    private Paint paintIndicator;
    private Paint paintHole;
    /**
     * Square oval, inset a quarter of the width on each side, on which every arc is drawn; built
     * from the width at the first draw and reused afterwards.
     */
    private RectF rectF;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChartKnowRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public PieChartKnowRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PieChartKnowRenderer(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press acts; moves and releases fall through to the return below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();
            // With screen y growing downward, atan2 yields an angle measured clockwise from the
            // positive x axis, the same convention drawArc uses for its start angles.
            double angle = toDegree(Math.atan2(touchY - centerY, touchX - centerX));
            // Maps the -180..180 range of atan2 onto 0..360.
            angle = (angle + 360) % 360;
            // Rotates the dial so segment 0's start at 135 degrees becomes 0: 135 + 225 = 360,
            // which wraps to 0.
            angle = (angle + 225) % 360;
            // Each segment covers 24.54 degrees, and 11 x 24.54 = 269.94. Example: a tap left of
            // centre gives 180, then 405 % 360 = 45, and 45 / 24.54 = 1.83 gives segment 1. A tap
            // straight below gives 90 + 225 = 315, so index 12, which the range check ignores.
            // Only the angle counts, not the distance from the centre.
            int angleSegment = (int) (angle / 24.54);

            // Ignore touches outside the eleven rating segments
            if (angleSegment >= 0 && angleSegment <= 10) {
                // Tapping the already selected segment clears the selection, and -1 is then
                // reported to the activity as well.
                if (selectedSegment == angleSegment) {
                    selectedSegment = -1;
                } else {
                    selectedSegment = angleSegment;
                }
                ((NPSRatingActivity) context).setRating(selectedSegment);
                // Schedules onDraw so the dial repaints with the new selection.
                invalidate();
            }
        }
        // Returns true for every action, so the view consumes the whole gesture even though only
        // the press changes state.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height is never read; the dial and the caption, which sits 100 pixels above the width
        // value, are laid out from the width alone.
        int viewHeightWidth = getWidth();
        if( rectF == null ) {
            // For a width of 800 this gives the square 200..600 on both axes, so the arc path has
            // radius 200.
            rectF = new RectF(0 + (viewHeightWidth/4), 0 + (viewHeightWidth/4), viewHeightWidth * 3 / 4, viewHeightWidth * 3 / 4);
        }
        centerX = (viewHeightWidth/2);
        centerY = (viewHeightWidth/2);
        // Places numbers at w/4 + w/8 = 3w/8, halfway between the hole edge at w/4 and the outer
        // wedge edge at w/2; for w = 800 that is 300.
        radius = (viewHeightWidth/4) + ((viewHeightWidth/2) / 4);

        if( paintRatingNotSelected == null ) {
            paintRatingNotSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A stroke of w/2 centred on the w/4 path spans radius 0 to w/2, so each arc paints a
            // whole wedge instead of a thin ring.
            paintRatingNotSelected.setStrokeWidth(viewHeightWidth/2);
            paintRatingNotSelected.setStyle(Paint.Style.STROKE);
            paintRatingNotSelected.setColor(Color.parseColor("#F2F2F2"));
        }
        if( paintRatingSelected == null ) {
            paintRatingSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintRatingSelected.setStrokeWidth(viewHeightWidth/2);
            paintRatingSelected.setStyle(Paint.Style.STROKE);
        }
        if( paintBlackText == null ) {
            paintBlackText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintBlackText.setColor(Color.BLACK);
            paintBlackText.setTextSize(40);
            paintBlackText.setTextAlign(Paint.Align.CENTER);
        }
        if( paintWhiteText == null ) {
            paintWhiteText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintWhiteText.setColor(Color.WHITE);
            paintWhiteText.setTextSize(40);
            paintWhiteText.setTextAlign(Paint.Align.CENTER);
        }
        if( paintIndicator == null ) {
            paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A 30-pixel stroke on the same path covers w/4 - 15 to w/4 + 15; the hole later
            // covers the inner half, leaving a 15-pixel coloured rim outside it.
            paintIndicator.setStrokeWidth(30);
            paintIndicator.setStyle(Paint.Style.STROKE);
        }
        if( paintHole == null ) {
            // With FILL and useCenter false, drawArc fills the 270-degree arc closed by its chord,
            // whitening the inner part of the wedges.
            paintHole = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintHole.setColor(Color.WHITE);
            paintHole.setStyle(Paint.Style.FILL);
        }

        // Order matters because each later draw paints over the earlier ones: the bands must land
        // on top of the grey wedges.
        setArcBackgroundColors(canvas);
        setArcIndicatorColors(canvas);

        // Labels sit at the middle angle of each segment (in radians)
        switch (selectedSegment) {
            // The selected wedge is repainted in the same colour as its band, its number redrawn
            // in white over the black one, and the hole redrawn last so the wedge does not cover
            // the centre. Captions come from LabelMap: lbl_not_happy for 0 to 6, lbl_satisfactory
            // for 7 and 8, lbl_phenomenal for 9 and 10.
            case 0:
                paintRatingSelected.setColor(Color.parseColor("#8b0c15"));
                canvas.drawArc(rectF, 135, 24.5f, false, paintRatingSelected);
                // Worked angle: 135 + 24.54 / 2 = 147.27 degrees, about 2.5700 radians; each
                // following label adds 24.54 degrees, about 0.4283 radians, giving 2.9983 for
                // segment 1.
                canvas.drawText("0", (float) (centerX + radius * Math.cos(2.5699973f)), (float) (centerY + radius * Math.sin(2.5699973f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 1:
                paintRatingSelected.setColor(Color.parseColor("#b41322"));
                canvas.drawArc(rectF, 159.54f, 24.5f, false, paintRatingSelected);
                canvas.drawText("1", (float) (centerX + radius * Math.cos(2.9983013f)), (float) (centerY + radius * Math.sin(2.9983013f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 2:
                paintRatingSelected.setColor(Color.parseColor("#b71425"));
                canvas.drawArc(rectF, 184.08f, 24.5f, false, paintRatingSelected);
                canvas.drawText("2", (float) (centerX + radius * Math.cos(3.426605f)), (float) (centerY + radius * Math.sin(3.426605f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 3:
                paintRatingSelected.setColor(Color.parseColor("#dc252a"));
                canvas.drawArc(rectF, 208.62f, 24.5f, false, paintRatingSelected);
                canvas.drawText("3", (float) (centerX + radius * Math.cos(3.8549085f)), (float) (centerY + radius * Math.sin(3.8549085f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 4:
                paintRatingSelected.setColor(Color.parseColor("#d95a23"));
                canvas.drawArc(rectF, 233.16f, 24.5f, false, paintRatingSelected);
                canvas.drawText("4", (float) (centerX + radius * Math.cos(4.2832127f)), (float) (centerY + radius * Math.sin(4.2832127f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 5:
                paintRatingSelected.setColor(Color.parseColor("#e17a1b"));
                canvas.drawArc(rectF, 257.7f, 24.5f, false, paintRatingSelected);
                canvas.drawText("5", (float) (centerX + radius * Math.cos(4.711517f)), (float) (centerY + radius * Math.sin(4.711517f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 6:
                paintRatingSelected.setColor(Color.parseColor("#e29d28"));
                canvas.drawArc(rectF, 282.24f, 24.5f, false, paintRatingSelected);
                canvas.drawText("6", (float) (centerX + radius * Math.cos(5.13982f)), (float) (centerY + radius * Math.sin(5.13982f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_not_happy"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 7:
                paintRatingSelected.setColor(Color.parseColor("#deca1b"));
                canvas.drawArc(rectF, 306.78f, 24.5f, false, paintRatingSelected);
                canvas.drawText("7", (float) (centerX + radius * Math.cos(5.568124f)), (float) (centerY + radius * Math.sin(5.568124f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_satisfactory"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 8:
                paintRatingSelected.setColor(Color.parseColor("#c8e318"));
                canvas.drawArc(rectF, 331.32f, 24.5f, false, paintRatingSelected);
                canvas.drawText("8", (float) (centerX + radius * Math.cos(5.996428f)), (float) (centerY + radius * Math.sin(5.996428f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_satisfactory"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 9:
                paintRatingSelected.setColor(Color.parseColor("#76df20"));
                canvas.drawArc(rectF, 355.86f, 24.5f, false, paintRatingSelected);
                canvas.drawText("9", (float) (centerX + radius * Math.cos(6.4247313f)), (float) (centerY + radius * Math.sin(6.4247313f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_phenomenal"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            case 10:
                paintRatingSelected.setColor(Color.parseColor("#2dca25"));
                // A start of 380.4 is past a full turn; drawArc wraps it, so segment 10 covers
                // about 20.4 to 45 degrees and the dial ends 270 degrees after it began.
                canvas.drawArc(rectF, 380.4f, 24.5f, false, paintRatingSelected);
                canvas.drawText("10", (float) (centerX + radius * Math.cos(6.8530354f)), (float) (centerY + radius * Math.sin(6.8530354f)), paintWhiteText);
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText(Constant.LabelMap.get("lbl_phenomenal"), centerX, viewHeightWidth - 100, paintBlackText);
                break;
            // With nothing selected, only the hole is drawn; the empty caption puts no text on
            // screen.
            default:
                canvas.drawArc(rectF, 135, 270f, false, paintHole);
                canvas.drawText("", centerX, viewHeightWidth - 100, paintBlackText);
        }
    }

    /**
     * Paints all eleven segments grey, each starting at 135 + i x 24.54 degrees and sweeping 24.5,
     * with its black number at the segment's middle angle at distance radius from the centre.
     */
    private void setArcBackgroundColors(Canvas canvas) {
        canvas.drawArc(rectF, 135, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("0", (float) (centerX + radius * Math.cos(2.5699973f)), (float) (centerY + radius * Math.sin(2.5699973f)), paintBlackText);
        canvas.drawArc(rectF, 159.54f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("1", (float) (centerX + radius * Math.cos(2.9983013f)), (float) (centerY + radius * Math.sin(2.9983013f)), paintBlackText);
        canvas.drawArc(rectF, 184.08f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("2", (float) (centerX + radius * Math.cos(3.426605f)), (float) (centerY + radius * Math.sin(3.426605f)), paintBlackText);
        canvas.drawArc(rectF, 208.62f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("3", (float) (centerX + radius * Math.cos(3.8549085f)), (float) (centerY + radius * Math.sin(3.8549085f)), paintBlackText);
        canvas.drawArc(rectF, 233.16f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("4", (float) (centerX + radius * Math.cos(4.2832127f)), (float) (centerY + radius * Math.sin(4.2832127f)), paintBlackText);
        canvas.drawArc(rectF, 257.7f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("5", (float) (centerX + radius * Math.cos(4.711517f)), (float) (centerY + radius * Math.sin(4.711517f)), paintBlackText);
        canvas.drawArc(rectF, 282.24f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("6", (float) (centerX + radius * Math.cos(5.13982f)), (float) (centerY + radius * Math.sin(5.13982f)), paintBlackText);
        canvas.drawArc(rectF, 306.78f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("7", (float) (centerX + radius * Math.cos(5.568124f)), (float) (centerY + radius * Math.sin(5.568124f)), paintBlackText);
        canvas.drawArc(rectF, 331.32f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("8", (float) (centerX + radius * Math.cos(5.996428f)), (float) (centerY + radius * Math.sin(5.996428f)), paintBlackText);
        canvas.drawArc(rectF, 355.86f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("9", (float) (centerX + radius * Math.cos(6.4247313f)), (float) (centerY + radius * Math.sin(6.4247313f)), paintBlackText);
        canvas.drawArc(rectF, 380.4f, 24.5f, false, paintRatingNotSelected);
        canvas.drawText("10", (float) (centerX + radius * Math.cos(6.8530354f)), (float) (centerY + radius * Math.sin(6.8530354f)), paintBlackText);
    }

    /**
     * Uses the same start angles as the wedges, changing the shared paint's colour before each
     * arc; because only the colour changes, the stroke width set in onDraw holds for every band.
     */
    private void setArcIndicatorColors(Canvas canvas) {
        paintIndicator.setColor(Color.parseColor("#8b0c15"));
        canvas.drawArc(rectF, 135, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#b41322"));
        canvas.drawArc(rectF, 159.54f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#b71425"));
        canvas.drawArc(rectF, 184.08f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#dc252a"));
        canvas.drawArc(rectF, 208.62f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#d95a23"));
        canvas.drawArc(rectF, 233.16f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#e17a1b"));
        canvas.drawArc(rectF, 257.7f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#e29d28"));
        canvas.drawArc(rectF, 282.24f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#deca1b"));
        canvas.drawArc(rectF, 306.78f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#c8e318"));
        canvas.drawArc(rectF, 331.32f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#76df20"));
        canvas.drawArc(rectF, 355.86f, 24.54f, false, paintIndicator);

        paintIndicator.setColor(Color.parseColor("#2dca25"));
        canvas.drawArc(rectF, 380.4f, 24.54f, false, paintIndicator);

    }

    /**
     * Converts radians to degrees, for example pi / 2 to 90.
     */
    private double toDegree(double radian) {
        return radian * 180 / Math.PI;
    }

}
