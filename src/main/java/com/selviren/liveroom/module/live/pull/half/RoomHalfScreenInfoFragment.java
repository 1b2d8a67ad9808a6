/*
 * Builds and drives the half-screen overlay of a pulled live stream. It has a top strip over the
 * video, with the host head icon, audience count, follow button or fan count, share, effect switch
 * and full-screen buttons, and a four-tab pager below it for chat, noble list, contribution
 * ranking and audience. initArgs must run before initView, since it creates the page list and
 * reads the follow and link-permission flags that initView and onViewCreated apply. Clicks are
 * routed by string tag to RoomHalfScreenInfoPresenter, which also calls the public setters here
 * when room events arrive. The action panel fades in, hides itself after three seconds unless the
 * shield popup is open, and toggles on taps of the video mask.
 */
package com.selviren.liveroom.module.live.pull.half;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.audience.AudienceFragment;
import com.selviren.liveroom.module.live.common.contribution.RoomContributionFrag;
import com.selviren.liveroom.module.live.common.noble.NobleListFragment;
import com.selviren.liveroom.module.live.pull.chat.ChatMainFragment;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.LiveUiInfo;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.view.ShieldPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉流页半屏房间公共信息
 */
public class RoomHalfScreenInfoFragment extends BaseMvpFragment<RoomHalfScreenInfoPresenter> implements LiveUiInfo {
    private View mLayoutAboveVideo;   //上半层
    private View mActionPanelView;    //操作面板view
    private View mVideoMaskView;  //视频遮罩
    private SimpleDraweeView mHeadIconImg;    //头像
    private ImageView mCloseImg;  //退出
    private TextView mAudienceNum;    //观众人数
    private TextView mFansNum;    //粉丝数量
    private TextView mFollowText;  //关注Text
    private View mFansLayout; //粉丝Fans
    private ImageView mEffectImg;
    private ImageView mImageShare;    // 分享

    private RadioGroup mRadioGroup;
    private ViewPager mViewPager;
    private ImageView mFullScreenImg; //全屏

    private boolean mFollowed = false;
    private boolean hasLinkPermission = false;
    /**
     * Page fragments in the fixed order chat, noble, contribution, audience; mRBIDs and the casts
     * in reloadView rely on that order, and initArgs must create the list before initView fills
     * it.
     */
    private List<BaseFragment> mFrags;

    /**
     * Radio button ids in the same order as mFrags, so an id's position here is the page index it
     * selects.
     */
    private int[] mRBIDs = new int[]{R.id.room_publicchat, R.id.room_noble, R.id.room_ranklist, R.id.room_audience};

    private Handler mHandler = new Handler();
    private RadioButton radioButtonFan;
    private ShieldPopupWindow halfShieldPop;    //屏蔽弹窗
    /**
     * Pending auto-hide task for the action panel, kept so it can be cancelled when the panel is
     * shown again, hidden, or the view is destroyed.
     */
    private Runnable mActionPanelRunnable;
    /**
     * Recorded visibility of the action panel; the toggle flips this flag rather than reading the
     * view, so every hide path also clears it.
     */
    private boolean mActionPanelViewVisibile = true;

    /**
     * The effect icon shows open only while all three of these flags are true; each update method
     * sets one flag and re-derives the icon from all three.
     */
    private boolean showCarEffect = true;  //是否显示豪车
    private boolean showGiftEffect = true; //是否显示礼物
    private boolean showSmallGiftEffect = true;    //是否显示小礼物

