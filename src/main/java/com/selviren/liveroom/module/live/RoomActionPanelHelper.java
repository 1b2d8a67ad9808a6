/*
 * Turns taps on the live room's action panel into custom events and opens the room's dialogs on
 * the hosting activity. handleAction maps each action string to one or more event names through
 * Event.dispatchCustomEvent, so the dialogs for those actions are opened by whatever listens for
 * the events. Each show method builds a DialogFragment, passes its options in a Bundle, and shows
 * it on the activity's support FragmentManager under a fixed tag. Some show methods first pass a
 * login check through ViewUtil.isLogin, or check that gift data has loaded in the ConfigModel and
 * RoomModel singletons.
 */
package com.selviren.liveroom.module.live;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.audience.AudienceFragment;
import com.selviren.liveroom.module.live.common.car.CarDialogFragment;
import com.selviren.liveroom.module.live.common.contribution.RoomContributionFrag;
import com.selviren.liveroom.module.live.common.dialogcontainer.DialogFragmentContainer;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.module.live.common.guard.list.GuardListDialogFragment;
import com.selviren.liveroom.module.live.common.msgsend.ChatSendFragment;
import com.selviren.liveroom.module.live.common.star.StarFragment;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.ShareInfoRecord;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;

public class RoomActionPanelHelper {
    /**
     * The activity is held for the helper's whole life. It hosts every dialog through its support
     * FragmentManager and is the context for login prompts and toasts.
     */
    private FragmentActivity mActivity;

    public RoomActionPanelHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * 通用处理
     */
    public boolean handleAction(String action, boolean fullScreen, boolean newSongGift) {
        // Actions are matched with the literal on the left of equals, so a null or unknown action
        // matches no branch and dispatches nothing, yet true is still returned. Only the
        // contribution branch sends newSongGift as the event payload, and fullScreen is not read
        // anywhere in this method.
        if ("contribution".equals(action)) {
            //处理点击贡献榜
            Event.dispatchCustomEvent("action_click_hand_contribution", newSongGift);
        } else if ("chat".equals(action)) {
            Event.dispatchCustomEvent("action_click_hand_chat");
        } else if ("private_chat".equals(action)) {
            Event.dispatchCustomEvent("action_click_hand_private_chat");
        } else if ("gift".equals(action)) {
            Event.dispatchCustomEvent("action_click_hand_gift");
        } else if ("guard".equals(action)) {
            Event.dispatchCustomEvent("action_click_hand_guard");
        } else if ("star".equals(action)) {
            Event.dispatchCustomEvent("action_click_hand_star");
        } else if ("share".equals(action)) {
            // 显示分享
            Event.dispatchCustomEvent("action_click_hand_share");
        } else if ("car".equals(action)) {
            // 车厂
            Event.dispatchCustomEvent("action_click_hand_car");
        } else if ("mOpenNoble".equals(action)) {
            //贵族栏
            Event.dispatchCustomEvent("request_noble_list");
            // The noble action fires two events, and the list request is always dispatched before
            // the click event.
            Event.dispatchCustomEvent("action_click_hand_noble");
        } else if ("mImagPk".equals(action)) {
            //pk
            Event.dispatchCustomEvent("action_click_hand_pk");
        } else if ("mImagFunction".equals(action)) {
            //点击功能按钮
            Event.dispatchCustomEvent("action_click_hand_function");
        }
        return true;
    }

    /**
     * 车厂
     */
    private void showCarDialog() {
        // The car list dialog takes no arguments and is shown under the "car_list" tag.
        CarDialogFragment carDialog = new CarDialogFragment();
        carDialog.show(mActivity.getSupportFragmentManager(), "car_list");
    }

    /**
     * 显示大厅弹窗
     */
    private void showDialogContainer(String action, boolean fullScreen, boolean newSongGift) {
        // One generic container dialog hosts several different fragments, which it is told about
        // only by class name.
        DialogFragmentContainer dialog = new DialogFragmentContainer();
        Bundle arg = new Bundle();
        arg.putBoolean("fullScreen", fullScreen);
        arg.putBoolean("newSongGift", newSongGift);
        // The contribution, audience and star actions each store a fragment class name under
        // "fragment". Any other action leaves that key unset, although the fullScreen and
        // newSongGift flags are still stored.
        if ("contribution".equals(action)) {
            arg.putString("fragment", RoomContributionFrag.class.getName());
        } else if ("audience".equals(action)) {
            arg.putString("fragment", AudienceFragment.class.getName());
        } else if ("star".equals(action)) {
            arg.putString("fragment", StarFragment.class.getName());
        }
        dialog.setArguments(arg);
        // The tag includes the action, for example "simple_dialog_star", so each action type is
        // shown under its own FragmentManager tag.
        dialog.show(mActivity.getSupportFragmentManager(), "simple_dialog_" + action);
    }

