/*
 * Builds a horizontal row of coloured text labels; setLabels rebuilds the whole row, one padded
 * TextView per string.
 */
package com.dorronor.lovetest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.lovetest.R;

import java.util.List;

/**
 * A row of labels, one per given string.
 */
public final class LabelsView extends LinearLayout {
    /**
     * The direction is set after super has read the XML attributes, so the row stays horizontal
     * whatever the layout file says.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        int padding = DimenUtils.dpToPx(8);
        for (String label : labels) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            labelView.setTextColor(getResources().getColor(R.color.white));
            labelView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            // Vertical padding is half the side padding: at density 2 that is 16px left and right,
            // 8px top and bottom.
            labelView.setPadding(padding, padding / 2, padding, padding / 2);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            addView(labelView, params);
        }
    }
}
