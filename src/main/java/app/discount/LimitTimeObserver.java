/*
 * Forwards observed values to a DiscountDialog: type 0 refreshes the yearly prices, and any other
 * type starts the countdown.
 */
package app.discount;

import androidx.lifecycle.D_2;

public final class LimitTimeObserver implements D_2 {

            public final int type;

            public final DiscountDialog dialog;

            public LimitTimeObserver(DiscountDialog discountDialog, int type) {
                this.type = type;
                this.dialog = discountDialog;
            }

            @Override
            public final void a(Object obj) {
                switch (this.type) {
                    // The cast needs a non-null Boolean here, or a Long in the default branch; a
                    // null or other type throws before the dialog is called.
                    case 0:
                        ((Boolean) obj).booleanValue();
                        this.dialog.refreshYearlyPrices();
                        return;
                    default:
                        ((Long) obj).longValue();
                        this.dialog.startCountdown();
                        return;
                }
            }
}
