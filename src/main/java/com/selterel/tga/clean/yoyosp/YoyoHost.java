package com.selterel.tga.clean.yoyosp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selterel.basedata.repository.PersonalDataRepository;
import com.selterel.basedomain.biz.UserInfoUseCase;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livenet.api.StreamApi;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.livenet.bean.PkLiveStreamData;
import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;
import com.selterel.livecore.barrage.BarrageContainer2;
import com.selterel.livecore.barrage.BarrageController;
import com.selterel.livecore.barrage.BarrageData;
import com.selterel.livecore.barrage.BarrageMessage;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livecore.live.dragon.DragonNotificationView;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.main.QtMainActivity;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.clean.view.lwfview.LwfAnimPlayListener;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;
import com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout;
import com.selterel.tga.clean.yoyosp.frag.TaskDialogFragment;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.action.OnAction;
import com.selviren.liveroom.base.http.HttpManager;
import com.selviren.liveroom.base.http.callback.YoyoServerCallback;
import com.selviren.liveroom.base.http.params.RequestParams;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.record.FaceTimeInvitationRecord;
import com.selviren.liveroom.chat.server.SocketChatClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.protocol.DragonView;
import com.selviren.liveroom.protocol.Proxy;
import com.selviren.liveroom.protocol.ReportLink;
import com.selviren.liveroom.protocol.YoyoAgent;
import com.selviren.liveroom.protocol.YoyoInteraction;
import com.selviren.liveroom.protocol.YoyoLinkMic;
import com.selviren.liveroom.protocol.YoyoLwfView;
import com.selviren.liveroom.protocol.YoyoPreloadStreamCallback;
import com.selviren.liveroom.protocol.YoyoVideoPlayerLifecycleEvent;
import com.selviren.liveroom.protocol.YoyoVideoView;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.room.video.LiveVideoContainer;
import com.selviren.liveroom.view.linked.OnViewHasPremission;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The J shell's side of the show-room module (com.selviren.liveroom): builds YoyoExt with the app's
 * transport (the signed-in session goes along as the app's other requests send it), the signed-in
 * user, the module's chat socket client, the room's player, the room task panel, the notification strip and
 * the fire box layer, and answers the module's calls into the app (its screens, settings, reports, lists
 * and the room's managers). The show room has no link mic of its own here, so the module always sees none
 * running. The module never asks for a birthday danmaku or an animation loader (nothing calls
 * YoyoExt.createDanmuView / createAnimLoader), so none is handed over.
 */
public class YoyoHost implements YoyoAgent, Proxy, YoyoLinkMic, ReportLink, YoyoInteraction {

    /** Once per process; later calls keep the first YoyoExt. */
    public static YoyoExt build(Application app) {
        YoyoHost host = new YoyoHost();
        return new YoyoExt.SingleBuilder().setApplication(app)
                .registerHttpManager(new Session())
                .setChatClientCls(SocketChatClient.class)
                .setUserModel(new User())
                .setYoyoAgent(host).setProxy(host).setLinkMic(host).setReport(host).setYoyoInteration(host)
                .setTaskDialogFragmentCls(TaskDialogFragment.class)
                .setDragonViewCls(Dragon.class)
                .setVideoViewCls(Video.class)
                .setLwfViewCls(Lwf.class)
                .build();
    }

    static UserCache users() {
        return DataCacheManager.getInstance().getUserCache();
    }

    /** The module's requests carry the signed-in session in "Set-Cookie", as the app's own do. */
    static class Session extends HttpManager {
        @Override
        public void request(RequestParams params, YoyoServerCallback callback) {
            String token = users().getToken();
            if (!TextUtils.isEmpty(token)) params.getHeaders().put("Set-Cookie", token);
            super.request(params, callback);
        }
    }

    /** The app's signed-in user; the balances the module reports after spending are kept here. */
    static class User implements UserModel {
        private double balance, nobleBalance;
        private int level = -1;
        private PrettyNumRecord prettyNum;

        private UserInfoBean me() {
            UserInfoBean me = users().getUserInfo();
            return me != null ? me : new UserInfoBean();
        }

        /** On entering a room: the app's card request (as its gift panel reloads it) brings the balance, in hundreds of coins. */
        public void updateUserInfo() {
            new UserInfoUseCase(PersonalDataRepository.create(users()), users()).execute(me -> {
                String coins = me.getProfiles().getUserbalance();
                balance = TextUtils.isEmpty(coins) ? 0 : Double.valueOf(coins) / 100;
            });
        }
        public void updateUserBalance(double amount) { balance = amount; }
        public void updateUserNobleBalance(double amount) { nobleBalance = amount; }
        public boolean isLogin() { return users().isLogin(); }
        public String getUid() { return me().getUid(); }
        public String getName() { return me().getUsername(); }
        public String getNickName() { return me().getNickname(); }
        public String getPhoneNum() { return me().getPhoneNum(); }
        public String getUserbalance() { return String.valueOf(balance); }
        public String getUserbean() { return "0"; }
        public String getAvatar() { return me().getAvatar(); }
        public String getUserNobleBalance() { return String.valueOf(nobleBalance); }
        public int getUserLvl() { return level >= 0 ? level : me().getNewGrade(); }
        public int getNobleLevel() { return 0; }
        public int getNotRealNobleLevel() { return 0; }
        public void updateUserLvl(int userLvl) { level = userLvl; }
        public int getSingerLvl() { return 0; }
        public boolean isHide() { return me().getStealthy() != null && me().getStealthy().isIsHide(); }
        public String encryptContent(Map<String, String> param) { return null; }
        public void setStealthy(RoomStealthy stealthy) { }
        public int getVipType() { return me().getVipType(); }
        public PrettyNumRecord getPrettyNum() { return prettyNum; }
        public void updatePrettyNumRecord(PrettyNumRecord numRecord) { prettyNum = numRecord; }
        public int getMsgReceiveStatus() { return 0; }
    }

    /** The room's notification strip (dragons sent, nobility bought): livecore's strip. */
    public static class Dragon implements DragonView {
        private DragonNotificationView view;
        private ClickListener listener;

        public void initView(Context context) { view = new DragonNotificationView(context); }
        public void setListener(ClickListener listener) { this.listener = listener; }
        public View getView() { return view; }
        public void reset() { view.clear(); }
        public void release() { view.clear(); }

        public void addNotification(Map<String, Object> data, final ClickListener click) {
            DragonNotification n = new DragonNotification();
            n.setFrom((String) data.get("from"));
            n.setTo((String) data.get("to"));
            n.setType(data.get("type") instanceof Integer ? (Integer) data.get("type") : 1);
            n.setStealthy(Boolean.TRUE.equals(data.get("stealthy")));
            n.setRenew(Boolean.TRUE.equals(data.get("renew")));
            if (data.get("nobleLevel") instanceof Integer) n.setNobleLevel((Integer) data.get("nobleLevel"));
            n.setClickListener(() -> {
                if (click != null) click.onClick();
                else if (listener != null) listener.onClick();
            });
            view.enqueue(n);
        }
    }

    /**
     * The show room's player: the room's stream (its first flv address, else rtmp, else m3u8, as the
     * app's rooms ask the server for it) on the app's player proxy, with the player the settings pick.
     */
    public static class Video implements YoyoVideoView {
        private LzPlayer player;
        private Listener listener;
        private String[] room;
        private String url;
        private boolean stopStream;

        public View initView(Context context, ViewGroup videoFrame) {
            PlayerConfig2 config = new PlayerConfig2();
            player = new LzPlayer(context);
            player.setPlayerListener(new OnPlayerListener() {
                @Override public void onVideoPrepared(Bundle bundle) { if (listener != null) listener.onVideoPrepared(); }
                @Override public void onError(PlayerError error) { if (listener != null) listener.onError(Listener.VIDEO_STATE_ERROR); }
                @Override public void onFinish() { if (listener != null) listener.onCompletion(); }
                @Override public void onVideoSizeChanged(int width, int height) { if (listener != null) listener.onSizeChanged(width, height); }
                @Override public void reload(boolean isCancel) { if (listener != null) listener.reload(isCancel); }

                @Override
                public void onInfo(int what, Object extra) {
                    if (listener == null) return;
                    if (what == ILivePlayer.MEDIA_INFO_BUFFERING_START) listener.onVideoBuffer(true);
                    else if (what == ILivePlayer.MEDIA_INFO_BUFFERING_END || what == ILivePlayer.MEDIA_INFO_VIDEO_RENDERING_START) listener.onVideoBuffer(false);
                }
            });
            player.createPlayer(new Config.Builder().setRootView(videoFrame).setPlayerType(config.getPlayerType()).build());
            player.setAVOptions(new AVOptions().setInteger("is_video", 1).setInteger("mediacodec", config.isHardwareAccelerated() ? 1 : 0));
            return videoFrame;
        }

        public void setListener(Listener listener) { this.listener = listener; }

        public void start(String url) {
            this.url = url;
            if (!stopStream && !TextUtils.isEmpty(url)) player.start(new PlayerSource().setUrl(url));
        }

        /** An address the host's stream lookups hand on, or the PK overlay's room whose stream is asked for. */
        public void startWithStreamData(Object streamData) {
            if (streamData instanceof String) start((String) streamData);
            else if (streamData instanceof PkLiveStreamData) reload(new String[]{String.valueOf(((PkLiveStreamData) streamData).getRoomId())});
        }

        /** [room id, .., .., cover, game id]: the room's stream address is asked for by its id (livecore's play-address use case). */
        public void reload(String[] streamInfo) {
            room = streamInfo;
            if (streamInfo == null || TextUtils.isEmpty(streamInfo[0])) return;
            com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase.PlayParams params = new com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase.PlayParams(
                    com.selterel.livecore.domain.usecase.player.PlayerConfigManager.TYPE_ROOM);
            params.setRoomId(Integer.parseInt(streamInfo[0]));
            new com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase().execute(params, new com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase.PlayCallback() {
                @Override
                public void onSuccess(com.selterel.livecore.domain.entity.LiveStreamData data) {
                    if (streamInfo != room) return;
                    for (DefinitionList.Definition d : data.getDefinitionList()) {
                        if (!TextUtils.isEmpty(d.getUrl())) { start(d.getUrl()); return; }
                    }
                    if (listener != null) listener.onCompletion(); // no stream: the host is resting
                }

                @Override
                public void onError(Throwable e) {
                    if (listener == null) return;
                    if (e instanceof com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase.PlayException) listener.onCompletion(); // no stream
                    else listener.onError(Listener.VIDEO_STATE_ERROR);
                }
            });
        }

        /** From the stream in hand, or asked for again. */
        public void restart(boolean isSound) {
            if (isSound && !TextUtils.isEmpty(url)) start(url);
            else reload(room);
        }

        public void stop() { player.stop(); }
        public void onStop() { player.onStop(); }
        public void pause() { player.pause(); }
        public void resume() { player.resume(); }
        public void destory() { room = null; player.release(); }
        public void setStopStream(boolean stop) { stopStream = stop; }
        public boolean isPlaying() { return player.getState().getplayerstate() == 2; }
        public void setRotateDegree(int degree) { player.setDisplayOrientation(degree); }
        public void setP2PEnable(boolean isP2P) { }
        public void eableBackgroundPlay(boolean enable) { player.eableBackgroundPlay(enable); }
        public String getCurrentPlayPath() { return url; }
    }

    /**
     * The gift layer's fire boxes (a room's task done): the app's LWF group layer over the gift layer,
     * which shows one box at a time and goes on to the next when the box's countdown has run out.
     */
    public static class Lwf implements YoyoLwfView {
        private LwfGroupLayout layer;

        public void init(Context context, ViewGroup animCon) {
            layer = new LwfGroupLayout(context);
            if (animCon != null) animCon.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /** The layer hands a box's id on as its countdown (as the app's rooms read it). */
        public void addFireBoxAnim(int style, int countDown, String boxId) {
            FireBoxBean box = new FireBoxBean();
            box.boxType = style;
            box.boxId = countDown;
            box.text = boxId;
            layer.playWithData(box);
        }

        /** The app's layer has no birthday animation of its own (a cake plays from an LWF file the show room never names). */
        public void addBirthdayAnim(int style, String giftName, String userName) { }

        public void runGroupAnimQueue() { layer.stopBothAnimations(); }
        public View getView() { return layer; }
        public void clear() { layer.hideAnimation(); }
        public void destory() { layer.releaseAnimation(); }
        public void pause() { layer.pauseAnimation(); }
        public void resume() { layer.stopAnimation(); }
        public void setFragManager(FragmentManager supportFragmentManager) { }

        public void setAnimListener(final LwfAnimListener listener) {
            layer.setAnimPlayListener(new LwfAnimPlayListener() {
                public void onFireBoxCountdown(int fireBoxType, int countDown) { listener.onFireBoxCountDownStart(fireBoxType, countDown); }
                public void onRewardOpened(RewardWithIndexBean rewardWithIndexBean, String fireBoxID) { }
                public void onAnimEvent(String index, int content) { }
            });
        }
    }

    // ---- YoyoInteraction: the room's managers as its socket names them; super managers from the app's settings
    private final Set<String> managers = new HashSet<>();

    public void addManager(String userId) { managers.add(userId); }
    public void removeManager(String userId) { managers.remove(userId); }
    public boolean isManager(String userId) { return managers.contains(userId); }
    public boolean isSupperManager(String userId) { return GlobalSettingLogic.getSuperManagerIdsFromCache().contains(userId); }

    // ---- ReportLink: the app's reports
    public void report(String screen, String[] event, String arg) { Analytics.report(screen, event, arg); }
    public void report(String screenView) { Analytics.report(screenView); }

    // ---- Proxy: the app's side of the room page
    /** The gift layer's barrage container: livecore's barrage controller plays the room's paid lines, world flies and dragons in it. */
    private BarrageController barrage;
    /** The item types the room's effect switch blocks (null: none). */
    private String[] filtered;

    public void initBarrage(ViewGroup container) {
        barrage = new BarrageController(new BarrageContainer2() {
            public ViewGroup getAnimContainer() { return container; }
            public Context getAnimContext() { return container.getContext(); }
            public String[] getBarrageTypes() { return new String[]{"FJFP_TYPE", "SJFP_TYPE", "DRAGON_TYPE", "HUANHU_TYPE"}; }
            public void clearBarrage() { container.removeAllViews(); }
        });
    }

    /** [message] is the line's item type: paid lines fly as FJFP, world flies as SJFP, the rest as dragons (from [mapContent] when no text is given); a tap jumps. */
    public void loadBarrage(String message, CharSequence spannalbeContent, Map<String, String> mapContent, JumpService mJumpService) {
        if (barrage == null || message == null) return;
        if (filtered != null) for (String type : filtered) if (message.startsWith(type)) return;
        final String type = ChatParseManager.isPayDanmu(message) ? "FJFP_TYPE" : "shijiefeiping".equals(message) ? "SJFP_TYPE"
                : "huanhu_type".equals(message) ? "HUANHU_TYPE" : "DRAGON_TYPE";
        final Map<String, Object> extras = mapContent == null ? new HashMap<>() : new HashMap<>(mapContent);
        final Object content;
        if (spannalbeContent != null || !"DRAGON_TYPE".equals(type)) content = spannalbeContent;
        else {
            BarrageMessage dragon = new BarrageMessage();
            dragon.setNickName((String) extras.get("username"));
            dragon.setToNickName((String) extras.get("roomName"));
            String count = (String) extras.get("giftNum");
            dragon.setCount(count != null && TextUtils.isDigitsOnly(count) && !count.isEmpty() ? Integer.parseInt(count) : 1);
            content = dragon;
        }
        barrage.add(new BarrageData() {
            public String getType() { return type; }
            public Object getContent() { return content; }
            public Map<String, Object> getExtras() { return extras; }
            public void onClick(View view) { if (mJumpService != null) new JumpModel(mJumpService).jumpToResource(); }
        });
    }

    public void releaseBarrage() {
        if (barrage != null) barrage.hideBarrage();
        barrage = null;
    }
    /** A room screen opens: the last room's managers go (this room's come from its socket). */
    public void onCreate(Activity activity) { managers.clear(); }
    public void onResume(Activity activity) { }
    public void onDestory(Activity activity) { }
    public void onPause(Activity activity) { }
    public void onHiddenChanged(Activity activity, boolean hidden) { }
    public void attach(Activity mActivity) { }
    public void detach(Activity mActivity) { }
    public void onSaveViewHistory(RoomInfoRecord mRoomInfo) { }
    public void filterType(String... strings) { filtered = strings; }
    public String getNobleLevel(int level) { return ConfigModel.getInstance().getNobleName(level); }
    public boolean hasUnReadNotifiMsg() { return false; }
    public boolean hasUnReadPrivateMsg() { return false; }
    public int getMsgPointShowStatus() { return 0; }

    public void showPrivateChatView(FragmentActivity activity, String userId, String nickName, String protrail, String houseId, String lv) {
        ImMessageBean.SenderInfoBean sender = null;
        if (!TextUtils.isEmpty(userId)) {
            sender = new ImMessageBean.SenderInfoBean();
            sender.setUid(userId);
            sender.setUsername(nickName);
            sender.setAvatar(protrail);
        }
        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), false, sender);
    }

    public Drawable getNobilityIconDrawable(Context context, int nobility_level) {
        int res = ConfigModel.getInstance().getNobleIconResId(nobility_level);
        return res == 0 ? null : ContextCompat.getDrawable(context, res);
    }

    public Drawable downloadImage(String url) {
        Context context = YoyoExt.getInstance().getApplicationContext();
        Bitmap bitmap = TextUtils.isEmpty(url) ? null : ImageLoader2.loadBitmap(context, url, 25, 25);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    // ---- YoyoLinkMic: no link mic runs in the show room
    public void createLinkMicModel(Context context, OnViewHasPremission onViewHasPremission) { }
    public void relationFrame(LiveVideoContainer videoContainer, FrameLayout frameLayout) { }
    public void onConfigurationChanged(boolean isLand) { }
    public void showLinkMicList(View view) { }
    public void leaveLinkMic(String roomName, String cid) { }
    public boolean isLinkMic() { return false; }
    public void showWaringDialog(Runnable linkMicAgreeRunable) { linkMicAgreeRunable.run(); }
    public void acceptLinkMic(FaceTimeInvitationRecord mRecordBean) { }
    public void refruseLinkMic() { }
    public void switchRoom(int roomId, String mUserId) { }
    public void reloadUserInterAct(boolean openLinkMic) { }
    public void release() { }

    // ---- YoyoAgent: the app's screens, settings and lists
    public void gotoFindTab(Context context) { QtMainActivity.getInstance().launch(context); }
    public void gotoRecharge(Context context) { QtRechargeExchangeActivity.getInstance().start(context); }
    public void gotoMain(Context context) { QtMainActivity.getInstance().launch(context); }
    public void gotoLogin(Context context) { LoginNavigator.toLogin(context); }
    public void goToBindMobileActivity(Context context) { LoginNavigator.toLogin(context); }
    public void showWebActivity(Context context, String url, String title) { QtWebViewActivity.getInstance().setUrl2(url).setActivityTitle2(title).start(context); }
    public void gotoAnchorAuthentication(String url) { showWebActivity(YoyoExt.getInstance().getApplicationContext(), url, null); }

    public void gotoRoom(Context context, String roomId, String url, String userName) {
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                .setRoomId(roomId).setUrl(url).setType(AnalyticsDispatcher.SHOW_ROOM).build());
    }

    public void gotoUserSpace(String imShow, Context context) {
        if (!TextUtils.isEmpty(imShow) && TextUtils.isDigitsOnly(imShow)) {
            QtUserSpaceActivity.getInstance().userId(Integer.parseInt(imShow)).start(context);
        }
    }

    /** Tells the list the room was opened from that it closed (forced: the room had ended). */
    public void postTabRefreshEvent(String mTypeUrl, boolean isForce) {
        TabRefreshEvent event = new TabRefreshEvent(mTypeUrl);
        event.setFinish(isForce);
        EventBus.getDefault().post(event);
    }

    public String getStringSP(Context context, String name, String defValue) { return YoyoExt.getInstance().getPreference().getString(name, defValue); }
    public boolean getBooleanSP(Context context, String name, boolean defValue) { return YoyoExt.getInstance().getPreference().getBoolean(name, defValue); }
    public void saveStringSP(Context context, String name, String value) { YoyoExt.getInstance().getPreference().edit().putString(name, value).apply(); }
    public void saveBooleanSP(Context context, String name, boolean bValue) { YoyoExt.getInstance().getPreference().edit().putBoolean(name, bValue).apply(); }
    public int getBeautyType(Context context, String key, int defType) { return YoyoExt.getInstance().getPreference().getInt(key, defType); }
    public void saveBeautyType(Context context, String key, int value) { YoyoExt.getInstance().getPreference().edit().putInt(key, value).apply(); }
    public boolean getActivityCenterState(Context context) { return getBooleanSP(context, "activity_center_new", false); }
    public boolean getUserTaskNewState(Context context) { return getBooleanSP(context, "user_task_new", false); }
    public void saveUserTaskNewState(Context context) { saveBooleanSP(context, "user_task_new", false); }

    public void openNoble(Context context, String roomId) { }
    public void gotoCarMall(Context context) { }
    public void gotoVip(Context context, int type) { }
    public void gotoGuard(Context mContext, RoomInfoRecord roomInfoRecord) { }
    public void showShareView(Context context, FragmentManager fm, RoomInfoRecord recordBean, String shareInfo) { }
    public void getLoadBitmapFromResl(int id, int width, int height, int r, Bitmap[] bitmaps_battle) { }
    public void showFlowDialog(FragmentManager childFragmentManager, OnAction onAction) { }
    public boolean hasShowFlowDialog() { return getBooleanSP(null, "flow_dialog_shown", false); }
    public void setHasShowFlowDialog(boolean hasShowFlowDialog) { saveBooleanSP(null, "flow_dialog_shown", hasShowFlowDialog); }
    public Bitmap getNumBitmap(Context mContext, int band_count, int textSize, int w) { return null; }
    public void gotoReport(Activity mActivity, int type) { }
    public void fragmentLifecycle(Fragment mFragment, int lifecycle, String msg) { }
    public void acitvityLifecycle(Activity mActivity, int lifecycle, String msg) { }
    public void removeFragmentLifecycle(Fragment mFragment) { }
    public void removeAcitvityLifecycle(Activity mActivity) { }
    public void gotoInvitationCodeDialog(FragmentActivity context, String ivcode, String tip) { }
    public void showWebDialog(FragmentManager manager, String url, String title, boolean showTitle) { }
    public void registerShotScreenListener(Activity mContext) { }
    public void onShotScreenPause() { }
    public void onShotScreenResume() { }
    public void releaseShotScreen() { }
    private com.selterel.playproxy.event.PlayerEvent videoEvent;

    /** The room's video as its page's player event: the players' lifecycle (App) pauses it with the room, stops it in the background, resumes it on return. */
    public void registerVideoEvent(final YoyoVideoPlayerLifecycleEvent lifecycleCallback) {
        unregisterVideoEvent();
        final Context page = lifecycleCallback.context();
        videoEvent = new com.selterel.playproxy.event.PlayerEvent() {
            @Override public Context getContext() { return page; }
            @Override public void onPause() { lifecycleCallback.paused(); }
            @Override public void onStop() { lifecycleCallback.onStop(); }
            @Override public void resume() { lifecycleCallback.resumed(); }
            @Override public void eableBackgroundPlay(boolean playBackground) { lifecycleCallback.eableBackgroundPlay(playBackground); }
        };
        com.selterel.playproxy.LzPlayerInit.getInstance().registPlayerEvent(videoEvent);
    }

    public void unregisterVideoEvent() {
        if (videoEvent != null) com.selterel.playproxy.LzPlayerInit.getInstance().unRegistPlayerEvent(videoEvent);
        videoEvent = null;
    }
    public void showActivityCenterView(Context context, FragmentManager fragmentManager, int margins, boolean left) { }
    public long getTimeDiff() { return 0; }
    public boolean taskRedPoint() { return false; }
    public boolean taskNewState() { return false; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public boolean isVideoHardMode() { return getBooleanSP(null, "video_hard_mode", false); }
    public void setVideoHardMode(boolean videoHardMode) { saveBooleanSP(null, "video_hard_mode", videoHardMode); }
    public boolean isHostLinkEnable() { return false; }
    public void fanMedalDetail(Context context) { }
    public double getSmallGiftPrice() { return 0; }
    public String getMetalTaskJson() { return null; }
    public void gotoTotalRank(Context mContext, int userType) { }
    public void gotoHostTaskActivity(Context mContext, int task_id) { }
    public void gotoHostTaskDialog(FragmentManager fragmentManager, int task_id) { }
    public void loadPlayUrl302(int loadCount, String roomId, YoyoPreloadStreamCallback streamPreload) { }
    public boolean loadFirstStream(Context context, int loadCount, YoyoPreloadStreamCallback streamPreload) { return false; }
    public void releaseFirstStream(Context context, int loadCount) { }
    public void eachKick() { }
    /** A host's fire-box awards ([userId] holds them as JSON, from LwfGroupAnimView): the reward result, whose close steps the
     *  module to the next box (task_award_dialog_finished). */
    public void gotoRewardResult(FragmentManager fragmentManager, String userId) {
        new com.selterel.tga.clean.helper.RewardDialogHelper().showReward(fragmentManager, new com.google.gson.Gson().fromJson(userId,
                new com.google.gson.reflect.TypeToken<java.util.List<com.selterel.basedomain.entity.clean.task.RewardsBean>>() { }.getType()), false);
    }
    public boolean getShowTaskGuide(Context context) { return false; }
    public boolean getHasFinishedTask() { return false; }
    /** A manager mutes [userId] in show room [roomId] from their card: for one of the J card's mute durations (UserCardFragment.banDurations,
     *  or banDurationsForever where the open card's authority allows blockForever), on the module's block request; "永久" lasts up to the
     *  stamp from which the room shows a mute as for ever (ChatSendFragPresenter). */
    public void showBlockDialog(Context context, boolean isSecret, int roomId, int userId) {
        androidx.fragment.app.Fragment card = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag(com.selviren.liveroom.module.card.RoomUserCardFragDialog.class.getName());
        boolean forever = card != null && ((com.selviren.liveroom.module.card.RoomUserCardFragDialog) card).getUserCardInfoRecord().getAuthority().getBlockForever() == 1;
        final long[] seconds = {300, 1800, 10800, 86400, 259200, 604800, 3849955200L - System.currentTimeMillis() / 1000};
        new android.app.AlertDialog.Builder(context).setItems(java.util.Arrays.copyOf(new String[]{"5分钟", "30分钟", "3小时", "1天", "3天", "7天", "永久"}, forever ? 7 : 6),
                (dialog, which) -> com.selviren.liveroom.serverapi.UserApiServer.blockUser(roomId, userId, seconds[which])).show();
    }
    public void setRoomDomain(String domain) { }
    public void onGetNewInvite(int roomId, int maxId, boolean maxRoomId) { }
}
