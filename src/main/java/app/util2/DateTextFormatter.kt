/*
 * Turns a calendar date into display text. The current date gives the today string and the day
 * before gives the yesterday string. Other dates in the current year use a month-and-day pattern,
 * and dates in other years add the year. Both SimpleDateFormat instances live in shared object
 * state and are rebuilt only when the language differs from the last one used.
 */
package app.util2

import android.content.Context
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 *时间文本格式化处理类
 *自动添加日期, 如今天、昨天
 *same day: Today;
same year: 4月1日;
diff year: 2012年12月1日
 */
object DateTextFormatter {

    private var locale: Locale = Locale.getDefault()
    private var monthDayFormat: SimpleDateFormat = SimpleDateFormat("MMM d", locale)
    private var yearFormat: SimpleDateFormat = SimpleDateFormat("MMM d, yyyy", locale)

    @JvmStatic
    fun formatDateText(
        calendar: Calendar,
        context: Context,
        language: Locale
    ): String {
        //国际化参数更新
        if (this.locale != language) {
            this.locale = language
            monthDayFormat = SimpleDateFormat("MMM d", language)
            yearFormat = SimpleDateFormat("MMM d, yyyy", language)
        }
        val year2 = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so one is added on both sides before comparing.
        val month2 = calendar[Calendar.MONTH] + 1
        val day2 = calendar[Calendar.DAY_OF_MONTH]
        Log.d(
            "getYearMonthText2",
            "year: $year2, month: $month2, day: $day2 locale: $language"
        )
        val currentDate = Calendar.getInstance()
        val year1 = currentDate[Calendar.YEAR]
        if (year1 == year2) {
            val month1 = currentDate[Calendar.MONTH] + 1
            val day1 = currentDate[Calendar.DAY_OF_MONTH]
            if (month2 == month1 && day2 == day1) {//同一天 - Today
                return context.getString(R.string.today)
            }
            // Rewrites the date it already holds, keeping the time of day, before stepping back a
            // day.
            currentDate[year1, month1 - 1] = day1
            //向前推一天
            currentDate.add(Calendar.DAY_OF_YEAR, -1)
            // Yesterday only matches within the current year, so on January 1 a December 31 date
            // falls through to the year pattern.
            if (month2 == currentDate[Calendar.MONTH] + 1 && day2 == currentDate[Calendar.DAY_OF_MONTH]) {
                return context.getString(R.string.yesterday)//昨天
            }
            return monthDayFormat.format(calendar.time)
        }
        return yearFormat.format(calendar.time)
    }
}
