/*
 * Builds a log line only when invoke is called, from three stored strings, and picks the wording
 * by kind. Kinds 0 and 2 give the same price-format line, kind 1 gives an unzip line with the
 * password masked, and every other kind gives a trash-copy line.
 */
package app.billing;

import app.function.NoArgFunction;

import com.brisafen.common.premium.PremiumActivity;

public final class BillingLogMessage implements NoArgFunction {
    public final int kind;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    /**
     * The arguments fill arg1, arg2 and arg3 in order, and invoke reads them in that same order as
     * the first, second and third values of each message.
     */
    public BillingLogMessage(int i2, String str, String str2, String str3) {
        this.kind = i2;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg3 = str3;
    }

    @Override
    public final Object invoke() {
        String str = this.arg3;
        String str2 = this.arg2;
        String str3 = this.arg1;
        switch (this.kind) {
            case 0:
                int i2 = PremiumActivity.NO_FLAGS;
                return "BillingTT:: stringFormat: originStr: " + str3 + ", priceStr: " + str2 + ", resultStr: " + str;
            case 1:
                // The password itself is never written to the log
                return "UnZipTT:: unzip: targetZipFilePath=" + str3 + ", destinationFolderPath=" + str2 + " , password=" + (str != null ? "***" : null);
            case 2:
                return "BillingTT:: stringFormat: originStr: " + str3 + ", priceStr: " + str2 + ", resultStr: " + str;
            // Any kind other than 0, 1 or 2 ends up here, negative values included.
            default:
                return "copyToTrashList: extension: " + str3 + ", restoreFileName: " + str2 + ", restorePath: " + str;
        }
    }
}
