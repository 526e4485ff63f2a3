/*
 * Builds, only when invoke is called, a log line that reports how many product details were
 * received and whether loading failed. Every kind produces the same text, so kind has no effect on
 * the result.
 */
package app.billing;

import app.function.NoArgFunction;

import com.brisafen.common.premium.PremiumActivity;

import java.util.List;

public final class BillingProductLog implements NoArgFunction {
    public final int kind;
    public final List productDetails;
    public final boolean failed;

    public BillingProductLog(List list, boolean z2, int i2) {
        this.kind = i2;
        this.productDetails = list;
        this.failed = z2;
    }

    @Override
    public final Object invoke() {
        boolean z2 = this.failed;
        Integer num = null;
        List list = this.productDetails;
        // Both branches build identical text, so a new kind value needs no extra case unless its
        // wording should differ.
        switch (this.kind) {
            case 0:
                int i2 = PremiumActivity.NO_FLAGS;
                StringBuilder sb2 = new StringBuilder("BillingTT:: setBillingProductList: productDetailList.size: ");
                // A null list leaves num as null, and StringBuilder.append(Object) then writes
                // "null". For example, a null list with failed true gives "...size: null,
                // isFailed: true", and a list of 3 with failed false gives "...size: 3, isFailed:
                // false".
                if (list != null) {
                    num = Integer.valueOf(list.size());
                }
                sb2.append(num);
                sb2.append(", isFailed: ");
                sb2.append(z2);
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder("BillingTT:: setBillingProductList: productDetailList.size: ");
                if (list != null) {
                    num = Integer.valueOf(list.size());
                }
                sb3.append(num);
                sb3.append(", isFailed: ");
                sb3.append(z2);
                return sb3.toString();
        }
    }
}
