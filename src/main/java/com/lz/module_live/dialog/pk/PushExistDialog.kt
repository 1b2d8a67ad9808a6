/*
 * Confirmation dialog for leaving a live push session. A caller builds it with newInstance, and
 * the pking flag it passes decides in initView whether the exitPk row and its divider are shown.
 * Cancel only dismisses the dialog. The exitRoom button enqueues EndLiveWorker through
 * WorkManager, dismisses the dialog and finishes the activity. The exitPk button calls
 * observeErrors on the host when the host is a PushLiveActivity, then dismisses.
 */
package com.lz.module_live.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import live.binding.PushExistDialogBinding
import com.selterel.tga.dialog.BaseDialogFragment
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import com.lz.module_live.activity.PushLiveActivity
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.worker.EndLiveWorker

class PushExistDialog : BaseDialogFragment() {
    private lateinit var mBinding: PushExistDialogBinding
    private val viewModel by activityViewModels<LiveViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = PushExistDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width in pixels minus 72 times 2.dpToPx(); if 2.dpToPx() gives 6
        // on a 1080-pixel screen, the dialog is 648 pixels wide.
        setWindowLayout(0, 17, resources.displayMetrics.widthPixels - 2.dpToPx() * 72)
    }

    override fun initView() {
        val bundle = getArguments()
        // With no arguments, both views keep the visibility set in the layout, and a missing key
        // reads as false.
        if (bundle != null) {
            val pking = bundle.getBoolean(pkingKey)
            if (pking) {
                mBinding.exitPk.visibility = View.VISIBLE
                mBinding.divider1.visibility = View.VISIBLE
            } else {
                mBinding.exitPk.visibility = View.GONE
                mBinding.divider1.visibility = View.GONE
            }
        }

        mBinding.cancel.debounceClick {
            dismiss()
        }

        mBinding.exitRoom.debounceClick {
            // End the live session in the background, then leave the room
            val worker: WorkRequest = OneTimeWorkRequestBuilder<EndLiveWorker>()
                .build()
            // The work is enqueued before finish() so it does not depend on this activity staying
            // alive.
            WorkManager.getInstance(requireContext()).enqueue(worker)
            dismiss()
            requireActivity().finish()
        }

        mBinding.exitPk.debounceClick {
            val activity = requireActivity()
            // For any other host activity, the click only dismisses the dialog.
            if (activity is PushLiveActivity) {
                activity.observeErrors()
            }
            dismiss()
        }
    }

    companion object {
        const val pkingKey = "KEY_PKING"
        /**
         * The flag goes into the fragment arguments so initView can read it, including after the
         * system recreates the fragment.
         */
        fun newInstance(pking: Boolean): PushExistDialog {
            val args = Bundle()
            args.putBoolean(pkingKey, pking)
            val fragment = PushExistDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
