/*
 * Base class for dialogs pinned to the bottom of the screen. onCreate sets fullscreen and the
 * no-title style. onStart reshapes the window once it exists. initView requests no title and lets
 * an outside touch close the dialog before the base class builds the view. show catches exceptions
 * rather than crash.
 */
package com.selterel.livecore.gift.dialog

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.selterel.livearch.fragment.dialog.BaseDialogFragment
import com.selterel.livecore.R
import com.selterel.utils.android.ScreenUtil

abstract class RoomBottomDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFullscreen(true)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GiftListDialog)
    }

    /**
     * 底部弹出，宽度MATCH_PARENT，竖屏时高度WRAP_CONTENT
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // ColorDrawable(0) is fully transparent, so only the layout's own background is seen.
            setBackgroundDrawable(ColorDrawable(0))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            val metrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(metrics)
            val params = attributes
            params.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // Portrait uses WRAP_CONTENT; landscape or any other orientation value takes
                    // the full screen height from ScreenUtil.
                    height = when(this@RoomBottomDialog.context!!.resources.configuration.orientation){
                        Configuration.ORIENTATION_PORTRAIT -> WindowManager.LayoutParams.WRAP_CONTENT
                        else ->ScreenUtil.getInstance().getScreenHeight()
                    }
                // A dim of zero keeps whatever is behind the dialog at full brightness.
                dimAmount = 0.0f
            }
            // Writing attributes back is what applies the edited params to the window.
            attributes = params

        }
    }
    override fun initView(view: View?) {
        dialog!!.window!!.apply {
            // Placed ahead of super.initView, because Window.requestFeature has to be called
            // before the window gets content.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog!!.setCanceledOnTouchOutside(true)
        super.initView(view)
    }

    /**
     * 显示弹框，异常时只打印堆栈
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An exception, such as showing after state is saved, is only printed, and the dialog
            // does not appear.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
