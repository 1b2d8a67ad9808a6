/*
 * Bottom sheet of host actions for a live broadcast: share the room, flip the camera, close, or
 * open the store's hot and benefit dialogs. The view model comes from the host activity's store,
 * so room info read here is the activity's own state. Each button uses debounceClick, and only
 * share and camera switch close the sheet after acting.
 */
package com.lz.module_live.dialog.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.service.Services
import com.lz.lib.ext.debounceClick
import com.lz.module_live.activity.PushLiveActivity
import com.lz.module_live.dialog.BottomShareDialog
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.BottomOptionHostBinding

class BottomOptionHostDialog : BaseDialogFragment() {
    private lateinit var mBinding: BottomOptionHostBinding

    /**
     * Scoped to the activity's ViewModelStore and factory, so this dialog shares one LiveViewModel
     * with the activity and its other fragments.
     */
    private val viewModelDelegate = createViewModelLazy(
        LiveViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = BottomOptionHostBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {

        mBinding.textViewShare.debounceClick {
            // If room info or its data is still null, the tap does nothing and the sheet stays
            // open; dismiss only follows a shown share dialog.
            viewModelDelegate.value.roomInfo.value?.data?.let {
                BottomShareDialog.newInstance(it).showDialog(requireActivity().supportFragmentManager)
                dismiss()
            }
        }

        mBinding.textViewSwitchCamera.debounceClick {
            val activity = requireActivity()
            // Outside PushLiveActivity no camera switch happens, but the sheet is still dismissed.
            if(activity is PushLiveActivity) { activity.switchCamera() }
            dismiss()
        }

        mBinding.imageViewCancel.debounceClick {
            dismiss()
        }

        mBinding.textViewHot.debounceClick {
            // If the store service is null the tap is ignored; these two entries leave this sheet
            // open beneath the store dialog.
            Services.getStoreService()?.showHostStoreHotDialog(requireActivity())
        }

        mBinding.textViewBenefit.debounceClick {
            Services.getStoreService()?.showHostStoreBenefitDialog(requireActivity())
        }


    }
}
