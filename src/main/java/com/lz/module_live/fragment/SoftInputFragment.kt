/*
 * Provides the live room's chat input bar. Sending needs a logged-in user, non-empty trimmed text
 * and a room id; it posts through the activity-scoped LiveViewModel, then clears the field on
 * success or toasts the message on failure. loadData sets the gift button, the options dialog, a
 * 50-character limit and the keyboard send action, and appends "@nick " when nickEvent fires.
 * onCreateView must run before loadData, because mBinding is set there. newInstance stores a flag
 * that makes the background transparent.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.EventObserver
import com.selterel.tga.service.Services
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.dialog.BottomOptionDialog
import com.lz.module_live.viewmodel.LiveViewModel
import binding.SoftInputBinding

class SoftInputFragment : BaseLoadingFragment() {

    /**
     * lateinit: it is assigned in onCreateView, and any access before that throws.
     */
    private lateinit var mBinding: SoftInputBinding

    private val liveViewModel: LiveViewModel by activityViewModels()

    /**
     * Consumes only IME_ACTION_SEND; returning false for other actions leaves them to the editor's
     * default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            return true
        }
        return false
    }

    private fun sendMessage() {
        val loginService = Services.getLoginService()
        // If no login service exists, the user is treated as logged in and sending goes on; only a
        // service that reports no login redirects to login.
        if (null != loginService && !loginService.isLogin()) {
            Services.getLoginService()?.startLogin(context)
            return
        }

        // Trimming makes whitespace-only input count as empty, so it is not sent.
        val chatText = mBinding.editText.text.toString().trim()
        if (chatText.isEmpty()) {
            return
        }
        // With no room id nothing is sent and the typed text stays in the field.
        liveViewModel.roomId?.let {
            liveViewModel.sendChatMessage(it, chatText).observe(viewLifecycleOwner, ::onSendResult)
        }
    }

    private fun onSendResult(result: HttpResult<Unit>) {
        if (result.isSuccess()) {
            // Keeps the keyboard open and empties the field, ready for the next message.
            KeyboardUtils.showSoftInput(mBinding.editText)
            mBinding.editText.setText("")
        } else {
            showToast(result.message())
        }

    }

    override fun loadData() {
        // Missing arguments or a missing key both fall back to false, which keeps the layout's own
        // background.
        val trans = arguments?.getBoolean(TRANS_BG_KEY, false) ?: false
        if (trans) {
            mBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        }

        mBinding.imageViewGift.debounceClick {
            liveViewModel.showGift.value = true
        }

        mBinding.editText.apply {
            findFocus()
            isFocusable = true
            isFocusableInTouchMode = true
            // The 50-character cap also applies to text added by append, including the "@nick "
            // inserted below.
            filters = arrayOf(InputFilter.LengthFilter(50))
            setOnEditorActionListener(this@SoftInputFragment::onEditorAction)
        }
        mBinding.imageViewMore.debounceClick {
            val bottomOptionDialog = BottomOptionDialog()
            bottomOptionDialog.showDialog(childFragmentManager)
        }

        liveViewModel.nickEvent.observe(viewLifecycleOwner, EventObserver {
            // The trailing space separates the mention from whatever is typed next.
            mBinding.editText.append("@$it ")
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SoftInputBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val TRANS_BG_KEY = "KEY_TRANS_BG"

        /**
         * The flag goes into the arguments Bundle, so loadData can read it when the fragment is
         * recreated.
         */
        fun newInstance(transBg: Boolean): SoftInputFragment {
            return SoftInputFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(TRANS_BG_KEY, transBg)
                }
            }
        }
    }
}
