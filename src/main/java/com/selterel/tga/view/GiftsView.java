/*
 * Shows a bottom gift panel for one room. It inflates a horizontal gift list, loads it through a
 * ComponentInitializer, and lets a logged-in user tap a gift to send it. Requests go out through
 * requestGifts, which stores roomId, tabName and sourceType for later retries. Results come back
 * through managerCallback, which refills the shared gifts list, then passes loads and successful
 * sends to the optional GiftComponentListener. A gift flagged with options, other than "flower",
 * opens a popup of up to five counts before sending; any other gift sends one unit at once.
 */
package com.selterel.tga.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.basedata.config.ConfigCenter;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.Options;
import com.selterel.tga.R;
import com.selterel.tga.adapter.GiftAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.ScreenUtils;
import com.selterel.utils.common.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物模块
 */
public class GiftsView extends LinearLayout {

    /**
     * The adapter is built with this instance, and onGiftsLoaded clears and refills the same list
     * instead of reassigning the field.
     */
    private List<Gifts> gifts = new ArrayList<>();
    private HorizontalListView giftListView;
    private GiftAdapter giftAdapter;
    private RelativeLayout giftsContainer;
    private ComponentInitializer giftManager;
    /**
     * Set only by requestGifts, after its non-empty check, and reused for retries, reloads and the
     * integer room id in sends.
     */
    private String roomId;
    /**
     * Kept for retries and added to the text of the recharge analytics events.
     */
    private String tabName = "Default";
    private TextView loadTv;
    private MyDialog.Builder loginDialog;
    private View rechargeBtn;
    /**
     * Counts offered for the last tapped gift, replaced just before showOptionsPopup reads them.
     */
    private List<Options> options = new ArrayList<>();
    /**
     * Count text that the popup's send button parses. It is reset to the first option whenever the
     * popup opens.
     */
    private String selectedNumber = "";
    /**
     * Name of the last tapped gift. The value "flower" is handled specially both on tap and in
     * onSendResult.
     */
    private String selectedGiftName = "flower";
    private ComponentInitializer.GiftComponentListener giftLoadListener;

    /**
     * Set from outside through setGifts and used only by findGiftIcon, as a fallback source of
     * banner icons.
     */
    private List<Gifts> allGifts;
    private int sourceType;

