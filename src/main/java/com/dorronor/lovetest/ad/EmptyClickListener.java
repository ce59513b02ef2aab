/*
 * A shared listener whose onClick does nothing, so any view given it absorbs taps.
 */
package com.dorronor.lovetest.ad;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
