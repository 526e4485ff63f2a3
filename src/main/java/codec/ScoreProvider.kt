package codec

/**
 * Scores a candidate; higher scores are preferred.
 */
interface ScoreProvider {

    fun getScore(google: Any): Int
}
