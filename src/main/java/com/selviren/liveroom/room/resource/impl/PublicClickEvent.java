/*
 * Turns clicks on the live room's controls into dialogs. bindEvent names the click events, and
 * onEvent switches on the name to open the matching dialog, mostly followed by an analytics
 * report. Boolean event data switches the contribution list to its new-song-gift mode or opens
 * chat and gifts in PK mode. Most dialogs take the full-screen flag from the room mode and are
 * shown through the support fragment manager of getContext() cast to FragmentActivity. The gift
 * dialog opens only once a gift config and a non-empty gift strategy are loaded. Chat and private
 * chat open only after a login check.
 */
package com.selviren.liveroom.room.resource.impl;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selterel.pkroom.pk.report.PkReport;
import com.selterel.pkroom.pk.push.happypk.HappyPkDialogFragment;
import com.selviren.liveroom.YoyoExt;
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
import com.selviren.liveroom.module.live.common.noble.NobleListFragment;
import com.selviren.liveroom.module.live.common.star.StarFragment;
import com.selviren.liveroom.module.live.pk.push.function.FunctionDialogFragment;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.report.YoyoReport.YoyoSuipaiEvent;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.Collection;

public class PublicClickEvent extends EventData {

    public PublicClickEvent(Room room) {
        super(room);
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        // These names are the switch cases in onEvent. The share, gift and chat names are also
        // dispatched by LiveUIEvent when it routes task actions.
        events.add("action_click_hand_contribution");
        events.add("action_click_hand_chat");
        events.add("action_click_hand_private_chat");
        events.add("action_click_hand_gift");
        events.add("action_click_hand_guard");
        events.add("action_click_hand_star");
        events.add("action_click_hand_share");
        events.add("action_click_hand_car");
        events.add("action_click_hand_noble");
        //pk
        events.add("action_click_hand_pk");
        events.add("action_click_hand_function");
    }

    @Override
    public boolean onEvent(String eventName, Object data) {
        // A Java switch on a String throws NullPointerException for a null name. Names with no
        // case fall through and still return true.
        switch (eventName) {
            case "action_click_hand_contribution":
                // Only Boolean data sets the flag. instanceof is false for null, so null or other
                // types keep the default false.
                boolean newSongGift = false;
                if (data != null && data instanceof Boolean) {
                    newSongGift = (Boolean)data;
                }
                showDialogContainer("contribution", RoomModel.getInstance().getRoomMode().fullScreen(), newSongGift);
                YoyoReport.report(YoyoSuipaiEvent.contribution, "{\"label\":\"contribution_list\"}");
                break;
            case "action_click_hand_chat":
                // isPk is declared in the switch's shared scope, so the gift case below reuses
                // this variable.
                boolean isPk = false;
                if (data != null && data instanceof Boolean) {
                    isPk = (boolean) data;
                }
                showSendFragment("", "", RoomModel.getInstance().getRoomMode().fullScreen(), isPk);
                YoyoReport.report(YoyoSuipaiEvent.bulletscreen_button, "{\"label\":\"bulletscreen_button\"}");
                break;
            case "action_click_hand_private_chat":
                showPrivateChatDialog();
                YoyoReport.report(YoyoSuipaiEvent.im_button, "{\"label\":\"im_button\"}");
                break;
            case "action_click_hand_gift":
                // The shared variable is reset to false because the gift case has its own data,
                // and the default must not depend on the chat case.
                isPk = false;
                if (data != null && data instanceof Boolean) {
                    isPk = (boolean) data;
                }
                // The gift target is the room owner. The id and name from the room info record are
                // both converted to strings.
                showGiftDialogFragment(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "", RoomModel.getInstance()
                        .getRoomInfoRecord().getUserName() + "", RoomModel.getInstance().getRoomMode().fullScreen(), isPk);
                YoyoReport.report(YoyoSuipaiEvent.item_list, "{\"label\":\"item_list\"}");
                break;
            case "action_click_hand_guard":
                showGuardListDialog(RoomModel.getInstance().getRoomMode().fullScreen());
                YoyoReport.report(YoyoSuipaiEvent.guard_list, "{\"label\":\"guard_list\"}");
                break;
            case "action_click_hand_star":
                // The weekly star list opens in the shared container without the new-song-gift
                // mode, and two separate reports are sent.
                showDialogContainer("star", RoomModel.getInstance().getRoomMode().fullScreen(), false);
                YoyoReport.report(YoyoSuipaiEvent.star_btn, "{\"label\":\"weekly_item_ranklist\"}");
                YoyoReport.report(YoyoSuipaiEvent.sub_rank_list, "{\"label\":\"周星榜\"}");
                break;
            case "action_click_hand_share":
                showShareDialog();
                break;
            case "action_click_hand_car":
                showCarDialog();
                break;
            case "action_click_hand_noble":
                // The noble list also goes through the container, under the type key "nobleFrag".
                showDialogContainer("nobleFrag", RoomModel.getInstance().getRoomMode().fullScreen(), false);
                break;
            case "action_click_hand_pk": // 欢乐pk
                // The HappyPk dialog uses its class name as tag. The report carries the room id
                // and a fixed JSON label.
                showDialog(new HappyPkDialogFragment(), "HappyPkDialogFragment");
                PkReport.report(RoomModel.getInstance().getRoomId() + "", PkReport.PkEvent.PK_ENTRY, "{\"label\":\"pk_entry_icon\",\"rid\":813}");
                break;
            case "action_click_hand_function":
                showDialog(new FunctionDialogFragment(), "FunctionDialogFragment");
                break;
        }
        return true;
    }

