package com.selterel.tga.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.component.ComponentInitializer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A camera room's gift panel, popped up from its bottom bar (along the bottom, or the right side in
 * landscape): the room's gifts to pick one from and send, the signed-in user's balance, and a message in the
 * list's place (a failed list, tapped to load it again).
 */
public class GiftPopup extends PopupWindow {

    private final Context context;
    private final GridView giftGrid;
    private final TextView messageView;
    private final TextView balanceView;
    private final View sendButton;
    private final List<Gifts> gifts = new ArrayList<>();
    private final ArrayAdapter<Gifts> adapter;
    private ComponentInitializer.GiftPanelListener listener;
    private String roomId;
    private boolean landscape;
    private Subscription balanceCall;

    public GiftPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_camera_gift, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        View root = getContentView();
        giftGrid = root.findViewById(R.id.gv_camera_gifts);
        messageView = root.findViewById(R.id.tv_camera_gift_message);
        balanceView = root.findViewById(R.id.tv_camera_gift_balance);
        sendButton = root.findViewById(R.id.btn_camera_gift_send);
        adapter = new ArrayAdapter<Gifts>(context, R.layout.item_camera_gift, gifts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                Gifts gift = getItem(position);
                cell.setText(gift.getTitle() + "\n" + (int) gift.getCostValue());
                return cell;
            }
        };
        giftGrid.setAdapter(adapter);
        giftGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendButton.setEnabled(true);
            }
        });
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = giftGrid.getCheckedItemPosition();
                if (listener != null && roomId != null && checked >= 0 && checked < gifts.size()) {
                    listener.onSendGift(Integer.parseInt(roomId), gifts.get(checked).getName(), 1, false);
                }
            }
        });
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReloadGifts(roomId);
                }
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPanelShowChanged(true);
                }
            }
        });
    }

    public void setGiftPanelListener(ComponentInitializer.GiftPanelListener listener) {
        this.listener = listener;
    }

    /** The room the gifts go to. */
    public void setRoomInfo(String roomId, String roomName) {
        this.roomId = roomId;
    }

    public void setGifts(List<Gifts> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        giftGrid.clearChoices();
        sendButton.setEnabled(false);
        adapter.notifyDataSetChanged();
        showGifts();
    }

    public void showGifts() {
        messageView.setVisibility(View.GONE);
        giftGrid.setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        giftGrid.setVisibility(View.GONE);
    }

    /** Asks the wallet for the signed-in user's balance and shows it. */
    public void refreshBalance() {
        if (balanceCall != null) {
            balanceCall.unsubscribe();
        }
        balanceCall = AccountCall.run(AccountApi.Client.get().walletInfo(), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                if (data != null && data.has("balance")) {
                    balanceView.setText(context.getString(R.string.camera_gift_balance, data.get("balance").getAsString()));
                }
            }
        }, new AccountCall.Failure() {
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void show(View anchor) {
        setWidth(landscape ? anchor.getRootView().getWidth() / 2 : ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(anchor.getRootView(), landscape ? Gravity.BOTTOM | Gravity.END : Gravity.BOTTOM, 0, 0);
        refreshBalance();
        if (listener != null) {
            listener.onPanelShowChanged(false);
        }
    }

    /** Leaves the room's pick: nothing chosen, the panel closed. */
    public void reset() {
        giftGrid.clearChoices();
        sendButton.setEnabled(false);
        dismiss();
    }

    public void release() {
        if (balanceCall != null) {
            balanceCall.unsubscribe();
        }
        listener = null;
        dismiss();
    }
}