    /**
     * 显示私聊弹窗
     */
    private void showPrivateChatDialog() {
        // The login prompt text goes to ViewUtil.isLogin, and the private chat view opens only
        // when that call returns true. All five extra arguments are passed as null.
        if (ViewUtil.isLogin(mActivity, "登录后就可以聊天了")) {
            YoyoExt.getInstance().getProxy().showPrivateChatView(mActivity, null, null, null, null, null);
        }
    }

    /**
     * 显示赠送礼物弹窗
     */
    public void showGiftDialogFragment(String uid, String name, boolean fullScreen) {
        // If the gift configs, the gift strategy or its tab items are null, or there are no tab
        // items, the user gets a "loading gift list" toast and no dialog opens. This means the
        // dialog is never shown without tabs.
        if (ConfigModel.getInstance().getGiftConfigs() == null || RoomModel.getInstance().getGiftStrategy() == null ||
                RoomModel.getInstance().getGiftStrategy().getTabItems() == null
                || RoomModel.getInstance().getGiftStrategy().getTabItems().size() == 0) {
            ToastUtil.tip(mActivity, "正在获取礼物列表...");
            return;
        }
        // The user's inventory is requested first, and then the dialog is built.
        GiftApiServer.getMyInventory();
        GiftDialogFragment dialog = new GiftDialogFragment();
        Bundle args = new Bundle();
        // uid and name identify who receives the gift, and the dialog reads them back under the
        // keys gift_uid and gift_user_name.
        args.putString("gift_uid", uid);
        args.putString("gift_user_name", name);
        args.putBoolean("fullScreen", fullScreen);
        dialog.setArguments(args);
        dialog.show(mActivity.getSupportFragmentManager(), "gift");
    }

    /**
     * 显示发送聊天信息
     */
    public void showSendFragment(String uid, String userName, boolean fullScreen) {
        if (ViewUtil.isLogin(mActivity, "登录后就可以跟主播聊天了")) {
            // The public chat input is created with "1" as its first argument and false as its
            // last. It is shown under the "public_chat" tag, and only after the login check
            // passes.
            ChatSendFragment sendFragment = ChatSendFragment.create("1", uid, userName, fullScreen, false);
            sendFragment.show(mActivity.getSupportFragmentManager(), "public_chat");
        }
    }

    public void showGuardListDialog(boolean full) {
        // The full flag is stored under the same "fullScreen" key that the other dialogs here
        // read.
        GuardListDialogFragment dialogFragment = new GuardListDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("fullScreen", full);
        dialogFragment.setArguments(args);
        dialogFragment.show(mActivity.getSupportFragmentManager(), "guard_list");
    }

    public void showSongFragment(boolean fullScreen) {
        if (ViewUtil.isLogin(mActivity, "登录后就可以点歌了")) {
        }
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // The share view opens only when the agent is set, and it receives the current room record
        // from RoomModel.
        if (YoyoExt.getInstance().getYoyoAgent() != null) {
            YoyoExt.getInstance().getYoyoAgent().showShareView(mActivity, mActivity.getSupportFragmentManager(),
                    RoomModel.getInstance().getRoomInfoRecord(), "");
        }
    }


    /**
     * 房间记录转化 ShareInfoRecord记录
     *
     * @param record 原房间记录实例
     * @return 分享用的记录实例
     */
    private ShareInfoRecord recordToShare(RoomInfoRecord record) {
        // For a null record, the current room record from RoomModel is used instead, and null is
        // returned only when both are null. Title, cover, domain and name are copied onto the new
        // share record.
        ShareInfoRecord shareInfoRecord = new ShareInfoRecord();
        if (record == null) {
            if (RoomModel.getInstance().getRoomInfoRecord() == null) {
                return null;
            } else {
                record = RoomModel.getInstance().getRoomInfoRecord();
            }
        }
        shareInfoRecord.setTitle(record.getTitle());
        shareInfoRecord.setCoverUrl(record.getCover());
        shareInfoRecord.setDoMain(record.getDomain());
        shareInfoRecord.setRoomName(record.getName());
        return shareInfoRecord;
    }
}
