/*
 * Click listener for developer screen buttons, where the action code given at construction picks
 * the effect. Codes 0 and 1 finish the activity, and codes 2 to 5 build a ScoreDialog,
 * PermissionDialog or PremiumDialog and pass it to d_2.G. Any other code opens the Mobile Ads ad
 * inspector.
 */
package app.activity.handlers;

import android.view.View;

import app.base.PermissionDialog;
import app.dialog2.PremiumDialog;
import app.discount.LimitTimeLogProvider;
import app.lambdas.SharedCallback;
import dialog.ScoreDialog;

import com.google.android.gms.ads.MobileAds;
import com.brisafen.home.ui.activity.DeveloperActivity;

public final class DeveloperClickListener implements View.OnClickListener {
   public final int action;
   public final DeveloperActivity activity;

   public DeveloperClickListener(DeveloperActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DeveloperActivity activity = this.activity;
      switch(this.action) {
      default:
         // Reached for any code outside 0 to 5, negative codes included.
         MobileAds.openAdInspector(activity, new SharedCallback(26));
         break;
      case 0:
         activity.finish();
         break;
      case 1:
         activity.finish();
         break;
      case 2:
         // Codes 2 and 3 differ only in the boolean passed to ScoreDialog.
         com.bumptech.glide.d_2.G(new ScoreDialog(true, activity));
         break;
      case 3:
         com.bumptech.glide.d_2.G(new ScoreDialog(false, activity));
         break;
      case 4:
         com.bumptech.glide.d_2.G(new PermissionDialog(activity));
         break;
      case 5:
         com.bumptech.glide.d_2.G(new PremiumDialog(activity, new LimitTimeLogProvider(3)));
      }

   }
}
