/*
 * A deprecated room window that shows the gift catalog as grid pages, with a tab strip, page
 * indicator, send button and recharge entry, built on BaseRoomWindow and a GiftViewPager.
 * inflateLayout finds the views and binds them to the GiftViewPager. initData installs click
 * handlers that forward to a GiftListCallback. setPreData loads the gift data and applies colors.
 * init opens the window only when data exists or the error view is showing, and dismiss resets the
 * pager and the selection.
 */
package com.selterel.tga.clean.view.giftlistview;

import android.content.Context;
import android.content.res.Configuration;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.clean.GiftListDataBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.coreviews.base.adapter.listener.OnAdapterItemClickListener;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftwindow.BaseRoomWindow;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class GiftListView extends BaseRoomWindow {
    /**
     * Holds the paging, tab and selection logic; the tab strip, pager and indicator are bound to
     * it in inflateLayout.
     */
    private GiftViewPager giftPager;
    /**
     * Read by applyColors: values 1 to 4 allow the portrait scheme, and any other value forces
     * scheme 1.
     */
    public int from;
    private GiftListCallback callback;
    private GiftListDataBean giftListData;
    private String targetName;
    private Gifts selectedGift;


    private RelativeLayout bottomPanel;
    private View giftLineView;
    private TextView targetNameView;
    private TextView balanceView;
    private TextView sendButton;
    private RelativeLayout sendOthersLayout;
    private TextView restGiftView;
    private TextView sendTextView;
    private ImageView rechargeIcon;
    private RelativeLayout rechargeLayout;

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
        return R.layout.layout_gift_listview;
    }


    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        tabLayout = (GiftStripPagerTabLayout) findViewById(R.id.gift_tab);
        pager = (RecyclerViewPager) findViewById(R.id.list);
        pageIndicator = (PageIndicatorView) findViewById(R.id.indicator);
        bottomPanel = (RelativeLayout) findViewById(R.id.giftBottomPanel);
        sendOthersLayout = (RelativeLayout) findViewById(R.id.rl_send_others);
        giftLineView = findViewById(R.id.vGiftLine);
        balanceView = (TextView) findViewById(R.id.balanceText);
        sendButton = (TextView) findViewById(R.id.sendBtn);
        restGiftView = (TextView) findViewById(R.id.tv_rest_gift);
        sendTextView = (TextView) findViewById(R.id.tv_send);
        rechargeIcon = (ImageView) findViewById(R.id.ivToRecharge);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rlToRecarge);
        targetNameView = (TextView) findViewById(R.id.tv_name_to_send);

        // The order matters. bindPager must run before setupAdapter, which does nothing without a
        // pager. setupAdapter must run before setGifts, which reads the pager's adapter back and
        // casts it. Passing null data builds no pages, so the pager stays empty until setPreData
        // supplies gifts.
        giftPager = new GiftViewPager(context);
        pageIndicator.setDotSize(6);
        giftPager.bindPageIndicator(pageIndicator);
        giftPager.bindTabLayout(tabLayout);
        pager = giftPager.bindPager(pager);
        giftPager.setupAdapter();
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        giftPager.setGifts(isPortrait, null);
    }

    @Override
    public void onPreInflate() {
        // Fills the inherited tab strip height, tab-less list height and panel width from
        // dimension resources.
        stripHeight = getResources().getDimensionPixelOffset(R.dimen.view_gift_tab_height);
        contentHeight = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_height_without_tab);
        panelWidth = getResources().getDimensionPixelOffset(R.dimen.view_gift_list_width);
    }


    @Override
    public void onRetryClick() {
        // Hides the error view, asks the owner to fetch the list again, shows a progress message,
        // and closes the window.
        rlErrorView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onRequestGiftList();
        }
        DialogUtil.showMessage(R.string.getting_gift_list);
        dismiss(true);
    }


    @Override
    protected void initData() {
        super.initData();
        giftPager.setPageListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position, Object item) {
                if (item != null && callback != null) {
                    // preCount is the number of gifts on earlier pages, using the page sizes of
                    // the two grids: 8 in portrait and 6 in landscape. On page index 2 in portrait
                    // it is 2 * 8 = 16; on the first page it stays 0. It is passed to the callback
                    // as qty.
                    int preCount = 0;
                    if (giftPager != null && giftPager.getCurPageIndex() > 0) {
                        if (portrait) {
                            preCount = preCount + giftPager.getCurPageIndex() * 8;
                        } else {

                            preCount = preCount + giftPager.getCurPageIndex() * 6;
                        }
                    }
                    try {
                        // An item that is not a Gifts throws ClassCastException here. The catch
                        // prints it and carries on, as it does for any exception thrown by the
                        // callbacks.
                        selectedGift = (Gifts) item;
                        String key = selectedGift.getName();
                        // A gift named "flower", or any gift without options, goes to
                        // onGiftSelected. Every other gift, including one with an empty name, goes
                        // to onGiftWithOptionsSelected and turns the send button orange; dismiss
                        // and applyColors restore the normal background.
                        if (!TextUtils.isEmpty(key) && (key.equals("flower") || !selectedGift.isHasOptions())) {
                            callback.onGiftSelected(selectedGift, preCount);
                        } else {
                            callback.onGiftWithOptionsSelected(selectedGift, adapter, position, preCount);
                            sendButton.setBackgroundResource(R.drawable.shape_gift_send_orange);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a gift has been picked since the last dismiss.
                if (selectedGift != null && callback != null) {
                    // 一律!!!发送点击事件
                    callback.onSendClick(selectedGift);
                }
            }
        });

        // The recharge icon and its surrounding layout both lead to onRechargeClick.
        rechargeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (null != callback) {
                        callback.onRechargeClick();
                    }
            }
        });

        rechargeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRechargeClick();
                }
            }
        });


    }


    public void setFrom(int from) {
        this.from = from;
    }

    public void setPreData(GiftListDataBean giftListData) {
        // A null bean counts as a failure: the error view is shown and the previous gift data
        // stays in place. Colors are reapplied either way.
        boolean isSuccess = giftListData != null ? giftListData.isSuccess() : false;
        if (rlErrorView != null) {
            rlErrorView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        }

        applyColors();

        if (isSuccess) {
            this.giftListData = giftListData;
            if (giftListData.getAllTabGifts() != null) {
                giftPager.setGifts(portrait, giftListData.getAllTabGifts());
            }
        }

    }

    public void applyColors() {

        // Case trace: from 3 in portrait gives scheme 0 with the divider line shown. from 3 in
        // landscape, or from 0 in any orientation, gives scheme 1 with the line hidden.
        int scheme = 1;
        switch (from) {
            case 1:
            case 2:
            case 3:
            case 4:
                scheme = portrait ? 0 : 1;
                giftLineView.setVisibility(portrait ? View.VISIBLE : View.GONE);
                break;
            default:
                scheme = 1;
                giftLineView.setVisibility(View.GONE);
        }

        setColorScheme(scheme);

        // After setColorScheme, index 1 of colors is used as a background color, index 2 as a text
        // color, and index 3 as a drawable resource id.
        bottomPanel.setBackgroundColor(colors[1]);
        restGiftView.setTextColor(colors[2]);
        sendTextView.setTextColor(colors[2]);
        sendButton.setBackgroundResource(colors[3]);

        giftPager.setColors(colors);
    }


    @Override
    public void init() {
        // With no gifts and no error view, only a loading message appears and the window stays
        // closed. When the error view is visible, opening goes ahead so the error view and its
        // retry action are shown.
        if ((giftListData == null || giftListData.getGiftses().size() == 0) && rlErrorView.getVisibility() == View.GONE) {  //请求礼物数据失败，显示loading
            DialogUtil.showMessage(R.string.getting_gift_list);
            return;
        }

        // Passing -1 clears every selection unless some gift carries that id.
        giftPager.selectGift(-1);
        if (callback != null) {
            callback.onLoadingChanged(true);
        }
        super.init();
    }


    @Override
    public void dismiss(boolean animate) {
        // Returns the pager to its first page, restores the send button background from index 3,
        // and clears the adapter cache and the chosen gift, so the next opening starts with
        // nothing selected.
        if (pager != null && pager.getAdapter() != null) {
            pager.smoothScrollToPosition(0);
        }
        if (colors != null && sendButton != null) {
            sendButton.setBackgroundResource(colors[3]);
        }
        if (giftPager != null) {
            giftPager.reset();
        }
        selectedGift = null;
        if (null != callback) {
            callback.onLoadingChanged(false);
        }
        super.dismiss(animate);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the adapter cache and page index on detach as well, the same way dismiss does.
        if (giftPager != null) {
            giftPager.reset();
        }
    }

    public void setOnGiftListViewCallback(GiftListCallback callback) {
        this.callback = callback;
    }


    public void setTargetName(String name) {
        if (targetNameView != null) {
            targetNameView.setText(name);
        }
    }

    @Subscribe
    public void updateLiveRoom(LiveRoomInfo roomInfo) {
        // Handles LiveRoomInfo events posted on the EventBus while this view is registered. A room
        // with no base info or an empty name clears the label.
        if (targetNameView == null) {
            return;
        }
        if (roomInfo != null && roomInfo.getBaseRoomInfo() != null && !TextUtils.isEmpty(roomInfo.getBaseRoomInfo().getName())) {
            targetName = roomInfo.getBaseRoomInfo().getName();
            targetNameView.setText(targetName);
        } else {
            targetNameView.setText("");
        }
    }

    /**
     * Every method is called only when a callback has been set.
     */
    public interface GiftListCallback {
        void onGiftSelected(Gifts gift, int qty);

        void onGiftWithOptionsSelected(Gifts gift, RecyclerView.Adapter adapter, int position, int qty);

        void onSendClick(Gifts select);

        void onRechargeClick();

        void onLoadingChanged(boolean loading);

        void onRequestGiftList();
    }
}
