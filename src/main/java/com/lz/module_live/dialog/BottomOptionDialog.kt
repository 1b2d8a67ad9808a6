/*
 * Shows a bottom menu of live-room actions, wired through view binding and the activity-scoped
 * LiveViewModel. Share opens a share dialog with the current room data, and report opens
 * ReportActivity for the room id. Cancel just closes the menu, while projection first requests
 * storage and location permissions and then opens the casting dialog.
 */
package com.lz.module_live.dialog

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import live.binding.BottomOptionBinding
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.dialog.BaseDialogFragment
import com.lz.lib.ext.debounceClick
import com.lz.module_live.activity.ReportActivity
import com.lz.module_live.viewmodel.LiveViewModel
import com.tbruyelle.rxpermissions3.RxPermissions

class BottomOptionDialog : BaseDialogFragment() {

    private val viewModel: LiveViewModel by activityViewModels()

    private lateinit var mBinding: BottomOptionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = BottomOptionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {

        mBinding.textViewShare.debounceClick {
            // When the room info or its data is still null, the tap does nothing and the menu
            // stays open.
            viewModel.roomInfo.value?.data?.let { data ->
                BottomShareDialog.newInstance(data).showDialog(requireActivity().supportFragmentManager)
                dismiss()
            }
        }

        mBinding.textViewReport.debounceClick {
            // The menu is dismissed before the null check, so with no room id it closes and
            // nothing is launched.
            dismiss()
            viewModel.roomId?.let {
                ReportActivity.launch(requireContext(), it)
            }
        }

        mBinding.imageViewCancel.debounceClick {
            dismiss()
        }

        mBinding.textViewProjection.debounceClick {
            // requestEachCombined emits one combined result that is granted only when all three
            // permissions are granted; a single denial shows the toast and keeps the menu open.
            RxPermissions(this@BottomOptionDialog)
                .requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).subscribe { permission ->
                    if (permission.granted) {
                        BottomProjectionDialog().showDialog(requireActivity().supportFragmentManager)
                        dismiss()
                    } else {
                        ToastUtils.showShort("权限被拒绝，无法使用该功能")
                    }
                }
        }
    }
}
