/*
 * Shows a fixed-size popup announcing a lottery win, built from a host and a result passed in as
 * fragment arguments. newInstance packs both objects into the arguments Bundle, and initData reads
 * them back under the same keys and shows the award. initListener wires four buttons: close, a
 * private chat with the host through the router, reopening the lottery list dialog with this
 * result, and the rules web page. onStart sizes the window once the dialog exists.
 */
package com.selterel.livecore.gift.drawlotterydialog.lotterywinner

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selterel.livearch.fragment.dialog.BaseDialogFragment
import com.selterel.livearch.router.Router
import com.selterel.livecore.R
import com.selterel.livecore.domain.entity.gift.HostBean
import com.selterel.livecore.domain.entity.gift.LotteryResult
import com.selterel.livecore.gift.drawlotterydialog.lotterylist.LotteryListDialog
import com.selterel.tga.core.ServiceInit
import com.selterel.tga.core.router.RouterRequest
import com.selterel.utils.android.ScreenUtil
import java.io.Serializable

class LotteryWinnerDialog : BaseDialogFragment() {

    private var jump2uView: TextView? = null

    private var lookView: TextView? = null

    private var ruleView: TextView? = null

    private var numberView: TextView? = null

    private var closeView: ImageView? = null

    private var host: HostBean? = null

    private var result: LotteryResult? = null

    private var listDialog: LotteryListDialog? = null

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog has been created, so it is styled here.
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows. The
        // keyboard is kept hidden and never resizes the popup.
        val dialogWindow = dialog!!.window!!
        dialogWindow.let {
            val wlp = it.attributes
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // The size is given in dp and converted to pixels, so the popup is 294 by 240 dp on
            // every screen density.
            wlp.height = ScreenUtil.getInstance().dip2px(240f)
            wlp.width = ScreenUtil.getInstance().dip2px(294f)
            it.attributes = wlp
        }

    }

    override fun getLayout(): Int {
        return R.layout.live_core_dialog_lottery_winner
    }

    override fun initView(view: View?) {
        super.initView(view)
        closeView = view!!.findViewById<View>(R.id.img_close) as ImageView
        jump2uView = view.findViewById<View>(R.id.tv_jump_2u) as TextView
        lookView = view.findViewById<View>(R.id.tv_lottory_look) as TextView
        ruleView = view.findViewById<View>(R.id.tv_lottory_rule) as TextView
        numberView = view.findViewById<View>(R.id.tv_lottery_number) as TextView
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val dataBundle = arguments
        // These keys must match the ones written by newInstance. A missing Bundle or key leaves
        // host and result null; the award text is then cleared and the chat button does nothing.
        host = dataBundle?.getSerializable("hostBean") as HostBean?
        result = dataBundle?.getSerializable("lotteryResult") as LotteryResult?
        numberView?.text = result?.award
    }


    override fun initListener() {
        super.initListener()
        closeView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        jump2uView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转至聊天对话框
                host?.let {
                    ServiceInit.getInstance().route(activity, RouterRequest.Builder()
                            .provider("navigate_provider")
                            .action("privatemessageaction")
                            .data("avatar", it.hostAvatar)
                            .data("name", it.hostName)
                            .data("userid", it.hostId)
                            .build())
                }
            }
        })

        lookView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A list dialog already registered under this tag is dismissed before the fresh
                // one is shown, so repeated clicks do not stack copies on top of each other.
                val f = activity!!.supportFragmentManager.findFragmentByTag("LotteryListDialog")
                if (f != null) {
                    listDialog = f as LotteryListDialog
                }

                if (listDialog != null && listDialog!!.isAdded) {
                    listDialog?.dismissAllowingStateLoss()
                }

                // The new list dialog gets this result and true. Back press and outside touches
                // cannot dismiss it.
                listDialog = LotteryListDialog.newInstance(result, true)
                listDialog?.isCancelable = false
                listDialog?.show(activity!!.supportFragmentManager, "LotteryListDialog")
            }
        })

        ruleView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast assumes the dialog is hosted by a FragmentActivity.
                val activity = context as FragmentActivity
                Router.openWebPage(activity, "m.live.example/i/topic/lotteryrule","抽奖玩法规则")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        @JvmStatic
        fun newInstance(hostBean: HostBean, lotteryResult: LotteryResult): LotteryWinnerDialog {
            val dialog = LotteryWinnerDialog()
            val bundle = Bundle()
            bundle.putSerializable("hostBean", hostBean as Serializable)
            bundle.putSerializable("lotteryResult", lotteryResult as Serializable)
            dialog.arguments = bundle
            return dialog
        }
    }

}
