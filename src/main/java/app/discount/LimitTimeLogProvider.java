/*
 * Lazily produces a value chosen by the type fixed at construction. Types 0 and 1 give the same
 * text, reporting whether DiscountCountdown.hasSku finds the two one-time ids; 2 gives
 * Boolean.TRUE; 3 reads DeveloperActivity.defaultValue and gives Unit.INSTANCE. The remaining
 * types label the time elapsed since BaseApplication.startElapsedTime for three HomeActivity
 * stages.
 */
package app.discount;

import android.os.SystemClock;

import app.function.NoArgFunction;

import com.applovin.impl.B_2;
import com.brisafen.common.BaseApplication;
import com.brisafen.home.ui.activity.DeveloperActivity;
import com.brisafen.home.ui.activity.HomeActivity;

import java.util.ArrayList;

import kotlin.Unit;

public final class LimitTimeLogProvider implements NoArgFunction {

    public final int type;

            public LimitTimeLogProvider(int type) {
                this.type = type;
            }

            @Override
            public final Object invoke() {
                switch (this.type) {
                    case 0:
                        return "triggerLimitTime: isExistSku(ONE_TIME_OFF_ID): " + DiscountCountdown.hasSku("one_time_purchase_off") + ", isExistSku(ONE_TIME_ID): " + DiscountCountdown.hasSku("one_time_purchase");
                    case 1:
                        return "triggerLimitTime: isExistSku(ONE_TIME_OFF_ID): " + DiscountCountdown.hasSku("one_time_purchase_off") + ", isExistSku(ONE_TIME_ID): " + DiscountCountdown.hasSku("one_time_purchase");
                    case 2:
                        return Boolean.TRUE;
                    case 3:

                        int defaultValue = DeveloperActivity.defaultValue;
                        return Unit.INSTANCE;
                    case 4:
                        ArrayList list = HomeActivity.pendingSharePaths;
                        // SystemClock.elapsedRealtime counts from boot, including sleep, so the
                        // difference is unaffected by wall-clock changes. For example, a reading
                        // of 5200 minus a start of 4000 passes 1200 to B_2.l together with the
                        // label and "ms".
                        return B_2.l("HomeActivityTT:: onStart: ", "ms", SystemClock.elapsedRealtime() - BaseApplication.startElapsedTime);
                    case 5:
                        ArrayList list2 = HomeActivity.pendingSharePaths;
                        return B_2.l("HomeActivityTT:: onResume: ", "ms", SystemClock.elapsedRealtime() - BaseApplication.startElapsedTime);
                    // Any type outside 0 to 5, negatives included, lands here and is labelled
                    // onBaseCreate.
                    default:
                        ArrayList list3 = HomeActivity.pendingSharePaths;
                        return B_2.l("HomeActivityTT:: onBaseCreate: ", "ms", SystemClock.elapsedRealtime() - BaseApplication.startElapsedTime);
                }
            }
}
