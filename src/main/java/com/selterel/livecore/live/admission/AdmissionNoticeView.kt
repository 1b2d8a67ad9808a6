/*
 * Shows one admission notice at a time as a banner that slides in from the left, holds, and slides
 * back out, then asks the presenter for the next. show applies the model's background and starts a
 * fresh AnimatorSet of the enter and exit animators. The set's start listener builds the welcome
 * text, and its end listener clears the presenter's showing flag and shows whatever takeNext
 * returns. The enter animator starts the text marquee once the banner is in place. canShow and
 * setNeedVisible let the host stop notices, and onDestroy cancels the running set.
 */
package com.selterel.livecore.live.admission

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.livearch.presenter.Presenter
import com.selterel.livearch.router.Router
import com.selterel.livecore.R
import com.selterel.livecore.domain.helper.GradeTextResolver
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livecore.domain.model.AdmissionNoticeModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.ScreenUtil
import com.selterel.utils.android.ViewUtils

class AdmissionNoticeView : MvpRelativeLayout<AdmissionNoticePresenter>, AdmissionNoticeContract {
    private var contentView: AdmissionTextView? = null
    /**
     * A new set is created for every notice; listeners added per notice are removed in
     * onAnimationEnd.
     */
    private var animatorSet = AnimatorSet()
    /**
     * The banner starts and ends this many pixels (250dp) left of its resting place.
     */
    private val slideDistance: Float = ScreenUtil.dp2px(getContext(), 250f).toFloat()
    /**
     * Returned by canShow. When it is false, the presenter neither shows nor queues incoming
     * notices.
     */
    private var needVisible: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, i: Int) : super(context, attrs, i)

    override fun createPresenter(registry: LifecycleRegistry?): AdmissionNoticePresenter {
        return newPresenter(registry)
    }

    protected fun newPresenter(registry: LifecycleRegistry?): AdmissionNoticePresenter {
        return AdmissionNoticePresenter(registry, this)
    }

    override fun getLayout(): Int {
        return R.layout.admiss_notice_view
    }

    override fun initView() {
        super.initView()
        // Starts INVISIBLE, which keeps its layout space, unlike hide's GONE. Each animation start
        // sets VISIBLE again.
        visibility = View.INVISIBLE
        // tv_content in the layout must be an AdmissionTextView, or this cast throws.
        contentView = findViewById(R.id.tv_content) as AdmissionTextView
        // Needed so the clickable span on the user name receives taps.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun canShow() = needVisible

    override fun show(admissionNoticeModel: AdmissionNoticeModel) {
        // A backgroundId of 0 or less keeps whatever background the previous notice set.
        if (admissionNoticeModel.backgroundId > 0) {
            val backgroundDrawable = context?.resources?.getDrawable(admissionNoticeModel.backgroundId)
            setBackgroundDrawable(backgroundDrawable)
        }
        startAnimation(admissionNoticeModel)
    }

    /**
     * Builds the welcome line in this order: the optional header icon, the optional sport VIP
     * icon, " 欢迎 ", the name and the welcome text. An empty user name yields an empty builder.
     */
    private fun buildText(model: AdmissionNoticeModel): SpannableStringBuilder {
        val androidSpan = AndroidSpan()
        var name: String? = model.userName
        if (TextUtils.isEmpty(name)) {
            return androidSpan.builder
        }
        var headerIconDrawable: Drawable? = null
        if (model.iconId > 0) {
            headerIconDrawable = ContextCompat.getDrawable(context, model.iconId)
        }
        var welcomeText: String? = model.admissionText
        if (TextUtils.isEmpty(welcomeText)) {
            // Falls back to the grade's text, and if the grade has none, to entry 1 of
            // defaultTexts.
            welcomeText = GradeTextResolver.textOf(model.grade) ?: GradeTextResolver.defaultTexts[1]
        }

        if (headerIconDrawable != null) {
            // For nobility-styled levels, the icon span also gets 30dp converted to pixels.
            if (GuardTypeResolver.hasNobilityStyle(model.nobilityLevel))
                androidSpan.appendDrawable(" ", DrawableImageSpan(headerIconDrawable, ScreenUtil.dp2px(context, 30f)))
            else androidSpan.appendDrawable(" ", DrawableImageSpan(headerIconDrawable))
        }
        val sportDrawable = model.getSportVipIcon(context)
        if (sportDrawable != null) {
            androidSpan.appendSpan(" ", 0)
            androidSpan.appendDrawable(" ", DrawableImageSpan(sportDrawable))
        }

        androidSpan.appendColorText(" 欢迎 ", model.nameColor).apply {
            if (GuardTypeResolver.hasNobilityStyle(model.nobilityLevel)) {
                // For example, a 7-character name shows as its first 5 characters followed by
                // "...". Only nobility-styled names are shortened.
                if ((name?.length ?: 0) > 5) {
                    name = name?.substring(0, 5) + "..."
                }
                appendStyledText(" " + name + " ", GuardTypeResolver.nobilityColor(model.nobilityLevel), Typeface.BOLD)
            } else {
                appendColorText(" " + name + " ", model.nameColor)
            }

            // The click opens the user page of model.userId. The range runs from index 0 for the
            // name's length.
            setClickableRange(object : AndroidSpan.AndroidClickableSpan(context) {
                override fun onClick(widget: View?) {
                    super.onClick(widget)
                    Router.openUserPage(widget?.context, model.userId)
                }
            }, 0, name?.length ?: 0)
            // Starts white. guardType 2 and guardType 1 each replace it with their own colour, and
            // any other value keeps white. This colour is used only when there is no nobility
            // style.
            var welcomeColor = Color.parseColor("#ffffff")
            if (model.guardType == 2) welcomeColor = Color.parseColor("#cdb99662")
            if (model.guardType == 1) welcomeColor = Color.parseColor("#8a9eaa")
            if (GuardTypeResolver.hasNobilityStyle(model.nobilityLevel)) {
                androidSpan.appendColorText(welcomeText, GuardTypeResolver.nobilityColor(model.nobilityLevel))
            } else {
                androidSpan.appendColorText(welcomeText + "           ", welcomeColor)
            }

        }

        return androidSpan.builder
    }

    private fun startAnimation(model: AdmissionNoticeModel) {
        // Each notice takes about 3 seconds in total: 500 ms in, a 2000 ms start delay, then 500
        // ms out.
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(getEnterAnimator(), getExitAnimator())
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (ViewUtils.isNull(animatorSet, presenter as AdmissionNoticePresenter?)) return
                visibility = View.VISIBLE
                // The text is built when the set starts, not in show.
                contentView?.setText(buildText(model))
            }

            override fun onAnimationEnd(animation: Animator) {
                if (ViewUtils.isNull(animatorSet, presenter as AdmissionNoticePresenter?)) return
                (presenter as AdmissionNoticePresenter?)?.setShowing(false)
                clearAnimation()
                animatorSet.removeAllListeners()
                visibility = View.INVISIBLE
                val nextNotice = (presenter as AdmissionNoticePresenter?)?.takeNext()
                // When nothing is waiting, showing stays false, and the next arriving notice is
                // shown straight away.
                if (nextNotice != null) {
                    (presenter as AdmissionNoticePresenter?)?.show(nextNotice)
                }
            }

            // On cancel, no next notice is taken. Queued notices wait until a newly arriving
            // notice is shown and finishes.
            override fun onAnimationCancel(animation: Animator) {
                (presenter as AdmissionNoticePresenter?)?.setShowing(false)
                visibility = View.INVISIBLE
                clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    private fun getEnterAnimator(): ObjectAnimator {
        // Slides from slideDistance left of the resting place back to translation 0.
        return ObjectAnimator.ofFloat(this, "translationX", -slideDistance, 0f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The marquee starts only once the banner has fully entered.
                    contentView?.scrollMarquee()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun getExitAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, "translationX", 0f, -slideDistance).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            // The 2000 ms start delay keeps the banner still at its resting place before the exit
            // begins.
            startDelay = 2000
        }
    }

    /**
     * Passing false hides the view at once but does not cancel a running animation.
     */
    fun setNeedVisible(visible: Boolean) {
        needVisible = visible
        if (!visible) hide()
    }

    override fun onDestroy() {
        // Listeners are removed before cancel, so no next notice is taken; showing is reset here.
        animatorSet.removeAllListeners()
        // Cancelling with no listeners skips onAnimationCancel, which is why the next line resets
        // the presenter's flag directly.
        animatorSet.cancel()
        (presenter as AdmissionNoticePresenter?)?.setShowing(false)
        super.onDestroy()
    }
}
