package app.res

/** Attribute sets that the program reads from styles. */
object Styleables {

    /** The calendar of the material date picker. */
    @JvmField
    val CALENDAR: IntArray = com.google.android.material.R.styleable.MaterialCalendar
}
