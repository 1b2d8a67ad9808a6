/*
 * Lets the user start a PK from two lists, friends and recommendations, each loaded by its own
 * fetchMatchList request on the activity-scoped LiveViewModel2 and shown through its own
 * PkMatchAdapter. Child clicks from both lists come to this fragment: the start button calls
 * joinPk with the item's uid, and any other child opens a UserCardDialog. The random button calls
 * quitPk. For both joinPk and quitPk, a successful result passes 15 to the parent's
 * updateViewerCount when the parent is a SoftInputHostFragment and then dismisses the dialog; a
 * failed result shows its message as a toast. Each request returns LiveData observed on
 * viewLifecycleOwner, so results arriving after the view is destroyed are not delivered.
 */
package com.lz.module_live.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import live.binding.StartPkDialogBinding
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.PkMatchItemDto
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.ext.debounceClick
import com.lz.module_live.R
import com.lz.module_live.adapter.PkMatchAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.fragment.push.SoftInputHostFragment
import com.lz.module_live.viewmodel.LiveViewModel2
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class BottomStartPkDialog : BaseDialogFragment(),OnItemChildClickListener{
    private lateinit var binding: StartPkDialogBinding
    private val viewModel: LiveViewModel2 by activityViewModels()
    /**
     * There is one adapter per list, and both are created together with the fragment.
     */
    private val mFriendAdapter = PkMatchAdapter()
    private val mRecommendAdapter = PkMatchAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StartPkDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both adapters share this handler, and position indexes the data of whichever adapter raised
     * the click.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Items that are not PkMatchItemDto are ignored.
        val pkMatchItem = adapter.data[position] as? PkMatchItemDto ?: return
        if(view.id==R.id.btnStartPk)
        {
            // A null uid is passed to joinPk unchanged.
            startPk(pkMatchItem.userInfo?.uid)
        }else{
            // Any child other than btnStartPk opens the user card, and a missing uid opens
            // nothing.
            pkMatchItem.userInfo?.uid?.let {
                UserCardDialog.newInstance(it).run {
                    // The card is shown on the activity's fragment manager, so it does not belong
                    // to this dialog's child fragments.
                    showDialog(requireActivity().supportFragmentManager)
                }
            }
        }
    }

    override fun initView() {
        // Each click starts a new request with a new observer, so repeated clicks each get their
        // own result handling.
        binding.btnStartRandom.debounceClick {
            observeSearchPkUserResult()
        }
        mFriendAdapter.setOnItemChildClickListener(this)
        mFriendAdapter.recyclerView = binding.recyclerViewFriends
        // The adapter shows this view when its list is empty; the image is hidden so that only the
        // text appears.
        layoutInflater.inflate(
            R.layout.base_layout_empty,
            binding.recyclerViewFriends,
            false
        ).apply {
            findViewById<View>(R.id.imageViewEmpty).isVisible = false
            findViewById<TextView>(R.id.textViewEmptyStr).text ="暂无好友，快去添加吧~"
        }.also {
            mFriendAdapter.setEmptyView(it)
        }

        mRecommendAdapter.setOnItemChildClickListener(this)
        mRecommendAdapter.recyclerView = binding.recyclerViewRecs
        layoutInflater.inflate(
            R.layout.base_layout_empty,
            binding.recyclerViewFriends,
            false
        ).apply {
            findViewById<View>(R.id.imageViewEmpty).isVisible = false
            findViewById<TextView>(R.id.textViewEmptyStr).text ="高处不胜寒呐~"
        }.also {
            mRecommendAdapter.setEmptyView(it)
        }

        binding.recyclerViewFriends.adapter = mFriendAdapter
        binding.recyclerViewFriends.addItemDecoration(createLeftSpacingDecoration(0, 0, 7, 7))
        binding.recyclerViewRecs.adapter = mRecommendAdapter
        binding.recyclerViewRecs.addItemDecoration(createLeftSpacingDecoration(0, 0, 7, 7))
        // Loading starts only after both adapters are attached to their lists, so the first
        // results land in ready lists.
        initObserver()
    }
    private fun startPk(id:String?) {
        viewModel.joinPk(id,"2").observe(viewLifecycleOwner)
        {
            if (it.isSuccess()) {
                // The parent is checked by type; under any other host, a successful result only
                // dismisses the dialog.
                val fragment = parentFragment
                if (fragment is SoftInputHostFragment) {
                    fragment.updateViewerCount(15)
                }
                dismiss()
            }else{
                ToastUtils.showShort(it.message())
            }

        }
    }

    private fun observeSearchPkUserResult() {
        viewModel.apply{
            // Success and failure are handled exactly as in startPk.
            quitPk().observe(viewLifecycleOwner)
            {
                if (it.isSuccess()) {
                    val fragment = parentFragment
                    if (fragment is SoftInputHostFragment) {
                        fragment.updateViewerCount(15)
                    }
                    dismiss()
                }else{
                    ToastUtils.showShort(it.message())
                }
            }
        }

    }
    private fun initObserver(){
        viewModel.apply {
            // Friends and recommendations are two separate requests. A failed result leaves that
            // list as it was.
            fetchMatchList("relation").observe(viewLifecycleOwner)
            {
                if(it.isSuccess()){
                    // setList replaces the whole list, so a later successful emission overwrites
                    // the earlier one.
                    mFriendAdapter.setList(it.data())
                }
            }
            fetchMatchList("recommend").observe(viewLifecycleOwner)
            {
                if(it.isSuccess()) {
                    mRecommendAdapter.setList(it.data())
                }
            }

        }
    }
}
