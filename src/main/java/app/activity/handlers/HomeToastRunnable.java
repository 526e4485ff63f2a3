/*
 * UI task for the home activity. Code 0 calls showProgressDialog(null, false), while codes 1, 2
 * and any other code show a toast built from one of three string resources.
 */
package app.activity.handlers;

import com.brisafen.home.ui.activity.HomeActivity;

import toast.ToastHelper;

public final class HomeToastRunnable implements Runnable {
   public final int action;
   public final HomeActivity activity;

   public HomeToastRunnable(HomeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         this.activity.showProgressDialog(null, false);
         break;
      case 1:
         ToastHelper.show(this.activity.getResources().getString(2131952366));
         break;
      case 2:
         ToastHelper.show(this.activity.getResources().getString(2131952372));
         break;
      default:
         // Any code other than 0, 1 or 2, negatives included, shows this string.
         ToastHelper.show(this.activity.getResources().getString(2131952369));
      }

   }
}
