package com.selterel.tga.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.R;
import com.selterel.tga.component.ChatRoomController;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Response;

/**
 * A camera room's gift panel: the room's gifts, loaded when the room is set, a row each; a tapped gift is sent
 * into the room as the signed-in user and handed to the listener as the user's own gift message.
 */
public class PopupMenu extends PopupWindow {

    private final Context context;
    private final LinearLayout rows;
    private ChatRoomController.GiftPanelListener listener;
    private String roomId;

    public PopupMenu(Context context) {
        super(context);
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xEE222222);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.camera_live_gift_panel_height));
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onGiftPanelToggle(false);
                }
            }
        });
    }

    public void setListener(ChatRoomController.GiftPanelListener listener) {
        this.listener = listener;
    }

    /** The room the gifts go to, and the name the panel is asked for under (type of the loaded list). */
    public void setRoomInfo(String roomId, final String name) {
        this.roomId = roomId;
        ApiClient.getInstance().getGifts(roomId, 1, new ApiCallback<List<Gifts>>() {
            @Override
            public void success(List<Gifts> gifts, Response response) throws Exception {
                rows.removeAllViews();
                for (Gifts gift : gifts) {
                    rows.addView(row(gift));
                }
                if (listener != null) {
                    listener.onGiftListLoaded(rows, name, gifts);
                }
            }
        });
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.onGiftPanelToggle(true);
        }
    }

    private View row(final Gifts gift) {
        Button row = new Button(context);
        row.setText(gift.getTitle());
        row.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.list_row_height));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(view, gift);
            }
        });
        return row;
    }

    private void send(final View view, final Gifts gift) {
        ApiClient.getInstance().sendGift(Integer.parseInt(roomId), gift.getName(), 1, new ApiCallback<String>() {
            @Override
            public void success(String data, Response response) throws Exception {
                int result = new JSONObject(data).optInt("result");
                if (result != 1) {
                    ToastUtil.showToast(result == -10 ? "余额不足" : "礼物发送失败");
                    return;
                }
                UserInfoBean user = LoginHelper.getUser();
                Message message = new Message();
                message.setUid(user.uid);
                message.setUsername(user.nickname);
                message.setType("gift");
                message.setItemType(gift.getName());
                message.setGiftName(gift.getTitle());
                message.setNumber(1);
                message.setSendSelf(true);
                if (listener != null) {
                    listener.onGiftSent(view, message);
                }
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                ToastUtil.showToast("礼物发送失败");
            }
        });
    }
}
