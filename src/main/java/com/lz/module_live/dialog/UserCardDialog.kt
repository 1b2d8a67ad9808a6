/*
 * Shows a profile card for one user in a live room, keyed by the user id that newInstance stores
 * in the arguments. initView starts two requests. The user-info result fills the avatar, nickname,
 * follow state, gender, level and bio, and wires the follow, profile and mention buttons. The
 * operation result, keyed by room id and clicked user, decides which of the mute, admin and block
 * buttons appear. The muted and admin flags change only after a toggle request succeeds, and the
 * update*Text methods redraw the labels from them. onStart sizes the window by orientation, and
 * any configuration change dismisses the dialog.
 */
package com.lz.module_live.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.Relations
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.activity.ReportActivity
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.viewmodel.RoomUserViewModel
import com.selterel.tga.server.dto.OperationDto
import live.binding.DialogUserCardBinding

class UserCardDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; any method that reads it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogUserCardBinding

    /**
     * Scoped to this dialog, so its requests and results end with the fragment.
     */
    private val relationViewModel by viewModels<RoomUserViewModel>()

    /**
     * Activity-scoped, so setNick and loadRoomInfo calls made here change state that other
     * fragments of the same activity observe.
     */
    private val liveViewModel by activityViewModels<LiveViewModel>()

    /**
     * Local copies of the mute and admin state for the clicked user. They decide which label is
     * shown and which value the next toggle sends.
     */
    private var muted = false
    private var admin = false

    override fun initView() {
        // Null when the dialog is built without newInstance; then no user data loads and no
        // operation buttons are set up.
        val clickedUserId = arguments?.getString(USER_ID_ARG_KEY)
        val anchorUid = liveViewModel.roomId
        if (clickedUserId != null) {
            // Observed with the view's lifecycle, so results that arrive after the view is
            // destroyed are dropped.
            relationViewModel.getUserInfo(clickedUserId).observe(viewLifecycleOwner) { result ->
                onUserInfoLoaded(result)
            }
            mBinding.report.debounceClick {
                ReportActivity.Launcher.launch(requireContext(), clickedUserId)
            }

        }
        // Operations need both ids. anchorUid is the room anchor's uid, not the viewer's.
        if (anchorUid != null && clickedUserId != null) {
            // the logged-in user is the room's anchor
            val isCurrentAdmin =
                Services.getLoginService()?.getLoginUser()?.uid == anchorUid
            relationViewModel.getOperation(anchorUid, clickedUserId)
                .observe(viewLifecycleOwner) {
                    onOperationLoaded(clickedUserId, isCurrentAdmin, it)
                }
        }
    }

    /**
     * Each code is compared as a string. Example: mute "2" shows the button with muted = true, so
     * the label offers to lift the mute; mute "1" shows it with muted = false; mute "3" hides it.
     * The admin button also needs isCurrentAdmin. When block is "3", no click handler is attached
     * and the block view's visibility is left unchanged.
     */
    private fun onOperationLoaded(clickedUserId: String, isCurrentAdmin: Boolean, result: HttpResult<OperationDto>) {
        if (result.isSuccess) {
            result.data?.run {
                if (mute != "3") {
                    mBinding.textViewMute.visibility = View.VISIBLE
                    muted = mute == "2"
                    updateMuteText()
                    setupMuteButton(clickedUserId)
                } else {
                    mBinding.textViewMute.visibility = View.GONE
                }
                if (manage != "3" && isCurrentAdmin) {
                    mBinding.textViewSetAdmin.visibility = View.VISIBLE
                    admin = manage == "2"
                    updateAdminText()
                    setupAdminButton(clickedUserId)
                } else {
                    mBinding.textViewSetAdmin.visibility = View.GONE
                }
                if (block != "3") {
                    setupBlockButton(clickedUserId)
                }
            }
        } else {
            // A failed operation query shows the server message, and all button states stay as the
            // layout set them.
            ToastUtils.showShort(result.message)
        }
    }

    private fun setupBlockButton(clickedUserId: String) {
        mBinding.textViewBlock.debounceClick {
            // Every click sends a new block request and observes a new result. No local flag or
            // label changes here, so the button can be pressed again.
            relationViewModel.getUserFlag(clickedUserId).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    ToastUtils.showShort("封禁成功")
                } else {
                    ToastUtils.showShort(it.message)
                }
            }
        }
    }

    private fun setupAdminButton(clickedUserId: String) {
        mBinding.textViewSetAdmin.debounceClick {
            // The room id is read again at click time; if it is null, the click does nothing.
            liveViewModel.roomId?.let { anchorUid ->
                val targetAdmin = !admin
                // The arguments are ordered flag, anchor, user; setMuted takes user, anchor, flag.
                relationViewModel.setUserFlag(
                    targetAdmin,
                    anchorUid,
                    clickedUserId
                ).observe(viewLifecycleOwner) {
                    if (it.isSuccess) {
                        if (targetAdmin) {
                            ToastUtils.showShort("设置管理员成功")
                            admin = true
                        } else {
                            ToastUtils.showShort("解除管理员成功")
                            admin = false
                        }
                        updateAdminText()
                    } else {
                        ToastUtils.showShort(it.message)
                    }
                }
            }

        }
    }

    private fun setupMuteButton(clickedUserId: String) {
        mBinding.textViewMute.debounceClick {
            liveViewModel.roomId?.let { anchorUid ->
                val targetMuted = !muted
                relationViewModel.setMuted(
                    clickedUserId,
                    anchorUid,
                    targetMuted
                ).observe(viewLifecycleOwner) {
                    if (it.isSuccess) {
                        if (targetMuted) {
                            ToastUtils.showShort("禁言成功")
                            muted = true
                        } else {
                            ToastUtils.showShort("解除禁言禁成功")
                            muted = false
                        }
                        updateMuteText()
                    } else {
                        ToastUtils.showShort(it.message)
                    }
                }
            }
        }
    }

    /**
     * Landscape docks the dialog to the end side at 56% of the screen width and full height; for a
     * 2400 px wide screen that is (2400 * 0.56).toInt() = 1344 px. Portrait spans the full width
     * at content height, anchored at the bottom.
     */
    private fun adjustWindowSize() {
        val config = resources.configuration
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWindowLayout(
                gravity = Gravity.END,
                width = (resources.displayMetrics.widthPixels * 0.56f).toInt(),
                height = WindowManager.LayoutParams.MATCH_PARENT
            )
        } else {
            setWindowLayout(
                gravity = Gravity.CENTER_VERTICAL or Gravity.BOTTOM,
                width = WindowManager.LayoutParams.MATCH_PARENT,
                height = WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun updateAdminText() {
        if (admin) {
            mBinding.textViewSetAdmin.text = "取消管理员"
        } else {
            mBinding.textViewSetAdmin.text = "设为管理员"
        }
    }

    private fun updateMuteText() {
        if (muted) {
            mBinding.textViewMute.text = "解除禁言"
        } else {
            mBinding.textViewMute.text = "禁言"
        }
    }


    /**
     * Dismissing here means the size set by adjustWindowSize never has to be recomputed for a new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    private fun onUserInfoLoaded(result: HttpResult<UserInfoWrapperDto>) {
        // A failed user-info request is ignored silently, unlike the operation query, which shows
        // a toast.
        if (result.isSuccess) {
            bindUserInfo(result.data)
        }
    }

    private fun updateFollowButton(relations: Relations) {
        // The selected state follows isFollowByMe, while the text follows followStatus. Codes
        // other than "1", "2" and "3", null included, fall back to the plain follow label.
        mBinding.textViewFollowStatus.isSelected = relations.isFollowByMe
        when(relations.followStatus) {
            "1" -> mBinding.textViewFollowStatus.text = "已关注"
            "2" -> mBinding.textViewFollowStatus.text = "互相关注"
            "3" -> mBinding.textViewFollowStatus.text = "回关"
            else -> {
                mBinding.textViewFollowStatus.text = "关注"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogUserCardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Inside the nested run blocks, unqualified names resolve to userInfo first, then to the
     * wrapper, then to the dialog.
     */
    private fun bindUserInfo(userInfoWrapperDto: UserInfoWrapperDto?) {
        userInfoWrapperDto?.run {
            userInfo?.run {
                ImageLoader.loadResized(
                    requireContext(), avatar,
                    mBinding.imageViewAvatar, R.drawable.module_base_icon_default_head
                )
                mBinding.textViewNick.text = nickname
                relation?.run {
                    updateFollowButton(this)
                }
                mBinding.textViewAccount.text = "账号：${account}"

                mBinding.textViewFollowStatus.debounceClick {
                    // The relation is read at click time. Within this run, isFollowByMe belongs to
                    // the Relations object, and !isFollowByMe is the requested state.
                    relation?.run {
                        uid?.let { uid ->
                            relationViewModel.setFollowed(uid, !isFollowByMe)
                                .observe(this@UserCardDialog) {
                                    if (it.isSuccess) {
                                        // Changes the relation object in place and then redraws
                                        // from it, so later clicks toggle from the new state.
                                        setFollow(!isFollowByMe)
                                        updateFollowButton(this)
                                        // Following or unfollowing the room's anchor reloads the
                                        // room info, so anything in the room that reads it picks
                                        // up the change.
                                        if (uid == liveViewModel.roomId) {
                                            liveViewModel.roomId?.let { id ->
                                                liveViewModel.loadRoomInfo(id)
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort(it.message)
                                    }
                                }
                        }
                    }
                }

                // The profile button gets a handler only when a uid is present.
                uid?.let { uid ->
                    mBinding.textViewUserPage.debounceClick {
                        Services.getAccountService()?.startUserInfoAc(requireContext(), uid)
                    }
                }
                nickname?.let { name ->
                    mBinding.textViewAt.debounceClick {
                        liveViewModel.setNick(name)
                        dismiss()
                    }
                }
                mBinding.apply {
                    // gender is matched by prefix, "1" or "2". Anything else, including null,
                    // clears the icon. Only the first branch also clears the background.
                    if (gender?.startsWith("1") == true) {
                        ivSex.setBackgroundResource(0)
                        ivSex.setImageResource(R.drawable.icon_man)
                    } // 女
                    else if (gender?.startsWith("2") == true) {
                        ivSex.setImageResource(R.drawable.icon_woman)
                    } // 未知
                    else {
                        ivSex.setImageResource(0)
                    }
                }
                relation?.let {
                    // The resource string is formatted with follows first and fans second.
                    mBinding.textViewFollowNo.text = getString(R.string.module_live_user_card_fans_holder, it.follows, it.fans)
                }
                // A null, empty or whitespace-only description falls back to the default signature
                // string.
                if (!desc.isNullOrBlank()) {
                    mBinding.textViewIntroContent.text = desc
                } else {
                    mBinding.textViewIntroContent.text =
                        getString(R.string.default_user_sign)
                }

                level?.let {
                    // level is parsed with toInt, which throws NumberFormatException on
                    // non-numeric text.
                    mBinding.imageViewLevel.setImageResource(it.toInt().run { LevelIconUtil.getLevelIcon(this) })
                }
            }
        }
    }

    companion object {
        const val USER_ID_ARG_KEY = "KEY_USER_ID"

        /**
         * Use this factory rather than the constructor, because initView reads the id only from
         * these arguments.
         */
        fun newInstance(userId: String): UserCardDialog {
            val args = Bundle()
            args.putString(USER_ID_ARG_KEY, userId)
            val dialog = UserCardDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart and again on each start, so the window layout is reapplied
        // whenever the dialog becomes visible.
        adjustWindowSize()
    }

}
