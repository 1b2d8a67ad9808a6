/*
 * Shows a centred contact dialog with a message built from a fixed contact number and three
 * debounced actions: cancel, copy the number, or copy an email string. Each copy action puts the
 * text on the clipboard, shows a short toast and then dismisses the dialog. Its width is set the
 * same way as in ConfirmDialog.
 */
package com.selterel.tga.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.R
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import app.layout.DialogContactUsBinding

/**
 * 联系我们
 *
 */
class ContactDialog : BaseDialogFragment() {


    private lateinit var mBinding: DialogContactUsBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogContactUsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // This is centred with no animation resource, and is narrower than the screen by 69 times
        // the pixel size of 2 dp.
        setWindowLayout(0, Gravity.CENTER, resources.displayMetrics.widthPixels - 2.dpToPx() * 69)
    }

    override fun initView() {


        val qq = "12345678"
        // The number is inserted into a string resource that takes a format argument, so the
        // message and the copied text always match.
        val content = getString(R.string.nqq_1_s_n_2_s, qq)
        mBinding.contentText.text = content


        mBinding.textViewCancel.debounceClick {
            dismiss()
        }

        mBinding.textViewCopyQQ.debounceClick {
            ClipboardUtils.copyText(qq)
            ToastUtils.showShort("qq号已复制到剪贴板")
            dismiss()
        }

        mBinding.textViewCopyEmail.debounceClick {
            ClipboardUtils.copyText("support@mail.example")
            ToastUtils.showShort("邮箱已复制到剪贴板")
            dismiss()
        }
    }

}
