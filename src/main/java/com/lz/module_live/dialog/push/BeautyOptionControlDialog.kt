/*
 * Panel that binds a beauty on/off switch and two seek bars to LiveViewModel2 state scoped to the
 * host activity. User input flows into the view model, and LiveData observers send the values back
 * into the switch, the bars and the value labels. This keeps the view model as the one holder of
 * the settings, and any screen sharing that activity sees the same values. Reset writes fixed
 * defaults and turns beauty on, and the observers then update the controls.
 */
package com.lz.module_live.dialog.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import live.binding.LiveBeautyOptionDialogBinding
import com.selterel.tga.dialog.BaseDialogFragment
import com.lz.lib.ext.debounceClick
import com.lz.module_live.viewmodel.LiveViewModel2

class BeautyOptionControlDialog: BaseDialogFragment() {

    private lateinit var mBinding: LiveBeautyOptionDialogBinding
    private val viewModel by activityViewModels<LiveViewModel2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LiveBeautyOptionDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        // isPressed filters out the setChecked call made by the beautyEnabled observer, so only a
        // touch on the switch calls enableBeauty.
        mBinding.switchBeauty.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.enableBeauty(isChecked)
            }
        }
        mBinding.seekBarWhite.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Every progress change is written into beautyParam3, whether it comes from the
                // user or from code.
                viewModel.beautyParam3().value = p1
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        mBinding.seekBarBuffer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, fromUser: Boolean) {
                // fromUser skips the setProgress call made by the beautyParam1 observer, so only a
                // drag writes the value back.
                if (fromUser) {
                    viewModel.beautyParam1().value = p1
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
        // Both bars are disabled while beauty is off, and the label text follows the switch state.
        viewModel.beautyEnabled().observe(viewLifecycleOwner) {
            mBinding.switchBeauty.isChecked = it
            mBinding.seekBarWhite.isEnabled=it
            mBinding.seekBarBuffer.isEnabled=it
            if(it){
                mBinding.textViewSwitch.text="已打开"
            }else{
                mBinding.textViewSwitch.text="已关闭"
            }
        }
        viewModel.beautyParam3().observe(viewLifecycleOwner) {
            mBinding.textViewWhiteValue.text = it.toString()
            mBinding.seekBarWhite.setProgress(it)
        }
        viewModel.beautyParam1().observe(viewLifecycleOwner) {
            mBinding.textViewBufferValue.text = it.toString()
            mBinding.seekBarBuffer.setProgress(it)
        }

        mBinding.textViewReset.debounceClick {
            // For example, once the observers run after a reset, the white label shows 60 and the
            // buffer label shows 30.
            viewModel.beautyParam3().value = 60
            viewModel.beautyParam1().value = 30
            viewModel.enableBeauty(true)
        }
    }
}
