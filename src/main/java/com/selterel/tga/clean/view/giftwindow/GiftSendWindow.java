/*
 * A gift picker panel for a live room. It shows a paged grid of gifts, lets the user send a gift
 * at once or through a combo window, and shows the user's balance with a way to top up. The
 * presenter pushes data in through onGiftsLoaded, onGiftSent, updateGift and updateAnimCount. The
 * host drives it through show, hide, the back key and an OnSendGiftCallback, which can veto each
 * send and is told of visibility changes, sent gifts and errors. The host's `from` value picks the
 * color scheme, some landscape layout details and the report channel, and orientation decides how
 * many gifts a page holds.
 */
package com.selterel.tga.clean.view.giftwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.biz.UserInfoUseCase;
import com.selterel.basedomain.biz.combo.ComGiftUseCase;
import com.selterel.basedomain.biz.gift.GiftSendUseCase;
import com.selterel.basedomain.entity.GiftSendParameter;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.ComGiftBean;
import com.selterel.basedomain.entity.clean.RoomGiftInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.login.QtLoginActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.clean.commonlive.GiftSendPresenter;
import com.selterel.tga.clean.dagger.base.BaseComponent;
import com.selterel.tga.clean.dagger.components.ActivityComponent;
import com.selterel.tga.clean.dagger.components.ViewComponent;
import com.selterel.tga.clean.event.DirectionEvent;
import com.selterel.tga.clean.event.GiftBalanceEvent;
import com.selterel.tga.clean.report.ReportHelper;
import com.selterel.tga.clean.util.ToastUtil;
import com.selterel.tga.clean.view.combowindow.ComboWindow;
import com.selterel.tga.component.AccountComponent;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.NumberUtil;
import com.selterel.utils.common.ObjectUtil;
import com.selterel.coreviews.DensityUtil;
import com.selterel.views.adapter.base.listener.OnItemClickListener;
import com.selterel.views.hitnums.BombNumberView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftSendWindow extends DaggerFrameLayout implements GiftSendPresenter.GiftSendView {

    /**
     * Injected by buildComponent through viewComponent().inject(this); getPresenter pushes the
     * current `from` and orientation into it each time it is requested.
     */
    @Inject
    GiftSendPresenter presenter;

    private RelativeLayout mainView;
    private TextView loadingText;
    private View fullPanel;
    private View bottomPanel;
    private View sendButton;

    private View vGiftLine;
    private TextView restGiftText;
    private TextView balanceText;
    private View rechargeLayout;
    private View rechargeButton;
    private View rechargeIcon;

    private RecyclerViewPager giftList;
    private PageIndicatorView pageIndicator;
    private GiftPagerAdapter adapter;
    private BombNumberView animCountView;
    private ComboWindow comboWindow;
    /**
     * The adapter is given this same list instance, and updateGifts clears and refills it in place
     * rather than replacing it; findGiftByName searches it.
     */
    private List<Gifts> gifts = new ArrayList<>();
    /**
     * Index of the pager's current page, kept at zero or above by the page-change listener and
     * used to turn a page-local tap index into a list position.
     */
    private int pageOffset = 0;


    /**
     * Filled by updateColorScheme; applyColors only uses it when it has exactly four entries, and
     * the fourth slot holds a drawable resource id rather than a color.
     */
    private int[] themeColor;//主题色：列表背景、底栏背景、文字颜色、发送按钮背景
    /**
     * 0, 1 and 2 select the full-screen, half-top and half-bottom report channels in trackEvent,
     * and from == 2 is passed as a flag to every buildSendParameter call; any other value gets the
     * dark scheme like 0 but sends no reports.
     */
    private int from = 0;
    private String from_ext = "Default";
    /**
     * Name looked up in gifts when combo ticks fire; starts as "flower" until the user taps a
     * gift.
     */
    private String selectedGiftName = "flower";

    private Gifts selectedGift;
    private boolean isPortrait = true;
    /**
     * Counts show calls that actually opened the panel; from the second opening on, show asks the
     * presenter to refresh gift state.
     */
    private int openCount = 0;

    public GiftSendWindow(Context context) {
        super(context);
        initViews();
    }

    public GiftSendWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftSendWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only stores the value; it takes effect the next time the presenter is requested, colors are
     * recomputed or an event is reported.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public BasePresenter providePresenter() {
        return getPresenter();
    }

    /**
     * Copies `from` and isPortrait into the presenter before returning it, so the presenter sees
     * the values current at the time of the call.
     */
    public GiftSendPresenter getPresenter() {
        presenter.setFrom(from);
        presenter.setPortrait(isPortrait);
        return presenter;
    }

    @NonNull
    public ViewComponent buildComponent(@NonNull ActivityComponent component) {
        ViewComponent presenterComponent = component.viewComponent();
        presenterComponent.inject(this);
        return presenterComponent;
    }

    @Override
    @NonNull
    public BaseComponent createComponent(@NonNull ActivityComponent component) {
        return buildComponent(component);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_gifts_view;
    }

    /**
     * The adapter and pager are set up before bindListeners, because the click and page listeners
     * are registered on the adapter. The window starts with an empty gift list and the panel
     * hidden.
     */
    private void initViews() {
        this.fullPanel = findViewById(R.id.fullPanel);
        this.mainView = (RelativeLayout) findViewById(R.id.giftsMainView);
        this.bottomPanel = (View) findViewById(R.id.giftBottomPanel);
        this.rechargeButton = findViewById(R.id.rechargeBtn);
        this.rechargeIcon = findViewById(R.id.ivToRecharge);
        this.rechargeLayout = findViewById(R.id.rlToRecarge);
        this.balanceText = (TextView) findViewById(R.id.balanceText);
        this.restGiftText = (TextView) findViewById(R.id.tv_rest_gift);

        this.sendButton = (View) findViewById(R.id.sendBtn);
        this.loadingText = (TextView) findViewById(R.id.giftLoading);
        this.pageIndicator = (PageIndicatorView) findViewById(R.id.indicator);

        this.animCountView = (BombNumberView) findViewById(R.id.bombNumberView);
        this.vGiftLine = findViewById(R.id.vGiftLine);

        this.giftList = (RecyclerViewPager) findViewById(R.id.list);
        this.giftList.setHasFixedSize(true);
        this.adapter = new GiftPagerAdapter(context);
        this.adapter.setIndicator(this.pageIndicator);
        // setupPager returns the pager to use, so the field is reassigned from its result.
        this.giftList = this.adapter.setupPager(this.giftList);

        // No animation map exists yet, so null is passed until real gifts arrive through
        // updateGifts.
        this.adapter.setGifts(this.gifts, this.isPortrait, null);

        this.comboWindow = new ComboWindow(context);
        loadingText.setVisibility(View.GONE);
        this.fullPanel.setVisibility(View.GONE);
        this.bindListeners();

        this.updateLayout();

        if (AccountComponent.isLogin()) {
            this.getUserInfo();
        }
        // themeColor is still null at this point, so nothing is recolored here; colors first apply
        // when updateColorScheme runs on gift load or loading.
        this.applyColors();

        presenter.init();
    }

    /**
     * Writes the formatted user balance into balanceText; a null bean or null profiles leaves the
     * text unchanged.
     */
    public void getUserInfo() {
        presenter.getUserInfo(new UserInfoUseCase.Callback() {
            @Override
            public void onUserInfo(UserInfoBean bean) {
                if (bean != null && bean.getProfiles() != null) {
                    String userbalance = bean.getProfiles().getUserbalance();
                    balanceText.setText(NumberUtil.formatBalance(userbalance, false));
                }
            }
        });
    }

    private void applyColors() {
        // The length check guards the index-3 access below.
        if (themeColor != null && themeColor.length == 4) {
            giftList.setBackgroundColor(themeColor[0]);
            bottomPanel.setBackgroundColor(themeColor[1]);
            restGiftText.setTextColor(themeColor[2]);
            loadingText.setBackgroundColor(themeColor[0]);
            loadingText.setTextColor(themeColor[2]);
            sendButton.setBackgroundResource(themeColor[3]);
        }
    }

    /**
     * Only the top padding is set; left, right and bottom are reset to zero.
     */
    public void setPadingTop(int padding){
        if(null != giftList)
            giftList.setPadding(0, padding, 0, 0);
    }


    protected void bindListeners() {
        // Tapping "flower" or a gift with options 0 sends one gift at once and hides the window.
        // Any other gift becomes the selection: the send button turns orange and its combo
        // animation is loaded for preview, and sending waits for the send button. Without login or
        // with a host veto it returns before the selection is reported.
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object data) {
                try {
                    selectedGift = (Gifts) data;
                    selectedGiftName = selectedGift.getName();
                    if (!TextUtils.isEmpty(selectedGiftName) && (selectedGiftName.equals("flower") || selectedGift.isOptions() == 0)) {
                        // A count of 1 and the flag true mark a single send; combo ticks pass
                        // false instead.
                        GiftSendParameter e = presenter.buildSendParameter(selectedGiftName, 1, true
                                , from == 2, selectedGift.getCostType());
                        if (!AccountComponent.isLogin()) {
                            showLoginDialog();
                            return;
                        } else if (sendGiftCallback.canSendGift(e)) {
                            presenter.sendGift(e);
                            GiftSendWindow.this.hide();
                        } else {
                            return;
                        }
                    } else {
                        sendButton.setBackgroundResource(R.drawable.shape_gift_send_orange);
                        presenter.loadComGift(selectedGift, new ComGiftUseCase.Callback() {
                            @Override
                            public void onComGiftLoaded(ComGiftBean comGiftBean) {
                                adapter.showGiftAnim(comGiftBean.getAnimDrawable(), comGiftBean.getGiftIcon());
                            }
                        });
                    }
                    // Reports type 2, a gift selection, with the page-local index, before it is
                    // converted below.
                    trackEvent(roomId, selectedGift.getGiftId(), -1, index, 2);
                    // Turns the page-local index into a position in the whole list: in portrait,
                    // tapping index 3 on page 2 gives 3 + 2*8 = 19, and in landscape 3 + 2*6 = 15.
                    if(pageOffset > 0) {
                        if(isPortrait) {
                            index += pageOffset * 8;  //每页8个
                        } else {
                            index += pageOffset * 6;  //每页6个
                        }
                    }
                    // Kept as the itemindex for later combo reports.
                    giftPosition = index;
                    Logger.debug("mGiftPosition: " + giftPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        this.adapter.setOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPostion) {
                // Negative page positions are clamped to zero.
                if(newPostion > 0) {
                    pageOffset = newPostion;
                } else {
                    pageOffset = 0;
                }
            }
        });

        // Works only when a gift is selected. After the login check and host approval of a count
        // of 1, it opens the combo window anchored on fullPanel; the gifts themselves are sent by
        // the combo listener below.
        this.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedGift != null) {
                    if (!AccountComponent.isLogin()) {
                        GiftSendWindow.this.showLoginDialog();
                    } else {
                        GiftSendParameter a = presenter.buildSendParameter(selectedGiftName, 1, true, from == 2, selectedGift.getCostType());
                        if (sendGiftCallback.canSendGift(a)) {
                            try {
                                selectedGiftName = selectedGift.getName();
                                // The gift's combo interval is multiplied by 1000 before it is
                                // passed on, so 3 becomes 3000.
                                comboWindow.setComboInterval(selectedGift.getComboInteval() * 1000);
                                comboWindow.show(fullPanel, findGiftByName(selectedGiftName));
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // The button and the layout below do the same thing: report type 4, a top-up, with no gift
        // detail, then openRecharge.
        this.rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(roomId, 0, 0, -1, 4);
                openRecharge();
            }
        });

        this.rechargeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(roomId, 0, 0, -1, 4);
                openRecharge();
            }
        });

        // Tapping outside the gift area hides the window, restores the theme drawable on the send
        // button and clears the selection.
        this.fullPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftSendWindow.this.hide();
                sendButton.setBackgroundResource(themeColor[3]);
                selectedGift = null;
            }
        });
        // Tapping the loading text hides it, asks the presenter to reload the gift list and closes
        // the window until the list arrives.
        this.loadingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingText.setVisibility(View.GONE);
                ToastUtil.show(R.string.getting_gift_list);
                presenter.loadGiftList();
                GiftSendWindow.this.hide();
            }
        });
        // Called by the combo window for each tick; it sends `combo` gifts of the selected name
        // with the single-send flag false and reports type 1 using the absolute giftPosition.
        this.comboWindow.setOnComboListener(new ComboWindow.OnComboListener() {
            @Override
            public void onCombo(int combo, boolean isFirst) {
                Gifts selGift = findGiftByName(selectedGiftName);
                trackEvent(roomId, selGift.getGiftId(), combo, giftPosition, 1);

                GiftSendParameter e = presenter.buildSendParameter(selectedGiftName
                        , combo
                        , false
                        , from == 2
                        , selectedGift.getCostType());
                presenter.sendGift(e);
            }
        });
    }

    /**
     * Top-up is gated on login. The analytics label joins from_ext and "topup" with a full-width
     * comma, giving "Default，topup" by default.
     */
    private void openRecharge() {
        if (!AccountComponent.isLogin()) {
            showLoginDialog();
        } else {
            String label = from_ext + "，" + "topup";
            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", label);
            com.selterel.tga.clean.personal.pay.RechargeNavigator.getInstance().start(GiftSendWindow.this.getContext());
        }
    }

    /**
     * Hides the loading text and recomputes colors before handing the list and animation map to
     * the adapter.
     */
    private void updateGifts(List<Gifts> gifts, Map<String, AnimationDrawable> draws) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        this.loadingText.setVisibility(View.GONE);
        this.updateColorScheme();
        this.adapter.setGifts(this.gifts, isPortrait, draws);
    }


    /**
     * When the list is empty and no loading text is showing, it only shows a toast and the panel
     * stays closed. Otherwise the panel opens even with an empty list, takes focus so
     * dispatchKeyEvent sees the back key, and tells the host it is visible.
     */
    public void show() {
        if (gifts.size() == 0 && loadingText.getVisibility() == View.GONE) {
            ToastUtil.show(R.string.getting_gift_list);
        } else {

            for (Gifts gift : gifts) {
                // Kind-4 gifts carry a free-gift count (see onGiftSent), so their inventory is
                // queried on every opening.
                if (gift != null && gift.getKind() == 4) {
                    presenter.queryGiftInventory(gift);
                }
            }

            if (openCount >= 1) {
                presenter.refreshGiftState();
            }

            this.fullPanel.setVisibility(View.VISIBLE);
            animCountView.start();
            adapter.setPortrait(isPortrait);
            setFocus(true);
            updateLayout();
            if (sendGiftCallback != null)
                sendGiftCallback.onWindowVisibilityChanged(true);

            openCount++;
        }
    }

    /**
     * Teardown runs only when the panel is visible, but the host is told of the hidden state on
     * every call, even when the panel was already hidden.
     */
    public void hide() {
        if (this.fullPanel.getVisibility() == View.VISIBLE) {
            this.fullPanel.setVisibility(View.GONE);
            animCountView.stop();
            if (comboWindow != null)
                comboWindow.dismiss();
            setFocus(false);
        }

        if (sendGiftCallback != null)
            sendGiftCallback.onWindowVisibilityChanged(false);
    }

    /**
     * Both focus flags are set so the view can hold focus in touch mode and receive key events;
     * turning them off also drops focus.
     */
    private void setFocus(boolean enable) {
        setFocusable(enable);
        setFocusableInTouchMode(enable);
        if (enable)
            requestFocus();
        else
            clearFocus();
    }


    public boolean isShowing() {
        return this.fullPanel.getVisibility() == View.VISIBLE ? true : false;
    }

    private MyDialog.Builder loginDialog;

    /**
     * The builder is made once and reused, but each call creates a new Dialog; it is not shown
     * when Utils.isFastClick() returns true.
     */
    public void showLoginDialog() {
        if (this.loginDialog == null) {
            this.loginDialog = new MyDialog.Builder(this.getContext());
            this.loginDialog.setMessage(context.getString(R.string.login_info));
            this.loginDialog.setPositiveButton(context.getString(R.string.login_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QtLoginActivity.getNavigator().start(GiftSendWindow.this.getContext());
                    dialog.dismiss();
                }
            });
            this.loginDialog.setNegativeButton(context.getString(R.string.login_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        Dialog d = this.loginDialog.create();
        if (!Utils.isFastClick())
            d.show();
    }

    private void updateLayout() {

        //如果竖屏。。。把礼物窗口置底，否则显示在旁边
        isPortrait = isPortraitScreen();
        // Portrait uses full width (-1 is MATCH_PARENT), a fixed height and bottom alignment;
        // landscape uses a fixed width, full height and right alignment.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_user_longbi_small);
        // Both bounds use the minimum width, so the coin icon is drawn square.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        RelativeLayout.LayoutParams balanceLp = (RelativeLayout.LayoutParams) balanceText.getLayoutParams();
        if (isPortrait) {
            params.width = -1;
            params.height = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rechargeButton.setVisibility(View.VISIBLE);
            rechargeIcon.setVisibility(View.GONE);
            if (restGiftText.getVisibility() == View.GONE)
                restGiftText.setVisibility(View.VISIBLE);
            // Portrait puts the icon after the balance with an 8dp margin; landscape puts it
            // before the balance with 15dp.
            balanceText.setCompoundDrawables(null, null, drawable, null);
            balanceLp.leftMargin = DensityUtil.dp2px(context, 8.0F);
            balanceText.requestLayout();
        } else {
            params.width = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_width);
            params.height = -1;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rechargeButton.setVisibility(View.GONE);
            rechargeIcon.setVisibility(View.VISIBLE);
            // In landscape the divider is hidden only when from is 1.
            if (from == 1)
                vGiftLine.setVisibility(View.GONE);
            restGiftText.setVisibility(View.GONE);
            balanceText.setCompoundDrawables(drawable, null, null, null);
            balanceLp.leftMargin = DensityUtil.dp2px(context, 15.0F);
            balanceText.requestLayout();
        }
        mainView.setLayoutParams(params);
    }

    /**
     * A square screen counts as landscape because the check is strict; the field is updated as a
     * side effect.
     */
    private boolean isPortraitScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 屏幕宽（像素）
        int screenHeight = dm.heightPixels;// 屏幕高（像素）
        isPortrait = screenWidth < screenHeight;
        return screenWidth < screenHeight;
    }

    /**
     * When from is 1 or 2, portrait gets the light scheme and landscape the dark one, with the
     * divider shown. Any other value always gets the dark scheme with the divider hidden. Slot 3
     * of the array is overwritten with a send-button drawable id, then the adapter and the views
     * are recolored.
     */
    private void updateColorScheme() {
        int[] lightData = context.getResources().getIntArray(R.array.GIFT_WINDOW_DATA_LIGHT);
        int[] darkData = context.getResources().getIntArray(R.array.GIFT_WINDOW_DATA_DARK);
        switch (from) {
            default:
                themeColor = darkData;
                themeColor[3] = R.drawable.shape_gift_send_dark;
                vGiftLine.setVisibility(GONE);
                break;
            case 1:
            case 2:
                themeColor = isPortrait ? lightData : darkData;
                themeColor[3] = isPortrait ? R.drawable.shape_gift_send_light : R.drawable.shape_gift_send_dark;
                vGiftLine.setVisibility(VISIBLE);
                break;

        }

        adapter.setThemeColors(themeColor);
        applyColors();
    }

    /**
     * Linear search that returns the first gift whose name equals the argument, or null when the
     * list is empty or nothing matches.
     */
    private Gifts findGiftByName(String name) {
        Gifts selGift = null;
        if (gifts != null && gifts.size() > 0) {
            int l = gifts.size();
            for (int i = 0; i < l; i++) {
                Gifts gift = gifts.get(i);
                if (gift.getName().equals(name)) {
                    selGift = gift;
                    break;
                }
            }
        }
        return selGift;
    }


    /**
     * Both click handlers call canSendGift on this without a null check, so the host must set it
     * before the user can tap a gift or the send button.
     */
    private GiftSendWindow.OnSendGiftCallback sendGiftCallback;
    /**
     * Set from RoomGiftInfo events and used as the room id in every report; it stays 0 until the
     * first event arrives.
     */
    private int roomId;
    /**
     * Absolute list position of the last tapped gift.
     */
    private int giftPosition;


    public void setOnSendGiftCallback(GiftSendWindow.OnSendGiftCallback onSendGiftCallback) {
        this.sendGiftCallback = onSendGiftCallback;
    }

    /**
     * canSendGift is asked before any single send and before the combo window opens; the result of
     * onSendGiftError is returned to the presenter as is.
     */
    public interface OnSendGiftCallback {

        boolean canSendGift(GiftSendParameter parameter);

        void onWindowVisibilityChanged(boolean flag);

        boolean onSendGiftError(GiftSendUseCase.SendGiftException exception);

        void onGiftSent(PollMsgBean bean);
    }

    /**
     * Colors are computed first so the loading text shows in the current theme.
     */
    private void showLoading() {
        updateColorScheme();
        loadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGiftsLoaded(boolean isCache,List<Gifts> gifts, Map<String, AnimationDrawable> draws) {
        if (isCache) {
            updateGifts(gifts, draws);
        } else {
            showLoading();
        }
        if (from == 1 && !isPortrait) vGiftLine.setVisibility(GONE);
    }

    @Override
    public void updateAnimCount(int step) {
        if (animCountView != null && step >= 0)
            animCountView.update(step);
    }

    @Override
    public void updateGift(Gifts gift) {
        if (gift != null)
            adapter.updateGift(gift);
    }


    @Override
    public void onGiftSent(PollMsgBean bean) {
        if (sendGiftCallback != null) {
            sendGiftCallback.onGiftSent(bean);
        }
        if (bean != null) {

            Gifts gift = findGiftByName(bean.getItemType());
            //这句话是为了更新一下余额
            if (gift != null && gift.getCostType() == 1 && bean.getBalance() > 0) {
                balanceText.setText(NumberUtil.formatBalance(bean.getBalance()));
            }

            if (gift != null && gift.getKind() == 4) {
                gift.setFreeGiftNum(bean.getInventory());
                adapter.updateGift(gift);
            }
        }
    }

    @Override
    public boolean onSendGiftError(GiftSendUseCase.SendGiftException e) {
        return sendGiftCallback != null ? sendGiftCallback.onSendGiftError(e) : false;
    }

    @Subscribe
    public void updateRoomGiftInfo(RoomGiftInfo giftInfo) {
        if (!ObjectUtil.isNull(giftInfo, presenter)) {
            presenter.setRoomInfo(String.valueOf(giftInfo.getRoomId()), giftInfo.getCityId(), giftInfo.getRoomType());
            this.roomId = giftInfo.getRoomId();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            hide();
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    /**
     * For hosts that route the back key themselves; it consumes only a press that arrives while
     * the panel is showing.
     */
    public boolean handleBackKey(KeyEvent event) {
        boolean handled = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                hide();
                handled = true;
            }
        }
        return handled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftBalanceEvent event) {
        if (event != null) {
            Gifts gift = event.gift;
            if (gift != null && gift.getCostType() == 1 && event.balance > 0 && balanceText != null) {
                balanceText.setText(NumberUtil.formatBalance(Double.valueOf(event.balance)));
            }
        }
    }

    /**
     * 事件上报(选中礼物／连送／充值)
     * @param roomId int
     * @param type 1.连送上报 2.选中礼物上报 4.充值
     */
    private void trackEvent(int roomId, int giftId, int giftNum, int position, int type) {

        StringBuilder builder = new StringBuilder();

        builder.append("roomid:").append(roomId);

        builder.append(",itemid:").append(giftId);

        if(giftNum > 0) {
            builder.append(",itemnum:").append(giftNum);
        }

        if(position >= 0) {
            builder.append(",itemindex:").append(position);
        }

        switch (from) {
            case 0:
                if (type == 1) {
                    ReportHelper.reportFullScreen(roomId, ReportHelper.Events.FULL_GIFT_COMBO, builder.toString());
                } else if (type == 2) {
                    ReportHelper.reportFullScreen(roomId, ReportHelper.Events.FULL_GIFT_CLICK, builder.toString());
                } else if (type == 4) {
                    ReportHelper.reportFullScreen(roomId, ReportHelper.Events.FULL_RECHARGE);
                }
                break;

            case 1:
                if (type == 1) {
                    ReportHelper.reportHalfScreenTop(roomId, ReportHelper.Events.HALF_TOP_GIFT_COMBO, builder.toString());
                } else if (type == 2) {
                    ReportHelper.reportHalfScreenTop(roomId, ReportHelper.Events.HALF_TOP_GIFT_CLICK, builder.toString());
                } else if (type == 4) {
                    ReportHelper.reportHalfScreenTop(roomId, ReportHelper.Events.HALF_TOP_RECHARGE);
                }
                break;

            case 2:
                if (type == 1) {
                    ReportHelper.reportHalfScreenBottom(roomId, ReportHelper.Events.HALF_BOTTOM_GIFT_COMBO, builder.toString());
                } else if (type == 2) {
                    ReportHelper.reportHalfScreenBottom(roomId, ReportHelper.Events.HALF_BOTTOM_GIFT_CLICK, builder.toString());
                } else if (type == 4) {
                    ReportHelper.reportHalfScreenBottom(roomId, ReportHelper.Events.HALF_BOTTOM_RECHARGE);
                }
                break;
            default:
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turns the new orientation into a DirectionEvent so it follows the same path as an
        // externally posted one.
        onDirectionEvent(new DirectionEvent(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * 监听到横屏竖屏变化时
     * @param event
     */
    public void onDirectionEvent(DirectionEvent event) {
        // The window is hidden first, then colors are recomputed for the new orientation and the
        // gifts are handed to the adapter again with no animation map; the panel layout is redone
        // by updateLayout at the next show.
        if (event != null) {
            isPortrait = !event.isLandscape();
            hide();
            updateColorScheme();
            adapter.setThemeColors(themeColor);
            adapter.setGifts(gifts, isPortrait, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the adapter free its resources once the view leaves the window.
        this.adapter.release();
    }
}
