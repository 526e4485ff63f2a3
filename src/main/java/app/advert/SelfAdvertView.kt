package app.advert

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.base.BaseActivity
import com.brisafen.common.R
import com.brisafen.common.premium.PremiumActivity

/**
 * The app's own advert, shown in the ad slot when no ad is used: it offers the premium plan and
 * opens the premium screen when tapped.
 */
class SelfAdvertView(context: Context) : FrameLayout(context) {
    var activity: BaseActivity? = null

    init {
        setBackgroundColor(context.getColor(R.color.self_advert_background))
        val text = TextView(context)
        text.setText(R.string.self_advert_text)
        text.setTextColor(Color.WHITE)
        text.gravity = Gravity.CENTER
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            val host = activity ?: return@setOnClickListener
            host.startActivity(Intent(host, PremiumActivity::class.java))
        }
    }
}
