/*
 * Hosts the live-room chat list and the overlays around it: room task tips, a birthday view, an
 * advert image, an optional activity web view and a link-mic guide image. EventBus subscribers
 * feed it room info, task and birthday tips, room switches and advert hiding, while onPollMsg
 * passes each polled message to the chat layout. showActivity creates the activity web view inside
 * rlChatlist, and once its page loads, the chat list and advert container are moved below it.
 * destroyWebView tears the web view down on room switch, on view destruction and before each
 * re-creation. Web view callbacks about collapsing and room switching are forwarded to a
 * ChatListCallback set by the host.
 */
package com.selterel.tga.clean.liveroom.chatlist;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.basedomain.event.BirthdayTipEvent;
import com.selterel.basedomain.event.TaskTipEvent;
import com.selterel.coreviews.DensityUtil;
import com.selterel.livecore.live.advert.RoomAdvertImageView;
import com.selterel.livecore.live.headline.HeadLineView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.StatusFragment;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.chatlist.RoomInfo;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.liveroom.ChatListCallback;
import com.selterel.tga.clean.liveroom.webview.ActWebView;
import com.selterel.tga.clean.view.birth.BirthView;
import com.selterel.tga.clean.view.roomtast.RoomTaskTipMsgView;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天列表界面
 */
public class ChatListFragment extends StatusFragment implements ActWebView.Listener {

    @BindView(R.id.rlChatlist)
    RelativeLayout rlChatlist;

    @BindView(R.id.chatListLy)
    ChatListLayout chatListLy;

    @BindView(R.id.room_task_tip_view)
    RoomTaskTipMsgView roomTaskTipMsgView;

    @BindView(R.id.img_room_task)
    public RoomTaskView roomTaskView;

    @BindView(R.id.advert_image_btn)
    RoomAdvertImageView imgAdvert;

    @BindView(R.id.head_line_view)
    HeadLineView headLineView;

    @BindView(R.id.birthday_view)
    BirthView birthView;

    @BindView(R.id.advert_parent)
    RelativeLayout advertParent;

    /**
     * Applied to the chat layout only in initData, so setChatListType must be called before that
     * to take effect.
     */
    private int chatListType = 1;
    /**
     * Null until showActivity creates one, and null again after destroyWebView.
     */
    ActWebView webView;
    /**
     * Copied into every ChatEvent posted when the chat list reports an update.
     */
    protected int liveType;
    /**
     * Set by setChatCallback and receives visibility and room-change callbacks; onSwitchRoom skips
     * the call when this is null.
     */
    private ChatListCallback chatCallback;

    /**
     * Created once per showing and added to rlChatlist; it is removed and nulled when the guide is
     * hidden.
     */
    private ImageView guideView;
    /**
     * The anchor remembered while in landscape, so the guide can be placed once the screen turns
     * portrait.
     */
    private View anchorView;
    /**
     * Stored so initData can apply it once the layout exists; setHasSportPk also pushes it
     * straight to the layout when the layout is bound.
     */
    private boolean hasSportPk;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (roomTaskTipMsgView != null) {
            // The tip text is given the full screen width as reported by ScreenUtil.
            roomTaskTipMsgView.setTextViewWidth(ScreenUtil.getInstance().getScreenWidth());
            roomTaskTipMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomTaskTipMsgView != null) {
                        // Tapping the tip calls init on it again, skipped if the field has been
                        // cleared by then.
                        roomTaskTipMsgView.init();
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Applies the stored type and sport flag to the bound chat layout.
        chatListLy.setType(chatListType);
        chatListLy.setHasSportPK(hasSportPk);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatlist;
    }

    public void setChatListType(int chatListType) {
        this.chatListType = chatListType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        chatListLy.setOnChatListListener(new ChatListLayout.ChatListListener() {
            @Override
            public void onMsgUpdated() {
                // Every update of the chat list posts a ChatEvent(false) tagged with the current
                // liveType on the default EventBus.
                ChatEvent eve = new ChatEvent(false);
                eve.setLiveType(liveType);
                EventBus.getDefault().post(eve);
            }
        });
    }

    @Override
    public String getClassName() {
        return "";
    }

    public ActWebView getWebView() {
        return webView;
    }

