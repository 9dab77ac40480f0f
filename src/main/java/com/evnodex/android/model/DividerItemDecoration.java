/*
 * Subclass of the AndroidX divider decoration that adds nothing and passes context and orientation
 * straight to it.
 */
package com.evnodex.android.model;

import android.content.Context;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
