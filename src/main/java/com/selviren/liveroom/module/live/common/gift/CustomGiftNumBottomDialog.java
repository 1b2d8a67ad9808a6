/*
 * A bottom-anchored dialog where the user types a custom count for one gift and sends it to a
 * target user, then sees combo feedback. The gift record and target uid come from the fragment
 * arguments. The view setup keeps the send button enabled only while the field has text, and send
 * clicks are routed by tag into a GiftApiServer.sendGift call. The "send_gift_ok" event then
 * either feeds the returned combo count to the hit counter and switches the button to its combo
 * state, or shows a success toast. ComboEditText calls onComboEnd to put the button back to its
 * send state.
 */
package com.selviren.liveroom.module.live.common.gift;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.view.comboedittext.ComboEditText;
import com.selviren.liveroom.view.hitnums.BombNumberView;

/**
 * 自定义礼物数量选择件输入框和礼物连击界面底部显示弹框
 */
public class CustomGiftNumBottomDialog extends BaseDialogFragment implements ComboEditText.ComboListener {

    /**
     * Argument key for the Serializable GiftConfigRecord; showCustomGiftBottomDialog in the
     * presenter fills it.
     */
    public static final String ARG_KEY_GIFT = "gift";

    /**
     * Argument key for the target user id string; the presenter fills it with the gift panel's
     * uid.
     */
    public static final String ARG_KEY_UID = "uid";

    /**
     * Tag registered with addOnClickListener and matched in onClick to route send-button clicks.
     */
    private static final String CLICK_ACTION_SEND = "click_send";

    private GiftConfigRecord gift;

    private String uid;

    private ComboEditText comboEditText;

    private BombNumberView hitNumberView;

    private TextView sendBtn;

    @Override
    protected void initArgs() {
        // Arguments must have been set with setArguments before the dialog is shown, because
        // getArguments() returns null otherwise.
        gift = (GiftConfigRecord) getArguments().getSerializable(ARG_KEY_GIFT);
        // A missing uid leaves this null, and sendBtnOnClick then returns without sending.
        uid = getArguments().getString(ARG_KEY_UID, null);
    }

    @Override
    protected void loadDatas() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must run before the window content is set, so it is done here before the
        // view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.roomGiftDialogAnim);

        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.view_custom_gift_num_bottom_bar, null, false);
        sendBtn = (TextView) dialogView.findViewById(R.id.sendBtn);
        comboEditText = (ComboEditText) dialogView.findViewById(R.id.comboEditText);
        hitNumberView = (BombNumberView) dialogView.findViewById(R.id.hitNumView);

        // Taps on the root bar that no child view consumes close the dialog.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        comboEditText.setComboListener(this);

        comboEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding only "0" still enables the button, but sendBtnOnClick ignores
                // that value.
                if (s.length() > 0) {
                    comboEditText.setClearIconVisible(true);
                    sendBtn.setEnabled(true);
                } else {
                    comboEditText.setClearIconVisible(false);
                    sendBtn.setEnabled(false);
                }
            }
        });

        comboEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Keeps the soft keyboard shown while the count field has focus.
                if (hasFocus) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        addOnClickListener(sendBtn, CLICK_ACTION_SEND);
        return dialogView;
    }

    @Override
    protected void initEvents() {
        // For gifts with a positive combo interval, the count comes from profiles.getCombo(),
        // falling back to getCombocombo() when that is zero or negative. For example, combo 0 and
        // combocombo 5 add 5 to the hit view. Gifts with no interval just get a toast.
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                SendGiftResultInfo result = (SendGiftResultInfo) data;
                if (gift.getComboInteval() > 0) {
                    int combo = result.getProfiles().getCombo();
                    if (combo <= 0) {
                        combo = result.getProfiles().getCombocombo();
                    }
                    hitNumberView.addComboNum(combo);
                    startCombo();
                } else {
                    ToastUtil.showToast(getActivity(), R.string.custom_gift_send_success, Toast.LENGTH_SHORT);
                }
                return true;
            }
        });
    }

    @Override
    public void unRegisterEvents() {
        super.unRegisterEvents();
        unmapEvent("send_gift_ok");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are reapplied on every resume so the layout holds once the dialog
        // window exists.
        setDialogAttr();
    }

    /**
     * Makes the window full width and bottom-aligned with no dimming, and lets an outside touch
     * cancel it.
     */
    private void setDialogAttr() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.0f;

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    @Override
    protected void onClick(View v, String tag) {
        if (CLICK_ACTION_SEND.equals(tag)) {
            sendBtnOnClick(v);
        }
    }

    /**
     * Sends only when uid is set, the text is neither empty nor "0", and gift is present. Cost
     * value is passed only for cost type 1, and the send type is 1 for gift type 1021, otherwise
     * 2.
     */
    private void sendBtnOnClick(View v) {
        if (uid == null) {
            return;
        }

        String sum = comboEditText.getText().toString();
        if (!TextUtils.isEmpty(sum) && !"0".equals(sum) && gift != null) {
            boolean isFlower = false;
            if ("flower".equals(gift.getName())) {
                isFlower = true;
                //鲜花的礼物数量传0
                sum = "0";
            }

            // Passes the gift's combo interval to the field before the request, ahead of any
            // startCombo triggered by the success event.
            comboEditText.setDurationWithSecond(gift.getComboInteval());
            double costValue = 0;
            if (gift.getCostType() == 1) {
                costValue = gift.getCostValue();
            }

            //判断消耗类型
            int sendType = 2; //默认走礼包
            if (gift.getType() == 1021) {
                sendType = 1;// 库存物品 走库存
            }
            // When the target is the room's host, "0" is sent as the recipient. For example, uid
            // "123" with host userId 123 sends "0".
            if (uid.equals(String.valueOf(RoomModel.getInstance().getRoomInfoRecord().getUserId()))) {
                GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), gift.getName(), sum, isFlower, false, String.valueOf(gift.getCostType()), costValue, "0", sendType);
            } else {
                GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), gift.getName(), sum, isFlower, false, String.valueOf(gift.getCostType()), costValue, uid, sendType);
            }
        }
    }

    /**
     * Puts the field into combo mode and shows the button in its selected combo-labelled state.
     */
    private void startCombo() {
        comboEditText.comboStart();
        sendBtn.setSelected(true);
        sendBtn.setText(R.string.custom_gift_num_combo);
    }

    /**
     * Reverts both the field and the button to the plain send state.
     */
    private void endCombo() {
        comboEditText.comboEnd();
        sendBtn.setSelected(false);
        sendBtn.setText(R.string.custom_gift_num_send);
    }

    @Override
    public void onComboEnd() {
        sendBtn.setSelected(false);
        sendBtn.setText(R.string.custom_gift_num_send);
    }
}
