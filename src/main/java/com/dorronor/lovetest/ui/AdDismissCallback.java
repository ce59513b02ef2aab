/*
 * Single shared Function1 callback: invoke unboxes its Boolean, hands it to an empty overload and
 * returns Unit, and a null argument throws. MainActivity passes it when it requests interstitials.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdDismissCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final AdDismissCallback INSTANCE = new AdDismissCallback();

    AdDismissCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean result) {
        invoke(result.booleanValue());
        return Unit.INSTANCE;
    }

    // The result is ignored
    public final void invoke(boolean result) {
    }
}
