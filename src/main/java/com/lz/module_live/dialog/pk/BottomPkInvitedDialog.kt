/*
 * Shows an incoming PK invitation as a bottom dialog. createInstance puts the inviter's data in
 * the arguments as a parcelable, and initView reads it back to fill in the user details. The
 * accept and refuse buttons report the invitation id, with true or false, to a callback the host
 * sets through setInviteCallback. A countdown view model owned by this fragment is started at 10.
 * Its values relabel the refuse button, and its finished flag closes the dialog when it emits
 * false.
 */
package com.lz.module_live.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import live.binding.PkInvitedDialogBinding
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.UserDto
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.PkInviteAttachment
import com.lz.module_live.viewmodel.LiveViewModel2

class BottomPkInvitedDialog : BaseDialogFragment() {
    private val inviteViewModel: LiveViewModel2 by activityViewModels()
    private lateinit var binding: PkInvitedDialogBinding

    /**
     * Scoped to this fragment, so each dialog instance runs its own countdown, which ends with the
     * fragment.
     */
    private val pkViewModel: LogCountDownViewModel by viewModels()
    /**
     * Stays null until setInviteCallback is called, and button clicks made while it is null do
     * nothing.
     */
    private var callBack: InviteCallback? = null
    companion object {
        const val ARG_INVITE_INFO = "KEY_INVITE_INFO"

        /**
         * A null inviteInfo is stored as it is, and initView then binds nothing but still runs the
         * countdown.
         */
        fun createInstance(inviteInfo: PkInviteAttachment.InvitePkDto?): BottomPkInvitedDialog {
            val args = Bundle().apply {
                putParcelable(ARG_INVITE_INFO, inviteInfo)
            }

            val fragment = BottomPkInvitedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface InviteCallback{
        fun onResponse(id: String, isAgree: Boolean)
    }

    fun setInviteCallback(callBack: InviteCallback) {
        this.callBack = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PkInvitedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun initView() {
        // Reads back the parcelable written by createInstance; without arguments the whole binding
        // block is skipped.
        val inviteDto = arguments?.getParcelable<PkInviteAttachment.InvitePkDto?>(ARG_INVITE_INFO)
        inviteDto?.let { inviteInfo ->
            inviteInfo.id?.let {id->
                binding.textViewAccept.debounceClick {
                    callBack?.onResponse(id, true)
                }
                binding.textViewRefuse.debounceClick {
                    callBack?.onResponse(id, false)
                }
            }
            inviteInfo.user?.let {
                bindUser(it)
            }

        }
        // The observers are attached only after the countdown starts and are tied to
        // viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        pkViewModel.startCountDown( 10)

        initObserver()
    }
    private fun bindUser(user:UserDto){
        val userCnt = user.userCnt
        val name = user.nickname
        val avatar = user.avatar

        binding.textViewNick.text= name
        ImageLoader.loadResized(requireContext(),avatar,binding.imageViewAvatar,R.drawable.module_base_icon_default_head)
        // The audience count is formatted into a string resource rather than set as raw text.
        binding.textViewAudienceNo.text= getString(R.string.module_live_audience_holder,userCnt)
    }
    private fun initObserver(){
        pkViewModel.countdown_.observe(viewLifecycleOwner)
        {
            initCountdown(it)
        }
        pkViewModel.finished_.observe(viewLifecycleOwner){
            pkFinishedNotify(it)
        }
    }
    // Shows the remaining countdown on the refuse button until it reaches zero
    private  fun initCountdown(value:Int?){
        if (value == null || value != 0) {
            binding.textViewRefuse.text = getString(R.string.module_live_refuse_pk_holder,value.toString())
        }
    }
    /**
     * Only a false value closes the dialog; true leaves it open.
     */
    private fun pkFinishedNotify(value:Boolean){
        if(!value)
        {
           dismiss()
        }

    }

}
