/*
 * Drives the room's link-mic feature from events. The permission event creates the link-mic model
 * and switches it to the current room. Later accept, refuse, refresh, leave and screen-change
 * events reach that model only once it exists. A private preference flag records whether the
 * interactive list has been opened; showLinkedTishi shows its tip popup only while that flag is
 * unset, and release dismisses the popup.
 */
package com.selviren.liveroom.room.resource.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.FaceTimeInvitationRecord;
import com.selviren.liveroom.chat.record.bean.RefuseInteractiveRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.protocol.YoyoLinkMic;
import com.selviren.liveroom.record.InteractLeaveRecord;
import com.selviren.liveroom.record.UserInteractives;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.view.linked.LinkedLeader;
import com.selviren.liveroom.view.linked.OnViewHasPremission;

import java.util.Collection;

public class LinkedEvent extends EventData {
    private static String EDIT_FILE_SHOW_LINKED_TIP = "edit_file_show_linked_tip";
    private static String EDIT_KEY_SHOW_LINKED_TIP = "edit_key_show_linked_tip";

    UserInteractives interactives;
    private LinkedLeader leader;
    private YoyoLinkMic mLinkMic = null;
    private SharedPreferences mSharedPreferences;

    public LinkedEvent(Room viewModel) {
        super(viewModel);
        mLinkMic = null;
        // The constructor reads getRoom(), so the room must be non-null and have a context when
        // this object is built.
        mSharedPreferences = getRoom().getContext().getSharedPreferences(EDIT_FILE_SHOW_LINKED_TIP, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onEvent(String type, Object value) {
        if ("action_linked_achi_interactive_premission".equals(type)) {
            if (value != null) {
                // The model is fetched anew each time this event comes with a value; a null value
                // leaves any earlier model in place.
                mLinkMic = YoyoExt.getInstance().getLinkMic();
                mLinkMic.createLinkMicModel(getRoom().getContext(), new OnViewHasPremission() {
                    // The result decides whether the linked view is shown, and the frame is
                    // attached to the player container only when permission is granted.
                    @Override
                    public void hasPremission(boolean has) {
                        getRoom().showLinkedView(has);
                        if (has) {
                            mLinkMic.relationFrame(getRoom().getLivePlayerContainer(), getRoom()
                                    .getLinkedFrameLayout());
                        }
                    }
                });
                // The host user id is read from the room info record, which must exist here;
                // JoinRoomEvent raises this event with that record as its value.
                if (mLinkMic != null) {
                    mLinkMic.switchRoom(RoomModel.getInstance().getRoomId(), RoomModel.getInstance()
                            .getRoomInfoRecord().getUserId() + "");
                }
            }
        } else if ("action_linked_show_interactive_list".equals(type)) {
            if (value != null && value instanceof View)
                showInteract((View) value);
        } else if ("action_linked_show_interactive_tip".equals(type)) {
            // nothing is shown for this event
        } else if ("action_linked_refused_interactive".equals(type)) {
            if (value != null && value instanceof RefuseInteractiveRecord) {
                RefuseInteractiveRecord record = (RefuseInteractiveRecord) value;
                // Only a refusal whose user id matches the signed-in user's uid is acted on;
                // refusals for other users are ignored.
                if (record.userInfo != null && record.userInfo.getUserId() != null && record.userInfo.getUserId()
                        .equals(YoyoExt.getInstance().getUserModel().getUid())) {
                    refruseLinkMic();
                }
            }
        } else if ("action_linked_accept_interactive".equals(type)) {
            if (value != null && value instanceof FaceTimeInvitationRecord) {
                acceptLinkMic((FaceTimeInvitationRecord) value);
            }
        } else if ("action_linked_change_interactive_list".equals(type)) {
            refresh();
        } else if ("action_linked_leave_interactive".equals(type)) {
            // A null value is skipped; a non-null value must be an InteractLeaveRecord with an
            // invitation, because both are used without further checks.
            InteractLeaveRecord record = (InteractLeaveRecord) value;
            if (record != null && record.getUser() != null) {
                leave(record.getUser().getUserId(), record.getInvitation().getInviteId() + "");
            }
        } else if ("window_screen_configuration_changed".equals(type)) {
            if (mLinkMic != null && value != null) {
                mLinkMic.onConfigurationChanged(((Boolean) value).booleanValue());
            }
        }
        return true;
    }


    @Override
    protected void bindEvent(Collection<String> event) {
        event.add("action_linked_achi_interactive_premission");
        event.add("action_linked_show_interactive_list");
        event.add("action_linked_show_interactive_tip");
        event.add("action_linked_refused_interactive");
        event.add("action_linked_accept_interactive");
        event.add("action_linked_change_interactive_list");
        event.add("action_linked_leave_interactive");
        event.add("window_screen_configuration_changed");
    }

    public void showInteract(View v) {
        // Opening the list sets the flag, and from then on showLinkedTishi shows no tip.
        mSharedPreferences.edit().putBoolean(EDIT_KEY_SHOW_LINKED_TIP, true).apply();
        // Uses the link-mic object from YoyoExt directly instead of mLinkMic, so it does not wait
        // for the permission event.
        YoyoExt.getInstance().getLinkMic().showLinkMicList(v);
    }

    /**
     * Does nothing once the flag is set (the default is false). The popup is built once and
     * reused, and an open one is dismissed before it is shown again.
     */
    public void showLinkedTishi(final View view) {
        if (mSharedPreferences.getBoolean(EDIT_KEY_SHOW_LINKED_TIP, false) == false) {
            if (leader != null) {
                leader.dismiss();
            }
            if (leader == null) {
                leader = new LinkedLeader();
                leader.setTouchable(true);
                leader.setOutsideTouchable(true);
                leader.setBackgroundDrawable(new ColorDrawable(0x00000000));
                leader.setFocusable(true);
                leader.setContentView(getRoom().getContext());
            }
            // Shown after 500 ms, and only if the view is still on screen and release has not
            // cleared the popup. The offsets center it over the view and place it above: for a 200
            // px popup over an 80 px view, x = -100 + 40 = -60, and y is minus both heights.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view.isShown() && leader != null) {
                        leader.showAsDropDown(view, -leader.getWidth() / 2 + view.getWidth() / 2, -view.getHeight() - leader.getHeight());
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (leader != null) {
            leader.dismiss();
            leader = null;
        }
    }

    private void acceptLinkMic(FaceTimeInvitationRecord record) {
        if (mLinkMic != null) {
            mLinkMic.acceptLinkMic(record);

        }
    }

    private void refruseLinkMic() {
        if (mLinkMic != null) {
            mLinkMic.refruseLinkMic();

        }
    }

    public void refresh() {
        if (mLinkMic != null) {
            mLinkMic.reloadUserInterAct(true);
        }
    }

    public void leave(String userId, String inviteId) {
        // A missing model or any null argument makes this do nothing.
        if (mLinkMic != null && userId != null && inviteId != null) {
            mLinkMic.leaveLinkMic(userId, inviteId);
        }
    }
}
