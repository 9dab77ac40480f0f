/*
 * Draws a horizontal divider line under every child view a RecyclerView is showing. Each line
 * spans the list's width inside its left and right padding and sits just below the child's bottom
 * margin.
 */
package com.evnodex.android.recyclerviewstuff;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    @SuppressWarnings("WeakerAccess")
    public SimpleDividerItemDecoration(Resources resources) {
        // The drawable is loaded once and shared by all children. Its bounds are reset for each
        // child before it is drawn.
        mDivider = resources.getDrawable(R.drawable.line_divider);
    }

    /**
     * onDrawOver runs after the children are drawn, so a divider is painted on top of any item
     * content it overlaps.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child with bottom 200 and bottomMargin 8, and a divider with
            // intrinsic height 2, gives a divider with top 208 and bottom 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }
}
