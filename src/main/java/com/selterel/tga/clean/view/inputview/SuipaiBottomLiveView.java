/*
 * Bottom bar of the live viewing screen, switching between a row of action buttons (rlBottom) and
 * a SuipaiInputView, with no visibility reports to the host. Clicks go to a
 * SuipaiBottomLiveCallback, to a dialog or popup menu opened here, or to analytics tagged with
 * roomId from setLivingRoomInfo. Orientation decides which buttons show: initViews applies the
 * current orientation's layout and onConfigurationChanged reapplies it, each time closing the
 * more-menu popup first.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.content.res.Configuration;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 随拍直播的底部view
 */

public class SuipaiBottomLiveView extends BaseRelativeLayout {

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_activity_center)
    ImageView imgActivityCenter;
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.imgGift)
    ImageView imgGift;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.spInputView)
    SuipaiInputView spInputView;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_room_task)
    ImageView imgRoomTask;

    /**
     * Created on the first more-button click and reused after that.
     */
    private MoreMenuPopup moreMenu;
    /**
     * Optional; while null, close, share, gift and send reach no host.
     */
    private SuipaiBottomLiveCallback callBack;

    public interface SuipaiBottomLiveCallback {
        void onCloseClick();

        void onShareClick(View view);

        boolean onSendMessage(boolean isDanmu, String msg);

        void onGiftClick(View view);
    }

    public SuipaiBottomLiveView(Context context) {
        super(context);
    }

    public SuipaiBottomLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuipaiBottomLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_suipailive_bottom;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();
        spInputView.setHint(getResources().getString(R.string.host_beautiful));
        if (ScreenUtil.isPortrait(getContext())) {
            applyPortraitLayout();
        } else {
            applyLandscapeLayout();
        }
    }

    @OnClick({R.id.imgClose, R.id.img_more, R.id.img_activity_center, R.id.imgMsg, R.id.imgIm, R.id.imgGift, R.id.imgShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                if (callBack != null) {
                    callBack.onCloseClick();
                }
                break;
            case R.id.img_more:
                // -10010 is passed to the popup as given; the activity-center dialog receives the
                // same value as its game id.
                if (moreMenu == null) {
                    moreMenu = new MoreMenuPopup(getContext(), -10010);
                }
                moreMenu.show(imgMore);
                break;
            case R.id.img_activity_center:
                // Needs a FragmentActivity context for the support fragment manager.
                QtActivityCenterDialog.getInstance().setGameId2(-10010).build().
                        show(((FragmentActivity) getContext()).getSupportFragmentManager(), "dialog");
                break;
            case R.id.imgMsg:
                showInput();
                Analytics.reportEvent(roomId, Analytics.EventCode.MSG_CLICK);//输入框点击
                break;
            case R.id.imgIm:
                EventBus.getDefault().post(new ChatSenderEvent());
                break;
            // The gift click is reported to analytics even when no callback is set. roomId is 0
            // until a non-null LivingRoomInfo arrives.
            case R.id.imgGift:
                if (callBack != null) {
                    callBack.onGiftClick(view);
                }
                Analytics.reportEvent(roomId, Analytics.EventCode.GIFT_ZONE_CLICK, "roomid:" + roomId + ",text:gift_zone_click");
                break;
            case R.id.imgShare:
                if (callBack != null) {
                    callBack.onShareClick(view);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        spInputView.setSuipaiCallBack(new EjectInputView.SuipaiCallBack() {
            @Override
            public void onGiftClick(View olderView) {

            }

            @Override
            public void onEmojiClick() {
                spInputView.toggleEmojiLayout(true);
            }

            @Override
            public void onBackPressed() {
                spInputView.setEmojiLayoutShow(false);
            }

            @Override
            public void onInputShow() {
                init();
            }

            @Override
            public void onSend(View olderView, String message) {
                // The message goes to the callback unchecked. Only a true result clears the field
                // and restores the button row; otherwise the input stays open with its text.
                if (callBack != null && callBack.onSendMessage(spInputView.isDanmakuOn(), message)) {
                    spInputView.clearInput();
                    init();
                }
            }
        });
    }

    /**
     * Set only by setLivingRoomInfo; a null info keeps the previous id.
     */
    private int roomId;

    public void init() {
        hideInput();
        spInputView.hideSoftInput();
        rlBottom.setVisibility(VISIBLE);
    }


    public void showInput() {
        showInputWithHint(null);
    }

    /**
     * The emoji panel is closed on every opening, so the input always opens without it.
     */
    public void showInputWithHint(String hint) {
        rlBottom.setVisibility(GONE);
        spInputView.setVisibility(VISIBLE);
        spInputView.showInput(hint);
        spInputView.setEmojiLayoutShow(false);
    }

    public void hideInput() {
        spInputView.setVisibility(GONE);
        spInputView.setEmojiLayoutShow(false);
    }

    public void setText(CharSequence text) {
        spInputView.setText(text);
    }


    public void setCallBack(SuipaiBottomLiveCallback callBack) {
        this.callBack = callBack;
    }

    public boolean isKeyboardShowing() {
        return spInputView.isKeyboardShowing();
    }

    public void setLivingRoomInfo(LivingRoomInfo info) {
        if (info != null) {
            roomId = info.getRoomId();
        }
    }

    /**
     * Only portrait and landscape are handled; any other orientation value leaves the buttons as
     * they were.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        }
    }

    /**
     * Portrait shows the more button and hides the activity-center and room-task buttons;
     * landscape does the reverse. Both close an open popup first, so no popup outlives the layout
     * switch.
     */
    private void applyPortraitLayout() {
        dismissMoreMenu();
        imgMore.setVisibility(VISIBLE);
        imgActivityCenter.setVisibility(GONE);
        imgRoomTask.setVisibility(GONE);
    }

    private void applyLandscapeLayout() {
        dismissMoreMenu();
        imgMore.setVisibility(GONE);
        imgActivityCenter.setVisibility(VISIBLE);
        imgRoomTask.setVisibility(VISIBLE);
    }

    private void dismissMoreMenu() {
        // Does nothing before the popup exists or while it is closed.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }
}
