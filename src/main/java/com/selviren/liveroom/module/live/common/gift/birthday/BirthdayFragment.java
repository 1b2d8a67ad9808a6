/*
 * Builds the birthday tab of the gift panel, with two fixed entries, a cake and a card, looked up
 * in the gift config by key and shown with image, title and price. It also shows a progress tip
 * built from the current year and the room's birthday progress step, and rebuilds that tip when an
 * "update_birthday_progress" event carries a payload. Tapping the cake highlights it, plays its
 * animated icon and hands a SelectedGiftRecord to the host's callback. Tapping the card opens a
 * card-entry view and sends the entered text to the server with the year. setFullScreen must run
 * before the view is built, because configGift reads it only from initView. setCurSelectedGift
 * keeps the highlight in step with the parent GiftDialogFragment's selection.
 */
package com.selviren.liveroom.module.live.common.gift.birthday;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.giftanim.GiftAnimDownload;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.module.live.common.gift.SelectedGiftRecord;
import com.selviren.liveroom.module.live.common.gift.gift.GiftFragment;
import com.selviren.liveroom.record.ComGiftAnimRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.RoomGiftListRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.PolymerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayFragment extends BaseFragment {

    /**
     * rootCake and rootCard are the item containers: they take the selection background, receive
     * clicks and are resized by reMeasureView.
     */
    private View rootView, rootCake, rootCard;
    public ImageView imgCake, imgCard;
    public TextView nameCake, nameCard, priceCake, priceCard;
    private TextView textLand, textVertical;
    /**
     * Both stay null unless both config entries exist, and the click handlers check them before
     * acting.
     */
    private GiftConfigRecord cake, card;
    private RoomGiftListRecord.GiftTab giftTab;
    private PolymerView cakeView, cardView;
    private boolean fullScreen;
    /**
     * Set by getYear, shown in the tip text and sent with each card.
     */
    private int year;
    private String tip1;
    private String tip2;
    private String tip3;
    private GiftFragment.IGiftFragCallback callback;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * click posts animation results onto it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initArgs() {
        // getYear writes to textLand and textVertical, so this event only works once initView has
        // found those views.
        mapEvent("update_birthday_progress", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object obj) {
                if (obj != null) {
                    getYear();
                }
                return true;
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_birthday_watch, container, false);
        rootCake = rootView.findViewById(R.id.birth_cake);
        rootCard = rootView.findViewById(R.id.birth_card);
        textLand = (TextView) rootView.findViewById(R.id.birth_land_tip);
        textVertical = (TextView) rootView.findViewById(R.id.birth_vertical_tip);
        imgCake = (ImageView) rootView.findViewById(R.id.item_img);
        imgCard = (ImageView) rootView.findViewById(R.id.item_img_card);
        nameCake = (TextView) rootView.findViewById(R.id.item_name);
        nameCard = (TextView) rootView.findViewById(R.id.item_name_card);
        priceCake = (TextView) rootView.findViewById(R.id.item_price);
        priceCard = (TextView) rootView.findViewById(R.id.item_price_card);
        cakeView = (PolymerView) rootView.findViewById(R.id.item_polymer);
        cardView = (PolymerView) rootView.findViewById(R.id.item_polymer_card);
        // Both calls need the views found above. configGift also sizes the items for the current
        // orientation.
        configGift();
        getYear();
        return rootView;
    }

    @Override
    protected void loadDatas() {

    }

    public void getYear() {
        // getCurrTime is scaled by 1000 to milliseconds and the agent's time difference is added,
        // so the year follows the adjusted clock rather than raw device time. The year is
        // formatted in the default time zone.
        long t = TimeUtil.getCurrTime() * 1000L + YoyoExt.getInstance().getYoyoAgent().getTimeDiff();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date dt = new Date(t);
        year = Integer.parseInt(formatter.format(dt));
        // Without a progress record the tip views keep whatever text they had. With one, the text
        // is tip1 plus the year, then tip2 formatted with the step followed by "/" and the year,
        // then tip3, parsed as HTML so the resource strings may carry markup.
        if (RoomModel.getInstance().getBirthdayProgressRecord() != null) {
            tip1 = getContext().getString(R.string.birth_cake_tip1) + year;
            tip2 = getContext().getString(R.string.birth_cake_tip2, RoomModel.getInstance().getBirthdayProgressRecord().getStep()) + "/" + year;
            tip3 = getContext().getString(R.string.birth_cake_tip3);
            textLand.setText(Html.fromHtml(tip1 + tip2 + tip3));
            textVertical.setText(Html.fromHtml(tip1 + tip2 + tip3));
        }
    }

    @Override
    protected void initEvents() {
        addOnClickListener(rootCake, "clickGift");
        addOnClickListener(rootCard, "clickGift");
        rootCake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 and page 0 under BIRTH_TAB match case 0 in setCurSelectedGift, so
                // reopening the panel highlights the cake again.
                if (callback != null && cake != null) {
                    clickItem(0);
                    SelectedGiftRecord selectedGiftRecord = new SelectedGiftRecord();
                    selectedGiftRecord.tabName = GiftDialogFragment.BIRTH_TAB;
                    selectedGiftRecord.position = 0;
                    selectedGiftRecord.pageIndex = 0;
                    GiftAbundantRecord record = new GiftAbundantRecord(cake);
                    selectedGiftRecord.setGift(record);
                    callback.onCallback(selectedGiftRecord);
                }
            }
        });
        rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card does not go through the callback and is not highlighted here. Its text
                // goes straight to sendBirthCard with the room id, the "card2017" key and the
                // computed year.
                if (card != null) {
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_card, null);
                    ViewUtil.showBirthCard(getActivity(), false, new ViewUtil.SendCallBack() {
                        @Override
                        public void onSendCallBack(String context) {
                            GiftApiServer.sendBirthCard(context, "" + RoomModel.getInstance().getRoomId(), "card2017", year);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onClick(View view, String tag) {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    public RoomGiftListRecord.GiftTab getGiftTab() {
        return giftTab;
    }

    public void setGiftTab(RoomGiftListRecord.GiftTab giftTab) {
        this.giftTab = giftTab;
    }

    public void configGift() {
        // If either key is missing, the method returns before assigning anything. The item views
        // stay empty, both fields stay null, and neither click does anything.
        if (ConfigModel.getInstance().getHashGiftConfig("cake2017") == null) {
            return;
        }
        if (ConfigModel.getInstance().getHashGiftConfig("card2017") == null) {
            return;
        }
        cake = ConfigModel.getInstance().getHashGiftConfig("cake2017");
        card = ConfigModel.getInstance().getHashGiftConfig("card2017");
        String image = ConfigModel.getGiftImgUrl(cake);
        String cardPic = ConfigModel.getGiftImgUrl(card);
        imgCake.setImageURI(Uri.parse(image));
        imgCard.setImageURI(Uri.parse(cardPic));
        nameCake.setText(cake.getTitle());
        nameCard.setText(card.getTitle());
        handlePrice(cake, priceCake);
        handlePrice(card, priceCard);
        // Only the full-screen branch sets the name colours. The other branch changes just the tip
        // text colour and background.
        if (fullScreen) {
            nameCake.setTextColor(Color.WHITE);
            nameCard.setTextColor(Color.WHITE);
            textLand.setTextColor(Color.WHITE);
            textVertical.setTextColor(Color.WHITE);
            textVertical.setBackground(getResources().getDrawable(R.mipmap.bg_cake_tips2));
        } else {
            textLand.setTextColor(getResources().getColor(R.color.main_black_color));
            textVertical.setTextColor(getResources().getColor(R.color.main_black_color));
            textVertical.setBackground(getResources().getDrawable(R.mipmap.bg_cake_tips));
        }
        // Passing isLandscape shows the tip view for the current orientation and resizes both
        // items.
        showTips(isLandscape);
    }

    /**
     * 处理金额显示
     */
    private void handlePrice(GiftConfigRecord record, TextView textPrice) {
        // Cost type 1 is scaled by 100 and rounded, and type 2 is shown as is, truncated to int. For
        // example, 1.5 shows 150, while 0.999 shows 100. Any other type shows "免费" with no icon.
        if (record.getCostType() == 1) {
            textPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.ic_user_longbi_small), null);
            textPrice.setText(Math.round(record.getCostValue() * 100) + "");
        } else if (record.getCostType() == 2) {
            textPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.ic_user_longdou), null);
            textPrice.setText(((int) (record.getCostValue())) + "");
        } else {
            // Clearing the icon keeps a free gift from showing a currency drawable.
            textPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textPrice.setText("免费");
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * 提示语控制
     */
    public void showTips(boolean isShowLand) {
        // Portrait always uses 4 columns. Landscape divides the screen width by a quarter of its
        // height using integer division. For example, 1920x1080 gives 1080/4 = 270 and 1920/270 =
        // 7 columns.
        int numColumns = 4;
        if (isLandscape) {
            numColumns = (Util.getScreenWidth(getContext()) / (Util.getScreenHeight(getContext()) / 4));
        }
        // The parameter only picks which tip view is visible, while the column count still follows
        // isLandscape.
        if (isShowLand) {
            textLand.setVisibility(View.VISIBLE);
            textVertical.setVisibility(View.GONE);
        } else {
            textLand.setVisibility(View.GONE);
            textVertical.setVisibility(View.VISIBLE);
        }
        reMeasureView(numColumns, rootCake);
        reMeasureView(numColumns, rootCard);
    }

    public void setCallback(GiftFragment.IGiftFragCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs showTips after the superclass call, reading isLandscape at that point to refresh
        // tip visibility and item widths.
        showTips(isLandscape);
    }

    /**
     * Highlights one item and clears the other. Resetting the other image's background and alpha
     * to 255 undoes the animation state that click sets, and any pos other than 0 or 1 changes
     * nothing.
     */
    private void clickItem(int pos) {
        if (pos == 0) {
            rootCake.setBackgroundResource(R.drawable.shape_room_gift_bg);
            rootCard.setBackgroundColor(Color.TRANSPARENT);
            click(imgCake, cake);
            imgCard.setBackground(null);
            imgCard.setImageAlpha(255);
        } else if (pos == 1) {
            rootCard.setBackgroundResource(R.drawable.shape_room_gift_bg);
            rootCake.setBackgroundColor(Color.TRANSPARENT);
            click(imgCard, card);
            imgCake.setBackground(null);
            imgCake.setImageAlpha(255);
        }
    }

    /**
     * Used when the selection is on another tab: it removes both highlights and restores both
     * images to fully opaque with no animated background.
     */
    private void cleanClick() {
        rootCard.setBackgroundColor(Color.TRANSPARENT);
        rootCake.setBackgroundColor(Color.TRANSPARENT);
        imgCake.setBackground(null);
        imgCake.setImageAlpha(255);
        imgCard.setBackground(null);
        imgCard.setImageAlpha(255);
    }

    public void setCurSelectedGift() {
        // The cast requires this fragment to be hosted as a child of GiftDialogFragment.
        GiftDialogFragment giftDialogFragment = (GiftDialogFragment) getParentFragment();

        SelectedGiftRecord selectedGiftRecord = giftDialogFragment.presenter().getCurSelectedGift();
        if (selectedGiftRecord == null) {
            return;
        }

        String tag = selectedGiftRecord.tabName;
        // A birthday-tab selection at a position other than 0 or 1 leaves the current highlight as
        // it is.
        if (GiftDialogFragment.BIRTH_TAB.equals(tag)) {
            switch (selectedGiftRecord.position) {
                case 0:
                    clickItem(0);
                    break;
                case 1:
                    clickItem(1);
                    break;
            }
        } else {
            cleanClick();
        }

    }

    public void click(final ImageView imgView, GiftConfigRecord record) {

        // If either value is empty, no animation plays and the image stays opaque, though
        // clickItem has already set the highlight.
        String fileUrl = record.getBackgroundAppIcon2Url();
        String fileName = record.getBackgroundAppIcon2();
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileName)) {
            return;
        }

        GiftAnimDownload.getInstance().getGiftAnimDrawable(YoyoExt.getInstance().getApplicationContext(),
                record.getBackgroundAppIcon2Url(), record.getBackgroundAppIcon2(),
                new GiftAnimDownload.ComGiftAnimCallback() {
                    @Override
                    public void result(final ComGiftAnimRecord giftAnim) {
                        // Posting through mHandler runs the view changes on the handler's looper
                        // thread. A null result is ignored.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (giftAnim != null) {
                                    // The animation loops and is set as the background, and the
                                    // image is hidden with alpha 0 so only the animation shows.
                                    giftAnim.getAnimDrawable().setOneShot(false);
                                    imgView.setBackground(giftAnim.getAnimDrawable());
                                    giftAnim.getAnimDrawable().start();
                                    imgView.setImageAlpha(0);
                                }
                            }
                        });
                    }
                });
    }

    private void reMeasureView(int numColumns, View view) {
        if (view != null) {
            // The cast requires the items to sit in a RelativeLayout. A null view is skipped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Width is the screen width split evenly by the column count. For example, 1080 px
            // over 4 portrait columns gives 270 px per item.
            params.width = Util.getScreenWidth(YoyoExt.getInstance().getApplicationContext()) / numColumns;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
    }

}
