/*
 * A Kotlin Function0 whose invoke does nothing and returns Unit; PhotoTestActivity passes the
 * single shared INSTANCE to requestNativeBanner.
 */
package com.dorronor.lovetest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Empty callback passed when requesting a native banner ad
final class PhotoNoOpAction extends Lambda<Unit> implements Function0<Unit> {
   public static final PhotoNoOpAction INSTANCE = new PhotoNoOpAction();

   PhotoNoOpAction() {
      // Arity 0 matches Function0, which takes no arguments.
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