    private NobleListFragment nobleListFragment;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_room_half_screen_info, null);

        mLayoutAboveVideo = view.findViewById(R.id.room_video_above_layout);
        mActionPanelView = view.findViewById(R.id.room_action_panel);
        mVideoMaskView = view.findViewById(R.id.room_info_mask);
        mCloseImg = view.findViewById(R.id.room_back);
        mHeadIconImg = view.findViewById(R.id.room_head_icon);
        mAudienceNum = view.findViewById(R.id.room_audience_num);
        mFansNum = view.findViewById(R.id.room_fans_num);
        mFollowText = view.findViewById(R.id.room_follow);
        mFansLayout = view.findViewById(R.id.room_fans_layout);

        mRadioGroup = view.findViewById(R.id.room_bottom_radio);
        mViewPager = view.findViewById(R.id.room_viewpager);
        mFullScreenImg = view.findViewById(R.id.room_fullscreen);
        mEffectImg = view.findViewById(R.id.effect_switch);

        radioButtonFan = view.findViewById(R.id.room_audience);

        mImageShare = view.findViewById(R.id.room_share);

        //页面列表
        mFrags.add(new ChatMainFragment());

        // Each page after chat is told through a fullScreen=false argument that it is not in
        // full-screen mode.
        nobleListFragment = new NobleListFragment();
        Bundle nleBundle = new Bundle();
        nleBundle.putBoolean("fullScreen", false);
        nobleListFragment.setArguments(nleBundle);
        mFrags.add(nobleListFragment);

        RoomContributionFrag RCFrag = new RoomContributionFrag();
        Bundle rcBundle = new Bundle();
        rcBundle.putBoolean("fullScreen", false);
        RCFrag.setArguments(rcBundle);
        mFrags.add(RCFrag);

        AudienceFragment audienceFrag = new AudienceFragment();
        Bundle abBundle = new Bundle();
        abBundle.putBoolean("fullScreen", false);
        audienceFrag.setArguments(abBundle);
        mFrags.add(audienceFrag);

        mViewPager.setAdapter(new SimpleFragPagerAdapter(getChildFragmentManager(), mFrags));
        // A limit equal to the page count (4) keeps every page alive however far the user jumps,
        // so switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(mFrags.size());

        halfShieldPop = new ShieldPopupWindow(YoyoExt.getInstance().getApplicationContext(), false);
        halfShieldPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        halfShieldPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Logged-in users see the follow button or the fan count according to the isFollow
        // argument; otherwise the follow button is shown, so a tap goes through the login check in
        // the presenter.
        if (YoyoExt.getInstance().getUserModel() != null && YoyoExt.getInstance().getUserModel().isLogin()) {
            setFollowStatus(mFollowed);
        } else {
            mFollowText.setVisibility(View.VISIBLE);
        }

        // Applied again in onViewCreated, because this method finds the link view through
        // getView().
        showLinkedView(hasLinkPermission);

        //上半层位于状态栏下方，高度与视频区域对齐
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutAboveVideo.getLayoutParams();
        // The top strip starts below the status bar and ends 8dp short of the default video
        // height; e.g. a default height of 600 px with 8dp converting to 24 px gives 576 px.
        int statusBarHeight = Util.getStatusBarHeight(getContext());
        params.topMargin = statusBarHeight;

        int defaultHeight = YoyoExt.getInstance().getVideoDefaultHeight();

        params.height = defaultHeight - Util.dp2px(getContext(), 8.0f);
        mLayoutAboveVideo.setLayoutParams(params);

        // Starts with the panel visible, which also arms the three-second auto-hide.
        controlActionPanelView(mActionPanelViewVisibile);
        return view;
    }

    @Override
    protected void initEvents() {

        addOnClickListener(mFollowText, "follow");
        addOnClickListener(mVideoMaskView, "actionPanel");
        addOnClickListener(mFullScreenImg, "fullScreen");
        addOnClickListener(mHeadIconImg, "card");
        addOnClickListener(mCloseImg, "back");

        addOnClickListener(mImageShare, "share");

        addOnClickListener(mEffectImg, "effect");

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据id获得要切换的page index
                int index = 0;
                // An id not found in mRBIDs leaves index at 0, falling back to the chat page.
                // Picking the noble tab requests its list, the contribution tab sends a report and
                // the audience tab dispatches a click event; the page switch after the loop is not
                // animated.
                for (int i = 0; i < mRBIDs.length; i++) {
                    if (checkedId == mRBIDs[i]) {
                        index = i;
                        if (index == 1) {   //贵族
                            Event.dispatchCustomEvent("request_noble_list");

                        }

                        if (index == 2) {
                            // 点击贡献榜时上报

                            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.contribution, "{\"label\":\"contribution_list\"}");
                        }

                        if (index == 3) {  //观众
                            Event.dispatchCustomEvent("click_audience");
                        }
                        break;
                    }
                }
                //切换page
                mViewPager.setCurrentItem(index, false);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes by checking the child at the same
                // position, then stores the page index in RoomModel and announces the change.
                RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(position);
                if (childAt != null) childAt.setChecked(true);
                RoomModel.getInstance().setPageIndexInHalf(position);
                Event.dispatchCustomEvent("room_half_screen_page_changed");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (halfShieldPop != null) {
            halfShieldPop.setPopupClick(new ShieldPopupWindow.onPopupClick() {

                @Override
                public void clickGift() {
                    Event.dispatchCustomEvent("click_gift_effect_switch");
                }

                @Override
                public void clickSmallGift() {
                    Event.dispatchCustomEvent("click_small_gift_effect_switch");
                }
            });
            // Closing the shield popup hides the panel at once, because the auto-hide task skips
            // hiding while the popup is open.
            halfShieldPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    mActionPanelViewVisibile = false;
                    hideActionPanelView();
                }
            });
        }
    }

    public void reloadView() {
        // Casts by position, so this depends on initView having added the four pages in mRBIDs
        // order.
        if (mFrags != null && mFrags.size() > 0) {
            ((ChatMainFragment) mFrags.get(0)).reloadView();
            ((NobleListFragment) mFrags.get(1)).reloadView();
            ((RoomContributionFrag) mFrags.get(2)).reloadView();
            ((AudienceFragment) mFrags.get(3)).reloadView();
        }

        updateSmallGiftEffectView(RoomModel.getInstance().isShowSmallGiftEffect());
        updateEffectView(RoomModel.getInstance().isShowGiftAnim());

        // After a reload the link button is hidden until showLinkedView is called again.
        if (getView() != null) {
            View view = getView().findViewById(R.id.room_half_each_link);

            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setViewPagerCurItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    /**
     * 显示、隐藏 操作面板view
     */
    public void controlActionPanelView() {
        // Toggles from the stored flag, so after an auto-hide or a popup dismiss, both of which
        // clear it, the next tap shows the panel.
        controlActionPanelView(!mActionPanelViewVisibile);
    }

    /**
     * 显示、隐藏 操作面板view
     */
    public void controlActionPanelView(boolean show) {
        mActionPanelViewVisibile = show;
        if (mActionPanelViewVisibile) {
            showActionPanelView();
        } else {
            hideActionPanelView();
        }
    }

    public void updateSmallGiftEffectView(boolean showSmallGiftEffect) {
        if (halfShieldPop != null) {
            halfShieldPop.setSmallGiftText(showSmallGiftEffect ? "屏蔽小礼物" : "显示小礼物");
        }
        this.showSmallGiftEffect = showSmallGiftEffect;

        // E.g. car on, gift on, small gift off gives the closed icon; only all three on gives the
        // open one.
        if (showCarEffect && showGiftEffect && this.showSmallGiftEffect) {   //全部都显示，显示全部打开
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    public void updateEffectView(boolean showGiftEffect) {
        if (halfShieldPop != null) {
            halfShieldPop.setGiftText(showGiftEffect ? "屏蔽动画特效" : "显示动画特效");
        }
        this.showGiftEffect = showGiftEffect;

        if (showCarEffect && this.showGiftEffect && showSmallGiftEffect) {   //全部都显示，显示全部打开
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    /**
     * Unlike the two gift updates, this sets no popup text; it only records the car flag and
     * redraws the icon.
     */
    public void updateCarView(boolean showCarEffect) {
        this.showCarEffect = showCarEffect;

        if (this.showCarEffect && showGiftEffect && showSmallGiftEffect) {   //全部都显示，显示全部打开
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    /**
     * 显示操作面板
     */
    public void showActionPanelView() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_in);
        mActionPanelView.setVisibility(View.VISIBLE);
        mActionPanelView.startAnimation(anim);

        // Cancelling the previous task before posting a new one restarts the three-second
        // countdown, so an older timer cannot hide the panel early.
        if (mActionPanelRunnable != null) {
            mHandler.removeCallbacks(mActionPanelRunnable);
        }
        mActionPanelRunnable = new Runnable() {
            @Override
            public void run() {
                // If the shield popup is still showing, the panel stays up; the popup's dismiss
                // listener hides it later.
                if (halfShieldPop == null || !halfShieldPop.isShowing()) {
                    mActionPanelViewVisibile = false;
                    hideActionPanelView();
                }
            }
        };
        mHandler.postDelayed(mActionPanelRunnable, 3000);

        // A gift_layer_back view in the host activity, if present, is shown and hidden together
        // with the panel.
        if (getActivity() != null) {
            View view = getActivity().findViewById(R.id.gift_layer_back);

            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏操作面板
     */
    public void hideActionPanelView() {
        // Cancel first so a pending auto-hide cannot start a second fade-out.
        if (mActionPanelRunnable != null) {
            mHandler.removeCallbacks(mActionPanelRunnable);
        }

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores full view alpha and uses INVISIBLE, which keeps the panel's layout
                // space, so the next fade-in starts from a normal state.
                mActionPanelView.setAlpha(1);
                mActionPanelView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mActionPanelView.startAnimation(anim);

        if (getActivity() != null) {
            View view = getActivity().findViewById(R.id.gift_layer_back);

            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initArgs() {
        // Created here rather than in initView, because initView adds the pages to it.
        mFrags = new ArrayList<>();

        if (getArguments() != null) {
            mFollowed = getArguments().getBoolean("isFollow");
            hasLinkPermission = getArguments().getBoolean("hasLinkPermission");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats the link-button setup now that the view exists, then hides the whole overlay
        // when the fragment was opened with isFullScreen=true.
        showLinkedView(hasLinkPermission);
        //全屏时隐藏页面
        if (getArguments() != null) {
            boolean isFullScreen = getArguments().getBoolean("isFullScreen");
            view.setVisibility(isFullScreen ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 填充房间公共信息
     *
     * @param roomInfo 房间信息
     */
    protected void setRoomInfo(RoomInfoRecord roomInfo) {
        if (roomInfo != null) {
            ImageLoader.getInstance().showStaticImage(mHeadIconImg, roomInfo.getLogo());
            setAudienceNum(roomInfo.getOnlineCount());
        }
    }

    /**
     * 设置是否已关注状态
     */
    public void setFollowStatus(boolean followed) {
        // Followed shows the fan layout with the formatted fan count from RoomModel and hides the
        // follow button; not followed does the reverse.
        mFollowed = followed;
        if (mFollowed) {
            mFansLayout.setVisibility(View.VISIBLE);
            mFollowText.setVisibility(View.GONE);
            mFansNum.setText(FormatUtil.formatUserNum(RoomModel.getInstance().getFansNum()));
        } else {
            mFansLayout.setVisibility(View.GONE);
            mFollowText.setVisibility(View.VISIBLE);
        }
    }

    public boolean getFollowed() {
        return mFollowed;
    }

    /**
     * 设置观众人数
     *
     * @param num 观众人数
     */
    protected void setAudienceNum(int num) {
        // Formats the raw count with FormatUtil and appends the viewer suffix before showing it.
        String audienceNumStr = FormatUtil.formatUserNum(num) + "人观看";
        mAudienceNum.setText(audienceNumStr);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending auto-hide so it does not run against a destroyed view.
        if (mActionPanelRunnable != null) {
            mHandler.removeCallbacks(mActionPanelRunnable);
        }
        super.onDestroyView();
    }

    /**
     * 刷新粉丝数量
     */
    public void updateView() {
        mFansNum.setText(FormatUtil.formatUserNum(RoomModel.getInstance().getFansNum()));
    }

    public void showShield() {
        if (halfShieldPop != null) {
            halfShieldPop.show(mEffectImg);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the gift and small-gift switches from RoomModel on every resume; the car flag
        // keeps its last value.
        updateSmallGiftEffectView(RoomModel.getInstance().isShowSmallGiftEffect());
        updateEffectView(RoomModel.getInstance().isShowGiftAnim());
    }

    @Override
    public void setUserInfo() {

    }

    @Override
    public void setFollow(boolean followed) {
    }

    @Override
    public void addOnChat() {
    }

    @Override
    public void setPrivateChatRedPoint(boolean isRedPoint) {
    }

    @Override
    public void setNormalTaskRedPoint(boolean isRedPoint) {
    }

    @Override
    public void setGiftRedPoint(boolean isRedPoint) {
    }

    @Override
    public void updataAudience() {
    }

    @Override
    public void showLinkedView(boolean visible) {
        if (getView() != null) {
            final View linkView = getView().findViewById(R.id.room_half_each_link);

            if (linkView != null) {
                linkView.setVisibility(visible ? View.VISIBLE : View.GONE);

                if (visible) {
                    // The click sends the link view itself with the event; when hidden, the view
                    // is only made non-clickable and stays GONE.
                    linkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Event.dispatchCustomEvent("action_linked_show_interactive_list", linkView);
                        }
                    });
                } else {
                    linkView.setClickable(false);
                }

                // The interactive tip is requested only when the button is visible and the room is
                // not in full-screen mode.
                if (visible && !RoomModel.getInstance().getRoomMode().fullScreen()) {
                    Event.dispatchCustomEvent("action_linked_show_interactive_tip", linkView);
                }
            }
        }
    }

    @Override
    public void show() {
        // Both show and hide use INVISIBLE rather than GONE, so the overlay keeps its layout
        // space.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }
}
