/*
 * Supplies one shared zero-argument Kotlin function whose invoke calls an empty method and returns
 * Unit.INSTANCE, so the quotes screen's banner request triggers nothing when it calls it.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Empty callback handed to the native banner request
final class QuotesNoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final QuotesNoOpAction INSTANCE = new QuotesNoOpAction();

    public final void doNothing() {
    }

    QuotesNoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
