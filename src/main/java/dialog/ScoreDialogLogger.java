/*
 * Builds a log line on demand that lists four flags captured at construction together with
 * ScoreDialog.shown, which is read when invoke runs.
 */
package dialog;

import app.function.NoArgFunction;

public final class ScoreDialogLogger implements NoArgFunction {

    public final boolean canScore;
    public final boolean noRateTimeShow;
    public final boolean rateTimeShow;
    public final boolean specialNoIntercept;

    public ScoreDialogLogger(boolean canScore, boolean noRateTimeShow, boolean rateTimeShow, boolean specialNoIntercept) {
        this.canScore = canScore;
        this.noRateTimeShow = noRateTimeShow;
        this.rateTimeShow = rateTimeShow;
        this.specialNoIntercept = specialNoIntercept;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        // The static ScoreDialog.shown is read on each invoke rather than stored, so the text
        // reflects its value when the message is built, not when this object was created.
        boolean shownInStart = ScoreDialog.shown;
        return "canShowScoreDialog: isCanScore: " + this.canScore + ", isShowInStart: " + shownInStart + ", isNoRateTimeShow: " + this.noRateTimeShow + ", isRateTimeShow: " + this.rateTimeShow + ", specialNoIntercept: " + this.specialNoIntercept;
    }
}
