/*
 * Shows the room's gift picker: paged gift grids with tabs, a page indicator and a bottom panel
 * with balance, recipient name, recharge and send controls. inflateLayout wires a GiftViewPager to
 * the tab strip, pager and indicator, and bindClickListeners routes grid, birthday-tab and page
 * events into the GiftListCallback. The shared selectedGift field links selection to the send
 * button. setPreData builds pages from RoomGifts, and show and dismiss reset selection and pager
 * state around each appearance. Theme colours arrive through applyStyle once setThemeDispatcher
 * has registered this view.
 */
package com.selterel.livecore.gift.giftlist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;

import com.selterel.coreviews.DensityUtil;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.BirthdayGift;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.RoomGifts;
import com.selterel.livecore.gift.model.TabGifts;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.livecore.gift.window.BaseRoomWindow;
import com.selterel.livecore.gift.window.GiftTextColorSource;
import com.selterel.livecore.gift.window.ThemeDispatcher;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

public class GiftListView extends BaseRoomWindow implements ThemeDispatcher.ThemeListener {

    private RelativeLayout giftBottomPanel;
    private TextView balanceText;
    private View giftLine;
    private TextView restGiftText;
    private ImageView toRechargeIcon;
    private TextView sendText;
    private TextView sendBtn;
    private RelativeLayout rechargeLayout;
    private RelativeLayout sendOthersLayout;
    private TextView nameToSendText;
    /**
     * Gift the send button will pass to onSendGift; null means nothing is sendable. It is cleared
     * on dismiss, on card selection and on leaving the birthday page.
     */
    private Gifts selectedGift;
    private GiftListCallback giftListCallback;
    private ThemeDispatcher themeDispatcher;
    private GiftTextColorSource style;
    private GiftViewPager giftViewPager;
    /**
     * When true, setPreData scrolls to the first tab flagged as birthday after building pages.
     */
    private boolean openBirth;
    /**
     * Last data accepted by setPreData; setTabData and show read it, so it stays null until data
     * arrives.
     */
    private RoomGifts roomGifts;

    private BirthdayGift birthdayGift;
    private GiftViewPagerAdapter.GiftSelectListener birthdayItemClickListener;
    private GiftViewPager.GiftPageListener notBirthdayTabListener;

    public GiftListView(Context context) {
        this(context, null);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_gift_listview_lzc;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        // tabLayout, giftPager and pageIndicator are inherited fields, filled here before the
        // GiftViewPager is attached to them.
        tabLayout = (GiftStripPagerTabLayout) findViewById(R.id.gift_tab);
        giftPager = (RecyclerViewPager) findViewById(R.id.list);
        pageIndicator = (PageIndicatorView) findViewById(R.id.indicator);

        giftBottomPanel = (RelativeLayout) findViewById(R.id.giftBottomPanel);
        sendOthersLayout = (RelativeLayout) findViewById(R.id.rl_send_others);
        giftLine = findViewById(R.id.vGiftLine);
        balanceText = (TextView) findViewById(R.id.balanceText);
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        restGiftText = (TextView) findViewById(R.id.tv_rest_gift);
        sendText = (TextView) findViewById(R.id.tv_send);
        toRechargeIcon = (ImageView) findViewById(R.id.ivToRecharge);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rlToRecarge);
        nameToSendText = (TextView) findViewById(R.id.tv_name_to_send);

