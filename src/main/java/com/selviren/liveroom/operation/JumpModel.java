/*
 * Turns a jump request into navigation: jumpToResource reads a style string and a param map from
 * the JumpService given at construction, matches the style against the JumpStyle names, and opens
 * a room, the VIP page or the car mall through the agent from YoyoExt. Room jumps ask for
 * confirmation in a dialog first. After any non-null style is handled, the service is dropped, so
 * later calls do nothing, unless the car jump stopped for a missing login.
 */
package com.selviren.liveroom.operation;

import android.content.Context;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.utils.ViewUtil;

/**
 * 跳转实体类
 */
public final class JumpModel {
    /**
     * Cleared by onDestory; once it is null, jumpToResource returns at once.
     */
    private JumpService conExecutor;

    public JumpModel(JumpService exector)
    {
        conExecutor = exector;
    }

    /**
     * 销毁回调接口
     */
    private void onDestory()
    {
        conExecutor = null;
    }

    public enum JumpStyle
    {

        GOROOM_HEADLINE,  //进入头条房间
        GOROOM_TASK,  //进入任务房间
        GOVIP,        //购买VIP
        GOROOM_DRAGON,  //进入巨龙房间
        GOROOM_SHIJIEFEIPING, //世界飞屏
        GOCAR,        //购买坐骑
        GOHORN,        //购买喇叭
        GOROOM_NOBLE;   //进入贵族房间

        @Override
        public String toString() {
            // Gives the constant name, such as "GOVIP", which is compared with the raw style
            // string from the service.
            return this.name();
        }
    }

    /**
     * 跳转至对应的资源类型
     */
    public void jumpToResource()
    {
        if(conExecutor != null) {
            String style = conExecutor.getJumpStyle();
            if(style != null){
                if(JumpStyle.GOROOM_HEADLINE.toString().equals(style)||
                        JumpStyle.GOROOM_DRAGON.toString().equals(style)||
                        JumpStyle.GOROOM_TASK.toString().equals(style)||
                        JumpStyle.GOHORN.toString().equals(style) ||
                        JumpStyle.GOROOM_NOBLE.toString().equals(style)||
                        JumpStyle.GOROOM_SHIJIEFEIPING.toString().equals(style)){
                    // If the params or the activity are missing, the room jump is skipped
                    // silently, but onDestory still runs below.
                    if(conExecutor.getJumpParams() != null && conExecutor.getCurrentActivity() != null) {
                        gotoRoom(conExecutor.getCurrentActivity(), conExecutor.getJumpParams().get("roomName"),conExecutor.getJumpParams().get("roomId"));
                    }
                }else if(JumpStyle.GOVIP.toString().equals(style)){
                    String roomVip = conExecutor.getJumpParams() != null ? conExecutor.getJumpParams().get("roomVip") : null;
                    // matches("\\d") needs exactly one digit: "3" opens VIP type 3, while "12" or
                    // "" do nothing.
                    if(roomVip != null && roomVip.matches("\\d")) YoyoExt.getInstance().getYoyoAgent().gotoVip(conExecutor.getCurrentActivity(), Integer.valueOf(roomVip));
                }else if(JumpStyle.GOCAR.toString().equals(style)){
                    // Returning here skips onDestory, so the model stays usable after login.
                    if(!ViewUtil.isLogin(conExecutor.getCurrentActivity()))return;
                    YoyoExt.getInstance().getYoyoAgent().gotoCarMall(conExecutor.getCurrentActivity());
                }
                // Also runs for styles that match no branch, and runs right after gotoRoom
                // returns, while its dialog may still be open.
                onDestory();
            }
        }
    }


    private void gotoRoom(final Context context, final String roomName, final String roomId){
        if(!RoomModel.getInstance().isPush()){
            // Skips the room already shown: with current room id 1234, roomId "1234" returns here.
            if(roomId != null && roomId.equals(String.valueOf(RoomModel.getInstance().getRoomId())))return;
            if(conExecutor.getCurrentActivity() == null)return;
            // Captured now because onDestory clears conExecutor right after this method returns,
            // and the dialog callback may run later.
            final String style = conExecutor.getJumpStyle();
            ViewUtil.showAlertDialog(conExecutor.getCurrentActivity(), "提示",
                    "确定要跳转到" + roomName + "的直播间吗?",
                    "确定", "取消",
                    new ViewUtil.CommonTipPopupCallback() {
                        @Override
                        public void onLeftCallback() {
                        }
                        @Override
                        public void onRightCallback() {
                            // Needs an all-digit id, so "12a" does nothing; headline and dragon
                            // styles report room_notice with the target id, task reports task_btn,
                            // and the other room styles report nothing.
                            if (roomId != null && roomId.matches("\\d+")) {
                                if(JumpStyle.GOROOM_HEADLINE.toString().equals(style)||
                                        JumpStyle.GOROOM_DRAGON.toString().equals(style)){
                                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.room_notice, "{\"label\":\"room_notice\",\"toroomid\":\"" + roomId + "\"}");
                                }else if(JumpStyle.GOROOM_TASK.toString().equals(style)){
                                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.task_btn, "{\"label\":\"task\"}");
                                }
                                YoyoExt.getInstance().getYoyoAgent().gotoRoom(context, roomId, "", "");
                            }
                        }
                    }
            );
        }

    }
}
