/*
 * Value callback for the home activity. Code 0 casts the value to Boolean and shows the discount
 * dialog once, and any other code unboxes it as a Long and refreshes the time display.
 */
package app.activity.handlers;

import androidx.lifecycle.D_2;

import app.discount.DiscountCountdown;

import com.brisafen.home.ui.activity.HomeActivity;

public final class HomeLiveDataObserver implements D_2 {
   public final int action;
   public final HomeActivity activity;

   public HomeLiveDataObserver(HomeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void a(Object value) {
      HomeActivity activity = this.activity;
      switch(this.action) {
      case 0:
         ((Boolean) value).getClass();
         // The flag is set before the dialog call, so later values, true or false alike, skip it
         // for as long as the flag stays set.
         if (!activity.pendingFlag) {
            activity.pendingFlag = true;
            DiscountCountdown.INSTANCE.showDialogIfEnabled(activity);
         }
         break;
      default:
         ((Long) value).longValue();
         activity.refreshTimeDisplay();
      }

   }
}
