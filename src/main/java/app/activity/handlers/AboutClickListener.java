/*
 * Click listener for the about screen that finishes its activity whatever action code it holds,
 * because case 0 and the default branch both call finish.
 */
package app.activity.handlers;

import android.view.View;

import com.brisafen.home.ui.activity.AboutActivity;

import app.base.BaseActivity;

public final class AboutClickListener implements View.OnClickListener {
   public final int action;
   public final AboutActivity activity;

   public AboutClickListener(AboutActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The activity is read through its BaseActivity supertype, since finish is the only call
      // made on it.
      BaseActivity activity = this.activity;
      switch(this.action) {
      case 0:
         activity.finish();
         break;
      default:
         activity.finish();
      }

   }
}
