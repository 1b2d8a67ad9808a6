/*
 * Runs the live room's chat feed. Each LiveViewModel.liveMessages item is filtered, then appended
 * to the LiveMsgAdapter list and trimmed, while push-order and room-entry messages also go to
 * their queue managers. The list scrolls to the newest row only when the user is not touching or
 * scrolling it and it already sits at the bottom, or when the logged-in user sent the message.
 * loadData puts a tips row at index 0. onViewCreated wires the observer, managers and keyboard
 * listener, and onDestroyView releases them.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.config.VersionControlState
import com.selterel.tga.service.Services
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.module_live.R
import com.lz.module_live.adapter.LiveMsgAdapter
import com.lz.module_live.socket.message.live.BlockUserAttachment
import com.lz.module_live.socket.message.live.EnterRoomAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.socket.message.live.MessageAttachment
import com.lz.module_live.socket.message.live.PushOrderAttachment
import com.lz.module_live.socket.message.live.RoomTipsAttachment
import com.lz.module_live.socket.message.live.TalkForbidAttachment
import com.lz.module_live.socket.queue.manager.EnterRoomBannerManager
import com.lz.module_live.socket.queue.manager.PushOrderQueueManager
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.ChatPanelBinding

class ChatPanelFragment: BaseLoadingFragment() {

    private lateinit var mBinding : ChatPanelBinding
    private val viewModelDelegate = createViewModelLazy(
        LiveViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val adapterDelegate = lazy {
        LiveMsgAdapter()
    }
    /**
     * Set by onRecyclerTouch while a finger is down on the list, so incoming messages don't yank
     * the list from under the user.
     */
    private var touching = false
    /**
     * True only while the scroll state is idle, so messages arriving during a drag or fling don't
     * trigger a scroll.
     */
    private var autoScroll = true


    companion object{
        /**
         * Returns false so the touch is not consumed and the RecyclerView still handles scrolling
         * itself.
         */
        private fun ChatPanelFragment.onRecyclerTouch(view: View, e: MotionEvent?): Boolean{
            when(e?.action){
                MotionEvent.ACTION_DOWN -> touching = true
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> touching = false
            }
            return false
        }

        private fun ChatPanelFragment.onKeyboardChanged(height: Int){
            // A height of 0 means the keyboard is hidden; when it opens, the newest message is
            // brought back into view above it.
            if(height != 0){
                mBinding.recyclerViewMsg.scrollToPosition(adapter.data.size - 1)
            }
        }

        private fun ChatPanelFragment.handleAttachment(msg: MessageAttachment?){
            if(msg == null) return
            if(msg !is LiveMsgAttachment) return
            // Messages that aren't panel messages never enter the list; only push orders, when the
            // quiz feature is on, go to their queue.
            if(!msg.isPanelMsg()){
                if(msg is PushOrderAttachment && VersionControlState.isShowQuiz()) {
                    PushOrderQueueManager.enqueue(msg)
                }
                return
            }
            if(msg is EnterRoomAttachment){
                EnterRoomBannerManager.enqueue(msg)
            }
            adapter.data.apply {
                //插入一条消息
                add(msg)
                // Caps the list at 200 rows: removing index 1 drops the oldest chat row but keeps
                // index 0, the tips row from loadData, so the 201st add ends at 200 rows.
                if(size > 200){
                    removeAt(1)
                }
                //处理特殊消息, 删除用户的发言.
                when (msg){
                    is BlockUserAttachment -> {
                        // Removes every row, earlier ones included, whose sender uid equals the
                        // blocked user's uid.
                        val iter = iterator()
                        while (iter.hasNext()){
                            val model = iter.next()
                            if(model.msg?.baseInfo?.sendUid == msg.detail?.currentUser?.uid){
                                iter.remove()
                            }
                        }
                    }
                    is TalkForbidAttachment ->{
                        // The same sweep for a talk ban, keyed on the target user instead of the
                        // current user.
                        val iter = iterator()
                        while (iter.hasNext()){
                            val model = iter.next()
                            if(model.msg?.baseInfo?.sendUid == msg.detail?.targetUser?.uid){
                                iter.remove()
                            }
                        }
                    }
                }
            }
            // A message from the logged-in user scrolls even if they had scrolled up to read older
            // rows.
            val scroll = shouldScrollToBottom() || msg.isSelfMessage()
            adapter.notifyDataSetChanged()
            //延迟滚动到最新消息
            if(scroll){
                // The 200 ms delay lets the new row be laid out before scrolling to the last
                // position.
                mBinding.recyclerViewMsg.postDelayed({ scrollToLatest() }, 200)
            }
        }

        private fun ChatPanelFragment.scrollToLatest(){
            mBinding.recyclerViewMsg.scrollToPosition(adapter.data.size - 1)
        }

    }



    private val liveViewModel get() = viewModelDelegate.value
    private val adapter get() = adapterDelegate.value
    /**
     * False when the message has no sender uid; when no one is logged in, the null uid never
     * equals a non-blank sender.
     */
    private fun LiveMsgAttachment.isSelfMessage() =  msg?.baseInfo?.sendUid.run {
        if(isNullOrBlank()) false else Services.getLoginService()?.getLoginUser()?.uid == this
    }
    /**
     * canScrollVertically(1) is false once the list can't move further down, that is, it is at the
     * bottom.
     */
    private fun shouldScrollToBottom() = autoScroll && !touching && !mBinding.recyclerViewMsg.canScrollVertically(1)

    private fun observeAttachments(){
        liveViewModel.liveMessages.observe(viewLifecycleOwner) { handleAttachment(it) }
    }

    override fun loadData() {
        mBinding.recyclerViewMsg.apply {
            // With stackFromEnd off, a short list starts at the top, so the tips row shows first.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd=false }
            setHasFixedSize(true)
            adapter = this@ChatPanelFragment.adapter
            addItemDecoration(createTopSpacingDecoration(
                itemTopSpacing = 14,
                itemBottomSpacing = 14,
                itemLeftSpacing = 2,
                itemRightSpacing = 2,
                isForFirstItem = true
            ))
            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any drag or settling turns auto-scroll off until the list comes to rest
                    // again.
                    autoScroll = (newState == RecyclerView.SCROLL_STATE_IDLE)
                }
            })
            setOnTouchListener { view, e ->
                onRecyclerTouch(view, e)
            }
            // The tips row takes index 0 ahead of all messages, and trimming in handleAttachment
            // removes from index 1 to keep it.
            this@ChatPanelFragment.adapter.addData(0, RoomTipsAttachment().apply {
                detail = getString(R.string.module_live_room_tips)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ChatPanelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These managers received views from this binding in onViewCreated, so they are released
        // together with that view.
        PushOrderQueueManager.release()
        EnterRoomBannerManager.release()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAttachments()
        // Push orders are shown in pushOrderArea with the shared view model, and entry banners in
        // textViewEnterLive.
        PushOrderQueueManager.attach(mBinding.pushOrderArea, liveViewModel)
        EnterRoomBannerManager.setBannerView(mBinding.textViewEnterLive)
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()){ height -> onKeyboardChanged(height) }
    }

}
