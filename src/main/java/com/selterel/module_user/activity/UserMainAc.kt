/*
 * Shows a user's profile. The uid from the launch intent is fetched through UserViewModel, and the
 * LiveData result either switches the page to content and binds it or shows the error state with a
 * toast. Binding fills the avatar, background, level, gender, counts and detail fields, then wires
 * the follow button to ask the view model for the opposite follow state. On success the same
 * Relations object is updated and redrawn, so the object captured by the click handler drives
 * every later tap.
 */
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
        setRetryButton(mBinding.loadingArea) { loadUser() }

        // With no uid extra, nothing is requested and no observer is attached.
        intent.getStringExtra(uidKey)?.let { uid ->
            viewModel.getUserInfo(uid).observe(this) { result ->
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
        // A successful result with null data leaves the views as they were laid out.
        userInfoDto ?: return
        userInfoDto.userInfo?.apply {
            mBinding.tvNick.text = nickname
            ImageLoader.loadResized(
                this@UserMainAc, avatar, mBinding.imageViewAvatar, R.drawable.module_base_icon_default_head
            )
            ImageLoader.loadResized(
                this@UserMainAc, background, mBinding.ivHeaderBg, R.drawable.module_base_banner_holder
            )
            // A null level hides the grade icon; otherwise the number picks its icon through
            // LevelIconUtil.
            level?.toInt()?.let { level ->
                mBinding.ivGrade.visibility = View.VISIBLE
                mBinding.ivGrade.setImageResource(LevelIconUtil.getLevelIcon(level));
            } ?: run {
                mBinding.ivGrade.visibility = View.GONE
            }
            mBinding.ivSex.visibility = View.VISIBLE
            // Gender is matched by prefix. "1" shows the man icon and clears the background, "2"
            // shows the woman icon, and anything else, including null, shows no icon.
            if (gender?.startsWith("1") == true) {
                mBinding.ivSex.setBackgroundResource(0)
                mBinding.ivSex.setImageResource(R.drawable.icon_man)
            } else {
                if (gender?.startsWith("2") == true) {
                    mBinding.ivSex.setImageResource(R.drawable.icon_woman)
                } else {
                    mBinding.ivSex.setImageResource(0)
                }
            }
            mBinding.tvFollowerNo.text = relation?.follows
            mBinding.tvFansNo.text = relation?.fans

            mBinding.tvLoginTip.visibility = View.GONE
            mBinding.detailArea.root.visibility = View.VISIBLE
            mBinding.detailArea.tvAccount.text = account
            mBinding.detailArea.tvBirthday.text = birthday
            mBinding.detailArea.tvRegion.text = region
            // A null, empty or whitespace-only description shows the default sign string.
            if (desc.isNullOrBlank()) {
                mBinding.detailArea.tvSign.text = getString(R.string.default_user_sign)
            } else {
                mBinding.detailArea.tvSign.text = desc
            }

            //update follow status
            relation?.let(::updateRelations)

            mBinding.tvEditUser.debounceClick {
                // Each tap sends the opposite of isFollowByMe: when it is true, followUser(uid,
                // false) is called. Only on success is the same inverse passed to setFollow and
                // the button redrawn, so a failed request shows a toast and leaves the button as
                // it was.
                relation?.let { rs ->
                    uid?.let { uid ->
                        viewModel.followUser(uid, !rs.isFollowByMe).observe(
                            this@UserMainAc
                        ) { result ->
                            if (result.isSuccess) {
                                rs.setFollow(!rs.isFollowByMe)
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
        // The selected state follows isFollowByMe, while the text depends on followStatus. "1",
        // "2" and "3" each have their own label, and any other value, including null, shows the
        // plain follow label.
        mBinding.tvEditUser.isSelected = relations.isFollowByMe
        when (relations.followStatus) {
            "1" -> mBinding.tvEditUser.text = "已关注"
            "2" -> mBinding.tvEditUser.text = "互相关注"
            "3" -> mBinding.tvEditUser.text = "回关"
            else -> mBinding.tvEditUser.text = "关注"
        }
    }

}
