/*
 * Shows a centred two-button confirmation dialog whose title, message and button labels come from
 * fragment arguments. newInstance packs the strings into a Bundle. initView reads them back, hides
 * the title when it is blank, and hides either button when its label is null or blank. It then
 * wires the buttons to the listener: the right view goes through onConfirmClick to onLeftClick,
 * and the left view goes through onCancelClick to onRightClick. The dialog never dismisses itself
 * on a click, so the listener must do so.
 */
package com.selterel.tga.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import ui.binding.CommentAlertBinding
import com.lz.lib.ext.dpToPx

class ConfirmDialog : BaseDialogFragment() {

    private lateinit var mBinding: CommentAlertBinding


    interface ConfirmDialogListener {
        fun onLeftClick()

        fun onRightClick()
    }



    private fun onConfirmClick(view: View) {

        clickListener?.onLeftClick()

    }

    private fun onCancelClick(view: View) {
        clickListener?.onRightClick()
    }


    /**
     * This is kept only as a field. While it is null, button clicks do nothing.
     */
    private var clickListener: ConfirmDialogListener? = null

    fun setClickListener(clickListener: ConfirmDialogListener) {
        this.clickListener = clickListener
    }

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val CONTENT_KEY = "CONTENT_KEY"
        private const val LEFT_KEY = "LEFT_KEY"
        private const val RIGHT_KEY = "RIGHT_KEY"

        /**
         * Passing null or a blank string as a label hides that button. The title is hidden the
         * same way when it is omitted.
         */
        fun newInstance(
            title: String? = null,
            content: String?,
            leftStr: String? = "取消",
            rightStr: String? = "确认"
        ): ConfirmDialog {
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(CONTENT_KEY, content)
            bundle.putString(LEFT_KEY, leftStr)
            bundle.putString(RIGHT_KEY, rightStr)
            val dialog = ConfirmDialog().apply {
                arguments = bundle
            }
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CommentAlertBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Animation 0 sets no animation resource. The width is the screen width minus 69 times the
        // pixel size of 2 dp, a margin of about 69 dp per side. For example, on a 1080 px screen
        // at density 3 that is 1080 − 6 × 69 = 666 px.
        setWindowLayout(0, Gravity.CENTER, resources.displayMetrics.widthPixels - 2.dpToPx() * 69)
    }

    override fun initView() {
        arguments?.run {
            val title = getString(TITLE_KEY)
            val content = getString(CONTENT_KEY)

            mBinding.apply {
                titleText.text = title
                titleText.isGone = title.isNullOrBlank()

                contentText.text = content

                val left = getString(LEFT_KEY)
                val right = getString(RIGHT_KEY)
                // A hidden button still gets its text set below, so only its visibility changes.
                if (left.isNullOrBlank()){
                    leftText.isGone = true
                }
                if (right.isNullOrBlank()){
                    rightText.isGone = true
                }

                leftText.text = left

                rightText.text = right

            }

        }

        mBinding.apply {

            // Click wiring happens outside the arguments block, so it runs even when there are no
            // arguments.
            rightText.setOnClickListener {
                onConfirmClick(it)
            }

            leftText.setOnClickListener {
                onCancelClick(it)
            }
        }

    }

}
