/*
 * A single shared callback that takes no arguments, does nothing and returns Unit. HistoryActivity
 * passes it to requestNativeBanner, so finishing that request has no effect.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryActivityNoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final HistoryActivityNoOpAction INSTANCE = new HistoryActivityNoOpAction();

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    HistoryActivityNoOpAction() {
        super(0);
    }

    public final void noOp() {
    }
}
