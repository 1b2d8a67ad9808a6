/*
 * Displays a queue of envelopes one at a time, with a countdown until the front one can be opened.
 * The presenter pushes models into addEnvelope, which appends them to envelopes and shows the
 * first one. showEnvelope sets currentEnvelope, the count badge and the AntiClockWise timer, and
 * the timer's completion sets countdownFinished. A click on the container, once the callback
 * allows it and the countdown is over, opens DrawResultDialog for currentEnvelope, removes it from
 * the queue and calls refreshDisplay to show the next envelope or hide. Visibility changes and
 * gift sends are reported through Callback.
 */
package com.selterel.livecore.gift.envelope.giftenvelope

import android.animation.ObjectAnimator
import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.coreviews.AntiClockWise
import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.livearch.presenter.Presenter
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livecore.R
import com.selterel.livecore.domain.usecase.req.SendGiftReq
import com.selterel.livecore.gift.envelope.giftenvelope.drawresult.DrawResultDialog
import com.selterel.livecore.gift.envelope.model.EnvelopeModel
import com.selterel.utils.android.LogUtil2
import java.io.Serializable

class GiftEnvelopeView : MvpRelativeLayout<Presenter>, GiftEnvelopeContract {

    private var roomId: Int = 0
    /**
     * 容器布局
     */
    private var container: RelativeLayout? = null;
    /**
     * 显示可领取个数的文本控件
     */
    private var numView: TextView? = null;
    /**
     * 计时器
     */
    private var timer: AntiClockWise? = null;
    /**
     * 回调函数
     */
    private var envelopeCallback: Callback? = null

    /**
     * This is the envelope on display, normally also the head of envelopes.
     */
    private var currentEnvelope: EnvelopeModel? = null
    /**
     * 是否显示红包
     */
    private var envelopeShown: Boolean = false

    /**
     * 是否结束了倒计时
     */
    private var countdownFinished = false

    /**
     * 红包列表
     */
    private var envelopes: ArrayList<EnvelopeModel> = ArrayList()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createPresenter(registry: LifecycleRegistry?): Presenter = buildPresenter(registry)

    override fun getLayout(): Int = R.layout.layout_gift_envelope

    override fun initView() {
        super.initView()
        container = findViewById<View>(R.id.rl_container) as RelativeLayout
        numView = findViewById<View>(R.id.tv_num) as TextView
        timer = findViewById<View>(R.id.anti_clock) as AntiClockWise
    }

    override fun initListener() {
        container?.setOnClickListener {
            // A click has three outcomes. If canDraw returns false, nothing happens; if the
            // countdown is unfinished, only a toast is shown; otherwise the envelope is opened and
            // the display moves on. A missing callback counts as allowed, since null is not equal
            // to false.
            if (envelopeCallback?.canDraw() == false) {

            } else if (!countdownFinished) {
                ToastUtils.showToast(context, R.string.envelope_can_not_draw, 1)
            } else {
                if (currentEnvelope != null && envelopes != null && envelopes.size > 0) {
                    //打开红包
                    if (context is FragmentActivity) {
                        val drawResultDialog = DrawResultDialog()
                        val bundle = Bundle()
                        bundle.putInt("roomId", roomId)
                        // roomId comes from setRoomId; if that was never called, the dialog gets
                        // 0.
                        bundle.putSerializable("envelope", currentEnvelope as Serializable?)
                        drawResultDialog.arguments = bundle
                        // Gift sends from the result dialog are relayed to the host callback
                        // rather than handled here.
                        drawResultDialog.setSendGiftListener(object : DrawResultDialog.OnSendGiftListener {
                            override fun onSendGift(sendGiftReq: SendGiftReq) {
                                envelopeCallback?.onSendGift(sendGiftReq)
                            }
                        })
                        drawResultDialog.show((context as FragmentActivity).supportFragmentManager, DrawResultDialog.TAG)

                        // Removal happens right after the dialog is shown, so the next envelope
                        // and badge from refreshDisplay already exclude the one just opened.
                        if (envelopes.contains(currentEnvelope!!)) {
                            envelopes.remove(currentEnvelope!!)
                        }
                    }
                }
                // This runs even when no dialog was opened, so the display is refreshed from the
                // current queue either way.
                envelopeShown = false
                refreshDisplay()
            }
        }
    }

    protected fun buildPresenter(registry: LifecycleRegistry?): GiftEnvelopePresenter = GiftEnvelopePresenter(registry, this)

    override fun initData() {
        timer?.setOnTimeCompleteListener(object : AntiClockWise.OnTimeCompleteListener {
            override fun onTimeComplete() {
                // Only this callback and showEnvelope set the flag to true, and that is what
                // unblocks a draw click.
                countdownFinished = true
                timer?.visibility = View.GONE
            }
        })
    }

