package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.R
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.server.dto.Relations
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import user.ui.binding.UserMainBinding

class UserMainAc : BaseAc<UserMainBinding>() {

    companion object {
        const val uidKey = "KEY_UID"

        @JvmStatic
        fun start(context: Context, uid: String) {
            val intent = Intent(context, UserMainAc::class.java).putExtra(uidKey, uid)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<UserViewModel>()

    public override fun initImmersionBar() {
        super.initImmersionBar()

        setToolbar("")
        loadUser()
    }

    override fun createBinding(): UserMainBinding {
        return UserMainBinding.inflate(layoutInflater)
    }

    private fun loadUser() {
        // retry from the loading area reloads the user
        registerLoadingView(binding.loadingArea) { loadUser() }

        // Without a uid extra no request is made.
        intent.getStringExtra(uidKey)?.let { uid ->
            viewModel.userInfo(uid).observe(this) { result ->
                if (result.isSuccess) {
                    showContent()
                    bindUserInfo(result.data)
                } else {
                    showError()
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    private fun bindUserInfo(userInfoDto: UserInfoWrapperDto?) {
        // A successful result with null data shows the content area with nothing bound.
        userInfoDto ?: return
        userInfoDto.userInfo?.apply {
            binding.tvNick.text = nickname
            ImageLoader.loadResized(
                this@UserMainAc, avatar2, binding.imageViewAvatar, R.drawable.module_base_icon_default_head
            )
            ImageLoader.loadResized(
                this@UserMainAc, background2, binding.ivHeaderBg, R.drawable.module_base_banner_holder
            )
            // The grade icon is shown only when a level is present; otherwise it is hidden.
            level2?.toInt()?.let { level ->
                binding.ivGrade.visibility = View.VISIBLE
                binding.ivGrade.setImageResource(LevelIconUtil.getLevelIcon(level));
            } ?: run {
                binding.ivGrade.visibility = View.GONE
            }
            binding.ivSex.visibility = View.VISIBLE
            // Gender is read by prefix: "1" shows the male icon, "2" the female icon, and anything
            // else clears the image.
            if (gender2.startsWith("1")) {
                binding.ivSex.setBackgroundResource(0)
                binding.ivSex.setImageResource(R.drawable.icon_man)
            } else {
                if (gender2.startsWith("2")) {
                    binding.ivSex.setImageResource(R.drawable.icon_woman)
                } else {
                    binding.ivSex.setImageResource(0)
                }
            }
            binding.tvFollowerNo.text = relation?.follows
            binding.tvFansNo.text = relation?.fans

            binding.tvLoginTip.visibility = View.GONE
            binding.detailArea.root.visibility = View.VISIBLE
            binding.detailArea.tvAccount.text = account2
            binding.detailArea.tvBirthday.text = birthday2
            binding.detailArea.tvRegion.text = region
            if (desc2.isNullOrBlank()) {
                binding.detailArea.tvSign.text = getString(R.string.default_user_sign)
            } else {
                binding.detailArea.tvSign.text = desc2
            }

            //update follow status
            relation?.let(::updateRelations)

            // The handler is replaced on each bind. It does nothing when relation or uid is null,
            // and otherwise requests the opposite of the current isFollowByMe.
            binding.tvEditUser.debounceClick {
                relation?.let { rs ->
                    uid?.let { uid ->
                        viewModel.followUser(uid, !rs.isFollowByMe).observe(
                            this@UserMainAc
                        ) { result ->
                            if (result.isSuccess) {
                                // On success the local follow flag is flipped and the button
                                // redrawn instead of reloading the user.
                                rs.follow = !rs.isFollowByMe
                                updateRelations(rs)
                            } else {
                                ToastUtils.showShort(result.message)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateRelations(relations: Relations) {
        // The selected state tracks isFollowByMe. The label maps followStatus "1" to following,
        // "2" to mutual, "3" to follow back, and anything else, null included, to follow.
        binding.tvEditUser.isSelected = relations.isFollowByMe
        when (relations.followStatus) {
            "1" -> binding.tvEditUser.text = "已关注"
            "2" -> binding.tvEditUser.text = "互相关注"
            "3" -> binding.tvEditUser.text = "回关"
            else -> binding.tvEditUser.text = "关注"
        }
    }

}
