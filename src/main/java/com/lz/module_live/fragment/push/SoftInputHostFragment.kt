/*
 * Drives the host's overlay during a live broadcast: a chat input, close, more and PK buttons, and
 * a countdown area. loadData wires the clicks and the input, then bindObservers subscribes to
 * room, nick, PK-status and countdown data. That data comes from two activity-shared live view
 * models and one countdown model scoped to this fragment. Comments go through sendComment and then
 * onSendResult. PK status enables or disables the PK button, and the countdown model sets the
 * countdown text and visibility.
 */
package com.lz.module_live.fragment.push

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import binding.SoftInputHostBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.EventObserver
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.dialog.pk.BottomStartPkDialog
import com.lz.module_live.dialog.push.BottomOptionHostDialog
import com.lz.module_live.socket.message.live.MessageAttachment
import com.lz.module_live.socket.message.live.PkReadyAttachment
import com.lz.module_live.socket.message.live.PkRefuseAttachment
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.viewmodel.LiveViewModel2

class SoftInputHostFragment : BaseLoadingFragment() {
    private lateinit var binding: SoftInputHostBinding

    private val liveViewModel by activityViewModels<LiveViewModel>()
    private val pkViewModel by activityViewModels<LiveViewModel2>()
    private val pushViewModel by viewModels<LogCountDownViewModel>()

    override fun loadData() {
        // The PK button is shown only if the room's category is in allowPkCategories; if push info
        // has not loaded yet, the list is null and the button stays as it is.
        liveViewModel.roomInfo.observe(viewLifecycleOwner) {
            if (!it.isSuccess()) return@observe

            val categoryId = it.getData()?.category?.categoryId
            val v = pkViewModel.pushInfoLiveData
                .value
            val allowPkCategories = v?.getData()?.allowPkCategories
            // Comparing with true makes a null list count as not allowed; nothing here hides the
            // button again once it is shown.
            if (allowPkCategories?.contains(categoryId) == true) {
                binding.imageViewPk.visibility = View.VISIBLE
            }
        }

        binding.imageViewCloseRoom.debounceClick {
            requireActivity().onBackPressed()
        }
        binding.imageViewMore.debounceClick {
            BottomOptionHostDialog().showDialog(childFragmentManager)
        }

        binding.imageViewPk.debounceClick {
            BottomStartPkDialog().showDialog(childFragmentManager)
        }

        // Focuses the input at once and caps it at 50 characters.
        with(binding.editTextInput) {
            findFocus()
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            filters = arrayOf(InputFilter.LengthFilter(50))
            // Returning true consumes only the Send action; any other action falls through to the
            // default handling.
            setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // Swallow clicks on the countdown area
        binding.flCountDownArea.debounceClick { }

        bindObservers()
    }

    private fun sendComment() {
        val text = binding.editTextInput.text.toString().trim()
        if (text.isEmpty()) return
        // Blank input or a missing room id means nothing is sent.
        val roomId = liveViewModel.roomId ?: return
        // Each send observes its own new result, so every message gets its own callback.
        liveViewModel.sendChatMessage(roomId, text)
            .observe(viewLifecycleOwner) { onSendResult(it) }
    }

    private fun onSendResult(it: HttpResult<Unit>) {
        // On success the input is cleared and the keyboard stays up for the next message; on
        // failure the text is kept and the server message is toasted.
        if (it.isSuccess()) {
            KeyboardUtils.showSoftInput(binding.editTextInput)
            binding.editTextInput.setText("")
            return
        }
        showToast(it.getMessage())
    }

    private fun bindObservers() {
        liveViewModel.nickEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Appends "@nick " after any existing text, with a trailing space so typing
                // continues after the mention.
                binding.editTextInput.append("@${it} ")
            }
        )
        liveViewModel.liveMessages.observe(viewLifecycleOwner) {
            onAttachment(it)
        }
        liveViewModel.pkStatus.observe(viewLifecycleOwner) {
            onPkStatusChanged(it)
        }

        pushViewModel.finished_.observe(viewLifecycleOwner) {
            onCountDownVisibilityChanged(it)
        }
        pushViewModel.countdown_.observe(viewLifecycleOwner) {
            onViewerCountChanged(it)
        }
    }

    private fun onAttachment(it: MessageAttachment) {
        when (it) {
            is PkRefuseAttachment -> {
            }
            is PkReadyAttachment -> {
            }
        }
    }

    private fun onPkStatusChanged(it: LiveViewModel.PK_STATUS?) {
        // Not started enables PK and ready disables it; any other status, null included, also
        // hides the countdown area.
        when (it) {
            LiveViewModel.PK_STATUS.PK_NOT -> binding.imageViewPk.isEnabled = true
            LiveViewModel.PK_STATUS.PK_READY -> binding.imageViewPk.isEnabled = false
            else -> {
                binding.flCountDownArea.visibility = View.GONE
                binding.imageViewPk.isEnabled = false
            }
        }
    }

    private fun onCountDownVisibilityChanged(it: Boolean) {
        if (it) {
            binding.flCountDownArea.visibility = View.VISIBLE
        } else {
            binding.flCountDownArea.visibility = View.GONE
        }
    }

    private fun onViewerCountChanged(it: Int?) {
        // A value of 0 is skipped, so the last nonzero number stays on screen while finished_
        // hides the area.
        if (it == null || it != 0) {
            binding.textViewCountDown.text = it.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // loadData reads binding, so it relies on this having run first; otherwise the lateinit
        // access throws.
        binding = SoftInputHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Starts the fragment-scoped countdown, whose countdown_ and finished_ values then update the
     * text and the area.
     */
    fun updateViewerCount(i: Int) {
        pushViewModel.startCountDown(i)
    }
}
