/*
 * Fills the header of a user's space page from a user card and sign-in host data. The caller
 * constructs it with the viewer's own user info and calls bindView with the inflated header and a
 * context before any other method. updateUserCard then sets the name, sex icon, levels, medal,
 * avatar and a blurred avatar background, and resizes the header depending on whether the viewed
 * user is the viewer. updateSignStatus and loadVipIcon later patch single views, and unbindView
 * releases the view bindings.
 */
package com.selterel.tga.clean.userspace;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.SignHostBean;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity;
import com.selterel.tga.R;
import com.selterel.tga.view.autoscrollviewpager.AutoAppBarLayout;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.common.ScreenUtils;
import com.selterel.utils.android.ViewUtils;
import com.selterel.views.blur.BlurHelper;
import com.selterel.coreviews.level.LevelView;
import com.selterel.views.medal.MedalView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserSpaceHeadView {

    /**
     * Header root whose layout height updateUserCard rewrites. It must already have layout params,
     * because they are read and modified rather than created.
     */
    private View rootView;

    /**
     * Created lazily on the first showMedal call and reused, so it needs the context set by
     * bindView.
     */
    private MedalView medalView;

    private Context context;

    /**
     * The viewer's own info. Its uid is compared with the card's user to decide whether the page
     * shows the viewer's own space.
     */
    private UserInfoBean userInfo;

    private UserCardEntity userCardEntity;

    private SpaceThingsEntity spaceThings;

    public UserSpaceHeadView(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }


    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.sdvHead)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.sdvIsManager)
    TextView sdvIsManager;
    @BindView(R.id.lvUserGrade)
    LevelView lvUserGrade;
    @BindView(R.id.lvHostGrade)
    LevelView lvHostGrade;
    @BindView(R.id.ivMedal)
    ImageView ivMedal;
    @BindView(R.id.sdvVip)
    SimpleDraweeView sdvVip;
    @BindView(R.id.llIcoInfo)
    AutoLinearLayout llIcoInfo;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvOpenVip)
    TextView tvOpenVip;
    @BindView(R.id.llTab)
    AutoLinearLayout llTab;
    @BindView(R.id.llCard)
    AutoLinearLayout llCard;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.llSign)
    AutoLinearLayout llSign;
    @BindView(R.id.tvSignNum)
    TextView tvSignNum;
    @BindView(R.id.rlUserInfo)
    AutoRelativeLayout rlUserInfo;
    @BindView(R.id.rlContent)
    AutoRelativeLayout rlContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head_view)
    AutoAppBarLayout headView;
    private Unbinder unbinder;

    /**
     * Must run before any update method: the annotated fields stay null until ButterKnife binds
     * them here.
     */
    public void bindView(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Throws if bindView was never called, because unbinder is only set there.
     */
    public void unbindView() {
        unbinder.unbind();
    }

    public void updateUserCard(UserCardEntity userCardEntity, SignHostInfoBean signHost) {
        this.userCardEntity = userCardEntity;
        // userCardEntity is stored before this check, so it is kept even when the update returns
        // early and leaves the views unchanged.
        if (ObjectUtils.isNull(userCardEntity, signHost)) {
            return;
        }
        if (ObjectUtils.isNull(userCardEntity.getData())) {
            return;
        }

        UserCard userCard = userCardEntity.getData();

        if (ObjectUtils.isNull(userCard.getUser())) {
            return;
        }

        UserBean user = userCard.getUser();

        //本人的时候隐藏开通vip标签
        boolean isMyself = false;
        // An empty viewer uid never counts as a match, so such a viewer always gets the other-user
        // layout.
        if (!TextUtils.isEmpty(userInfo.getUid()) && userInfo.getUid().equals(user.getUid())) {
            isMyself = true;
        }
        if (isMyself) {
            tvOpenVip.setVisibility(View.GONE);
            llTab.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // The own-space header is 200dp, while the other-user header is 240dp. The extra 40dp
            // leaves room for llTab, which is only shown in that case.
            lp.height = ScreenUtils.getInstance().dp2px(200f);
            rootView.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.height = ScreenUtils.getInstance().dp2px(240f);
            rootView.setLayoutParams(lp);
            tvOpenVip.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.VISIBLE);
            // The sign-in card and signHost values are only used for certified users who are not
            // the viewer.
            if (userCard.isCertified()) {
                llCard.setVisibility(View.VISIBLE);
                if (signHost.isIsCheckIn()) {
                    tvSign.setText("已打卡");
                } else {
                    tvSign.setText("打卡");
                }
                tvSignNum.setText("亲密值:" + signHost.getIntimacy());
            } else {
                llCard.setVisibility(View.GONE);
            }
        }
        //性
        if (user.getSex() == 1) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nv);
        } else if (user.getSex() == 2) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nan);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        //用户等级
        lvUserGrade.setVisibility(View.VISIBLE);
        lvUserGrade.setLevel("user", user.getNewGrade());
        //房间等级
        lvHostGrade.setLevel("anchor", userCard.getRoomGrade());
        // A room grade of 0 hides the host level. For example, a grade of 3 is set and shown.
        lvHostGrade.setVisibility(userCard.getRoomGrade() == 0 ? View.GONE : View.VISIBLE);

        //勋章
        showMedal(userCard.getMedal().getLevel(), userCard.getMedal().getName());

        //昵称
        tvUserName.setText(TextUtils.isEmpty(user.getUsername()) ? "" : user.getUsername());
        //头像
        ImageLoadUtils.loadImage(sdvHead, user.getAvatar());
        // The same avatar URL feeds two loads: one into sdvHead, and one as a raw bitmap that
        // becomes the blurred background.
        ImageLoadUtils.loadBitmap(false, user.getAvatar(), new ImageLoadUtils.BitmapCallback(2, user.getAvatar()) {
            @Override
            protected void onSafeResultImpl(final Bitmap bitmap) {
                // The blur, with radius 10, runs in the callback. Only the view update is posted
                // to the UI thread.
                final Bitmap blurBitmap = BlurHelper.getInstance().blur(bitmap, 10);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife's unbind nulls bound fields, so a load that finishes after
                        // unbindView is dropped here instead of touching a released view.
                        if (ObjectUtils.isNull(ivBlur)) {
                            return;
                        }
                        ivBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivBlur.setImageBitmap(blurBitmap);
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }

    /**
     * Renders the offscreen MedalView to a bitmap and shows that bitmap in ivMedal. If the bitmap
     * is null or recycled, ivMedal keeps its previous visibility and image.
     */
    private void showMedal(int level, String text) {
        if (medalView == null) {
            medalView = new MedalView(context);
        }
        medalView.setMedalText(text);
        medalView.setMedalResource(level);
        Bitmap bitmap = ViewUtils.toBitmap(medalView);

        if (bitmap != null && !bitmap.isRecycled() && ivMedal != null) {
            ivMedal.setVisibility(View.VISIBLE);
            ivMedal.setImageBitmap(bitmap);
        }
    }

    public void setSpaceThings(SpaceThingsEntity spaceThings) {
        this.spaceThings = spaceThings;
    }

    /**
     * Code 0 shows the checked-in label. Any other code shows the check-in prompt again.
     */
    public void updateSignStatus(SignHostBean signHostBean) {
        if (signHostBean.getCode() == 0) {
            tvSign.setText("已打卡");
        } else {
            tvSign.setText("打卡");
        }
    }

    /**
     * Loads only the image. It does not change sdvVip's visibility.
     */
    public void loadVipIcon(String icon) {
        ImageLoadUtils.loadImage(sdvVip, icon);
    }
}