        giftViewPager = new GiftViewPager(getContext());
        pageIndicator.setDotSize(6);
        giftViewPager.setPageIndicator(pageIndicator);
        giftViewPager.setTabLayout(tabLayout);
        // The pager returned by setPager replaces the inflated one, so later base-class code works
        // on whatever GiftViewPager configured.
        giftPager = giftViewPager.setPager(giftPager);
        giftViewPager.initAdapter();
        // Initial pages are built with no data, using the device orientation rather than the
        // portrait field.
        giftViewPager.buildPages(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT, null);
    }

    @Override
    public void prepareViews() {
        // These inherited sizes feed the base window's layout: tab height as bottom offset, list
        // height in portrait, list width in landscape.
        bottomOffset = getResources().getDimensionPixelOffset(R.dimen.view_gift_tab_height);
        portraitHeight = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_height_without_tab);
        landscapeWidth = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_width);
    }

    @Override
    public void onCloseClick() {
        loadingLayout.setVisibility(View.GONE);
        if (giftListCallback != null) {
            giftListCallback.onLoadStart();
        }
        // The toast and the onLoadStart call happen before dismiss(true), which then resets
        // selection and reports loading false.
        Toast.makeText(getContext(), R.string.getting_gift_list, Toast.LENGTH_SHORT).show();
        dismiss(true);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        //设置礼物点击监听事件
        giftViewPager.setAdapter(new GiftGridAdapter.GiftItemListener() {

            // Computes how far from the page's bottom-right corner the description popup should
            // sit. Portrait pages are 4 columns by 2 rows and landscape pages 2 by 3, so row and
            // column count back from the last row and column. Example, portrait, positionInPage 5:
            // row = 1 - 5/4 = 0, column = 3 - 5%4 = 2, giving width 2 × (screen - describe width -
            // 12dp) / 3 and height 1 × (item height + 8dp) + 48dp. When isShown is false both
            // offsets stay 0.
            @Override
            public void onDescribeChanged(boolean isShown, Gifts gift, int positionInPage) {
                float popupHeight = 0, popupWidth = 0;
                if (isShown) {
                    int row = (portrait ? 1 : 2) - (positionInPage) / (portrait ? 4 : 2);
                    int column = (portrait ? 3 : 1) - (positionInPage) % (portrait ? 4 : 2);
                    if (portrait) {
                        popupWidth = column * (ScreenUtil.getInstance().getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.view_gift_describe_width) -
                                ScreenUtil.getInstance().dip2px(12)) / 3;
                        popupHeight = (row + ((float) 1)) * (getResources().getDimensionPixelOffset(R.dimen.view_gift_item_height) + ScreenUtil.getInstance().dip2px(8)) + ScreenUtil.getInstance().dip2px(48);
                    } else {
                        popupWidth = column * getResources().getDimensionPixelOffset(R.dimen.view_gift_item_width);
                        // Landscape row 2 is the top row (for example positionInPage 0 or 1),
                        // which uses 1.8 item heights instead of the stacked-row formula.
                        if (row == 2) {
                            popupHeight = getResources().getDimensionPixelOffset(R.dimen.view_gift_item_height) * (1 + (float) 4 / 5);
                        } else {
                            popupHeight = (row + 1) * (getResources().getDimensionPixelOffset(R.dimen.view_gift_item_height) + ScreenUtil.getInstance().dip2px(8)) + ScreenUtil.getInstance().dip2px(50);
                        }
                    }

                }
                if (giftListCallback != null) {
                    giftListCallback.onGiftPositionChanged(isShown, gift, popupWidth, popupHeight);
                }
            }


            @Override
            public void onItemAction(RecyclerView.Adapter adapter, int position, Object item) {
                if (item == null) {
                    return;
                }
                if (giftListCallback == null) {
                    return;
                }

                int curItemCount = 0;
                if (giftViewPager != null && giftViewPager.getPageCount() > 0) {
                    // Item count is pages times page capacity: 8 per page in portrait, 6 in
                    // landscape. It is 0 when no pages exist.
                    curItemCount = portrait ? giftViewPager.getPageCount() * 8 : giftViewPager.getPageCount() * 6;
                }

                try {
                    selectedGift = (Gifts) item;
                    String gitfName = selectedGift.getName();
                    // A non-empty name equal to "flower", or a gift without options, is selected
                    // directly. Any other gift, including one with an empty name, goes through the
                    // options path and turns the send button orange.
                    if (!TextUtils.isEmpty(gitfName) && (gitfName.equals("flower") || !selectedGift.isHasOptions())) {
                        giftListCallback.onGiftSelected(selectedGift, curItemCount);
                    } else {
                        giftListCallback.onGiftSelectedWithOptions(selectedGift, adapter, position, curItemCount);
                        sendBtn.setBackgroundResource(R.drawable.shape_gift_send_orange);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any selection, or before a callback is set, do nothing.
                if (selectedGift == null) {
                    return;
                }
                if (giftListCallback == null) {
                    return;
                }
                LogUtil2.d("LHD >>>  " + selectedGift.getName());
                giftListCallback.onSendGift(selectedGift);
            }
        });

        toRechargeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListCallback != null) {
                    giftListCallback.onRechargeClick();
                }
            }
        });

        giftViewPager.setAdapterListener(new GiftViewPagerAdapter.GiftSelectListener() {
            // Selecting the cake stores an empty Gifts so the send button is no longer ignored.
            // onSendGift then receives that empty object rather than a catalogue gift.
            @Override
            public void onCakeSelected() {
                if (birthdayItemClickListener != null) {
                    birthdayItemClickListener.onCakeSelected();
                }

                selectedGift = new Gifts();
                sendBtn.setBackgroundResource(R.drawable.shape_gift_send_orange);
            }

            @Override
            public void onCardSelected() {
                if (birthdayItemClickListener != null) {
                    birthdayItemClickListener.onCardSelected();
                }

                // The card clears the selection and restores the themed button. The restore is
                // skipped until applyStyle has supplied a style.
                selectedGift = null;
                if (sendBtn == null || style == null){
                    return;
                }

                sendBtn.setBackgroundResource(style.getSendButtonBackground());
            }
        });

        giftViewPager.setPageListener(new GiftViewPager.GiftPageListener() {
            @Override
            public void onPageChanged(boolean currentIsBirthday, int pageIndex) {
                if (notBirthdayTabListener != null) {
                    notBirthdayTabListener.onPageChanged(currentIsBirthday, pageIndex);
                }

                if (!currentIsBirthday){
                    selectedGift = null;
                    if (sendBtn == null || style == null){
                        return;
                    }

                    sendBtn.setBackgroundResource(style.getSendButtonBackground());
                }
            }
        });

        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListCallback != null) {
                    giftListCallback.onRechargeClick();
                }
            }
        });

    }

    /**
     * Registers this view for theme callbacks and passes on the current orientation. setPreData
     * uses themeDispatcher without a null check, so this must be called first.
     */
    public void setThemeDispatcher(ThemeDispatcher dispatcher) {
        themeDispatcher = dispatcher;
        themeDispatcher.register(this, getContext());
        themeDispatcher.setPortrait(portrait);
    }

    /**
     * Data counts as present when roomGifts is non-null and either has tab items or carries id -1.
     * The loading layout is hidden exactly when data is present. With id -1 and no tab items,
     * loading hides but no pages are rebuilt.
     */
    public void setPreData(RoomGifts roomGifts) {
        boolean hasData = false;
        if (null != roomGifts && (null != roomGifts.getTabItems() || roomGifts.getId() == -1)) {
            hasData = true;
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }

        themeDispatcher.setPortrait(portrait);
        if (!hasData) {
            return;
        }

        this.roomGifts = roomGifts;

        if (roomGifts.getTabItems() != null) {
            giftViewPager.buildPages(portrait, roomGifts.getTabItems());
            if (openBirth) {
                // Scans tabs in order and stops at the first birthday tab, passing its start index
                // and the tab position i.
                for (int i = 0; i < roomGifts.getTabItems().size(); i++) {
                    if (roomGifts.getTabItems().get(i) != null) {
                        if (((TabGifts) roomGifts.getTabItems().get(i)).isBirthday()) {
                            int startIndex = ((TabGifts) roomGifts.getTabItems().get(i)).getStartIndex();
                            giftViewPager.scrollToTabAndPage(startIndex, i);
                            break;
                        }
                    }
                }
            }
        }


    }

    //是否需要新增生日礼物tab
    public void setOpenBirth(boolean openBirth) {
        this.openBirth = openBirth;
    }

    //新增生日礼物侧面播放动画
    public void showGiftAnimation(String url, final AnimationDrawable frame,
                                  RecyclerView.Adapter adapter, int index) {
        if (url == null || frame == null || giftViewPager == null) {
            return;
        }

        giftViewPager.playGiftAnimation(frame, url);
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }

    //播放动画，并更新生日tab的数据
    public void showBirthdayAnimation(String giftName, final AnimationDrawable frame, BirthdayGift birthdayGift) {
        // Reuses setTabData with the same tab-name literal that setTabData matches for
        // BirthdayGift data. The update is silently skipped when no tab has that name.
        giftViewPager.playGiftAnimation(frame, giftName);
        setTabData("\u751f\u65e5", birthdayGift);
    }


    /**
     * Applies orientation to the base window and the bottom panel before adjusting the params.
     * Null params still update the panel but return null.
     */
    public RelativeLayout.LayoutParams adaptLayout(RelativeLayout.LayoutParams layoutParams, boolean isPortrait) {
        setIsPortrait(isPortrait);
        updateLayoutParams();
        return layoutParams == null ? null : adjustLayoutParams(layoutParams);
    }


    /**
     * Implemented by the host. It receives selection, send, recharge, loading-state and
     * popup-offset events; the float offsets come from onDescribeChanged.
     */
    public interface GiftListCallback {
        void onLoadStart();
        void onRechargeClick();
        void onSendGift(Gifts gift);
        void onGiftSelected(Gifts gift, int itemCount);
        void onGiftSelectedWithOptions(Gifts gift, RecyclerView.Adapter adapter, int position, int itemCount);
        void onLoadingChanged(boolean isLoading);
        void onGiftPositionChanged(boolean isShown, Gifts gift, float dx, float dy);
    }

    /**
     * Resizes the bottom panel for the orientation held in portrait and puts the balance icon at
     * 15dp on the text's right. addRule with 0 removes a rule. Portrait places the recharge block
     * to the right of the send-others block on one row; landscape stacks it below.
     */
    private void updateLayoutParams() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_user_longbi_small);
        int iconSize = DensityUtil.dip2px(getContext(), 15.0F);
        drawable.setBounds(0, 0, iconSize, iconSize);
        balanceText.setCompoundDrawables(null, null, drawable, null);
        ViewGroup.LayoutParams btnLayoutParam = sendBtn.getLayoutParams();
        ViewGroup.LayoutParams panelLayoutParam = giftBottomPanel.getLayoutParams();
        RelativeLayout.LayoutParams rechargeLayoutParam = (RelativeLayout.LayoutParams) rechargeLayout.getLayoutParams();
        RelativeLayout.LayoutParams otherLayoutParam = (RelativeLayout.LayoutParams) sendOthersLayout.getLayoutParams();
        if (portrait) {
            btnLayoutParam.width = getResources().getDimensionPixelOffset(R.dimen.gift_send_btn_portrait_width);
            panelLayoutParam.height = getResources().getDimensionPixelOffset(R.dimen.view_recharge_height);
            rechargeLayoutParam.addRule(RelativeLayout.BELOW, 0);
            rechargeLayoutParam.addRule(RelativeLayout.RIGHT_OF, R.id.rl_send_others);
            otherLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            btnLayoutParam.width = getResources().getDimensionPixelOffset(R.dimen.gift_send_btn_landscape_width);
            panelLayoutParam.height = getResources().getDimensionPixelOffset(R.dimen.view_recharge_landscape_height);
            rechargeLayoutParam.addRule(RelativeLayout.BELOW, R.id.rl_send_others);
            rechargeLayoutParam.addRule(RelativeLayout.RIGHT_OF, 0);
            otherLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }
        sendBtn.requestLayout();
    }

    public void setTabData(String tabName, Object data) {
        // tabName must be non-null, since equals is called on it. Every tab item is cast to
        // TabGifts, and the first tab whose name matches is used.
        if (data == null || roomGifts == null || roomGifts.getTabItems() == null) {
            return;
        }

        TabGifts repackTab = null;
        for (int i = 0; i < roomGifts.getTabItems().size(); i++) {
            TabGifts tabGiftItem = (TabGifts) roomGifts.getTabItems().get(i);
            if (tabName.equals(tabGiftItem.getName())) {
                repackTab = tabGiftItem;
                break;
            }
        }
        if (repackTab == null) {
            return;
        }


        // The type of data depends on tabName: a List for one literal and a BirthdayGift for the
        // other. Any other tab name is found but ignored.
        if ("\u5e93\u5b58".equals(tabName)) {
            List repackGiftsList = (List) data;
            giftViewPager.updateTabGifts(portrait, repackTab, repackGiftsList);
        } else if ("\u751f\u65e5".equals(tabName)) {
            BirthdayGift tabGifts = (BirthdayGift) data;
            birthdayGift = tabGifts;
            giftViewPager.updateBirthdayTab(repackTab, birthdayGift);
        }
    }

    public void selectGift(Gifts gift) {
        if (gift != null) {
            giftViewPager.updateGift(gift);
        }
    }

    public void setBalance(String balance) {
        // Null or empty balances keep the previous text.
        if (balanceText != null && !TextUtils.isEmpty(balance))
            balanceText.setText(balance);
    }

    public boolean isGiftListShown() {
        // True only when the window is visible and the loading layout is hidden, so only when data
        // has arrived.
        return isShown() && loadingLayout.getVisibility() == View.GONE;
    }

    @Override
    public boolean show() {
        boolean isShowSuccess = false;
        // With no real data (null or id -1) and loading hidden, only a toast is shown and false is
        // returned. Otherwise any selection is cleared with id -1, the host is told loading
        // started, and the base show result is returned.
        if ((null == roomGifts || roomGifts.getId() == -1) && loadingLayout.getVisibility() == View.GONE) {
            Toast.makeText(getContext(), "正在获取礼物列表...", Toast.LENGTH_SHORT).show();
        } else {
            giftViewPager.selectGiftById(-1);
            if (giftListCallback != null) {
                giftListCallback.onLoadingChanged(true);
            }
            isShowSuccess = super.show();
        }
        return isShowSuccess;
    }

    @Override
    public void dismiss(boolean animation) {
        // Restores the themed send button, resets pages and releases pager resources before the
        // base dismiss, so the next show starts with nothing selected.
        if (style != null && sendBtn != null){
            sendBtn.setBackgroundResource(style.getSendButtonBackground());
        }

        if (giftViewPager != null){
            giftViewPager.resetPages();
            giftViewPager.releaseResources();
        }

        selectedGift = null;
        if (giftListCallback != null) {
            giftListCallback.onLoadingChanged(false);
        }

        super.dismiss(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases pager resources again, because the view can be detached without dismiss being
        // called.
        if (giftViewPager != null) {
            giftViewPager.releaseResources();
        }
    }

    public void setOnGiftListViewCallback(GiftListCallback callback) {
        this.giftListCallback = callback;
    }

    @Override
    public void applyStyle(GiftTextColorSource colorSource) {
        // The style is stored before use because the birthday and page listeners later read it to
        // restore the send button. The divider line is shown only in portrait.
        this.style = colorSource;
        applyTheme(colorSource);

        if (giftLine != null) {
            giftLine.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
        if (giftBottomPanel != null) {
            giftBottomPanel.setBackgroundColor(style.getPanelBackgroundColor());
        }
        if (restGiftText != null) {
            restGiftText.setTextColor(style.getTextColor());
        }
        if (sendText != null) {
            sendText.setTextColor(style.getTextColor());
        }
        if (sendBtn != null) {
            sendBtn.setBackgroundResource(style.getSendButtonBackground());
        }
        if (giftViewPager != null){
            giftViewPager.setListener(style);
        }
    }

    public void setNameToSend(String giftNameToSend, String roomGiftNameToSend) {
        if (nameToSendText == null) {
            return;
        }
        // The room-level name wins over the gift name. When both are empty, the label is cleared.
        if (!TextUtils.isEmpty(roomGiftNameToSend)) {
            nameToSendText.setText(roomGiftNameToSend);
        } else if (!TextUtils.isEmpty(giftNameToSend)) {
            nameToSendText.setText(giftNameToSend);
        } else {
            nameToSendText.setText("");
        }
    }

    /**
     * Forwarded cake and card events run before this view updates its own selection.
     */
    public void setOnBirthdayItemClickListener(GiftViewPagerAdapter.GiftSelectListener birthdayItemListener){
        this.birthdayItemClickListener = birthdayItemListener;
    }

    public void setOnChangeNotBirthdayTab(GiftViewPager.GiftPageListener notBirthdayTabListener) {
        this.notBirthdayTabListener = notBirthdayTabListener;
    }
}
