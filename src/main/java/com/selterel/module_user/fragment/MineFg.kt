/*
 * Renders the user's profile page from the login service's cached user, plus wallet figures and
 * guard counts fetched through view models. onCreateView inflates the binding. onViewCreated
 * subscribes to login-status bus events that trigger a redraw. loadData draws the page once and
 * wires the click handlers. onResume fetches fresh user info, stores it in the login service and
 * redraws. Most clicks check login state first and send logged-out users to the login service
 * instead, and every view access assumes the binding from onCreateView already exists.
 */
package com.selterel.module_user.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.R
import com.selterel.module_user.activity.MyWalletActivity
import com.selterel.module_user.activity.RelationDetailAc
import com.selterel.module_user.activity.UserInfoAc
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.setBodyText
import com.lz.lib.glide.ImageLoader
import com.tbruyelle.rxpermissions3.RxPermissions
import user.ui.binding.MineFragmentBinding

/**
 * ARouter registers this fragment under the path, so other modules can get it by path rather than
 * by class.
 */
@Route(path = "/module_user/Fragment/Main")
class MineFg : BaseLoadingFragment() {

    /**
     * viewModels() scopes both view models to this fragment, so they survive configuration changes
     * but not removal of the fragment.
     */
    private val userViewModel: UserViewModel by viewModels()
    private val walletViewModel: WalletViewModel by viewModels()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MineFragmentBinding

    override fun loadData() {
        refreshUserView()
        onClick()
    }

    private fun onClick() {
        // Only posts true on the bus key; whatever observes that key is what opens the drawer.
        mBinding.ivSetting.debounceClick {              //设置/打开抽屉
            LiveEventBus.get<Boolean>("MAIN_OPEN_DRAWER").post(true)
        }
        mBinding.tvEditUser.debounceClick {
            // A logged-in user goes to the profile editor; otherwise login starts, and if
            // getLoginService() returns null the click does nothing.
            if (isLogin()) {
                UserInfoAc.launch(requireContext())
            } else {
                Services.getLoginService()?.startLogin(context)
            }
        }

        // Avatar, nickname and login tip react only while logged out; once logged in these clicks
        // are ignored.
        mBinding.imageViewAvatar.debounceClick { //用户头像
            if (!isLogin()) {
                Services.getLoginService()
                    ?.startLogin(context)
            }
        }
        mBinding.tvNick.debounceClick {          //用户nick
            if (!isLogin()) {
                Services.getLoginService()
                    ?.startLogin(context)
            }
        }
        mBinding.tvLoginTip.debounceClick { //点击登录
            if (!isLogin()) {
                Services.getLoginService()
                    ?.startLogin(context)
            }
        }

        mBinding.imageViewPush.debounceClick {
            // requestEachCombined emits one combined result, so granted is true only when both
            // camera and microphone are allowed; denying either shows the toast.
            RxPermissions(this) //开播
                .requestEachCombined(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .subscribe { permission ->
                    if (permission.granted) //允许
                    {
                        Services.getLiveService()
                            ?.startPushAc(requireContext())
                    } else { //拒绝
                        ToastUtils.showShort("权限被拒绝，无法开播，请在设置中开启相应权限")
                    }
                }
        }
        //我的钱包
        mBinding.purpleArea.debounceClick(listener = { MyWalletActivity.start(requireContext()) })
        // Both wallet areas open the wallet without any login check.
        mBinding.blueArea.debounceClick(listener = { MyWalletActivity.start(requireContext()) })
        //我的关注
        mBinding.textViewFollow.debounceClick {
            if (isLogin()) {
                // The same activity serves following and fans lists; the title constant passed
                // here selects which one.
                RelationDetailAc.start(
                    requireContext(),
                    RelationDetailAc.followingTitle
                )
            }else{
                Services.getLoginService()?.startLogin(context)
            }
        }
        //我的粉丝
        mBinding.textViewFans.debounceClick {
            if (isLogin()) {
                RelationDetailAc.start(
                    requireContext(),
                    RelationDetailAc.fansTitle
                )
            }else{
                Services.getLoginService()?.startLogin(context)
            }
        }
        //资产
        mBinding.textViewAssets.debounceClick {
            Services.getStoreService()?.startStoreActivity(requireContext(), false)
        }

        //用户提交反馈
        mBinding.textViewFeedback.debounceClick(listener = {
            Services.getAppService()?.getContactUsDialog()?.showDialog(childFragmentManager)
        })

        //我守护的人（点击无操作）
        mBinding.layoutGoldGuard.debounceClick {
        }
        //守护我的人（点击无操作）
        mBinding.layoutSilverGuard.debounceClick {
        }

    }

    /**
     * Treats a missing login service as logged out, because null == true is false.
     */
    private fun isLogin(): Boolean = (Services.getLoginService()?.isLogin() == true)


    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 通过布局文件直接 inflate 成 MineFragmentBinding 对象
        mBinding = MineFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return mBinding.root
    }

