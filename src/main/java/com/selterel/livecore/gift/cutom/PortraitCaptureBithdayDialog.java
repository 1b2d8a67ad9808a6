/*
 * Shows a bottom-sheet dialog for a room's birthday event, with the cake and card gifts, the count
 * received of each, and a progress tip. newInstance stores the room id, a starting step, a server
 * timestamp and both gifts as arguments. onCreateView binds the views and calls initData, which
 * fills the gift rows and the tip from those arguments and starts a poll. Every 5 seconds the poll
 * fetches the room's counts through BirthdayApi and sets the two count labels on the main thread.
 * onStart stretches the window across the bottom of the screen, and onDestroyView disposes the
 * poll.
 */
package com.selterel.livecore.gift.cutom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.usecase.req.BirthdayRequest;
import com.selterel.livecore.gift.usecase.BirthdayApi;
import com.selterel.livecore.gift.giftlist.GiftGridAdapter;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livenet.bean.BirthdayData;
import com.selterel.utils.android.LogUtil2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PortraitCaptureBithdayDialog extends DialogFragment {
    private TextView tipView;
    private TextView cakeNumText;
    private TextView cardNumText;
    private SimpleImageView cakeImage;
    private TextView cakeNameText;
    private TextView cakePriceText;
    private SimpleImageView cardImage;
    private TextView cardNameText;
    private TextView cardPriceText;

    /**
     * Poll handle. It is assigned in initData only when arguments are present, and disposed in
     * onDestroyView.
     */
    private Disposable pollDisposable;
    private BirthdayApi birthdayApi;
    /**
     * Fallbacks used when the arguments Bundle is missing. serverTime of -1 keeps year at its
     * default text.
     */
    private int roomId = -1;
    private int preStep = 0;
    private long serverTime = -1;
    private Gifts cake;
    private Gifts card;
    /**
     * Year text placed in both numbers of the tip. It is overwritten with the year of serverTime
     * whenever serverTime is not -1.
     */
    private String year = "2018";

    /**
     * Arguments live in a Bundle so they are restored with the fragment. A null gift is allowed,
     * and its row is then left as laid out.
     */
    public static PortraitCaptureBithdayDialog newInstance(int preStep, Gifts birthdayCake, Gifts birthdayCard, int roomId, long serverTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putInt("preStep", preStep);
        bundle.putLong("serverTime", serverTime);
        bundle.putSerializable("birthdayCake", birthdayCake);
        bundle.putSerializable("birthdayCard", birthdayCard);
        PortraitCaptureBithdayDialog fragment = new PortraitCaptureBithdayDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The no-title request must come before the dialog content is set, so it is made before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_birthday_party, container, false);
        // bindViews must run first, because initData sets text and images on the views it finds.
        bindViews(view);
        initData();
        return view;
    }

    private void bindViews(View view) {
        tipView = view.findViewById(R.id.tv_tip);
        cakeNumText = view.findViewById(R.id.tv_cake_num);
        cardNumText = view.findViewById(R.id.tv_card_num);
        cakeImage = view.findViewById(R.id.img_cake);
        cakeNameText = view.findViewById(R.id.tv_cake_name);
        cakePriceText = view.findViewById(R.id.tv_cake_price);
        cardImage = view.findViewById(R.id.img_card);
        cardNameText = view.findViewById(R.id.tv_card_name);
        cardPriceText = view.findViewById(R.id.tv_card_price);
        // Back press and touch outside are both allowed to dismiss the dialog.
        this.setCancelable(true);
    }

    private void initData() {
        // Each created view gets its own BirthdayApi, which every poll request shares.
        birthdayApi = new BirthdayApi();
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getInt("roomId");
            preStep = bundle.getInt("preStep");
            serverTime = bundle.getLong("serverTime");
            cake = (Gifts) bundle.getSerializable("birthdayCake");
            card = (Gifts) bundle.getSerializable("birthdayCard");

            // The first poll runs immediately, then every 5 seconds. flatMap starts each request
            // without waiting for the previous one, so replies can overlap. A failed request is
            // logged and skipped, and polling continues. onDestroyView disposes it.
            pollDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<Long, ObservableSource<List<BirthdayData>>>() {
                        @Override
                        public ObservableSource<List<BirthdayData>> apply(Long aLong) throws Exception {
                            // The request is rebuilt on every tick with the current roomId.
                            Observable<List<BirthdayData>> networkObservable = birthdayApi.buildObservable(new BirthdayRequest(roomId), null);
                            return networkObservable
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtil2.d("LHD 轮询获取生日数据异常  " + throwable.getMessage());
                                        }
                                    })
                                    .onErrorResumeNext(Observable.<List<BirthdayData>>empty());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<BirthdayData>>() {
                        @Override
                        public void accept(List<BirthdayData> birthdayDatas) throws Exception {
                            for (BirthdayData birthdayData : birthdayDatas) {
                                LogUtil2.d("LHD birthdayDatas  " + birthdayData.getName() + "   " + birthdayData.getCount());
                                String giftId = birthdayData.getName();
                                if (TextUtils.isEmpty(giftId)) {
                                    continue;
                                }
                                // 613 为蛋糕，614 为贺卡
                                if (giftId.equals("613")) {
                                    // Counts below zero are skipped, and the label keeps its
                                    // previous text.
                                    if (birthdayData.getCount() >= 0) {
                                        // A count of 12 gives 共收到12个, with the 12 coloured
                                        // #ff7e00.
                                        String contribution = "共收到<font color=\"#ff7e00\">" + birthdayData.getCount() + "</font>个";
                                        cakeNumText.setText(Html.fromHtml(contribution));
                                    }
                                } else if (giftId.equals("614")) {
                                    if (birthdayData.getCount() >= 0) {
                                        String contribution = "共收到<font color=\"#ff7e00\">" + birthdayData.getCount() + "</font>个";
                                        cardNumText.setText(Html.fromHtml(contribution));
                                    }
                                } else {
                                    // Any other non-empty name is skipped, and entries after it
                                    // in the reply are still read.
                                    continue;
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Reached only when an error escapes the per-request handler. After
                            // that the poll stops for good.
                            LogUtil2.d("LHD 轮询获取生日数据异常  " + throwable.getMessage());
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            LogUtil2.d("LHD 轮询获取生日数据结束");
                        }
                    });

            // The images, names and prices are set once. Only the counts are refreshed by the
            // poll.
            loadGiftImage(cakeImage, cake);
            loadGiftImage(cardImage, card);
            // The check uses the gift's name, but the label gets its title plus the cost as
            // formatted by GiftGridAdapter.
            if(cake != null && !TextUtils.isEmpty(cake.getName())){
                cakeNameText.setText(cake.getTitle());
                cakePriceText.setText(GiftGridAdapter.formatCost(cake.getCostValue()));
            }
            if(card != null && !TextUtils.isEmpty(card.getName())){
                cardNameText.setText(card.getTitle());
                cardPriceText.setText(GiftGridAdapter.formatCost(card.getCostValue()));
            }
            // The year is formatted in the device's default time zone, then the tip is shown at
            // step 0.
            if(serverTime != -1){
                Date date = new Date(serverTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                year = format.format(date);
                LogUtil2.d("LHD year = " + year);
                showStepTip(0);
            }
            // When preStep is positive it overwrites the step-0 tip. With serverTime -1 and
            // preStep 0, the layout's own tip text stays.
            if(preStep > 0){
                showStepTip(preStep);
            }
        }
    }

    /**
     * Public so the host can update progress. It needs tipView, so it can only be called after
     * onCreateView. The year text serves as both the count in the sentence and the total: step 7
     * gives (7/Y) with 7 in orange, where Y is the year text.
     */
    public  void showStepTip(int step) {
        String tip = "今天是主播生日，快送蛋糕给主播吧~ 主播每收到"+year+"块蛋糕(<font color=\"#ff7e00\">" + step + "</font>/" + year + "),就能和观众一起过一次生日哟！";
        tipView.setText(Html.fromHtml(tip));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame, so only the layout is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 一定要设置Gravity属性，默认为Center 即居中
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = window.getAttributes();
            // Full width with bottom gravity makes the dialog a sheet along the bottom edge. The
            // height keeps the window's current value.
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the interval and ignores late replies, so nothing writes to views that
        // are gone.
        if (!pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    /**
     * Nothing happens for a null gift or view. Otherwise the background is cleared, the image URL
     * is loaded, and alpha 255 makes the image fully opaque.
     */
    private void loadGiftImage(SimpleImageView giftImage, Gifts gift) {
        if (gift == null || giftImage == null) {
            return;
        }
        giftImage.setBackground(null);
        ImageLoader2.load(gift.getImageUrl(), giftImage);
        giftImage.setImageAlpha(255);
    }
}
