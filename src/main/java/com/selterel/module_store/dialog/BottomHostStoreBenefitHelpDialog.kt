/*
 * A bottom dialog that only displays the benefit help layout: onCreateView inflates
 * StoreHelpBenefitDialogBinding and initView sets nothing up.
 */
package com.selterel.module_store.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import store.binding.StoreHelpBenefitDialogBinding
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.dialog.BaseDialogFragment

class BottomHostStoreBenefitHelpDialog : BaseDialogFragment() {
    private lateinit var mBinding: StoreHelpBenefitDialogBinding
    private val viewModel: StoreItemViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing attachToRoot false returns the root unattached, and the fragment then places it
        // in the dialog itself.
        mBinding = StoreHelpBenefitDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
    }
}
