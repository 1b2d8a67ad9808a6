/*
 * Shows a GiftListFragment inside a bottom dialog. newInstance packs the window source, room id,
 * host name and target user into one Bundle that both the dialog and the fragment use. initView
 * attaches the fragment through the child manager and rebuilds it from that Bundle once release
 * has cleared it. The listener is kept on the dialog so a rebuilt fragment gets it again.
 */
package com.selterel.livecore.gift.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.View

import com.selterel.livecore.R
import com.selterel.livecore.gift.giftdialog.GiftListFragment
import com.selterel.livecore.gift.model.TargetBean
import com.selterel.utils.android.LogUtil2

class GiftListDialog : RoomBottomDialog() {
    private var fragment: GiftListFragment? = null
    private var listener: GiftListFragment.GiftWindowListener? = null
    companion object {
        fun newInstance(windowFrom: Int, roomId: Int, hostName: String?, bean: TargetBean?): GiftListDialog {
            val instance = GiftListDialog()
            val args = Bundle()
            args.putInt("key_gift_window_from", windowFrom)
            args.putInt("key_gift_room_id", roomId)
            args.putString("key_gift_host_name", hostName)
            args.putSerializable("key_gift_target_user", bean)
            // Created here as well, so a setListener call made before showing reaches the fragment
            // directly.
            instance.fragment = GiftListFragment.newInstance(args)
            instance.arguments = args

            return instance
        }
    }

    override fun getLayout(): Int = R.layout.live_core_dialog


    override fun initView(view: View?) {
        super.initView(view)
        LogUtil2.log(">>>isAdded:" + (fragment?.isAdded ?: false))
        // Skipped while the fragment is attached, so a repeated initView does not add it twice.
        if (fragment?.isAdded != true) {
            if (fragment == null) {
                // Null after release or after the dialog is recreated; the Bundle from newInstance
                // is reused and must be present.
                fragment = GiftListFragment.newInstance(arguments!!)
                fragment?.setListener(listener)
            }
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            transaction.replace(android.R.id.content, fragment as Fragment, fragment?.javaClass?.simpleName)
            // The back-stack entry lets back navigation pop the list inside the dialog's own child
            // manager.
            transaction.addToBackStack("GiftListDialog")
            // Commits even after state has been saved, so this transaction can be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    /** The list goes with the dialog: the next showing builds a new one. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        release()
    }

    fun setListener(listener: GiftListFragment.GiftWindowListener) {
        this.listener = listener
        // Also passed on at once when a fragment already exists; otherwise it waits for initView.
        fragment?.setListener(this.listener)
    }

    /**
     * 重置礼物列表
     */
    fun refresh() {
        fragment?.resetSelection()
    }

    /**
     * 释放礼物列表
     */
    fun release() {
        fragment?.resetSelection()
        fragment?.setListener(null)
        fragment = null
    }
}
