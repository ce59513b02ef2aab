/*
 * Template activity: onCreate inflates the layout given by getLayoutId, then calls setupViews, so
 * subclasses configure views after inflation.
 */
package com.dorronor.lovetest.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
      setupViews();
   }

   public abstract void setupViews();

   public abstract int getLayoutId();
}
