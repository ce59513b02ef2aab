/*
 * A TextView whose one- and two-argument constructors set white text at size 30. The
 * three-argument constructor keeps whatever style the attributes supply.
 */
package com.dorronor.lovetest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorronor.lovetest.R;

public class RiseNumberTextView extends TextView {

    public RiseNumberTextView(Context context) {
        // Delegates to the two-argument constructor, so this view gets the same color and size.
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(context.getResources().getColor(R.color.white));
        // The size 30 is in scaled pixels, the unit used by setTextSize(float).
        setTextSize(30f);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {

    }

    public void setOnEndListener(OnEndListener endListener) {

    }

    public interface OnEndListener {

    }
}
