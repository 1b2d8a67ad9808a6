/*
 * Shows a lightly dimmed gift panel dialog that loads gift categories into a tabbed pager, sends
 * the selected gift to the current room, and, when logged in, shows the wallet balance and level
 * progress. All data comes through the activity-scoped LiveViewModel, so the selected gift
 * (giftItem), the room id and the last tab (currentTab) live beyond this dialog. initView starts
 * the category fetch and wires the send and balance buttons. Each onResume reloads wallet and
 * level, and onStop stores the pager position for setupTabs to restore. A successful send reloads
 * wallet and level through refreshLoginState.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.GiftDto
import com.selterel.tga.server.dto.LevelExpDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.setBodyText
import com.lz.lib.ext.setTitleText
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.adapter.GiftCatPagerAdapter
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.GiftFragmentBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class GiftPanelFragment : BaseDialogFragment() {

    private lateinit var binding: GiftFragmentBinding
    /**
     * Scoped to the host activity, so giftItem and currentTab keep their values when this dialog
     * is dismissed and shown again.
     */
    private val viewModel: LiveViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the login or wallet screen reloads the balance
        // and level.
        refreshLoginState()
    }

    override fun onStart() {
        super.onStart()
        setWindowLayout(dimAmount = 0.2f)
    }

    override fun onStop() {
        super.onStop()
        // Stored here and read back by setupTabs, so reopening the panel lands on the same
        // category.
        viewModel.currentTab.value = binding.viewPager.currentItem
    }

    override fun initView() {
        viewModel.fetchGiftList().observe(viewLifecycleOwner, Observer {
            onCategoriesLoaded(it)
        })
        binding.btnGiftSend.debounceClick {
            // Only an explicit false starts login; if there is no login service the comparison is
            // false and sending goes on.
            if (Services.getLoginService()?.isLogin() == false) {
                Services.getLoginService()?.startLogin(context)
                return@debounceClick
            }
            val gift = viewModel.giftItem.value
            if (gift == null) {
                ToastUtils.showShort("请先选择要赠送的礼物")
                return@debounceClick
            }
            // A gift without an id is dropped with no message, before the loading dialog appears.
            val id = gift.id ?: return@debounceClick
            LoadDialogHelper.show(requireContext())
            // Sends a count of 1 for the selected gift; onSendResult dismisses the loading dialog
            // shown just above.
            viewModel.sendGiftAction(viewModel.roomId, id, 1)
                .observe(viewLifecycleOwner, Observer { onSendResult(it) })
        }
        binding.balanceArea.debounceClick {
            UmengUtil.trackEvent("A0204")
            Services.getAccountService()?.startWalletActivity(requireContext(), true)
        }
    }

    private fun onCategoriesLoaded(result: HttpResult<List<GiftDto>>) {
        if (result.isSuccess) {
            val titles = arrayListOf<String>()
            viewModel.updateGiftList(result.data)
            result.data?.forEach {
                // Each category gives one tab title, and a null name becomes an empty title.
                titles.add(it.categoryName.orEmpty())
                setupTabs(titles)
            }
        } else {
            ToastUtils.showShort(result.message)
        }
    }

    private fun refreshLoginState() {
        // A logged-out user and a missing login service both hide the level views; the balance
        // text is left as it is.
        if (Services.getLoginService()?.isLogin() != true) {
            binding.levelArea.visibility = View.GONE
            binding.textViewDiffExp.visibility = View.GONE
        } else {
            // The wallet and level requests run independently, and either may finish first.
            viewModel.fetchWalletInfo().observe(viewLifecycleOwner, Observer {
                onWalletLoaded(it)
            })
            viewModel.fetchLevelExp().observe(viewLifecycleOwner, Observer {
                onLevelLoaded(it)
            })
        }
    }

    private fun setupTabs(titles: List<String>) {
        val adapter = GiftCatPagerAdapter(this, titles)
        binding.viewPager.adapter = adapter
        // With saving off, the pager does not restore its own position; currentTab supplies it
        // instead.
        binding.viewPager.isSaveEnabled = false
        val navigator = CommonNavigator(requireContext())
        val adapter1 = TitleNavigatorAdapter(titles)
        adapter1.setOnItemClickListener { view, index -> onTabSelected(view, index) }
        navigator.adapter = adapter1
        binding.magicIndicator.navigator = navigator
        // Jumps without animation to the saved tab, or 0 if none was saved, and sets the indicator
        // to the same index before bind links the two.
        binding.viewPager.setCurrentItem(viewModel.currentTab.value ?: 0, false)
        binding.magicIndicator.onPageSelected(viewModel.currentTab.value ?: 0)
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun onWalletLoaded(result: HttpResult<WalletInfoDto>) {
        if (result.isSuccess) {
            // A null balance leaves the previously shown text in place.
            result.data?.balacen?.apply {
                binding.textBalanceValue.setBodyText(this)
            }
        } else {
            ToastUtils.showShort(result.message)
        }
    }

    private fun onLevelLoaded(result: HttpResult<LevelExpDto>) {
        // A failure shows no message here, unlike the wallet load, and the level views keep their
        // current visibility.
        if (result.isSuccess) {
            result.data?.also {
                binding.levelArea.visibility = View.VISIBLE
                binding.textViewDiffExp.visibility = View.VISIBLE
                binding.textCurLev.setTitleText(getString(R.string.module_live_level_holder, it.level.toString()))
                binding.textNexLev.setTitleText(getString(R.string.module_live_level_holder, it.nextLevel.toString()))
                // Example: totalExp 500 and exp 120 fill the bar to 24%.
                binding.pbExp.max = it.totalExp
                binding.pbExp.progress = it.exp
                // At level 60 the difference text is not rewritten and keeps whatever it last
                // showed.
                if (it.level != 60) {
                    binding.textViewDiffExp.text =
                        getString(R.string.module_live_exp_need_holder, it.diffExp.toString())
                }
            }
        }
    }

    private fun onTabSelected(view: View, index: Int) {
        // Uses the pager's default smooth scroll, unlike the jump without animation in setupTabs.
        binding.viewPager.setCurrentItem(index)
    }

    private fun onSendResult(it: HttpResult<*>) {
        LoadDialogHelper.dismiss()
        if (it.isSuccess) {
            // Success reloads balance and level so the spent amount shows up; on failure they are
            // left unchanged.
            refreshLoginState()
        } else {
            ToastUtils.showShort(it.message)
        }
    }
}
