/*
 * Shows a centered dialog describing one lottery: the prize and its count, the entry conditions,
 * and either a text line to send or a gift with its count. newInstance packs the LotteryInfo into
 * the fragment arguments; onCreateView binds the views, attaches the click handlers and then calls
 * renderInfo, which reads the lottery back, fills the views and sets the lottery and gift fields
 * that triggerSubmit later uses. The host reports follow state and condition results through
 * setFollowState and setLimitState, and receives follow, gift-send and word-send actions through
 * the LotteryListener it registers with setListener.
 */
package com.selterel.livecore.gift.drawlotterydialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selterel.livearch.router.Router
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livecore.R
import com.selterel.livecore.domain.entity.gift.LotteryInfo
import com.selterel.livecore.gift.GiftManager
import com.selterel.livecore.gift.model.Gifts
import com.selterel.utils.android.ScreenUtil

class LotteryInfoDialog : DialogFragment() {

    companion object {
        /**
         * Argument key shared by newInstance, which writes the lottery, and renderInfo, which
         * reads it back.
         */
        val lotteryKey = "lottery_info"

        /** The tag the room shows this dialog under. */
        val dialogTag = "LotteryInfoDialog"

        /**
         * Storing the lottery in the arguments Bundle rather than a field lets it survive the
         * fragment being recreated, since Android restores arguments.
         */
        fun newInstance(lottery: LotteryInfo): LotteryInfoDialog {
            val bundle = Bundle()
            bundle.putSerializable(lotteryKey, lottery)
            val dialog = LotteryInfoDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var tvContent: TextView
    private lateinit var tvLimit: TextView
    private lateinit var simpleGiftIcon: SimpleImageView

    private lateinit var tvMultiply: TextView
    private lateinit var tvQuickSend: TextView
    private lateinit var tvAgreement: TextView
    private lateinit var imgClose: ImageView
    private lateinit var lineLimit: LinearLayout
    private lateinit var tvFollow: TextView
    private lateinit var tvLimitTip: TextView
    private lateinit var lineGiftType: LinearLayout
    private lateinit var tvTxtType: TextView

    /**
     * Stays null until setListener is called; until then the follow, send and copy clicks do
     * nothing because each call goes through a safe call.
     */
    private var listener: LotteryListener? = null
    private var lottery: LotteryInfo? = null
    /**
     * Found in renderInfo from the lottery's requireItem; it stays null for word lotteries or when
     * no gift matches, and triggerSubmit passes it on as it is.
     */
    private var gift: Gifts? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog's content is set, so it happens
        // here ahead of returning the view.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater!!.inflate(R.layout.dialog_lottery_info, container, false)
        bindViews(rootView)
        setListeners()
        // Must follow bindViews, because renderInfo writes to the lateinit views and would throw
        // if they were unassigned.
        renderInfo()
        return rootView
    }

    /**
     * Runs after onCreateView each time the fragment starts; the transparent background lets the
     * layout's own shape show, and the width becomes 294 dp in pixels while the height follows the
     * content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.CENTER)
                val params = window.getAttributes()
                params?.height = WindowManager.LayoutParams.WRAP_CONTENT
                params?.width = ScreenUtil.getInstance().dpToPx(294f)
                window.setAttributes(params)
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViews(rootView: View) {
        tvContent = rootView.findViewById(R.id.tv_lottery_content) as TextView
        tvLimit = rootView.findViewById(R.id.tv_lottery_limit) as TextView
        simpleGiftIcon = rootView.findViewById(R.id.simg_lottery_gift_icon) as SimpleImageView
        tvMultiply = rootView.findViewById(R.id.tv_lottery_multiply) as TextView
        tvQuickSend = rootView.findViewById(R.id.tv_lottery_quick_send) as TextView
        tvAgreement = rootView.findViewById(R.id.tv_lottery_agreement) as TextView
        imgClose = rootView.findViewById(R.id.img_lottery_close) as ImageView
        lineLimit = rootView.findViewById(R.id.line_lottery_limit) as LinearLayout
        tvLimitTip = rootView.findViewById(R.id.tv_lottery_limit_tip) as TextView
        tvFollow = rootView.findViewById(R.id.tv_lottery_follow) as TextView
        lineGiftType = rootView.findViewById(R.id.line_lottery_gift_limit) as LinearLayout
        tvTxtType = rootView.findViewById(R.id.tv_lottery_txt_limit) as TextView
    }

    private fun setListeners() {
        tvQuickSend.setOnClickListener { triggerSubmit() }
        tvAgreement.setOnClickListener {
            val activity = this.context as FragmentActivity
            Router.openWeb(activity, "m.example/i/topic/lotteryrule", "抽奖玩法规则")
        }

        tvFollow.setOnClickListener { listener?.onFollowClick() }
        imgClose.setOnClickListener { dismiss() }
    }

    private fun renderInfo() {
        val arg = this.arguments

        if (arg != null) {
            lottery = arg.getSerializable(lotteryKey) as LotteryInfo
            
            // The award name is followed by the count in a yellow font tag, which Html.fromHtml
            // turns into styled text.
            val content = "${lottery?.award}<font color=\"#f8e71c\">共${lottery?.awardCount}个</font>"
            tvContent.text = Html.fromHtml(content)
            
            // The condition text is rebuilt from empty: the follow part, then the medal part, and
            // the joining word only if either was added. With follow required and medal level 3,
            // both parts and the joining word come before the ending.
            tvLimit.text = ""
            if (lottery?.requireFollow == true) {
                tvLimit.text = "关注主播、"
            }
            if (lottery?.requireMedalLevel!! > 0) {
                tvLimit.append("${lottery?.requireMedalLevel.toString()}级粉丝勋章、")
            }
            if (tvLimit.text.toString().length > 0) {
                tvLimit.append("并")
            }
            
            // Word lotteries show the text line to send and hide the gift row; any other lottery
            // shows the gift icon and required count instead.
            if (lottery?.isWordPass() == true) {
                tvLimit.append("发送下方弹幕即可参与抽奖")
                tvQuickSend.text = "复制弹幕"
                lineGiftType.visibility = View.GONE
                tvTxtType.visibility = View.VISIBLE
                tvTxtType.text = lottery?.requireItem
                
            }else {
                tvLimit.append("送出下方礼物即可参与抽奖")
                tvQuickSend.text = "一键送礼"
                lineGiftType.visibility =View.VISIBLE
                tvTxtType.visibility =View.GONE
                gift = GiftManager.getInstance().findGift(lottery?.requireItem)
                loadGiftIcon(simpleGiftIcon, gift)
                tvMultiply.text = lottery?.requireCount?.toString()
            }
        }
    }

    fun setFollowState(isFollowed: Boolean) {
        tvFollow.text = if (isFollowed) getString(R.string.lottery_followed) else getString(R.string.lottery_follow)
        tvFollow.setBackgroundResource(if (isFollowed) R.drawable.bg_lottery_followed else R.drawable.bg_lottery_follow)

        // Following hides the condition row, but not following leaves its visibility unchanged.
        if (isFollowed) lineLimit.visibility = View.GONE
    }

    /** Whether taking part asks more than the gift or the line: following the host or a fan-medal level. */
    fun hasLimit(): Boolean {
        return lottery?.requireFollow == true || (lottery?.requireMedalLevel ?: 0) > 0
    }

    /**
     * True only while tvFollow shows the lottery_follow string, which setFollowState(false) sets,
     * so the answer follows the last state passed in.
     */
    fun isUnfollowed(): Boolean{
        return tvFollow.text == getString(R.string.lottery_follow)
    }

    fun setLimitState(code: Int) {
        // 990001 shows the limit line, 990002 shows the limit tip
        when (code) {
            990001 -> {
                lineLimit.visibility = View.VISIBLE
                tvLimitTip.visibility = View.GONE
            }
            990002 -> {
                lineLimit.visibility = View.GONE
                tvLimitTip.visibility = View.VISIBLE
            }
            else -> {
                // Any other code keeps both hidden if neither was showing; otherwise it swaps to
                // the tip with the conditions-met text. For example, with the condition row
                // showing, code 0 hides it and shows the tip.
                if (lineLimit.visibility != View.VISIBLE && tvLimitTip.visibility != View.VISIBLE) {
                    lineLimit.visibility = View.GONE
                    tvLimitTip.visibility = View.GONE
                } else {
                    lineLimit.visibility = View.GONE
                    tvLimitTip.visibility = View.VISIBLE
                    tvLimitTip.text = "已满足抽奖条件"
                }
            }
        }
    }

    private fun loadGiftIcon(img: SimpleImageView?, gift: Gifts?) {
        // If either is null the icon is left as it is; otherwise the background is cleared and the
        // alpha set to fully opaque once the load is requested.
        if (gift != null && img != null) {
            img.background = null
            ImageLoader2.load(gift.getImageUrl(), img)
            img.imageAlpha = 255
        }
    }

    /**
     * Chooses the action from the same isWordPass test as renderInfo, so the button does what its
     * label says: send the required text, or send the gift found earlier with requireCount.
     */
    private fun triggerSubmit() {
        if (lottery?.isWordPass() == true) {
            listener?.onWordSend(lottery?.requireItem!!)
        }else{
            listener?.onGiftSend(gift, lottery?.requireCount)
        }
    }

    fun setListener(listener: LotteryListener) {
        this.listener = listener
    }


    /**
     * Implemented by the host to carry out the dialog's actions; multiply is the lottery's
     * requireCount and may be null.
     */
    interface LotteryListener {
        fun onFollowClick()
        fun onGiftSend(gift: Gifts?, multiply: Int?)
        fun onWordSend(word: String)
    }
}
