package com.selterel.tga.clean.usercard;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.coreviews.level.LevelView;
import com.selterel.livecore.domain.helper.GuardTypeResolver;
import com.selterel.tga.R;
import com.selterel.tga.data.entity.UserType;

/**
 * Fills the user card's views: the loading and error states, the user's badges and grades, the
 * open-guard button and the fan medal.
 */
public class UserCardRenderer {
    private final Activity activity;
    private final boolean isSelf;
    private final boolean isHostCard;

    public UserCardRenderer(Activity activity, boolean isSelf, boolean isHostCard) {
        this.activity = activity;
        this.isSelf = isSelf;
        this.isHostCard = isHostCard;
    }

    /** The name of a room role (UserType in order). */
    public static int getRoleRes(UserType type) {
        if (type == null) return R.string.str_room_role_0;
        switch (type) {
            case HONOR:
                return R.string.str_room_role_1;
            case SPECIAL_USER:
                return R.string.str_room_role_2;
            case ROOM_MANAGER:
                return R.string.str_room_role_3;
            case SUPER_MANAGER:
                return R.string.str_room_role_4;
            case BACK_SUPER_ROOM_MANAGER:
                return R.string.str_room_role_5;
            default:
                return R.string.str_room_role_0;
        }
    }

    public void showLoadError(AnimationDrawable loadingAnim, LinearLayout llLoading, TextView tvLoadError, ImageView ivLoading, ImageView ivError) {
        if (loadingAnim != null) loadingAnim.stop();
        if (llLoading != null) llLoading.setVisibility(View.VISIBLE);
        if (ivLoading != null) ivLoading.setVisibility(View.GONE);
        if (ivError != null) ivError.setVisibility(View.VISIBLE);
        if (tvLoadError != null) tvLoadError.setText(R.string.user_info_failed);
    }

    public void showContent(AnimationDrawable loadingAnim, LinearLayout llLoading, LinearLayout llContext, String text, ImageView ivError) {
        if (loadingAnim != null) loadingAnim.stop();
        if (llLoading != null) llLoading.setVisibility(View.GONE);
        if (llContext != null) llContext.setVisibility(View.VISIBLE);
        if (ivError != null) ivError.setVisibility(View.GONE);
    }

    public void bindUserInfo(View root, UserCard card, UserType roomRole, String hideGoldCost, SimpleDraweeView sdvVip, ImageView ivGuard,
                             ImageView ivSportVip, TextView tvFamily, TextView sdvIsManager, LevelView lvUserGrade, LevelView lvHostGrade,
                             LinearLayout llMedals, ImageView ivNoble) {
        if (root == null || card == null) return;
        UserBean user = card.getUser();
        if (lvUserGrade != null) {
            lvUserGrade.setLevel(LevelView.TYPE_USER, user == null ? 0 : user.getNewGrade());
        }
        if (lvHostGrade != null) {
            lvHostGrade.setVisibility(isHostCard ? View.VISIBLE : View.GONE);
            lvHostGrade.setLevel(LevelView.TYPE_ANCHOR, card.getRoomGrade());
        }
        if (sdvVip != null) {
            sdvVip.setVisibility(card.getVipType() > 0 ? View.VISIBLE : View.GONE);
            if (card.getVipType() > 0) sdvVip.setImageResource(GuardTypeResolver.getVipIcon(card.getVipType()));
        }
        if (ivGuard != null) {
            ivGuard.setVisibility(card.isGuard() ? View.VISIBLE : View.GONE);
            if (card.isGuard()) ivGuard.setImageResource(card.isYearGuard() ? R.drawable.img_guard_year : R.drawable.img_guard_mouth);
        }
        if (ivSportVip != null) {
            ivSportVip.setVisibility(card.isSportVip() ? View.VISIBLE : View.GONE);
        }
        if (tvFamily != null) {
            // The family bean of this version carries no name.
            tvFamily.setVisibility(View.GONE);
        }
        if (sdvIsManager != null) {
            UserType target = user == null ? null : user.getUserType();
            boolean manager = target == UserType.ROOM_MANAGER || target == UserType.SUPER_MANAGER || target == UserType.BACK_SUPER_ROOM_MANAGER;
            sdvIsManager.setVisibility(manager ? View.VISIBLE : View.GONE);
            if (manager) sdvIsManager.setText(getRoleRes(target));
        }
        if (ivNoble != null) {
            int noble = card.getNobleLevel();
            ivNoble.setVisibility(GuardTypeResolver.isNobleLevel(noble) ? View.VISIBLE : View.GONE);
            ivNoble.setImageDrawable(GuardTypeResolver.getNobleIcon(activity, noble));
        }
        if (llMedals != null) {
            llMedals.setVisibility(card.getMedal() != null ? View.VISIBLE : View.GONE);
        }
    }

    public void bindOpenGuard(View root, TextView tvOpenVip, TranslateAnimation translateAnim, boolean continueGuard) {
        if (root == null || tvOpenVip == null) return;
        // Only a host card offers a guard, and not on the host's own card.
        if (!isHostCard || isSelf) {
            tvOpenVip.setVisibility(View.GONE);
            return;
        }
        tvOpenVip.setVisibility(View.VISIBLE);
        tvOpenVip.setText(continueGuard ? "续费守护" : "开通守护");
        if (translateAnim != null) tvOpenVip.startAnimation(translateAnim);
    }

    public void bindMedal(int level, String name, ImageView ivMedal) {
        if (ivMedal == null) return;
        ivMedal.setVisibility(View.VISIBLE);
        ivMedal.setContentDescription(name + " " + level);
    }
}
