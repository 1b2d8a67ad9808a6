/*
 * Declares the host app's navigation and utility services for the live room: opening screens and
 * dialogs, screenshot listening, preference storage, lifecycle tracking, stream preloading and
 * task state. JumpModel reaches it through YoyoExt for room, VIP and car mall jumps.
 */
package com.selviren.liveroom.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selviren.liveroom.base.action.OnAction;
import com.selviren.liveroom.record.RoomInfoRecord;

/**
 * 界面跳转 ,或者其他能力
 */
public interface YoyoAgent {

    /**
     * Top margins for screenshots in horizontal and vertical layout, given as bare ints with no
     * unit fixed here.
     */
    int HOR_SCREENSHOT_MARGINTOP=26;
    int VER_SCREENSHOT_MARGINTOP=60;
    /**
     * Key string that fits the key parameter of getBeautyType and saveBeautyType.
     */
    String PUSH_BEAUTY_TYPE="push_beauty_type";

    void gotoFindTab(Context context);

    void gotoRecharge(Context context);

    /**
     * Takes the Activity only here; the pause, resume and release methods below take no argument.
     */
    void registerShotScreenListener(Activity mContext);

    void onShotScreenPause();

    void onShotScreenResume();

    void releaseShotScreen();

    /**
     * 跳转到主界面
     * @param context
     */
    void gotoMain(Context context);

    /**
     * 登录界面
     * @param context
     */
    void gotoLogin(Context context);

    /**
     * 绑定手机
     * @param context
     */
    void goToBindMobileActivity(Context context);

    /**
     * 跳转直播间
     * @param context
     * @param roomId ：房间id
     * @param url :直播地址
     * @param userName ：用户名
     */
    void gotoRoom(Context context, String roomId, String url, String userName);

    /**
     * 跳转贵族界面
     * @param context
     * @param roomId
     */
    void openNoble(Context context, String roomId);

    /**
     * JumpModel calls this only after ViewUtil.isLogin passes.
     */
    void gotoCarMall(Context context);

    /**
     * JumpModel passes a single digit, 0 to 9, parsed from the roomVip param.
     */
    void gotoVip(Context context, int type);

    void gotoGuard(Context mContext, RoomInfoRecord roomInfoRecord);

    /**
     * 主播认证入口
     * @param url
     */
    void gotoAnchorAuthentication(String url);

    void showShareView(final Context context,FragmentManager fm ,RoomInfoRecord recordBean,String shareInfo);

    /**
     * Returns nothing; results are written into the bitmaps_battle array the caller passes in.
     */
    void getLoadBitmapFromResl(int id, int width, int height, int r, Bitmap[] bitmaps_battle);

    void showFlowDialog(FragmentManager childFragmentManager, OnAction onAction);

    /**
     * Read here and set through setHasShowFlowDialog.
     */
    boolean hasShowFlowDialog();

    void setHasShowFlowDialog(boolean hasShowFlowDialog);

    Bitmap getNumBitmap(Context mContext, int band_count, int textSize, int w);

    void gotoReport(Activity mActivity, int type);

    /**
     * Each lifecycle registration has a removal method below that takes only the Fragment or the
     * Activity.
     */
    void fragmentLifecycle(Fragment mFragment, final int lifecycle, String msg);

    void acitvityLifecycle(Activity mActivity, final int lifecycle, String msg);

    void removeFragmentLifecycle(Fragment mFragment);

    void removeAcitvityLifecycle(Activity mActivity);

    void gotoInvitationCodeDialog(FragmentActivity context, String ivcode, String tip);

    void showWebActivity(Context context, String url, String title);

    void showWebDialog(FragmentManager manager, String url, String title, boolean showTitle);

    void gotoUserSpace(String imShow, Context context);


    /**
     * unregisterVideoEvent takes no argument, so it cannot choose among several registered
     * callbacks.
     */
    void registerVideoEvent(YoyoVideoPlayerLifecycleEvent lifecycleCallback);

    void unregisterVideoEvent();

    /**
     * 展示顶部活动图标
     */
    void showActivityCenterView(final Context context, FragmentManager fragmentManager, int margins, boolean left);
    boolean getActivityCenterState(final Context context);

    /**
     * The preference getters take a fallback defValue; saveStringSP and saveBooleanSP write the
     * matching types under the same name.
     */
    String getStringSP(Context context,String name,String defValue);

    boolean getBooleanSP(Context context,String name,boolean defValue);

    void saveStringSP(Context context,String name,String value);
    long getTimeDiff();

    /**
     * 首页tab发现红点
     */
    boolean taskRedPoint();
    boolean getUserTaskNewState(Context context);
    void saveUserTaskNewState(Context context);
    boolean taskNewState();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isVideoHardMode();

    void setVideoHardMode(boolean videoHardMode);

    boolean isHostLinkEnable();

    void fanMedalDetail(Context context);

    double getSmallGiftPrice();

    String getMetalTaskJson();

    void saveBooleanSP(Context context, String name, boolean bValue);

    void postTabRefreshEvent(String mTypeUrl,boolean isForce);

    void gotoTotalRank(Context mContext, int userType);

    void gotoHostTaskActivity(Context mContext, int task_id);

    void gotoHostTaskDialog(FragmentManager fragmentManager, int task_id);

    int getBeautyType(Context context, String key, int defType);

    void saveBeautyType(Context context, String key , int value);

    /**
     * The preload methods share a loadCount argument and report through YoyoPreloadStreamCallback;
     * releaseFirstStream takes the same loadCount as loadFirstStream.
     */
    void loadPlayUrl302(int loadCount, String roomId, YoyoPreloadStreamCallback streamPreload);

    boolean loadFirstStream(Context context, int loadCount, YoyoPreloadStreamCallback streamPreload);

    void releaseFirstStream(Context context, int loadCount);

    void eachKick();

    void gotoRewardResult(FragmentManager fragmentManager , String userId);

    /**
     * 判断任务气泡tip弹出逻辑
     * @param context
     */
    boolean getShowTaskGuide(Context context);
    boolean getHasFinishedTask();
    void showBlockDialog(Context context,boolean isSecret, int blockTime, int blockType);

    void setRoomDomain(String domain);


    /**
     * 当获取到服推的最新的任务配置列表
     * @param roomId 当次房间id
     * @param maxId 最大地taskid
     * @param maxRoomId 最大taskid下的房间id
     */
    void onGetNewInvite(int roomId, int maxId, boolean maxRoomId);
}
