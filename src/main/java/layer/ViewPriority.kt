package layer

/**
 * Where a view laid over the activity's content stands among the others: views are kept in order
 * of level, so a higher level is drawn above a lower one.
 */
enum class ViewPriority(val level: Int) {
    NONE(0),
    LOW(1000),
    NORMAL(2000),
    HIGH(3000),
}
