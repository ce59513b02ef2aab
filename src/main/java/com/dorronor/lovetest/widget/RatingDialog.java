/*
 * Shows a star-rating dialog with a transparent window background, a rate button and a close
 * button. Moving the bar stores the chosen stars as a whole number. Rate acts only once a rating
 * exists and then dismisses. Close always dismisses.
 */
package com.dorronor.lovetest.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.R;

public final class RatingDialog extends AlertDialog {
    /**
     * -1 means the bar has not been touched yet. The cast truncates, so 3.5 stars is stored as 3.
     */
    private int rating = -1;

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rating);

        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ((RatingBar) findViewById(R.id.ratingBar)).setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                RatingDialog.this.rating = (int) rating);

        findViewById(R.id.rateBtn).setOnClickListener((v) -> {
            if (rating > -1) {
                // Ratings of 4 or 5 open the app's store listing through ACTION_VIEW. Ratings from
                // 0 to 3 only show a thank-you toast.
                if (rating > 3) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.dorronor.lovetest")));
                } else {
                    Context context = getContext();
                    CommonUtilsKt.showToast(context, "Thank you for your evaluation of us.");
                }

                dismiss();
            } else {
                Context context = getContext();
                // The dialog stays open here so the user can still pick a rating.
                CommonUtilsKt.showToast(context, "Haven't rated us yet.");
            }
        });

        findViewById(R.id.closeBtn).setOnClickListener((v) -> dismiss());
    }
}
