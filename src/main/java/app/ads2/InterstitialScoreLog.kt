/*
 * Builds the debug line for showInterstitial's score check, reading score.element when invoked
 * rather than when constructed.
 */
package app.ads2

import app.function.NoArgFunction
import kotlin.jvm.internal.Ref

class InterstitialScoreLog(
    val noShowToScore: Int,
    val score: Ref.LongRef,
    val isShow: Boolean
) : NoArgFunction {
    override fun invoke(): String {
        return "Admob:: ad_score_over showInterstitial: noShowToScore: $noShowToScore, curScore: ${score.element}, isShow: $isShow"
    }
}
