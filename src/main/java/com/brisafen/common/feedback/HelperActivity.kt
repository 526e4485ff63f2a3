/*
 * Builds a help screen from a guide text with an inline image, a contact label and a list of help
 * topics shown by CollageAdapter. In init, the is_from_score extra chooses between the score guide
 * with the download label and the feedback guide with the support label. It also makes a title
 * click start a download and close the screen. The is_from_feedback extra controls the visibility
 * of tvStillQuestion. Each topic is a HelpEntry of key, icon, subtitle, optional description and
 * optional content lines, filled from formatted string resources, some carrying image or bold
 * spans. Entering and finishing are logged, and finish applies the same ten-second check as the
 * feedback screen.
 */
package com.brisafen.common.feedback

import analytics.AnalyticsHolder
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.clickspan.LinkSpan
import app.click.HelperClickListener
import app.db.runner.ScoreMediaUtils
import feedback.HelpEntry
import app.media.util.MediaUtils
import app.ui.binding.HelperBinding
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.B_2
import events.EventLogger
import logging.LoggerRegistry
import app.choice.CollageAdapter

class HelperActivity : BaseActivity() {

    private var binding: HelperBinding? = null

    /**
     * Set once in init from intent extras, false when absent; fromScore is also read later by the
     * title click handler.
     */
    private var fromScore = false
    private var fromFeedback = false

    /**
     * Captured at construction, so the elapsed time in finish includes any time spent before init.
     */
    private val startTime = SystemClock.elapsedRealtime()

    override fun finish() {
        super.finish()
        // Runs after super.finish() on every finish call, including those from the back, title and
        // onDismissed paths.
        EventLogger.log("help_finish", null, LoggerRegistry.instance)
        // When analytics is null the exit event is recorded only through EventLogger.
        AnalyticsHolder.analytics?.let { it.a.f(null, null, "help_finish", false) }
        // Same ten-second threshold as the feedback screen, with its own tag.
        if (SystemClock.elapsedRealtime() - startTime > 10 * 1000) {
            ScoreMediaUtils.disableScore("helper_wait")
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Unlike the feedback screen, the two bar colors come from two different theme attributes.
        applySystemBarColors(
            B_2.r(R.attr.toolbar, this),
            B_2.r(R.attr.secondary, this)
        )
        // Until this line binding is null, so any binding?. access before it is skipped.
        binding = DataBindingUtil.setContentView<HelperBinding>(this, R.layout.helper_activity)
        binding?.rlTitleBar?.let { container ->
            MediaUtils.postToView(container, this)
        }

        // Both extras are read before any text is built, because the guide text, the labels and
        // the list visibility all depend on them.
        fromScore = intent.getBooleanExtra("is_from_score", false)
        fromFeedback = intent.getBooleanExtra("is_from_feedback", false)

        // The enter event goes to both EventLogger and, when present, the analytics holder,
        // mirroring the pair sent in finish.
        EventLogger.log("help_enter", null, LoggerRegistry.instance)
        AnalyticsHolder.analytics?.let { it.a.f(null, null, "help_enter", false) }
        val sizeDim = resources.getDimension(R.dimen.frame_seekbar_left_margin)
        // The dimension is a float in pixels; toInt truncates, so 40.7 becomes 40.
        val size = sizeDim.toInt()
        // The if is an expression: each branch sets tvGuideContent as a side effect and yields the
        // label string used twice below.
        val contactLabel = if (fromScore) {
            // The !! throws if the drawable resource cannot be loaded.
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.help_score, null)!!
            // Height keeps a 413:257 ratio to width, computed in float then truncated: width 413
            // gives 257, width 200 gives 124.455, stored as 124.
            drawable.setBounds(0, 0, size, (size * 257f / 413).toInt())
            val imageSpan = ImageSpan(drawable)

            val textWrap = getString(R.string.score_helper_guide_content)
            // "ImageSpan0" is the placeholder that e_2.F replaces with the image span
            val text =
                String.format(textWrap, "ImageSpan0")
            binding?.tvGuideContent?.text = e_2.F(
                text,
                arrayListOf(imageSpan)
            )
            // In score mode the contact label is the download string.
            getString(R.string.menu_download)
        } else {
            // Same sizing as the score branch, differing only in drawable and string resources.
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.help_feedback, null)!!
            drawable.setBounds(0, 0, size, (size * 257f / 413).toInt())
            val imageSpan = ImageSpan(drawable)

            val textWrap = getString(R.string.feedback_helper_guide_content)
            val text =
                String.format(textWrap, "ImageSpan0")
            binding?.tvGuideContent?.text = e_2.F(
                text,
                arrayListOf(imageSpan)
            )
            // In feedback mode the contact label is the support string.
            getString(R.string.private_contact_support)
        }
        // contactLabel feeds both this view and the subtitle below, so both always show the same
        // mode's label.
        binding?.tvStillQuestion?.text = contactLabel
        binding?.tvGuideSubtitle?.text = String.format(
            getString(R.string.helper_guide_subtitle_content),
            contactLabel
        )

