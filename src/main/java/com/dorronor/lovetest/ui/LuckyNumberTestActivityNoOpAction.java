/*
 * A single shared callback that takes no arguments, does nothing and returns Unit.
 * LuckyNumberTestActivity passes it to requestNativeBanner, so finishing that request has no
 * effect.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LuckyNumberTestActivityNoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LuckyNumberTestActivityNoOpAction INSTANCE = new LuckyNumberTestActivityNoOpAction();

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    LuckyNumberTestActivityNoOpAction() {
        super(0);
    }

    public final void noOp() {
    }
}
