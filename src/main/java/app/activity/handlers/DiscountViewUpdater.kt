/*
 * Shows or hides the home screen's discount banner according to isOn, then sets its title,
 * subtitle and footer text from the month, year and lifetime values, each passed through e_2.J; it
 * always returns Unit.
 */
package app.activity.handlers

import android.view.View
import app.function.NoArgFunction
import com.bumptech.glide.e_2
import com.brisafen.home.ui.activity.HomeActivity

class DiscountViewUpdater(val activity: HomeActivity, val isOn: Boolean, val discountMonth: Long, val discountYear: Long, val discountLifetime: Long) : NoArgFunction{
    override fun invoke(): Any {
        activity.binding.moveDiscount.visibility = if (isOn) View.VISIBLE else View.GONE

        activity.binding.titleText.text = e_2.J(discountMonth)
        activity.binding.subtitleText.text = e_2.J(discountYear)
        activity.binding.footerText.text = e_2.J(discountLifetime)
        return Unit
    }
    
}
