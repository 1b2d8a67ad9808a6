/*
 * A widget that shows a countdown clock only while a lottery countdown runs, and is invisible
 * otherwise. A positive startCountdown sets the active flag and starts the clock. The
 * setVisibility override refuses VISIBLE unless active, so nothing can show the view outside a
 * countdown. When the clock completes, its listener clears active, stops the clock, notifies the
 * Callback and hides the view. Separately, applyOrientationLayout pins the view bottom-left in
 * landscape and bottom-right in portrait, where comboShown chooses the right margin.
 */
package com.selterel.livecore.gift.drawlotterydialog.lotteryentrance

import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.selterel.coreviews.AntiClockWise
import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.livecore.R

class LotteryTimerView : MvpRelativeLayout<LotteryTimerPresenter>, LotteryEntranceView {

    /**
     * Last duration passed to startCountdown, stored even when it is zero or negative.
     */
    private var countdownMillis: Long? = null
    private var timer: Callback? = null
    private var countdownView: AntiClockWise? = null
    /**
     * True from a positive startCountdown until the clock completes or reset runs; setVisibility
     * accepts VISIBLE only while this is set.
     */
    private var active: Boolean = false
    /**
     * Chooses the wider portrait right margin in applyOrientationLayout.
     */
    private var comboShown: Boolean = false
    /**
     * While true, startCountdown starts the clock without showing the view; any accepted VISIBLE
     * request clears it.
     */
    private var hidden: Boolean = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun createPresenter(lifecycle: LifecycleRegistry?): LotteryTimerPresenter = newPresenter(lifecycle)

    override fun getLayout(): Int = R.layout.view_lottery_entrance

    protected fun newPresenter(lifecycle: LifecycleRegistry?): LotteryTimerPresenter = LotteryTimerPresenter(lifecycle, this)

    override fun initView() {
        super.initView()
        countdownView = findViewById(R.id.anti_clock) as AntiClockWise
        countdownView?.setOnTimeCompleteListener(object : AntiClockWise.OnTimeCompleteListener {
            override fun onTimeComplete() {
                // Cleared before the callback runs, so a VISIBLE request made from the callback is
                // ignored unless it starts a new countdown, which keeps the view shown.
                active = false
                countdownView?.stop()
                timer?.onCountdownFinished()
                if (!active) visibility = INVISIBLE
            }
        })
        // Starts hidden; with active still false, only a positive startCountdown can make it
        // visible.
        visibility = INVISIBLE
    }

    override fun initListener() {
        super.initListener()
        // Clicks go to the callback and do nothing until setCallback has been called.
        rootView.setOnClickListener(object:OnClickListener{
            override fun onClick(v: View?) {
                timer?.onEntranceClicked()
            }
        }  )
    }

    /**
     * Returns true only for a positive duration. For example, 30000 sets active, starts the clock,
     * shows the view unless hidden and returns true; 0 leaves everything else untouched and
     * returns false.
     */
    fun startCountdown(millis: Long): Boolean {
        this.countdownMillis = millis
        if (millis > 0) {
            active = true
            countdownView?.start(millis)
            if (!hidden) visibility = VISIBLE
        }
        return millis > 0
    }

    fun setHasComboShow(flag: Boolean) {
        this.comboShown = flag

        // Re-applies the layout for the current orientation, so the new right margin takes effect
        // at once rather than on the next configuration change.
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        applyOrientationLayout(isPortrait)
    }

    fun reset() {
        // Clearing active first means any later VISIBLE request is refused until the next positive
        // startCountdown.
        active = false
        countdownView?.stop()
        visibility = INVISIBLE
    }


    override fun setVisibility(v: Int) {
        // A refused VISIBLE request leaves the current visibility and the hidden flag as they
        // were; INVISIBLE and GONE always pass.
        if (v == VISIBLE && !active) return
        if (v == VISIBLE) hidden = false
        super.setVisibility(v)
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationLayout(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    fun applyOrientationLayout(isPortrait: Boolean) {
        // The view's layoutParams must already be RelativeLayout.LayoutParams, or this cast
        // throws.
        val lp = layoutParams as RelativeLayout.LayoutParams
        if (!isPortrait) {
            //如果是横屏，则转移到左下角
            lp.setMargins(resources.getDimensionPixelOffset(R.dimen.lottery_timer_land_margin_left), 0, 0, resources.getDimensionPixelOffset(R.dimen.lottery_timer_land_margin_bottom))
            // Passing 0 removes the opposite-side anchor so the left and right rules never apply
            // together.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

        } else {
            lp.setMargins(0, 0, if (comboShown) resources.getDimensionPixelOffset(R.dimen.lottery_timer_port_margin_right_combo_show) else resources.getDimensionPixelOffset(R.dimen.lottery_timer_port_margin_right), resources.getDimensionPixelOffset(R.dimen.lottery_timer_port_margin_bottom))
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // Assigning the params back makes the view lay out again with the new rules and margins.
        layoutParams = lp
    }

    fun setCallback(timer: Callback) {
        this.timer = timer
    }

    /**
     * Set through setCallback; receives entrance clicks and the end of each countdown.
     */
    interface Callback {
        fun onEntranceClicked()

        fun onCountdownFinished()
    }
}