        // The whole topic list, and the tvStillQuestion visibility at the end of this block, are
        // set only when the layout has rvHelp.
        binding?.rvHelp?.let { r ->
            r.layoutManager = LinearLayoutManager(this)
            val adapter = CollageAdapter(this)
            r.adapter = adapter

            // Topics appear in the order they are added below.
            val list = arrayListOf<HelpEntry>()

            val privateSubtitle = String.format(
                getString(R.string.private_item_subtitle),
                getString(R.string.private_singular)
            )
            // Icons inside topic text are square, toolbarSize pixels on each side, after
            // truncating the dimension.
            val toolbarSizeDim = resources.getDimension(R.dimen.gallery_watermark_gap)
            val toolbarSize = toolbarSizeDim.toInt()
            val headerColor = B_2.r(R.attr.spaceStyle, this)
            val helpDrawable1 = ResourcesCompat.getDrawable(resources, R.drawable.help_private_1, null)!!
            // The tint is applied with the spaceStyle theme color before the bounds are set.
            DrawableCompat.setTint(helpDrawable1, headerColor)
            helpDrawable1.setBounds(0, 0, toolbarSize, toolbarSize)
            val helpDrawable2 = ResourcesCompat.getDrawable(resources, R.drawable.help_private_2, null)!!
            DrawableCompat.setTint(helpDrawable2, headerColor)
            helpDrawable2.setBounds(0, 0, toolbarSize, toolbarSize)
            val highlight1 = ImageSpan(helpDrawable1)
            val private2 = getString(R.string.alias_private)
            // private2 fills the first format argument and the image marker the second, so the
            // image appears wherever the resource places its second argument.
            val text1 = String.format(
                getString(R.string.private_item_enter_text_1),
                private2,
                "ImageSpan0"
            )
            val content1 = e_2.F(text1, arrayListOf(highlight1))
            // Each content line gets its own ImageSpan object rather than sharing one.
            val highlight2 = ImageSpan(helpDrawable2)
            val text2 = String.format(
                getString(R.string.private_item_enter_text_2),
                private2,
                "ImageSpan0"
            )
            val content2 = e_2.F(text2, arrayListOf(highlight2))
            val privateContent = arrayListOf(content1, content2)
            // This entry has a subtitle and two spanned content lines but no description.
            list.add(
                HelpEntry(
                    "enter_private",
                    R.drawable.help_private,
                    privateSubtitle,
                    null,
                    privateContent
                )
            )

            // The same dimension and theme attribute are read again for this entry rather than
            // reused.
            val showSubtitleDim = resources.getDimension(R.dimen.gallery_watermark_gap)
            val showSubtitleSize = showSubtitleDim.toInt()
            val showHeaderColor = B_2.r(R.attr.spaceStyle, this)
            val helpShowDrawable = ResourcesCompat.getDrawable(resources, R.drawable.help_private_1, null)!!
            DrawableCompat.setTint(helpShowDrawable, showHeaderColor)
            helpShowDrawable.setBounds(0, 0, showSubtitleSize, showSubtitleSize)
            // Here the image marker is the first format argument and the singular label the
            // second.
            val showText = String.format(
                getString(R.string.show_hide_item_subtitle),
                "ImageSpan0", getString(R.string.private_singular)
            )
            val showSubtitle = e_2.F(showText, arrayListOf(ImageSpan(helpShowDrawable)))
            // Both content lines take the same two arguments, the positive playback label and the
            // singular label.
            val showContent1 = String.format(
                getString(R.string.background_show_hide),
                getString(R.string.playback_item_positive),
                getString(R.string.private_singular)
            )
            val showContent2 = String.format(
                getString(R.string.show_hide_item_content2),
                getString(R.string.playback_item_positive),
                getString(R.string.private_singular)
            )
            list.add(
                HelpEntry(
                    "show_hide_enter",
                    R.drawable.help_hide,
                    showSubtitle,
                    null,
                    arrayListOf(showContent1, showContent2)
                )
            )

            // A plain subtitle, no description and a single content line.
            val lockSubtitle = getString(R.string.lock_text)
            val lockContent = String.format(
                getString(R.string.lock_item_content),
                getString(R.string.private_singular)
            )
            list.add(
                HelpEntry(
                    "lock",
                    R.drawable.help_lock,
                    lockSubtitle,
                    null,
                    arrayListOf(lockContent)
                )
            )

            // This entry uses a third icon drawable, sized and tinted the same way as the others.
            val unlockSubtitle = getString(R.string.rate_error_title)
            val unlockSizeDim = resources.getDimension(R.dimen.gallery_watermark_gap)
            val unlockSize = unlockSizeDim.toInt()
            val unlockHeaderColor = B_2.r(R.attr.spaceStyle, this)
            val helpUnlockDrawable = ResourcesCompat.getDrawable(resources, R.drawable.help_private_3, null)!!
            DrawableCompat.setTint(helpUnlockDrawable, unlockHeaderColor)
            helpUnlockDrawable.setBounds(0, 0, unlockSize, unlockSize)
            val unlockItem = ImageSpan(helpUnlockDrawable)
            // Three arguments follow the template: the image marker, the singular label and the
            // helper label, in that order.
            val unlockText = String.format(
                getString(R.string.unlock_item_content),
                "ImageSpan0", getString(R.string.private_singular), getString(R.string.helper)
            )
            val unlockContent = e_2.F(unlockText, arrayListOf(unlockItem))
            list.add(
                HelpEntry(
                    "unlock",
                    R.drawable.help_hide,
                    unlockSubtitle,
                    null,
                    arrayListOf(unlockContent)
                )
            )

            val passwordSubtitle = getString(R.string.forget_password_item_subtitle)
            val passwordContent1 = getString(R.string.forget_password_item_content1)
            val passwordContent2 = getString(R.string.forget_password_item_content2)
            val passwordContent3 = getString(R.string.forget_password_item_content3)
            // Only the fourth line is formatted; the first three are used as the raw resource
            // strings.
            val passwordContent4 = String.format(
                getString(R.string.forget_password_item_content4),
                getString(R.string.security_answer)
            )
            list.add(
                HelpEntry(
                    "forget_password",
                    R.drawable.help_password,
                    passwordSubtitle,
                    null,
                    arrayListOf(
                        passwordContent1,
                        passwordContent2,
                        passwordContent3,
                        passwordContent4
                    )
                )
            )

            val resetSubtitle = getString(R.string.create_title)
            val private1 = getString(R.string.password_item_subtitle)
            val resetSub = String.format(
                getString(R.string.reset_password_subtitle),
                private1
            )
            // Uses the same key as the previous entry; it carries a description and no content
            // lines.
            list.add(
                HelpEntry(
                    "forget_password",
                    R.drawable.help_reset,
                    resetSubtitle,
                    resetSub,
                    null
                )
            )

            val recoverSubtitle = getString(R.string.advanced_text)
            // Four labels are passed, filling the template's arguments in order.
            val recoverContent1 = String.format(
                getString(R.string.recover_delete_item_content1),
                getString(R.string.private_label),
                getString(R.string.share_singular),
                getString(R.string.password_singular),
                getString(R.string.password_plural)
            )
            val recoverContent2 = String.format(
                getString(R.string.recover_delete_item_content2),
                getString(R.string.private_singular)
            )
            list.add(
                HelpEntry(
                    "recover_delete",
                    R.drawable.help_recover,
                    recoverSubtitle,
                    null,
                    arrayListOf(recoverContent1, recoverContent2)
                )
            )

            val statementSubtitle = getString(R.string.log_title)
            // This string becomes the clickable part of the formatted text.
            val support = getString(R.string.about_ads_link)
            val statementText = String.format(getString(R.string.about_ads_item_content), support)
            val spannableString = SpannableString(statementText)
            val clickableSpan = LinkSpan(this, 0)
            // indexOf finds the first occurrence; if the support text starts at 12 and is 7 long,
            // the span covers 12 to 19. If the text were absent, start would be -1 and setSpan
            // would throw IndexOutOfBoundsException.
            val start = statementText.indexOf(support)
            val end = start + support.length
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside the
            // span.
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            list.add(
                HelpEntry(
                    "about_ads",
                    R.drawable.help_about,
                    statementSubtitle,
                    spannableString,
                    null
                )
            )

            val editSubtitle = getString(R.string.image_menu_save)
            val videoEditing = getString(R.string.image_editing)
            val pro = getString(R.string.pro_button)
            val editCta = String.format(getString(R.string.image_edit_cta), videoEditing, pro)
            // This one StyleSpan object is passed to all three e_2.G calls below.
            val boldSpan = StyleSpan(Typeface.BOLD)
            val flipItem = getString(R.string.flip_item)
            val textFlip = e_2.G(
                String.format(getString(R.string.text_flip), flipItem),
                flipItem,
                boldSpan
            )
            val rotateItem = getString(R.string.rotate_item)
            val textRotate = e_2.G(
                String.format(getString(R.string.text_rotate), rotateItem),
                rotateItem,
                boldSpan
            )
            val cropItem = getString(R.string.crop_item)
            val customRatio = getString(R.string.custom_ratio)
            val range = getString(R.string.crop_ranges)
            // Three arguments fill the resize template, and cropItem is also passed as the text
            // given with the span.
            val text3 = e_2.G(
                String.format(
                    getString(R.string.text_resize),
                    cropItem,
                    customRatio,
                    range
                ),
                cropItem,
                boldSpan
            )
            // The only entry here with a description, a subtitle and three content lines together.
            list.add(
                HelpEntry(
                    "image_edit",
                    R.drawable.help_edit,
                    editSubtitle,
                    editCta,
                    arrayListOf(textFlip, textRotate, text3)
                )
            )

            val collageTitle = getString(R.string.collage_item_title)
            val collageSubtitle = String.format(
                getString(R.string.collage_item_subtitle),
                getString(R.string.collage_menu),
                getString(R.string.frame_menu)
            )
            // A separate StyleSpan object is used for the collage lines, shared by both e_2.G
            // calls.
            val collageStyle = StyleSpan(Typeface.BOLD)
            val image = getString(R.string.image_label)
            val text4 = e_2.G(
                String.format(getString(R.string.collage_item_content1), image),
                image,
                collageStyle
            )
            val frame = getString(R.string.frame_singular)
            val text5 = e_2.G(
                String.format(getString(R.string.collage_item_content2), frame),
                frame,
                collageStyle
            )
            val text6 = getString(R.string.collage_item_content3)
            // The list is typed as CharSequence so the spanned lines and the plain text6 string
            // can be mixed.
            list.add(
                HelpEntry(
                    "collage",
                    R.drawable.help_collage,
                    collageTitle,
                    collageSubtitle,
                    arrayListOf<CharSequence>(text4, text5, text6)
                )
            )

            val removeBgSubtitle = getString(R.string.remove_bg_content)
            // String.format uses the default locale, so the two numbers render in that locale's
            // digits.
            val text7 = String.format(
                getString(R.string.remove_bg_content1),
                10,
                20
            )
            val text8 = getString(R.string.remove_bg_content2)
            list.add(
                HelpEntry(
                    "removeBg",
                    R.drawable.help_remove_bg,
                    removeBgSubtitle,
                    null,
                    arrayListOf(text7, text8)
                )
            )

            // The finished list is handed to the adapter once; nothing is added afterwards.
            adapter.setItems(list)
            // The value is derived only from fromFeedback, negated before it is passed.
            binding?.tvStillQuestion?.visibility = B_2.U(!fromFeedback)
        }

        binding?.let { binding ->
            B_2.K(binding.ivBack, 100L) { finish() }
            B_2.K(binding.tvTitle, 100L) {
                // In score mode the download is started before the screen closes.
                if (fromScore) {
                    ScoreMediaUtils.startDownloadScore(this@HelperActivity, MediaUtils.getRandomInt())
                    finish()
                } else {
                    // Outside score mode the title click is delegated to HelperClickListener with
                    // 1.
                    HelperClickListener(this@HelperActivity, 1).onClick(it)
                }
            }
            B_2.K(binding.tvStillQuestion, 100L) {
                // The tvStillQuestion click uses HelperClickListener with 2, a separate listener
                // instance from the title's.
                HelperClickListener(this@HelperActivity, 2).onClick(it)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Called when the premium dialog opened from this screen closes: the help screen closes with it.
     */
    fun onDismissed() {
        finish()
    }
}
