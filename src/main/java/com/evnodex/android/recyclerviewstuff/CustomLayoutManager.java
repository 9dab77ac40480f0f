/*
 * Keeps LinearLayoutManager's layout unchanged and only reports that predictive item animations
 * are not supported, so RecyclerView skips the predictive pre-layout pass for this list.
 */
package com.evnodex.android.recyclerviewstuff;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager with predictive item animations turned off.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * RecyclerView calls this four-argument constructor by reflection when the layout manager is
     * named in an XML layout attribute, so its signature must stay as it is.
     */
    @SuppressWarnings("WeakerAccess")
    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
