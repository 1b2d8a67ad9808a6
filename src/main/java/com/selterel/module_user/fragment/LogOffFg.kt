/*
 * Shows a two-step account deletion confirmation: the first tap on the log-off button only swaps
 * the title and text to the second-step strings. The second tap navigates to the reset-mobile
 * screen, passing a log-off marker argument. Cancel navigates back.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selterel.module_user.R
import com.selterel.tga.BaseLoadingFragment
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.findNavController2
import com.lz.lib.ext.navigateIfAvailable
import user.ui.binding.LogOffFragmentBinding

class LogOffFg : BaseLoadingFragment() {
    private lateinit var binding: LogOffFragmentBinding
    /**
     * Set by the first button tap; it lives only in this fragment instance, so a recreated
     * fragment starts at step one again.
     */
    private var secondStep = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LogOffFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun loadData() {
        resetToolBar("注销账号")
        binding.btnLoginOff.setOnClickListener {
            if (!secondStep) {
                secondStep = true
                binding.textViewTitle.text = getString(R.string.log_off_step_two_title)
                binding.textViewContent.text = getString(R.string.log_off_step_two_tips)
                return@setOnClickListener
            }
            navigateIfAvailable(LogOffFgDirections.toActionLogOffFgToResetMobileFragment("KEY_FOR_LOGOFF"))
        }
        binding.btnCancel.debounceClick {
            findNavController2().navigateUp()
        }
    }
}
