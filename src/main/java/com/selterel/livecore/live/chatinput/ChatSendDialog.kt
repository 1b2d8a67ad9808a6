/*
 * Hosts a chat input dialog that shows either a compact input fragment or a full-screen one,
 * depending on its arguments. newInstance packs the options into a Bundle and initView reads them
 * back. initView may first seed the shared ChatDataViewModel with the starting text. It then adds
 * the chosen fragment to the child fragment manager and passes it the dialog listener. A
 * configuration change dismisses the dialog, and touch handling goes only to the compact fragment.
 */
package com.selterel.livecore.live.chatinput

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.R
import com.selterel.livecore.live.chatinput.data.ChatDataParams
import com.selterel.livecore.live.chatinput.data.ChatDataViewModel

class ChatSendDialog : InputDialogFragment() {

    companion object {
        /**
         * Options travel in the fragment arguments, so they survive re-creation; initView reads
         * them back under the same keys.
         */
        fun newInstance(chatType:Int, text: String?, fullScreen:Boolean, isPk: Boolean) :ChatSendDialog{
            val bundle = Bundle()
            bundle.putInt("chatType" , chatType)
            bundle.putBoolean("fullScreen" , fullScreen)
            bundle.putString("text" , text)
            bundle.putBoolean("isPk" , isPk)
            return ChatSendDialog().apply {
                arguments = bundle
            }
        }
    }

    private var chatFragment: ChatSendFragment? = null
    private var fullFragment : ChatSendFullFragment? = null


    override fun getLayout():Int =
            R.layout.live_core_dialog


    override fun initView(view: View?) {
        super.initView(view)

        // Without arguments no input fragment is added and the dialog stays empty.
        val argument = arguments ?: return

        val fullScreen = argument.getBoolean("fullScreen")
        val chatType = argument.getInt("chatType")
        // A missing text key reads back as empty, which the check below treats as nothing to post.
        val text = argument.getString("text", "")
        val isPk = argument.getBoolean("isPk")
        // Only chat type 0 with non-empty text seeds the view model; for example, chatType 1 with
        // "hi" posts nothing here.
        if(chatType == 0 && !TextUtils.isEmpty(text)){
            ViewModelProvider.get(context, ChatDataViewModel::class.java).let {
                it?.postChatData(ChatDataParams(chatType, text))
            }
        }
        // Exactly one of the two fragments is created, so the other field stays null for the
        // dialog's life.
        if(!fullScreen){
            chatFragment = ChatSendFragment.newInstance(isPk)
            chatFragment?.setListener(inputDialogListener)
            childFragmentManager.beginTransaction()
                    .add(android.R.id.content, chatFragment!!, chatFragment?.javaClass?.simpleName)
                    .commitAllowingStateLoss()
        }else{
            fullFragment = ChatSendFullFragment.newInstance()
            fullFragment?.setListener(inputDialogListener)
            childFragmentManager.beginTransaction()
                    .add(android.R.id.content, fullFragment!!, fullFragment?.javaClass?.simpleName)
                    .commitAllowingStateLoss()

        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation closes the dialog rather than laying it out again.
        dismissAllowingStateLoss()
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        // In full-screen mode chatFragment is null, so this returns false and the touch is not
        // claimed.
        return chatFragment?.handleNoviceTouch(event) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