    /**
     * 显示车库
     */
    private void showCarDialog() {
        // The car dialog gets no arguments and is shown under the tag "car_list".
        CarDialogFragment carFragment = new CarDialogFragment();
        carFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "car_list");
    }

    /**
     * 加载相关弹窗Frag
     *
     * @param fragmentType
     */
    private void showDialogContainer(String fragmentType, boolean fullScreen, boolean newSongGift) {
        // The container learns which fragment to host from the "fragment" key, which holds a class
        // name. A type not matched below leaves that key unset, and the container still opens. For
        // example, type "star" sets StarFragment's class name and the tag
        // "DialogFragmentContainer_star".
        DialogFragmentContainer dialogFragmentContainer = new DialogFragmentContainer();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullScreen", fullScreen);
        bundle.putBoolean("newSongGift", newSongGift);
        if ("contribution".equals(fragmentType)) {
            bundle.putString("fragment", RoomContributionFrag.class.getName());
        } else if ("audience".equals(fragmentType)) {
            bundle.putString("fragment", AudienceFragment.class.getName());
        } else if ("star".equals(fragmentType)) {
            bundle.putString("fragment", StarFragment.class.getName());
        } else if ("nobleFrag".equals(fragmentType)) {
            bundle.putString("fragment", NobleListFragment.class.getName());
        }
        dialogFragmentContainer.setArguments(bundle);
        dialogFragmentContainer.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "DialogFragmentContainer_" + fragmentType);
    }

    /**
     * 显示私聊
     */
    private void showPrivateChatDialog() {
        // The private chat view opens only when the login check returns true, using the given
        // prompt. All five further arguments are passed as null.
        if (ViewUtil.isLogin((FragmentActivity) getContext(), "\u767b\u5f55\u540e\u5c31\u53ef\u4ee5\u804a\u5929\u4e86")) {
            YoyoExt.getInstance().getProxy()
                    .showPrivateChatView((FragmentActivity) getContext(),
                            null,
                            null,
                            null,
                            null,
                            null);
        }
    }

    /**
     * 送礼
     *
     * @param targetId
     * @param targetNickname
     * @param fullScreen
     */
    public void showGiftDialogFragment(String targetId, String targetNickname, boolean fullScreen, boolean isPk) {
        // PK mode reads the PK gift strategy, while normal mode reads the regular one.
        GiftStrategyRecord record;
        if (isPk) {
            record = RoomModel.getInstance().getPkGiftStrategy();
        } else {
            record = RoomModel.getInstance().getGiftStrategy();
        }
        /**
         * 当礼物列表或者礼物策略为空时，不弹出礼物列表
         */
        if (ConfigModel.getInstance().getGiftConfigs() == null
                || record == null
                || record.getTabItems() == null
                || record.getTabItems().size() == 0) {
            // The user only gets a toast and must tap again later. Nothing here waits for the data
            // to arrive.
            ToastUtil.tip(getContext(), "正在获取礼物列表...");
            return;
        }
        // The inventory request is sent just before the dialog shows, and its result is not
        // handled in this method.
        GiftApiServer.getMyInventory();
        GiftDialogFragment giftFragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gift_uid", targetId);
        bundle.putString("gift_user_name", targetNickname);
        bundle.putBoolean("fullScreen", fullScreen);
        bundle.putBoolean("isPk", isPk);
        giftFragment.setArguments(bundle);
        giftFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "gift");
    }

    /**
     * 公屏发消息
     *
     * @param toId
     * @param targetName
     * @param fullScreen
     */
    public void showSendFragment(String toId, String targetName, boolean fullScreen, boolean isPk) {
        // The chat case calls this with an empty target id and name. The sheet opens only after
        // the login check passes, under the tag "public_chat".
        if (ViewUtil.isLogin((FragmentActivity) getContext(), "\u767b\u5f55\u540e\u5c31\u53ef\u4ee5\u8ddf\u4e3b\u64ad\u804a\u5929\u4e86")) {
            ChatSendFragment
                    .create("1", toId, targetName, fullScreen, isPk)
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "public_chat");
        }
    }

    /**
     * 守护团
     *
     * @param fullScreen
     */
    public void showGuardListDialog(boolean fullScreen) {
        // Only the full-screen flag is passed. The list is shown under the tag "guard_list".
        GuardListDialogFragment guardListFrag = new GuardListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullScreen", fullScreen);
        guardListFrag.setArguments(bundle);
        guardListFrag.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "guard_list");
    }

    /**
     * 分享展示
     */
    private void showShareDialog() {
        // Sharing does nothing when no agent is set on YoyoExt.
        if (YoyoExt.getInstance().getYoyoAgent() != null) {
            // While pushing, hideShare is the empty string; otherwise it is "1". The agent
            // receives it along with the room info record.
            String hideShare = RoomModel.getInstance().isPush() ? "" : "1";
            YoyoExt.getInstance().getYoyoAgent()
                    .showShareView(getContext(),
                            ((FragmentActivity) getContext()).getSupportFragmentManager(),
                            RoomModel.getInstance().getRoomInfoRecord(),
                            hideShare);
        }
    }

    public void showDialog(DialogFragment dialog, String tag) {
        // Shows any dialog the caller builds, under the caller's tag, on the activity's support
        // fragment manager.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), tag);
    }
}