    public RelativeLayout getAdvertParent() {
        return advertParent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape starts the chat layout's message queue. Portrait stops it and, if a guide
        // request was held back while in landscape, shows the guide now with the saved anchor.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chatListLy.startMsgQueue();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chatListLy.stopMsgQueue();
            if (showGuide && anchorView != null) {
                showLinkMicGuide(anchorView, showGuide);
            }
        }
    }

    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        // Returns early when ViewUtils.isInvalid rejects the combination of event, chat layout and
        // missing base room info.
        if (ViewUtils.isInvalid(liveRoomInfo, chatListLy, liveRoomInfo.getBaseRoomInfo() == null)) {
            return;
        }

        int gradeLevel = liveRoomInfo.getRoomGrade();
        String userId = liveRoomInfo.getBaseRoomInfo().getUserId();
        int roomId = liveRoomInfo.getBaseRoomInfo().getId();
        // The room ID, owner user ID, grade and host name are packed into a RoomInfo for the chat
        // layout. The same room ID then goes to the task, birthday and tip views, and the user ID
        // to the task view.
        RoomInfo info = new RoomInfo();
        info.setRoomId(roomId);
        info.setUserId(userId);
        info.setGrade(gradeLevel);
        info.setHostName(liveRoomInfo.getHostName());
        chatListLy.setRoomInfo(info);
        if (roomTaskView != null) {
            roomTaskView.setRoomIdWithVisibility(roomId, true);
            roomTaskView.setUserId(userId);
        }
        if (birthView != null) {
            birthView.setRoomIdWithVisibility(roomId, true);
        }
        if (roomTaskTipMsgView != null) {
            roomTaskTipMsgView.setCurrentRoomId(roomId);
        }
    }

    public void showActivity(RoomActInfo actInfo) {
        if (actInfo != null) {
            String heightWeight = actInfo.getImageHeight();
            // The height comes from getImageHeight, and the width from getImageWeight with 400
            // passed as the default.
            int roomHeight = StringUtil.parseInt(heightWeight);
            int width = StringUtil.parseIntOrDefault(actInfo.getImageWeight(), 400);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            LogUtil2.debug("screenWidth=|" + width + "|height=" + roomHeight);
            // Takes the smaller display dimension, so the result is the portrait width whatever
            // the current orientation.
            int screenWidth = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            // Scales the image height to that width while keeping its aspect ratio. For example,
            // height 200, width 400 and screen 1080 gives 200*1080/400 = 540. Multiplying first
            // keeps precision before the integer division truncates.
            int height = roomHeight * screenWidth / width;
            LogUtil2.debug("screenWidth=" + screenWidth + "|height=" + height);
            // createWebView replaces any existing web view, and the URL is then loaded into the
            // new one.
            createWebView(height);
            webView.setUrl(actInfo.getUrl());
        }
    }

    public void releaseWebView() {
        destroyWebView();
    }

    private void createWebView(int height) {
        // The old web view is torn down first, so at most one ActWebView sits in rlChatlist.
        destroyWebView();
        webView = new ActWebView(getActivity().getApplicationContext());
        webView.setShrinkHeight(height);
        // adjustLayoutBelowWebView uses this fixed ID as the BELOW anchor.
        webView.setId(R.id.actwebview);
        // Routes the web view's collapse, close, room-switch and page-loaded callbacks to this
        // fragment.
        webView.setListener(this);
        // Inserted at child index 1 of rlChatlist and filling it, then hidden right after.
        rlChatlist.addView(webView, 1, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        webView.setVisibility(View.GONE);
    }

    /**
     * Runs when the page has loaded. It adds BELOW rules to the existing layout params of the chat
     * list and the advert container, so both sit under the web view; it does nothing if the web
     * view is gone.
     */
    protected void adjustLayoutBelowWebView() {
        ActWebView webView = getWebView();
        ChatListLayout chatListLayout = getChatListLayout();

        if (webView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatListLayout.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, webView.getId());
            RelativeLayout.LayoutParams advertParams = (RelativeLayout.LayoutParams) getAdvertParent().getLayoutParams();
            advertParams.addRule(RelativeLayout.BELOW, webView.getId());
        }
    }

    /**
     * An empty hook called at the end of each web view teardown; subclasses may override it.
     */
    protected void onWebViewDestroyed() {
    }

    /**
     * 销毁web view
     */
    private void destroyWebView() {
        if (webView != null) {
            // Detaches the web view from its parent, then clears its listener so no further
            // callbacks reach this fragment.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setListener(null);
            webView.removeAllViews();
            webView.reset();
            webView.destroy();
            // Nulled before the hook runs, so onWebViewDestroyed sees getWebView return null.
            webView = null;
            onWebViewDestroyed();
        }
    }

    /**
     * 切换直播间时重置界面
     */
    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Acts only once isDataLoaded is true: it clears the messages, drops the activity web view
        // and hides the advert.
        if (isDataLoaded()) {
            if (chatListLy != null) {
                chatListLy.clearMessages();
            }
            destroyWebView();
            hideImgAdvert();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view and the child views are released before super.onDestroyView runs.
        destroyWebView();
        if (roomTaskTipMsgView != null) {
            roomTaskTipMsgView.release3();
            roomTaskTipMsgView.release();
        }
        if (chatListLy != null) {
            chatListLy.clearMessages();
        }
        if (roomTaskView != null) {
            roomTaskView.release();
        }
        if (birthView != null) {
            birthView.release();
        }
        super.onDestroyView();
    }

    /**
     * 设置消息回调监听器
     *
     * @param listener 消息回调监听器
     */
    public void setChatCallback(ChatListCallback listener) {
        this.chatCallback = listener;
    }

    /**
     * 接收消息
     */
    public void onPollMsg(PollMsgBean msgBean) {
        // Messages that arrive while chatListLy is null are dropped.
        if (chatListLy != null) {
            chatListLy.receiveMsg(msgBean);
        }
    }


    /**
     * 任务提示语
     */
    @Subscribe
    public void showRoomTaskTipMsgView(TaskTipEvent eve) {
        if (roomTaskTipMsgView != null) {
            // Task tips are ignored while the tip view is not bound.
            roomTaskTipMsgView.addTaskTip(eve);
        }
    }

    /**
     * 生日相关弹幕提示语
     */
    @Subscribe
    public void showBirthday(BirthdayTipEvent eve) {
        if (roomTaskTipMsgView != null) {
            // Birthday tips go to the same tip view as task tips and are also dropped when it is
            // unbound.
            roomTaskTipMsgView.addBirthdayTip(eve);
        }
    }

    /**
     * In landscape, a show request is only recorded through anchorView and showGuide, and
     * onConfigurationChanged shows the guide after rotating to portrait. In portrait, the guide
     * image is built once, and repeated show calls do nothing while it exists. A hide request
     * removes it.
     */
    public void showLinkMicGuide(View anchorView, boolean isShow) {
        if (chatListLy != null) {
            if (isShow) {
                if (ScreenUtil.isLandscape(getContext())) {
                    this.anchorView = anchorView;
                    showGuide = true;
                    return;
                } else showGuide = false;
                if (guideView == null) {
                    guideView = new ImageView(getContext());
                    guideView.setImageResource(R.drawable.img_tishi);
                    int margin = 0;
                    // measure(0, 0) uses an UNSPECIFIED spec, so the measured width is the view's
                    // natural width.
                    anchorView.measure(0, 0);
                    ViewGroup.LayoutParams anchorParams = anchorView.getLayoutParams();
                    if (anchorParams != null && anchorParams instanceof RelativeLayout.LayoutParams) {
                        margin = ((RelativeLayout.LayoutParams) anchorParams).rightMargin;
                    }
                    int left = anchorView.getLeft();
                    int width = anchorView.getMeasuredWidth();
                    guideView.measure(0, 0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Places the guide 50dp above the bottom of rlChatlist.
                    params.bottomMargin = DensityUtil.dip2px(getContext(), 50.0F);
                    // Centres the guide over the anchor. For example, anchor left 600, anchor
                    // width 100 and guide width 200 give 600 + 50 - 100 = 550. The anchor's
                    // rightMargin is only logged.
                    int leftMargin = left + width / 2 - guideView.getMeasuredWidth() / 2;
                    //引导图水平居中对齐锚点控件
                    LogUtil2.debug("showLinkMicGuide left = " + left + "|width = " + width + "|right=" + margin + "|leftMargin=" + leftMargin);
                    params.leftMargin = leftMargin;
                    // Index 0 puts the guide first in rlChatlist's child order, beneath the other
                    // children.
                    rlChatlist.addView(guideView, 0, params);
                }
            } else {
                // Hiding also cancels any request still waiting for portrait.
                showGuide = false;
                if (guideView != null) {
                    rlChatlist.removeView(guideView);
                    guideView = null;
                }
            }
        }
    }

    public ChatListLayout getChatListLayout() {
        return chatListLy;
    }

    public void hideImgAdvert() {
        if (imgAdvert != null) {
            imgAdvert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollapseChanged(boolean isCollapse) {
        // Reports the inverse of the collapse state: a collapsed web view gives false.
        chatCallback.onChatListVisibilityChanged(!isCollapse);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onSwitchRoom(String roomId) {
        if (chatCallback != null) {
            // Forwards the room ID string unchanged.
            chatCallback.onRoomChanged(roomId);
        }
    }

    @Override
    public void onPageLoaded() {
        // Each page load re-applies the BELOW rules.
        adjustLayoutBelowWebView();
    }

    /**
     * The sticky subscription also receives the most recent BirthProgressEvent posted before this
     * fragment registered, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void hideAdvert(BirthProgressEvent eve){
        if(imgAdvert != null){
            imgAdvert.setForceHide(true);
        }
    }
    /**
     * True only while a landscape show request is waiting for portrait.
     */
    private boolean showGuide = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Beyond the superclass call, this only logs the hint.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.info("ChatListFragment setUserVisibleHint  " + isVisibleToUser);


    }

    public void setHasSportPk(boolean hasSportPk) {
        this.hasSportPk = hasSportPk;
        // Pushes the flag to the layout at once when it is bound; otherwise initData applies it
        // later.
        if(chatListLy != null){
            chatListLy.setHasSportPK(hasSportPk);
        }
    }


}
