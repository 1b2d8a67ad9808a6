/*
 * Declares host services the room calls: barrage creation, filling and release, activity lifecycle
 * forwarding, view history, unread message flags, private chat, noble icons and image lookups.
 */
package com.selviren.liveroom.protocol;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;

import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.record.RoomInfoRecord;

import java.util.Map;

public interface Proxy {

    /**
     * 创建容器
     * @param container
     */
    void initBarrage(ViewGroup container);

    /**
     * The JumpService passed here is the type JumpModel reads for the style, the params and the
     * current activity.
     */
    void loadBarrage(String message, CharSequence spannalbeContent, Map<String, String> mapContent, JumpService mJumpService);

    /**
     * 释放
     */
    void releaseBarrage();

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onDestory(Activity activity);

    void onPause(Activity activity);

    void onHiddenChanged(Activity activity, boolean hidden);

    void attach(Activity mActivity);

    void detach(Activity mActivity);

    void onSaveViewHistory(RoomInfoRecord mRoomInfo);

    void filterType(String...strings);

    String getNobleLevel(int level);

    boolean hasUnReadNotifiMsg();

    boolean hasUnReadPrivateMsg();

    void showPrivateChatView(FragmentActivity activity,String userId,String nickName,String protrail,String houseId,String lv);

    int getMsgPointShowStatus();

    Drawable getNobilityIconDrawable(Context context, int nobility_level);

    /**
     * Returns the Drawable directly, with no callback, so the caller gets the image when the call
     * returns.
     */
    Drawable downloadImage(String url);
}
