/*
 * Supplies one shared zero-argument Kotlin function whose invoke calls an empty method and returns
 * Unit.INSTANCE, so the banner request triggers nothing when it calls it.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Empty callback handed to the native banner request
final class QATestNoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final QATestNoOpAction INSTANCE = new QATestNoOpAction();

    public final void doNothing() {
    }

    QATestNoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
