/*
 * Base class for dialog fragments that sets up the dialog window every time it starts. It applies
 * the cancel behaviour from two overridable hooks and a transparent background. It then lays out
 * the window, by default bottom-aligned, full width, animated and dimmed by half. Subclasses
 * inflate their own view and fill it in initView, which runs from onViewCreated. Both dismiss
 * paths clear the dismiss and key listeners before closing.
 */
package com.selterel.tga.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lz.module_base.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * This is the runtime subclass's simple name, so each dialog type is shown under its own tag.
     */
    protected val dialogTag: String = this::class.java.simpleName

    open fun setWindowLayout(
        @StyleRes animations: Int = R.style.dialog_animation,
        @SuppressLint("RtlHardcoded") gravity: Int = Gravity.BOTTOM,
        width: Int = WindowManager.LayoutParams.MATCH_PARENT,
        height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        dimAmount: Float = 0.5f

    ) {
        // Nothing happens if the dialog or its window does not exist yet.
        dialog?.window?.apply {

            setDimAmount(dimAmount)
            setWindowAnimations(animations)
            setGravity(gravity)
            setLayout(width, height)
        }

    }

    abstract fun initView()


    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, dialogTag)
    }

    /**
     * The dialog's listeners are removed first, so this dismissal does not invoke them.
     */
    override fun dismiss() {
        dialog?.apply {
            setOnDismissListener(null)
            setOnKeyListener(null)
        }
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        dialog?.apply {
            setOnDismissListener(null)
            setOnKeyListener(null)
        }
        super.dismissAllowingStateLoss()
    }

    protected open fun isCanceledOnTouchOutsideEnabled() = true

    protected open fun isDialogCancelable() = true

    override fun onStart() {
        super.onStart()
        dialog?.apply {

            setCanceledOnTouchOutside(isCanceledOnTouchOutsideEnabled())
            setCancelable(isDialogCancelable())
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // This runs after super.onStart, when the window exists. Subclasses that call
        // setWindowLayout again after this override these defaults.
        setWindowLayout()

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
    }

}