    fun setRoomId(roomId: Int) {
        this.roomId = roomId
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as landscape.
        applyOrientation(newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    fun applyOrientation(isPortrait: Boolean) {
        val lp = layoutParams as RelativeLayout.LayoutParams
        lp?.let {
            // Landscape anchors the view to the parent's left edge with the land margins; portrait
            // anchors it to the right edge with the port margins. Passing 0 clears the opposite
            // rule first, since keeping both alignments would stretch the view between both edges.
            if (!isPortrait) {
                lp.setMargins(resources.getDimensionPixelOffset(R.dimen.live_core_gift_envelope_land_margin_left), resources
                        .getDimensionPixelOffset(R.dimen.live_core_gift_envelope_land_margin_top), 0, 0)
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            } else {
                lp.setMargins(0, resources.getDimensionPixelOffset(R.dimen.live_core_gift_envelope_port_margin_top), resources
                        .getDimensionPixelOffset(R.dimen.live_core_gift_envelope_port_margin_right), 0)
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            layoutParams = it
        }
    }

    override fun addEnvelope(envelope: EnvelopeModel) {
        // Only models with type 5 are accepted and the rest are ignored. Every accepted envelope
        // reports visible to the callback, even when one is already showing.
        if (envelopes != null && envelope.type == 5) {
            envelopeCallback?.onVisibilityChanged(true)

            if (envelopes.size == 0) {
                //从0变1就显示出来
                showEnvelope(envelope, true)
                envelopes.add(envelope)
            } else {
                //将新增红包添加到队列中
                envelopes.add(envelope)
                numView?.visibility = View.VISIBLE
                // The badge counts the whole queue, including the envelope on display. For
                // example, a third arrival shows 3 and the 100th shows 99+.
                val num = envelopes.size
                numView?.text = when {
                    num > 99 -> "99+"
                    else -> num.toString()
                }
            }
        }
    }

    private fun refreshDisplay() {
        // With an empty queue, the container hides and the callback gets false; removeChecked
        // finds nothing to remove. Otherwise the new head is shown with the fade-in, and its
        // countdown restarts from its own openTime.
        when {
        //列表为null，隐藏
            envelopes == null || envelopes != null && envelopes.size == 0 -> {
                envelopeShown = false
                hideContainer(false, true)
            }
        //列表从有变为空, 隐藏
            envelopes.size == 0 -> //列表从有变为空, 隐藏
            {
                envelopeShown = false
                hideContainer(false, true)
            }
            else -> //列表从空变为非空, 显示数据
            {
                val model = envelopes[0]
                model?.let {
                    showEnvelope(model, true)
                }
            }
        }
    }

    private fun showEnvelope(envelope: EnvelopeModel?, animate: Boolean) {
        LogUtil2.debug("showEnvelope ------ openTime : ${envelope?.openTime} , currentTime : ${System.currentTimeMillis()}")

        // A null envelope falls back to the current head of the queue. If the queue is empty, the
        // view hides without removing anything.
        if (envelope == null) {
            //红包info为null时隐藏
            envelopeShown = false
            if (envelopes != null && envelopes.size > 0) {
                showEnvelope(envelopes[0], true)
            } else {
                hideContainer(false, false)
            }
        } else {
            //切换数据，如果是队列里面最后一个数据，就隐藏，否则显示可领取个数
            envelopeShown = true
            currentEnvelope = envelope

            val num = envelopes.size
            numView?.text = when {
                num > 99 -> "99+"
                else -> num.toString()
            }
            // The badge is hidden for 0 or 1, since the count includes the displayed envelope. For
            // example, if a draw leaves two queued, the next one shows with badge 2.
            numView?.visibility = if (num == 0 || num == 1) View.GONE else View.VISIBLE
            //显示动画，容器
            if (animate) {
                showContainer(true)
            }
            // openTime must be non-null here. It is compared with the current time in
            // milliseconds, so an envelope whose open time has passed can be drawn at once,
            // without the timer showing.
            val openTime = envelope.openTime!!
            if (openTime - System.currentTimeMillis() > 0) {
                //还未开始倒计时的
                countdownFinished = false
                timer?.visibility = VISIBLE
                // the clock counts down the milliseconds left until the envelope opens
                timer?.start(openTime - System.currentTimeMillis())
            } else {
                //倒计时已经完成
                countdownFinished = true
                timer?.visibility = GONE
            }
        }
    }

    /**
     * @param animate 是否显示淡入动画
     */
    private fun showContainer(animate: Boolean) {
        // The container shows only while envelopeShown is true; otherwise it hides with a fade-out
        // and leaves the queue untouched. The fade-in takes alpha from 0 to 1 over 500 ms.
        if (container != null && envelopeShown) {
            if (animate) {
                val animator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f)
                animator.duration = 500
                animator.start()
            }

            container?.visibility = View.VISIBLE
        } else {
            hideContainer(true, false)
        }
    }

    fun clearAll() {
        // hideContainer drops the head and clear empties the rest, and the callback is told the
        // envelope is no longer visible.
        envelopeShown = false
        hideContainer(false, true)
        envelopes?.clear()
    }

    /**
     * @param animate       是否显示渐隐动画
     * @param removeChecked 是否移除第一个元素
     */
    private fun hideContainer(animate: Boolean, removeChecked: Boolean) {
        // removeChecked pops the head of the queue, whatever is being hidden. The hide itself and
        // the callback's false only happen when envelopeShown is already false, so callers reset
        // that flag first.
        if (removeChecked) {
            if (envelopes != null && envelopes.size > 0) {
                envelopes.removeAt(0)
            }
        }
        if (!envelopeShown) {
            envelopeCallback?.onVisibilityChanged(false)

            if (animate) {
                val animator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f)
                animator.duration = 500
                animator.start()
            }

            container?.visibility = View.GONE
        }
    }

    fun setCallback(callback: Callback) {
        this.envelopeCallback = callback
    }

    /**
     * The host uses these hooks to track whether an envelope is on screen, to veto a draw click
     * through canDraw and to receive send requests from the result dialog.
     */
    interface Callback {
        fun onVisibilityChanged(visible: Boolean)

        fun canDraw():Boolean

        fun onSendGift(sendGiftReq: SendGiftReq)
    }

}
