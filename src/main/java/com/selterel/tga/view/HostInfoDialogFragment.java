/*
 * Shows a host's profile card in a centered dialog: name, level, description and subscriber count.
 * For live rooms it also shows the title, location, device model and a running live-duration
 * clock. onCreateView calls QtHostInfoDialogFragment.applyArguments and picks one of two layouts
 * depending on whether a yiZhanEntity card is present. It then binds views with ButterKnife and
 * calls updateActionButton, which works out whether the viewer is the host and fills the views
 * through bindRoomInfo and bindSubInfo. Subscribe and message taps go to a caller-supplied
 * HostInfoListener. The duration timer is stopped on dismiss and when the view is destroyed.
 */
package com.selterel.tga.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.tga.R;
import com.selterel.tga.activity.ReportActivity;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.ApiConstants;
import com.selterel.tga.utils.EncryptUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.coreviews.level.LevelView;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class HostInfoDialogFragment extends DialogFragment {
    private static final String TAG = HostInfoListener.class.getSimpleName();
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_level)
    LevelView levelView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sub_info)
    TextView tvSubInfo;
    @BindView(R.id.tv_subnum)
    TextView tvSubCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sub)
    RelativeLayout llSub;
    @BindView(R.id.tv_zhibo_location)
    TextView tvLocation;
    @BindView(R.id.tv_zhibo_phone)
    TextView tvPhone;
    @BindView(R.id.tv_zhibo_time)
    TextView tvTime;
    @BindView(R.id.btn_im)
    Button imBtn;
    @BindView(R.id.tv_living)
    TextView tvLiving;
    @BindView(R.id.divder_line)
    View divideLine;

    /**
     * Set to true in updateActionButton when the logged-in uid equals the room's user id; it hides
     * the report and message buttons and forces the subscribed state.
     */
    private boolean isSelf = false;
    /**
     * The state passed to onSubClick, so the listener can tell whether the tap means subscribe or
     * unsubscribe.
     */
    private boolean hasSub = false;
    /**
     * Read by bindRoomInfo to show or hide the live-only views; this class never assigns it.
     */
    boolean isLiving;
    private Unbinder unbinder;
    private Subscription timerSubscription;
    /**
     * Seconds of live time shown by the clock; 0 means the start offset has not been computed yet.
     */
    private long elapsedSeconds = 0;
    /**
     * Offset in milliseconds added to the local clock to estimate server time when computing
     * elapsed live time.
     */
    private long serverTimeDiff;
    private HostInfoListener listener;
    /**
     * Only read by bindYiZhanCard: it decides whether the season image opens its target URL.
     */
    boolean saiJiClickable;
    LivingRoomInfo livingRoomInfo;
    YiZhanEntity yiZhanEntity;
    SubInfo subInfo;

    public interface HostInfoListener {

        void onSubClick(boolean isSub);

        void onImClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // center the dialog, 90% of the shorter screen side wide
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // On a 1080 x 1920 screen the width becomes (int)(1080 * 0.9) = 972 px, and it stays 972
        // px in landscape.
        int dimension = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        lp.width = (int) (dimension * 0.9);
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requestFeature must run before the dialog's content is set, which is why this happens
        // here before the view is returned.
        Window window = getDialog().getWindow();
        // Hide title
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Make the default background transparent
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before the yiZhanEntity check below, and subInfo and livingRoomInfo must be
        // non-null after it, since both are dereferenced without checks.
        QtHostInfoDialogFragment.applyArguments(this);
        View rootView;
        if (yiZhanEntity != null) {
            rootView = inflater.inflate(R.layout.host_card_yizhan, container, false);
            // Runs before ButterKnife binding and looks views up directly in rootView.
            bindYiZhanCard(rootView);
        }else {
            rootView = inflater.inflate(R.layout.popup_host_info, container, false);
        }
        // Both layouts go through the same binding, so each must contain every required id or
        // binding fails.
        unbinder = ButterKnife.bind(this, rootView);
        // Read before updateActionButton, so the timer it starts already has the server offset.
        serverTimeDiff = EncryptUtil.init(getContext()).getServerTimeDiff();
        // Seeds the subscription state; bindSubInfo may overwrite it, for example to true when the
        // viewer is the host.
        hasSub = subInfo.isHasSub();

        updateActionButton();
        return rootView;
    }

    /**
     * Checks host identity and binds all views; imBtn is shown only to viewers who are not the
     * host.
     */
    public void updateActionButton() {
        com.selterel.tga.data.cache.AccountCache cache = App.getInstance().getDataManager().getAccountCache();
        String self = livingRoomInfo.getUserId();
        if (cache != null && cache.isLogin()) {
            if (!TextUtils.isEmpty(self) && self.equals(cache.getUserAccount().getUid())) {
                isSelf = true;
            }
        }

        bindRoomInfo(livingRoomInfo);
        if (isSelf) {
            imBtn.setVisibility(View.GONE);
        } else {
            imBtn.setVisibility(View.VISIBLE);
            // throttleFirst keeps the first tap and drops further taps for one second. The dialog
            // is dismissed only when a listener exists to handle the message action.
            RxView.clicks(imBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (listener != null) {
                        listener.onImClick();
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * A null info leaves every view unchanged, including the subscription views and the timer.
     */
    public void bindRoomInfo(LivingRoomInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getLogo())) {
            }
            Logger.debug("set host info ------ : " + info.toString());
            levelView.setLevel("anchor", info.getGrade());
            // Html.fromHtml renders any markup in the room name, description and title.
            tvUserName.setText(Html.fromHtml(info.getRoomName() + ""));
            tvDesc.setText(Html.fromHtml(info.getDesc() + ""));
            tvTitle.setText(Html.fromHtml(info.getTitle() + ""));
            // The count comes from the subInfo field rather than from info; bindSubInfo sets it
            // again below.
            tvSubCount.setText("" + subInfo.getSubCount());
            ivReport.setVisibility(isSelf ? View.GONE : View.VISIBLE);

            // Hosts viewing their own card see no location when the location_status preference is
            // off. Everyone else sees the address, or the Live_location string when it is empty.
            if (isSelf && !PreferenceHelper.getInstance(getContext()).getBoolean("location_status")) {
                tvLocation.setText("");
            } else {
                tvLocation.setText(TextUtils.isEmpty(info.getAddress())
                        ? getContext().getResources().getString(R.string.Live_location)
                        : info.getAddress());
            }
            tvPhone.setText(info.getModel());
            // The begin time is passed as text; startTimer parses it back with Long.parseLong.
            startTimer(String.valueOf(info.getBeginTime()));

            bindSubInfo(subInfo);
            setLiveViewsVisible(isLiving);
        }
    }

    /**
     * Toggles the six live-only views together.
     */
    public void setLiveViewsVisible(boolean b) {
        if (EmptyUtils.isEmpty(tvLiving, tvTitle, tvTime, tvPhone, tvLocation, divideLine)) {
            return;
        }
        tvLiving.setVisibility(b ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        tvTime.setVisibility(b ? View.VISIBLE : View.GONE);
        tvPhone.setVisibility(b ? View.VISIBLE : View.GONE);
        tvLocation.setVisibility(b ? View.VISIBLE : View.GONE);
        divideLine.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_close, R.id.ll_sub, R.id.iv_report, R.id.iv_user_header})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_sub:
                // Ignored for the host's own card or when no listener is set.
                if (isSelf || listener == null) {
                    return;
                }
                listener.onSubClick(hasSub);
                break;
            case R.id.iv_report:
                if (livingRoomInfo != null) {
                    StatisticsLogger.logReport(String.valueOf(livingRoomInfo.getRoomId()));
                    // The report tap is logged to statistics even when the user is not logged in;
                    // that case shows the login dialog instead.
                    if (LoginHelper.isLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ReportActivity.class);
                        intent.putExtra(ApiConstants.EXTRA_ROOM_ID, livingRoomInfo.getRoomId());
                        getActivity().startActivity(intent);
                    } else {
                        Utils.showLoginDialog(getActivity());
                    }
                }
                break;
            case R.id.iv_user_header:
                // Opens the host's user space for a result, returned to this fragment.
                Integer uid = NumberUtils.toInt(livingRoomInfo.getUserId());
                QtUserSpaceActivity.getInstance().userId(uid).startForResult(this);
            default:
                break;
        }
    }

    /**
     * A null info changes nothing. For the host, the passed SubInfo object itself is marked
     * subscribed before its state is shown.
     */
    public void bindSubInfo(SubInfo info) {
        if (info != null) {
            if (isSelf) {
                info.setHasSub(true);
            }
            hasSub = info.isHasSub();

            // The view checks let this run after unbind, when the bound fields are null.
            if (tvSubInfo != null)
                tvSubInfo.setText(info.isHasSub() ? getContext().getString(R.string.str_sub_info) : getContext().getString(R.string.str_sub_check));
            if (llSub != null) {
                llSub.setBackgroundResource(info.isHasSub()
                        ? R.drawable.shape_sub_click_background
                        : R.drawable.shape_sub_background);
            }
            if (tvSubCount != null) {
                tvSubCount.setText("" + info.getSubCount());
            }

        }
    }

    //计算时间
    public void startTimer(final String startDate) {
        //防止重复订阅
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        if (!TextUtils.isEmpty(startDate)) {
            // Emits immediately and then every 1000 ms. observeOn comes before map, so the
            // elapsed-time computation and setTimeText both run on the main thread, which is where
            // stopTimer resets elapsedSeconds.
            timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, String>() {
                        @Override
                        public String call(Long aLong) {
                            //首次计算时按服务器时间差算出已直播的秒数
                            if (elapsedSeconds == 0) {
                                // The start date is taken as epoch milliseconds. For example,
                                // server-adjusted now minus start = 65,400 ms gives 65 s, and the
                                // increment below shows 00:01:06. A non-numeric start string makes
                                // Long.parseLong throw, which ends the stream with an error.
                                elapsedSeconds = System.currentTimeMillis() + serverTimeDiff;
                                elapsedSeconds -= Long.parseLong(startDate);
                                // A start time in the future counts from zero.
                                if (elapsedSeconds <= 0) {
                                    elapsedSeconds = 0;
                                } else {
                                    elapsedSeconds = elapsedSeconds / 1000;
                                    elapsedSeconds = elapsedSeconds > 0 ? elapsedSeconds : 0;
                                }
                            }

                            elapsedSeconds++;
                            // For example, 3725 s formats as 01:02:05; beyond 99 hours the hour
                            // field simply grows wider.
                            String msg = String.format("%02d", elapsedSeconds / 3600)
                                    + ":" + String.format("%02d", (elapsedSeconds % 3600) / 60)
                                    + ":" + String.format("%02d", elapsedSeconds % 60);
                            return msg;
                        }
                    }).subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            setTimeText(s);
                        }
                    });
        }
    }

    /**
     * Without a listener, subscribe and message taps do nothing.
     */
    public void setListener(HostInfoListener listener) {
        this.listener = listener;
    }

    public void setTimeText(String s) {
        if (tvTime != null && !TextUtils.isEmpty(s)) {
            tvTime.setText(s);
        }
    }

    @Override
    public void dismiss() {
        // The timer is stopped first, so no tick updates the view while the dialog is going away.
        stopTimer();
        super.dismiss();

    }

    /**
     * Resetting elapsedSeconds makes the next startTimer compute the offset from the server time
     * again. The reset happens only if a subscription was ever created.
     */
    private void stopTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            elapsedSeconds = 0;
        }
    }

    //销毁ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        stopTimer();
        if (unbinder != null) {
            // After unbinding, the bound view fields are null, which is why setTimeText checks
            // tvTime.
            unbinder.unbind();
        }
    }

    /**
     * Loads the season, rank and head images for the card. The season image gets a web link only
     * when saiJiClickable is set.
     */
    private void bindYiZhanCard(View rootView) {
        if (yiZhanEntity !=  null){
            SimpleDraweeView draweeView = (SimpleDraweeView) rootView.findViewById(R.id.img_sai_ji);
            ImageLoadUtils.load(draweeView, yiZhanEntity.getCardSeason());
            if (saiJiClickable) {
                draweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.open(getContext(), null, yiZhanEntity.getTargetUrl(), "others");
                    }
                });
            }
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.img_yi_zhan_rank);
            ImageLoadUtils.load(simpleDraweeView, yiZhanEntity.getRankIcon());
            SimpleDraweeView headView = (SimpleDraweeView) rootView.findViewById(R.id.head_bg);
            ImageLoadUtils.load(headView, yiZhanEntity.getCardHeadIcon());
            View bgErrorView = rootView.findViewById(R.id.bg_error);
            // An empty background URL, or the literal text "null", shows the error view instead of
            // loading top_bg.
            if (TextUtils.isEmpty(yiZhanEntity.getCardBg()) || "null".equals(yiZhanEntity.getCardBg())){
                bgErrorView.setVisibility(View.VISIBLE);
            }else {
                SimpleDraweeView headbgView = (SimpleDraweeView) rootView.findViewById(R.id.top_bg);
                ImageLoadUtils.load(headbgView, yiZhanEntity.getCardBg());
                bgErrorView.setVisibility(View.GONE);
            }

        }

    }
}
