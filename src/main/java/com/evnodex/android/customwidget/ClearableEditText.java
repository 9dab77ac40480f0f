/*
 * Text field that shows a clear icon as its right compound drawable while it holds text, and
 * empties itself when a touch is released over that icon. Each constructor runs init after the
 * superclass has applied any XML text, and a text watcher then keeps the icon in step with every
 * change.
 */
package com.evnodex.android.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evnodex.android.R;

public class ClearableEditText extends EditText {

    /**
     * Loaded in the field initializer, which runs after the superclass constructor and before
     * init.
     */
    private Drawable imgCloseButton = getResources().getDrawable(R.drawable.ic_cross);


    public ClearableEditText(Context context) {
        super(context);

        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    void init() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size once here.
        imgCloseButton.setBounds(0, 0, imgCloseButton.getIntrinsicWidth(), imgCloseButton.getIntrinsicHeight());

        // Sets the icon for any text supplied before the watcher below exists.
        handleClearButton();

        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearableEditText et = ClearableEditText.this;

                // Index 2 is the right drawable; while it is absent no touch counts as a clear
                // tap.
                if (et.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Touch released over the clear icon at the right edge
                if (event.getX() > et.getWidth() - et.getPaddingRight() - imgCloseButton.getIntrinsicWidth()) {
                    et.setText("");
                    ClearableEditText.this.handleClearButton();
                }

                // Returning false in every case leaves the touch to the EditText for focus and
                // cursor handling.
                return false;
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                ClearableEditText.this.handleClearButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void handleClearButton() {
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        if (this.getText().toString().equals("")) {
            this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else {
            this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], imgCloseButton, getCompoundDrawables()[3]);
        }
    }
}
