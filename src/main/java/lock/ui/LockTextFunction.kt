/*
 * Packs several two-argument functions into one class, picked by index. Indices 0 to 13 cast the
 * first argument to Activity and the second to LockStatus, and they return a string resource only
 * for PASSWORD_RESET, with an empty string for every other status. Index 14 appends its second
 * argument to a comma-separated String. Every other index merges its second argument into the
 * first through minusKey, get and b_2 pairs. A wrong argument type fails with ClassCastException
 * rather than giving a null result.
 */
package lock.ui

import android.app.Activity
import app.function.TwoArgFunction
import app.lock.LockStatus
import com.brisafen.lock.R
import va.b_2
import va.d_2
import va.f_2
import va.h_2
import va.i_2

/**
 * The index is fixed at construction, and LockDialog's companion creates instances 0 to 6.
 */
class LockTextFunction(private val index: Int) : TwoArgFunction {

    override fun invoke(context: Any?, lockStatus: Any?): Any? {
        return when (index) {
            // ---- LockTips (index 0~6) ----
            0 -> (context as Activity).run {
                // Each branch is a when expression over LockStatus with no else, so adding a
                // LockStatus constant stops compilation until every branch lists it.
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_password_set)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            1 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_password_reset)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            2 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_access_password)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            3 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_access_password_next)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            4 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_unlock_tip_set)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            5 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.drag_password)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            6 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.es_gesture_length)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            // ---- PinTips (index 7~13) ----
            7 -> (context as Activity).run {
                // Indices 7 to 13 return the same resources as 0 to 6 in order, except index 10,
                // which gives enter_again where index 3 gives enter_access_password_next.
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_password_set)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            8 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_password_reset)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            9 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_access_password)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            10 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_again)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            11 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.enter_unlock_tip_set)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            12 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.drag_password)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            13 -> (context as Activity).run {
                when (lockStatus as LockStatus) {
                    LockStatus.PASSWORD_SET -> ""
                    LockStatus.PASSWORD_VERIFY -> ""
                    LockStatus.PASSWORD_RESET -> getString(R.string.es_gesture_length)
                    LockStatus.PASSWORD_ERROR -> ""
                    LockStatus.PASSWORD_SET_AGAIN -> ""
                }
            }

            // ---- 两个 fold 函数 ----
            14 -> {
                // Folds one element into a running string. Starting from an empty string with
                // elements A then B gives "A" and then "A, B", since the separator is added only
                // once the string is non-empty.
                val acc = context as String
                val element = lockStatus as f_2
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            else -> {
                // This branch runs for any index outside 0 to 14, negative ones included.
                val combined = context as h_2
                val element = lockStatus as f_2
                // The element's key is removed from the accumulated value first, and the element
                // itself is added back in one of the three results below.
                var result = combined.minusKey(element.key)
                // When nothing else remains, meaning the result is the very object i_2.a compared
                // by identity, the element is returned alone instead of being wrapped.
                if (result === i_2.a) element
                else {
                    // The entry found under d_2.a is taken out and passed as the first argument of
                    // the outermost b_2, so it sits outside both the element and the remainder.
                    // With no such entry, the element is paired with the remainder as b_2(element,
                    // result).
                    val interceptor = result.get(d_2.a)
                    if (interceptor == null) b_2(element, result)
                    else {
                        val left = result.minusKey(d_2.a)
                        // If the d_2.a entry was the only thing left, the pair is just that entry
                        // and the element.
                        if (left === i_2.a) b_2(interceptor, element)
                        else b_2(interceptor, b_2(element, left))
                    }
                }
            }
        }
    }
}
