/*
 * Dialog fragment that shows who won a lottery. newInstance stores the result and a self flag in
 * the arguments. initView finds the views, and initListener wires the close button and the rule
 * link. initData then reads the arguments, shows or hides the lucky-number label, and shows either
 * the winner list or the no-winner text. onStart fixes the window at 294 by 280 dp on a
 * transparent background.
 */
package com.selterel.livecore.gift.drawlotterydialog.lotterylist

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selterel.livearch.fragment.dialog.BaseDialogFragment
import com.selterel.livearch.router.Router
import com.selterel.livecore.R
import com.selterel.livecore.domain.entity.gift.LotteryResult
import com.selterel.utils.android.ScreenUtil

class LotteryListDialog : BaseDialogFragment() {

    private var detailContainer: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var noWinnerView: TextView? = null
    private var luckyNoView: TextView? = null
    private var closeButton: ImageView? = null
    private var ruleView: TextView? = null
    private var adapter: LotteryListAdapter? = null
    /**
     * Nullable because reading it goes through arguments, which may be null.
     */
    private var selfTag: Boolean? = false
    /**
     * Built from the arguments in initData; a null result or an empty winner list leads to the
     * no-winner text.
     */
    private var lotteryResult: LotteryResult? = null

    companion object {
        @JvmStatic
        fun newInstance(result: LotteryResult?, boolean: Boolean): LotteryListDialog {
            val fragment = LotteryListDialog()
            val bundle = Bundle()
            bundle.putSerializable("userItemList", result)
            bundle.putBoolean("selfTag", boolean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun getLayout(): Int {
        return R.layout.live_core_dialog_list
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and its window are asserted non-null, which holds once the dialog exists
        // at onStart.
        val window = dialog!!.window
        window!!.run {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val p = attributes
            p.height = ScreenUtil.getInstance().dp2px(280f)
            p.width = ScreenUtil.getInstance().dp2px(294f)
            attributes = p
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(0))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)// 如果有输入法在界面上的隐藏、显示
        }

    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        detailContainer = rootView?.let { it.findViewById(R.id.detailView) as LinearLayout }
        recyclerView = rootView?.findViewById(R.id.recyclerView) as RecyclerView
        noWinnerView = rootView.findViewById(R.id.tv_no_winner) as TextView
        luckyNoView = rootView.findViewById(R.id.tv_lottery_no) as TextView
        closeButton = rootView.findViewById(R.id.img_close) as ImageView
        ruleView = rootView.findViewById(R.id.tv_lottory_rule) as TextView
    }

    override fun initListener() {
        super.initListener()
        closeButton?.setOnClickListener { dismiss() }

        ruleView?.setOnClickListener {
            // The host context is cast to FragmentActivity, so the dialog must be shown from one.
            Router.openWeb(context as FragmentActivity, "m.livestream.example/i/topic/lotteryrule", "抽奖玩法规则")
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        selfTag = arguments?.getBoolean("selfTag", false)

        lotteryResult = arguments?.getSerializable("userItemList") as LotteryResult?

        if (selfTag == true) {
            luckyNoView?.visibility = View.GONE
        } else {
            luckyNoView?.visibility = View.VISIBLE
        }
        // With no winners, it returns before any adapter is created, so adapter stays null and the
        // list never gets a layout manager.
        if (lotteryResult?.luckyUserInfo == null || lotteryResult?.luckyUserInfo!!.size <= 0){
            detailContainer?.visibility = View.GONE
            noWinnerView?.visibility = View.VISIBLE
            return
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        // Asserts the fragment is attached; a null context throws here.
        adapter = LotteryListAdapter(context!!)
        adapter?.setData(lotteryResult?.luckyUserInfo)
        recyclerView?.adapter = adapter

        detailContainer?.visibility = View.VISIBLE
        noWinnerView?.visibility = View.GONE
    }


}
