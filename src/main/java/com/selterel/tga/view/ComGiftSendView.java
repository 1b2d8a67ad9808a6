/*
 * Shows a live-room gift panel: a horizontal list of gifts loaded by an injected presenter, from
 * which a logged-in user picks one to send. A gift named "flower", or one without options, is sent
 * at once with a count of 1; any other opens a popup of preset counts before sending. The
 * presenter reports back through onGiftsLoaded, which refills the shared gifts list behind the
 * adapter, and onGiftSent, which is forwarded to the registered GiftSendCallback. Room changes and
 * orientation changes arrive as event-bus subscriptions. The back key, taps on background views
 * and every send close the panel through hidePanel, which also clears the selection.
 */
package com.selterel.tga.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Options;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.GiftAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.GiftSendPresenter;
import com.selterel.tga.clean.event.DirectionEvent;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.common.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class ComGiftSendView extends DaggerFrameLayout implements GiftSendPresenter.CommonLiveView{

    /**
     * Receives the message produced after a gift is sent; registered with setOnSendGiftCallback
     * and invoked from onGiftSent.
     */
    public interface GiftSendCallback {
        void onSendGift(PollMsgBean pollMsgBean);
    }

    /**
     * Built on the first showLoginDialog call and reused afterwards, so its message and buttons
     * are set up only once.
     */
    private MyDialog.Builder loginDialogBuilder;
    /**
     * Handed to GiftAdapter in initPanel and refilled in place by setData, so the adapter keeps
     * reading the same list object.
     */
    final private List<Gifts> gifts = new ArrayList<>();
    private RelativeLayout giftsContainer;
    /**
     * Prefix of the analytics event value sent when recharge is tapped; nothing in this class
     * assigns it, so it stays SOURCE_DEFAULT.
     */
    private String senderSource = SOURCE_DEFAULT;

    private static final String SOURCE_DEFAULT = "Default";

    /**
     * Name of the last tapped gift; the popup's send button reads it.
     */
    private String selectedGiftName = "flower";
    /**
     * Count choices of the selected gift; popup buttons one to five read positions 0 to 4.
     */
    private List<Options> options = new ArrayList<>();
    private HorizontalListView giftList;
    private GiftAdapter giftAdapter;
    private View giftsPanel;
    private TextView loadingView;
    private PopupWindow popupWindow;
    private LinearLayout popupContent;
    private TextView titleView;
    private TextView giftNameView;
    private TextView numberView1, numberView2, numberView3, numberView4, numberView5;
    private List<TextView> numberViews;
    /**
     * Text of the count button chosen in the popup, parsed to an int on send; showOptionsPopup
     * sets it to the first option's number.
     */
    private String selectedNumber = "";
    private View rechargeButton;
    private GiftSendCallback giftSendCallback;
    @Inject
    GiftSendPresenter presenter;

    public GiftSendPresenter providePresenter()
    {
        return presenter;
    }

    @Override
    public BasePresenter2 init() {
        return providePresenter();
    }

    @NonNull
    @Override
    public ActivityComponent createComponent(@NonNull ComponentBuilder2 componentHolder) {
        return buildComponent(componentHolder);
    }

    @NonNull
    public ViewComponent buildComponent(@NonNull ComponentBuilder2 componentHolder) {
        // Injection fills the presenter field, so presenter is non-null only after the component
        // has been built.
        ViewComponent component = componentHolder.build();
        component.inject(this);
        return component;
    }

    @Override
    protected int getLayout() {
        return R.layout.ly_com_gifts;
    }

    public ComGiftSendView(Context context) {
        super(context);
        initPanel();
    }

    public ComGiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel();
    }

    public ComGiftSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel();
    }

    /**
     * Caches child views and wires their listeners, then hides both the retry hint and the panel
     * and sizes the container for the current orientation.
     */
    private void initPanel() {
        giftsPanel = findViewById(R.id.ly_gifts_panel);
        giftsContainer = (RelativeLayout) findViewById(R.id.ll_gifts);//礼物面板的view
        loadingView = (TextView) findViewById(R.id.tv_gift_load);
        giftList = (HorizontalListView) findViewById(R.id.hlv_listview);
        giftAdapter = new GiftAdapter(getContext(), gifts);
        giftList.setAdapter(giftAdapter);
        giftList.setOnItemClickListener(itemClickListener);
        rechargeButton = findViewById(R.id.recharge_btn);
        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge needs a login; a logged-out user gets the login dialog instead of
                // RechargeActivity.
                boolean isLogin = LoginHelper.isLogin();
                if (!isLogin) {
                    showLoginDialog();
                } else {
                    //充值。
                    String event = senderSource + "，topup";
                    MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", event);
                    getContext().startActivity(new android.content.Intent(getContext(), RechargeActivity.class));
                }
            }
        });

        // Taps on the panel background or on rl_panel both close the panel.
        giftsPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });

        findViewById(R.id.rl_panel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        // The loading hint doubles as a retry button: it hides itself, asks the presenter to
        // reload and closes the panel; onGiftsLoaded then fills the list or shows the hint again
        // on failure.
        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(GONE);
                ToastUtil.showToast(R.string.getting_gift_list);
                presenter.loadGifts();
                hidePanel();
            }
        });
        loadingView.setVisibility(View.GONE);
        giftsPanel.setVisibility(View.GONE);
        updateLayoutSize();
    }

    /**
     * Replaces the contents rather than the reference, then hides the retry hint and refreshes the
     * adapter. A null list would throw at addAll.
     */
    private void setData(List<Gifts> data) {
        gifts.clear();
        gifts.addAll(data);
        Logger.debug("setComgift|" +  data.size());
        loadingView.setVisibility(GONE);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * With an empty list and the retry hint hidden (a load still pending), the panel stays closed
     * and a toast shows. If the hint is visible because a load failed, the panel opens so the user
     * can tap it to retry.
     */
    public void showGiftPanel() {
        if (gifts.size() == 0) {
            if (loadingView.getVisibility() == View.GONE) {
                ToastUtil.showToast(R.string.getting_gift_list);
                return;
            }
        }
        giftsPanel.setVisibility(View.VISIBLE);
        // Requesting focus puts this view on the key-dispatch path, so dispatchKeyEvent can close
        // the panel on back.
        setFocus(true);
        updateLayoutSize();
    }

    /**
     * 隐藏礼物面板
     */
    public void hidePanel() {
        // The popup is dismissed and focus dropped only when the panel was open; the gift
        // selection is cleared in both cases.
        if (giftsPanel.getVisibility() == View.VISIBLE) {
            giftsPanel.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            setFocus(false);
        }
        clearSelection();
    }

    /**
     * 设置焦点
     */
    private void setFocus(boolean state) {
        setFocusable(state);
        setFocusableInTouchMode(state);
        if (state) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    /**
     * 清除选中礼物
     */
    private void clearSelection() {
        // Unmarks every gift and redraws the list, so no item stays highlighted after the panel
        // closes.
        if (giftAdapter != null) {
            int count = gifts.size();
            for (int i = 0; i < count; i++) {
                Gifts gifts1 = gifts.get(i);
                gifts1.setSelect(false);
            }
            giftAdapter.notifyDataSetChanged();
        }
    }

    private void sendGift(String giftName, int count, boolean isShowTips) {
        // Shows a "sending" toast and delegates to the presenter; the result comes back through
        // onGiftSent.
        if (presenter != null) {
            ToastUtil.showToast(R.string.str_gift_sending);
            presenter.sendGift(giftName, count, isShowTips);
        }
    }

    /**
     * Login is checked first; then only the tapped item is marked selected. "flower" or a gift
     * without options is sent with count 1 and the panel closes; otherwise its options are stored
     * and the count popup opens.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!LoginHelper.isLogin()) {
                showLoginDialog();
                return;
            }
            int count = gifts.size();
            for (int i = 0; i < count; i++) {
                Gifts gifts1 = gifts.get(i);
                if (i == position) {
                    gifts1.setSelect(true);
                } else {
                    gifts1.setSelect(false);
                }
            }
            giftAdapter.notifyDataSetChanged();
            try {
                Gifts gifts2 = gifts.get(position);
                selectedGiftName = gifts2.getName();
                List<Options> optionses = findOptions(selectedGiftName);
                if (selectedGiftName.equals("flower") || !gifts2.isOptions()) {
                    sendGift(selectedGiftName, 1, true);
                    hidePanel();
                    return;
                }
                options = optionses;
                showOptionsPopup();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 弹出礼物选择数量弹窗
     */
    private void showOptionsPopup() {
        // Rebuilds the popup on every call, overwriting the view fields. Option i fills button
        // i+1, so options with numbers 1, 10 and 66 give three buttons labelled 1, 10 and 66, with
        // the first preselected and its note as the title.
        popupContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.gift_popuwindow, null);
        titleView = (TextView) popupContent.findViewById(R.id.tv_title);
        giftNameView = (TextView) popupContent.findViewById(R.id.tv_gift);
        numberView1 = (TextView) popupContent.findViewById(R.id.tv_number1);
        numberView2 = (TextView) popupContent.findViewById(R.id.tv_number2);
        numberView3 = (TextView) popupContent.findViewById(R.id.tv_number3);
        numberView4 = (TextView) popupContent.findViewById(R.id.tv_number4);
        numberView5 = (TextView) popupContent.findViewById(R.id.tv_number5);
        numberViews = new ArrayList<>();
        numberViews.add(numberView1);
        numberViews.add(numberView2);
        numberViews.add(numberView3);
        numberViews.add(numberView4);
        numberViews.add(numberView5);
        // The options.get(0) calls need at least one option; buttons two to five are made visible
        // only when their option exists.
        if (options != null) {
            selectedNumber = "" + options.get(0).getNum();
            numberView1.setText("" + options.get(0).getNum());
            if (options.size() > 1) {
                numberView2.setText("" + options.get(1).getNum());
                numberView2.setVisibility(VISIBLE);
            }
            if (options.size() > 2) {
                numberView3.setText("" + options.get(2).getNum());
                numberView3.setVisibility(VISIBLE);
            }
            if (options.size() > 3) {
                numberView4.setText("" + options.get(3).getNum());
                numberView4.setVisibility(VISIBLE);
            }
            if (options.size() > 4) {
                numberView5.setText("" + options.get(4).getNum());
                numberView5.setVisibility(VISIBLE);
            }
            titleView.setText(options.get(0).getNote());
            //默认选中第一个
            numberView1.setTextColor(getResources().getColor(R.color.tab_text_selected));
            numberView1.setBackgroundResource(R.drawable.bg_live_full_number_focus);
        }

        // The gift-name view acts as the send button. If selectedNumber does not parse, number
        // keeps its starting value 0 and that count is passed on.
        giftNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = 0;
                String gift = selectedGiftName;
                try {
                    number = Integer.parseInt(selectedNumber);
                } catch (Exception e) {
                    Logger.info("输入数量超出范围！");
                }
                // The name was copied to gift beforehand; hidePanel closes the popup and clears
                // the list highlight before the send.
                hidePanel();
                sendGift(gift, number, false);
            }
        });

        // Each count button shows its option's note as the title and highlights itself via
        // selectNumber.
        numberView1.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                titleView.setText(options.get(0).getNote());
                selectNumber(numberView1);
            }
        });

        numberView2.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                titleView.setText(options.get(1).getNote());
                selectNumber(numberView2);
            }
        });
        numberView3.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                titleView.setText(options.get(2).getNote());
                selectNumber(numberView3);
            }
        });
        numberView4.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                titleView.setText(options.get(3).getNote());
                selectNumber(numberView4);
            }
        });
        numberView5.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                titleView.setText(options.get(4).getNote());
                selectNumber(numberView5);
            }
        });

        // The popup is 90% of screen width, computed with integer division first: a 1080 px screen
        // gives 1080 / 10 * 9 = 972. It sits above the bottom by 22% of screen width: 1080 * 0.22
        // = 237.6, cast to 237.
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ScreenUtils.getInstance().getScreenWidth() / 10 * 9);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupContent);
        float dm = ScreenUtils.getInstance().getScreenWidth() * 0.22f;
        popupWindow.showAtLocation((View) findViewById(R.id.ll_gifts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) dm);
    }

    /**
     * Gives the tapped button the selected colour and background, resets the other four to the
     * normal style, and stores the tapped button's trimmed text as the count to send.
     */
    private void selectNumber(TextView view) {
        view.setTextColor(getResources().getColor(R.color.tab_text_selected));
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_live_full_number_focus));
        for (TextView textView : numberViews) {
            if (!textView.equals(view)) {//非点击按钮复原样式
                textView.setTextColor(getResources().getColor(R.color.number_normal));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_input));
            }
        }
        selectedNumber = view.getText().toString().trim();
    }

    /**
     * Creates a new dialog from the shared builder on every call; showing is skipped when
     * Utils.isFastClick reports a rapid repeat tap. Confirm starts the LoginManager login; both
     * buttons dismiss the dialog.
     */
    public void showLoginDialog() {
        if (loginDialogBuilder == null) {
            loginDialogBuilder = new MyDialog.Builder(getContext());
            loginDialogBuilder.setMessage(StringUtil.getStringFromId(R.string.login_info));
            loginDialogBuilder.setPositiveButton(StringUtil.getStringFromId(R.string.login_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginManager.getInstance().login(getContext(), false);
                    dialog.dismiss();
                }
            });
            loginDialogBuilder.setNegativeButton(StringUtil.getStringFromId(R.string.login_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
         }
        Dialog loginDialog = loginDialogBuilder.create();
        if (!Utils.isFastClick())//防快速点击。
        {
            loginDialog.show();
        }
    }

    /**
     * Width always matches the parent; only the height depends on orientation, plus the recharge
     * bar height in both cases. Portrait (width < height) uses width / 4.5, e.g. 1080 / 4.5 = 240;
     * landscape uses height * 0.22, e.g. 1080 * 0.22 = 237.6, cast to 237.
     */
    private void updateLayoutSize() {
        Resources resources = getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int maxHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = giftsContainer.getLayoutParams();
        if (screenWidth < maxHeight)//竖屏显示礼物一行
        {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (screenWidth / 4.5f) + resources.getDimensionPixelOffset(R.dimen.view_recharge_height);
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (maxHeight * 0.22f) + resources.getDimensionPixelOffset(R.dimen.view_recharge_height);
        }
        giftsContainer.setLayoutParams(layoutParams);
    }

    /**
     * Linear scan by name that keeps the last match when names repeat; returns null for an empty
     * list or no match.
     */
    private List<Options> findOptions(String giftName) {
        List<Options> options = null;
        if (gifts != null && gifts.size() > 0) {
            int count = gifts.size();
            for (int i = 0; i < count; i++) {
                Gifts gifts1 = gifts.get(i);
                if (gifts1.getName().equals(giftName)) {
                    options = gifts1.getOptionses();
                }
            }
        }
        return options;
    }

    public void setOnSendGiftCallback(GiftSendCallback callback) {
        this.giftSendCallback = callback;
    }

    /**
     * 显示等待加载礼物列表
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Success replaces the list; failure shows the retry hint, which in turn lets showGiftPanel
     * open the panel.
     */
    @Override
    public void onGiftsLoaded(boolean succeed, List<Gifts> giftses) {
        if (succeed) {
            setData(giftses);
        } else {
            showLoading();
        }
    }

    @Override
    public void onGiftSent(PollMsgBean pollMsgBean) {
        if (giftSendCallback != null) {
            giftSendCallback.onSendGift(pollMsgBean);
        }
    }

    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        // The event is ignored until the presenter has been injected. Without base room info, room
        // "0" and an empty game name are sent.
        if(ObjectUtils.hasNull(liveRoomInfo, presenter)){
            return;
        }
        int cityId = liveRoomInfo.getCityId();
        int roomId = liveRoomInfo.getBaseRoomInfo() != null ? liveRoomInfo.getBaseRoomInfo().getId() : 0;
        String gameName = liveRoomInfo.getBaseRoomInfo() != null ? liveRoomInfo.getBaseRoomInfo().getGameName():"";
        presenter.updateRoom(String.valueOf(roomId), cityId, gameName);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {//返回键按下时隐藏礼物面板。
        Logger.debug("dispatchKeyEvent" + keyEvent.getAction());
        // Only back ACTION_DOWN is consumed and closes the panel; the matching ACTION_UP and all
        // other keys go to the superclass.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            hidePanel();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Subscribe
    public void onDirectionEvent(DirectionEvent directionEvent) {
        if (directionEvent != null) {
            hidePanel();//横竖屏切换时隐藏礼物面板
            if (giftList != null && giftAdapter != null) {
                giftList.setAdapter(giftAdapter);
            }
        }
    }
}