    /**是否使用 lazy 懒加载模式*/
    override fun isLazyMode(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Each resume issues a fresh request; on success the user info goes into the login service
        // first, because refreshUserView reads from there, not from this result.
        userViewModel.getUserInfo().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                Services.getLoginService()
                    ?.refreshUserInfo(result.data()?.userInfo)
                refreshUserView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placed here because viewLifecycleOwner is available only once the view exists.
        observeLoginStatus()
    }


    private fun refreshUserView() {
        // Logged out: shows placeholders and returns early, so no wallet or guard request is made.
        if (!isLogin()) {
            mBinding.tvNick.setText("点击登录")
            mBinding.tvSign.setText("这个用户正在想自己的个性签名～")
            ImageLoader.loadResized(
                requireContext(),
                R.drawable.module_base_icon_default_head,
                mBinding.imageViewAvatar
            )
            ImageLoader.loadResized(
                requireContext(),
                R.drawable.module_base_banner_holder,
                mBinding.ivHeaderBg
            )
            mBinding.tvLoginTip.visibility = View.VISIBLE
            mBinding.groupLoginArea.visibility = View.GONE
            return

        } else {
            val userInfoBuy =
                Services.getLoginService()
                    ?.getLoginUser()
            // If logged in but no cached user is returned, the profile views keep their previous
            // content, yet wallet and guard data still load below.
            if (userInfoBuy != null) {
                mBinding.tvLoginTip.visibility = View.GONE
                mBinding.groupLoginArea.visibility = View.VISIBLE
                mBinding.tvNick.setText(userInfoBuy.nickname)

                ImageLoader.loadResized(
                    requireContext(),
                    userInfoBuy.avatar,
                    mBinding.imageViewAvatar,
                    R.drawable.module_base_icon_default_head,
                )
                ImageLoader.loadResized(
                    requireContext(),
                    userInfoBuy.background,
                    mBinding.ivHeaderBg,
                    R.drawable.module_base_banner_holder,
                )

                // A null level hides the icon; otherwise, for example, "5" becomes 5 and selects
                // LevelIconUtil's icon for that level.
                val level = userInfoBuy.level
                if (level == null) {
                    mBinding.tvGrade.visibility = View.GONE
                } else {
                    mBinding.tvGrade.visibility = View.VISIBLE
                    mBinding.tvGrade.setImageResource(
                        LevelIconUtil.getLevelIcon(level.toInt())
                    )

                }

                val gender = userInfoBuy.gender
                // Gender is matched by prefix: "1…" gives the male icon, "2…" the female icon, and
                // anything else or null clears the image with resource 0.
                if (gender?.startsWith("1") == true) {
                    mBinding.ivSex.setBackgroundResource(0)
                    mBinding.ivSex.setImageResource(R.drawable.icon_man)
                } else if (gender?.startsWith("2") == true) {
                    mBinding.ivSex.setImageResource(R.drawable.icon_woman)
                } else {
                    mBinding.ivSex.setImageResource(0)
                }

                mBinding.textViewLzIdContent.setText(userInfoBuy.account)
                // Both null and whitespace-only signatures fall back to the default string
                // resource.
                if (userInfoBuy.desc.isNullOrBlank()){
                    mBinding.tvSign.setText(getString(R.string.default_user_sign))
                }else{
                    mBinding.tvSign.setText(userInfoBuy.desc)
                }

            }
        }

        // Each present field updates its view and a null field leaves the old text; a percent of
        // 30 shows as "比例：30%".
        walletViewModel.loadWalletInfo().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                result.data()?.let { wallet ->
                    //lz币
                    wallet.balacen?.let { mBinding.textViewAmountValue.setBodyText(it) }
                    //my money
                    wallet.income?.let { mBinding.textViewMoneyValue.setBodyText(it) }
                    //比例
                    wallet.percent?.let { mBinding.moneyPercent.setText("比例：${it}%") }
                }
            }
        }

        // Gold and silver effect counts fill the guarding-time texts and the uneffect counts fill
        // the guarded-time texts, each formatted into its holder string.
        userViewModel.getGuardInfo().observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                it.data()?.let { guard ->
                    mBinding.goldGuardingTime.text =
                        getString(R.string.module_user_guarding_time_holder, guard.goldEffectCount)
                    mBinding.goldGuardedTime.text =
                        getString(R.string.module_user_guarded_time_holder, guard.goldUnEffectCount)
                    mBinding.silverGuardingTime.text =
                        getString(R.string.module_user_guarding_time_holder, guard.sliveEffectCount)
                    mBinding.silverGuardedTime.text =
                        getString(R.string.module_user_guarded_time_holder, guard.sliveUnEffectCount)
                }
            }
        }


    }

    /**
     * The event payload is ignored; the page is redrawn from the login service's state, and
     * observation ends with the view lifecycle.
     */
    private fun observeLoginStatus() {
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS")
            .observe(viewLifecycleOwner) {
                refreshUserView()
            }
    }


}