    public GiftsView(Context context) {
        super(context);
        initView();
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs from every constructor. Views are found before the adapter and listeners are attached,
     * and giftManager gets its callback here so that every later loadGifts reports back to
     * managerCallback.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ly_gifts, this);
        giftsContainer = (RelativeLayout) findViewById(R.id.ll_gifts);
        loadTv = (TextView) findViewById(R.id.tv_gift_load);
        giftListView = (HorizontalListView) findViewById(R.id.hlv_listview);
        giftManager = new ComponentInitializer();
        giftManager.setCallback(managerCallback);
        giftAdapter = new GiftAdapter(getContext(), gifts);
        giftListView.setAdapter(giftAdapter);
        giftListView.setOnItemClickListener(itemClickListener);
        rechargeBtn = findViewById(R.id.recharge_btn);
        rechargeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets the login dialog. Otherwise an analytics event
                // tagged with the tab name is logged and RechargeActivity is opened.
                boolean isLogin = LoginHelper.isLogin();
                ToastUtil.debugToast(getContext(), "isLogin:" + isLogin);
                if (!isLogin) {
                    showLoginDialog();
                } else {
                    // Event text is the tab name, a full-width comma, then "topup";
                    // showRechargeDialog uses "popwindow" instead so the two entry points can be
                    // told apart.
                    String text = tabName + "\uff0ctopup";
                    MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", text);
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // A tap on rl_panel closes the panel together with any open count popup.
        findViewById(R.id.rl_panel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftPanel();
            }
        });
        loadTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry label is made visible only by onError code 1. A tap hides it again and
                // repeats the request with the stored room, tab and source type.
                loadTv.setVisibility(GONE);
                ToastUtil.showToast(R.string.getting_gift_list);
                requestGifts(roomId, tabName, sourceType);
            }
        });
        loadTv.setVisibility(GONE);
        adjustLayoutSize();
    }

    public ComponentInitializer getManager() {
        return giftManager;
    }

    /**
     * Portrait (width < height) uses width / 4.5, landscape uses height * 0.22, and both add
     * view_recharge_height. For example, 1080x1920 gives (int)240.0 = 240 plus the recharge bar,
     * and 1920x1080 gives (int)237.6 = 237 plus the bar. Only the first term is cast before the
     * addition.
     */
    private void adjustLayoutSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenH = dm.heightPixels;
        int screenW = dm.widthPixels;
        ViewGroup.LayoutParams lp = giftsContainer.getLayoutParams();
        if (screenW < screenH) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) (screenW / 4.5f)
                    + getResources().getDimensionPixelOffset(R.dimen.view_recharge_height);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) (screenH * 0.22f)
                    + getResources().getDimensionPixelOffset(R.dimen.view_recharge_height);
        }
        giftsContainer.setLayoutParams(lp);
    }

    /**
     * Acts only while the panel is visible. INVISIBLE keeps the container's layout space, and the
     * count popup is dismissed with it.
     */
    public void hideGiftPanel() {
        if (giftsContainer.getVisibility() == View.VISIBLE) {
            giftsContainer.setVisibility(View.INVISIBLE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Cancels the single Toast reused by showSendToast, if one was ever created.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Only VISIBLE counts as showing; both INVISIBLE and GONE return false.
     */
    public boolean isGiftPanelShowing() {
        if (giftsContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * The panel opens only once the manager reports loaded and the list is non-empty. Sizes are
     * recomputed in case orientation changed, and every selection flag is cleared so no gift looks
     * preselected.
     */
    public void showGiftPanel() {
        if (giftManager != null && giftManager.isLoaded() && gifts != null && gifts.size() > 0) {
            adjustLayoutSize();
            for (int i = 0; i < gifts.size(); i++) {
                gifts.get(i).setSelect(false);
            }
            giftsContainer.requestFocus();
            giftAdapter.notifyDataSetChanged();
            giftsContainer.setVisibility(View.VISIBLE);
        } else {
            // In the other case the panel stays hidden in this call, because onGiftsLoaded only
            // refreshes the list and never shows the panel. Tapping again after the load is
            // needed.
            if (!NetWorkTypeUtils.isNetAvailable()) {
                ToastUtil.showToast(R.string.get_gift_error);
            } else {
                // Does nothing while roomId is still null or empty, for example before the first
                // requestGifts call from outside.
                requestGifts(roomId, tabName, sourceType);
            }
        }
    }

    /**
     * 礼物弹框展示
     */
    public void showSendToast(String type, String name, Object number) {
        // The banner URL is found in this order: the manager's gift for this type, then an icon
        // looked up by name in allGifts, then the manager's default URL for the type. The local
        // gifts variable hides the field of the same name.
        String bannerUrl = "";
        Gifts gifts = giftManager.getGift(type);
        if (gifts != null) {
            bannerUrl = giftManager.buildBannerUrl(type, gifts.getNewBannerIcon());
        } else {
            String bannerIcon = findGiftIcon(type);
            if (!TextUtils.isEmpty(bannerIcon)) {
                bannerUrl = giftManager.buildBannerUrl(type, bannerIcon);
            } else {
                bannerUrl = giftManager.buildDefaultBannerUrl(type);
            }
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.gift_toast, null);
        TextView nameTv = (TextView) dialogView.findViewById(R.id.name);
        TextView numberTv = (TextView) dialogView.findViewById(R.id.number);
        ImageView giftIg = (ImageView) dialogView.findViewById(R.id.toastpic);
        // Shows the sender name followed by send_text, and the count followed by send_unit.
        nameTv.setText(name + getContext().getString(R.string.send_text));
        numberTv.setText(number + getContext().getString(R.string.send_unit));
        App.getInstance().getImageLoader().displayImage(bannerUrl, giftIg);
        // The Toast is created once and later calls only swap in the new view, so back-to-back
        // sends reuse one Toast that cancelToast can cancel.
        if (toast == null) {
            toast = new Toast(getContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(dialogView);
        } else {
            toast.setView(dialogView);
        }
        toast.show();
    }

    public void setGifts(List<Gifts> list) {
        allGifts = list;
    }

    /**
     * Linear scan that returns the first gift whose name equals giftType. It returns "" when
     * allGifts is null or nothing matches, which showSendToast treats as no icon; giftType must
     * not be null.
     */
    private String findGiftIcon(String giftType) {
        if (allGifts != null) {
            int size = allGifts.size();
            for (int i = 0; i < size; i++) {
                Gifts info = allGifts.get(i);
                if (giftType.equals(info.getName())) {
                    return info.getNewBannerIcon();
                }
            }
        }

        return "";
    }

    /**
     * A null or empty roomId returns at once and leaves the stored values unchanged. Otherwise the
     * values are stored every time, but a load starts only while the manager is not yet loaded, so
     * a new room id after a finished load does not fetch again here.
     */
    public void requestGifts(String roomId, String tabName, int sourceType) {
        if (roomId == null || "".equals(roomId)) {
            return;
        }
        this.roomId = roomId;
        this.tabName = tabName;
        this.sourceType = sourceType;
        if (giftManager != null && !giftManager.isLoaded()) {
            giftManager.setSourceType(this.sourceType);
            giftManager.loadGifts(roomId);
        }
    }

    /**
     * A tap needs a login. The tapped position becomes the only selected gift before the send
     * decision.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!LoginHelper.isLogin()) {
                showLoginDialog();
            } else {
                int len = gifts.size();
                for (int i = 0; i < len; i++) {
                    Gifts gift = gifts.get(i);
                    if (i == position) {
                        gift.setSelect(true);
                    } else {
                        gift.setSelect(false);
                    }
                }
                giftAdapter.notifyDataSetChanged();
                try {
                    Gifts selected = gifts.get(position);
                    selectedGiftName = selected.getName();
                    List<Options> opt = giftManager.getOptions(selectedGiftName);
                    // "flower" always sends directly with a count of 1, even if flagged with
                    // options. Other gifts with isOptions go through the count popup.
                    if (!selectedGiftName.equals("flower") && selected.isOptions()) {
                        options = opt;
                        showOptionsPopup();
                    } else {
                        // If the room id does not parse, NumberUtils returns INVALID_INT; nothing
                        // is sent and the panel stays open. A NumberFormatException from this
                        // block is only printed.
                        int roomIdNum = NumberUtils.parseInt(roomId);
                        if (roomIdNum != NumberUtils.INVALID_INT) {
                            giftManager.sendGift(roomIdNum, selectedGiftName, 1, true);
                            giftsContainer.setVisibility(INVISIBLE);
                        }
                    }
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
            }
        }
    };

    /**
     * Inflates a fresh popup on every call and rebinds the view fields to it. The first min(size,
     * 5) options fill the count buttons, and extra options are not shown. A non-null options list
     * must hold at least one entry, because index 0 is always read.
     */
    public void showOptionsPopup() {
        LinearLayout popupView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.gift_popuwindow, null);
        titleTv = (TextView) popupView.findViewById(R.id.tv_title);
        sendTv = (TextView) popupView.findViewById(R.id.tv_gift);
        otherTv = (TextView) popupView.findViewById(R.id.tv_other);
        numberTv1 = (TextView) popupView.findViewById(R.id.tv_number1);
        numberTv2 = (TextView) popupView.findViewById(R.id.tv_number2);
        numberTv3 = (TextView) popupView.findViewById(R.id.tv_number3);
        numberTv4 = (TextView) popupView.findViewById(R.id.tv_number4);
        numberTv5 = (TextView) popupView.findViewById(R.id.tv_number5);
        // All five count views go into this list so selectNumber can reset the ones not picked.
        numberViews = new ArrayList<>();
        numberViews.add(numberTv1);
        numberViews.add(numberTv2);
        numberViews.add(numberTv3);
        numberViews.add(numberTv4);
        numberViews.add(numberTv5);
        if (options != null) {
            // The first option is preselected, so pressing send without picking a count sends that
            // first count.
            selectedNumber = options.get(0).getNum() + "";
            numberTv1.setText(options.get(0).getNum() + "");
            if (options.size() > 1) {
                numberTv2.setText(options.get(1).getNum() + "");
                numberTv2.setVisibility(VISIBLE);
            }

            if (options.size() > 2) {
                numberTv3.setText(options.get(2).getNum() + "");
                numberTv3.setVisibility(VISIBLE);
            }
            if (options.size() > 3) {
                numberTv4.setText(options.get(3).getNum() + "");
                numberTv4.setVisibility(VISIBLE);
            }
            if (options.size() > 4) {
                numberTv5.setText(options.get(4).getNum() + "");
                numberTv5.setVisibility(VISIBLE);
            }
            titleTv.setText(options.get(0).getNote());
            numberTv1.setTextColor(getResources().getColor(R.color.tab_text_selected));
            numberTv1.setBackgroundResource(R.drawable.bg_live_full_number_focus);
        }
        // Parses the room id and the chosen count. A parse exception on the count is logged and 0
        // is sent. The popup and panel close before sendGift, and the outcome arrives later in
        // onSendResult.
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tmpRoomId = NumberUtils.parseInt(roomId);
                String giftName = selectedGiftName;
                int tmpNum;
                try {
                    tmpNum = NumberUtils.parseInt(selectedNumber);
                } catch (Exception e) {
                    Logger.log("输入数量超出范围！");
                    tmpNum = 0;
                }

                popupWindow.dismiss();
                giftsContainer.setVisibility(View.INVISIBLE);
                giftManager.sendGift(tmpRoomId, giftName, tmpNum, false);
            }
        });

        // Button n shows the note of options.get(n - 1) as the title and becomes the selected
        // count.
        numberTv1.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                titleTv.setText(options.get(0).getNote());
                selectNumber(numberTv1);
            }
        });
        numberTv2.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                titleTv.setText(options.get(1).getNote());
                selectNumber(numberTv2);
            }
        });
        numberTv3.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                titleTv.setText(options.get(2).getNote());
                selectNumber(numberTv3);
            }
        });
        numberTv4.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                titleTv.setText(options.get(3).getNote());
                selectNumber(numberTv4);
            }
        });
        numberTv5.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                titleTv.setText(options.get(4).getNote());
                selectNumber(numberTv5);
            }
        });

        // Width is screenWidth / 10 * 9 in integer steps, for example 1080 / 10 * 9 = 972. A
        // background drawable together with outside-touchable and focusable settings lets touches
        // outside close the popup.
        popupWindow = new PopupWindow(GiftsView.this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ScreenUtils.getInstance().getScreenWidth() / 10 * 9);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        // The popup is placed bottom-centred and lifted by 22% of the screen width, for example
        // 1080 * 0.22 = 237 px on a 1080-wide screen.
        final float topBarH = ScreenUtils.getInstance().getScreenWidth() * 0.22f;
        popupWindow.showAtLocation((View) findViewById(R.id.ll_gifts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) topBarH);
    }

    /**
     * The builder and its buttons are set up once and reused. Each call still creates a new
     * Dialog, which is not shown when Utils.isFastClick() returns true.
     */
    public void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new MyDialog.Builder(getContext());
            loginDialog.setMessage(getContext().getString(R.string.login_info));
            loginDialog.setPositiveButton(getContext().getString(R.string.login_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the login flow through LoginManager, then closes the dialog.
                    LoginManager.getInstance().login(getContext(), false);
                    dialog.dismiss();
                }
            });
            loginDialog.setNegativeButton(getContext().getString(R.string.login_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        Dialog dialog = loginDialog.create();
        if (!Utils.isFastClick()) {
            dialog.show();
        }
    }

    /**
     * Opened from onSendResult on RESULT_NO_BALANCE. Confirm logs the "popwindow" analytics event
     * and opens RechargeActivity, and any button closes the dialog.
     */
    private void showRechargeDialog() {
        UiTools.showAppDialog(getContext(), getResources().getString(R.string.recharge_info),
                getResources().getString(R.string.confirm),
                getResources()
                        .getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE://确定
                                String text = tabName + "\uff0cpopwindow";
                                MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", text);
                                Intent intent = new Intent(getContext(), RechargeActivity.class);
                                getContext().startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Views of the count popup, bound anew by each showOptionsPopup call; they are null until the
     * first popup opens.
     */
    private TextView sendTv;
    private TextView otherTv;
    private TextView numberTv1;
    private TextView numberTv2;
    private TextView numberTv3;
    private TextView numberTv4;
    private TextView numberTv5;
    private TextView titleTv;
    private List<TextView> numberViews;

    /**
     * Highlights tv and resets the other count views to the normal colour and background. The
     * trimmed text of tv becomes selectedNumber, for example "10".
     */
    private void selectNumber(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.tab_text_selected));
        tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_live_full_number_focus));
        for (TextView temp : numberViews) {
            if (!temp.equals(tv)) {
                temp.setTextColor(getResources().getColor(R.color.number_normal));
                temp.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_input));
            }
        }
        selectedNumber = tv.getText().toString().trim();
    }

    /**
     * Releases only the manager; the popup and toast are left as they are.
     */
    public void destroy() {
        if (giftManager != null) {
            giftManager.destroy();
        }
    }

    /**
     * Receives load, error and send results from giftManager.
     */
    private ComponentInitializer.GiftEventListener managerCallback = new ComponentInitializer.GiftEventListener() {
        @Override
        public void onGiftsLoaded(List<Gifts> giftDatas) {
            // The list changes at once, while the adapter refresh and the listener call are posted
            // to run on the UI thread.
            if (GiftsView.this.gifts != null) {
                GiftsView.this.gifts.clear();
                GiftsView.this.gifts.addAll(giftDatas);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    loadTv.setVisibility(View.GONE);
                    giftAdapter.notifyDataSetChanged();
                    if (giftLoadListener != null) {
                        giftLoadListener.onGiftsLoaded(GiftsView.this, roomId, gifts);
                    }
                }
            });
        }

        @Override
        public void onError(int errcode) {
            // Code 8 shows a toast, calls reloadGifts on a new ComponentInitializer rather than
            // giftManager, and logs a retry event. Code 7 posts only a toast. Code 1 shows a retry
            // toast, reveals loadTv and logs a retry event. Any other code is ignored.
            if (8 == errcode) {
                ToastUtil.showToast(R.string.getting_gift_list);
                new ComponentInitializer().reloadGifts();
                UmengAnalytics.onEvent(App.getAppContext(), "eid_retry_gift", "GetAllItems: " + ConfigCenter.getInstance().resolveHost("configapi.calvavel.cn") + " + GetItemConfigs: -1");
            } else if (7 == errcode) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(R.string.getting_gift_list);
                    }
                });
            } else if (1 == errcode) {
                ToastUtil.showToast("礼物列表获取失败,点击重试");
                loadTv.setVisibility(View.VISIBLE);
                UmengAnalytics.onEvent(App.getAppContext(), "eid_retry_gift", "GetAllItems: -1 + GetItemConfigs: " + ConfigCenter.getInstance().resolveHost("configapi.calvavel.cn"));
            }
        }

        @Override
        public void onSendResult(SendGiftReqInfo reqInfo, String newSendGiftName, int newSendGfitNum) {
            // Sender details are filled only on success. A "flower" send takes its count from the
            // returned inventory, and when that is 0 it shows lack_storage and leaves the count
            // unset. Other gifts use the requested count. Every other result only shows a toast or
            // the recharge dialog.
            Message message = new Message();
            if (reqInfo.getResult() == ComponentInitializer.RESULT_SUCCESS) {
                message.setType("gift");
                message.setUsername(LoginHelper.getUser().getNickname());
                message.setItemType(newSendGiftName);
                message.setUid(LoginHelper.getUser().getUid());
                message.setSendSelf(true);
                message.setNewGrade(LoginHelper.getUser().getNewGrade());
                if (newSendGiftName.equals("flower")) {
                    if (reqInfo.getInventory() == 0) {
                        ToastUtil.showToast(R.string.lack_storage);
                    } else {
                        message.setNumber(reqInfo.getInventory());
                        ToastUtil.showToast(R.string.send_gift_success);

                    }
                } else {
                    ToastUtil.showToast(R.string.send_gift_success);
                    message.setNumber(newSendGfitNum);
                }
            } else if (reqInfo.getResult() == ComponentInitializer.RESULT_NOT_LOGIN) {
                ToastUtil.showToast(R.string.no_login);
            } else if (reqInfo.getResult() == ComponentInitializer.RESULT_NO_BALANCE) {
                showRechargeDialog();
            } else if (reqInfo.getResult() == ComponentInitializer.RESULT_BLACKLISTED) {
                ToastUtil.showToast(R.string.black_number); //黑名单用户
            } else if (reqInfo.getResult() == ComponentInitializer.RESULT_NO_STOCK) {
                ToastUtil.showToast(R.string.lack_storage); //礼物数不足
            }
            // The username is set only in the success branch, so only successful sends reach
            // onGiftSent, including a "flower" send with zero inventory.
            if (message != null && message.getUsername() != null && giftLoadListener != null) {
                giftLoadListener.onGiftSent(GiftsView.this, message);
            }
        }
    };

    /**
     * Holds one listener; a new call replaces the old one and null stops the callbacks.
     */
    public void setOnGiftLoadListener(ComponentInitializer.GiftComponentListener listener) {
        this.giftLoadListener = listener;
    }

    /**
     * Created lazily by showSendToast and reused after that.
     */
    private Toast toast;
    /**
     * Holds the most recent count popup, so hideGiftPanel can dismiss it; null until
     * showOptionsPopup first runs.
     */
    private PopupWindow popupWindow;

}
