/*
 * A bottom dialog that only shows the hot-items help layout: onCreateView inflates
 * StoreHelpHotDialogBinding and initView does no setup.
 */
package com.selterel.module_store.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import store.binding.StoreHelpHotDialogBinding
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.dialog.BaseDialogFragment

class BottomHostStoreHotHelpDialog : BaseDialogFragment() {
    private lateinit var mBinding: StoreHelpHotDialogBinding
    private val viewModel: StoreItemViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated unattached, and the returned root becomes the dialog's content
        // view.
        mBinding = StoreHelpHotDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
    }
}
