/*
 * A shared singleton zero-argument Kotlin function whose invoke does nothing and returns
 * Unit.INSTANCE, usable wherever a Function0<Unit> is expected.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op callback handed to the native banner request.
final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
   public static final EmptyAction instance = new EmptyAction();

   public final void doNothing() {
   }

   EmptyAction() {
      super(0);
   }

   @Override
   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
