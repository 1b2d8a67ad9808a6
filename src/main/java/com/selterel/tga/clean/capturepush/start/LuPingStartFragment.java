/*
 * Sets up a screen-capture live broadcast: the user picks orientation, stream quality, title,
 * location, category, a secret or paid room and an optional share target before starting. initData
 * restores the stored tab choices, reads the room id from CapturePushState and asks the presenter
 * for location and room info. The LiveStartView callbacks fill the roomInfoReady and
 * watermarkReady gates and can resume a start the user already asked for. startLive checks those
 * gates, then either shares first and streams on the next onResume, or calls startPushStream
 * directly. startPushStream writes a StartLiveEntity plus direction and quality into
 * CapturePushState, pops this fragment and hands off to CapturePushActivity.
 */
package com.selterel.tga.clean.capturepush.start;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.HandGameType;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.CoverStatus;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.activity.PrivacyPolicyActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.capturepush.CapturePushActivity;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.tga.clean.event.PrivateSetEvent;
import com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.payroom.QtPayRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.secretroom.QtSecretRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.tip.QtTipDialog;
import com.selterel.tga.clean.suipaipush.privateroom.tip.TipDialog;
import com.selterel.tga.clean.suipaipush.start.LiveSharedView;
import com.selterel.tga.clean.suipaipush.start.LiveStartPresenter;
import com.selterel.tga.clean.suipaipush.start.LiveStartView;
import com.selterel.tga.clean.suipaipush.start.PushDirectionInfo;
import com.selterel.tga.clean.suipaipush.start.ShareItem;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * des:开始直播
 */
public class LuPingStartFragment extends MvpFragment implements LiveStartView {

    /**
     * Also used as the fragment tag when the game-type picker dialog is shown.
     */
    public static final String TAG = LuPingStartFragment.class.getSimpleName();
    /**
     * Check id 1 is the left tab (portrait) and 3 is the right tab (landscape); initData maps the
     * restored id to pushDirection the same way.
     */
    @BindView(R.id.ctv_screen_type)
    CheckedTabView mCheckedTabOfScreenType;
    /**
     * Tab ids 1, 2 and 3 (left, center, right) are copied as-is into streamType and then passed to
     * CapturePushState.setDirectionAndStream.
     */
    @BindView(R.id.ctv_stream_type)
    CheckedTabView mCheckedTabOfStreamType;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.tv_game_type_name)
    TextView tvGameTypeName;
    @BindView(R.id.et_luping_title)
    EditText etLupingTitle;

    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;

    @BindView(R.id.iv_clear_title)
    ImageView ivClearTitle;
    @BindView(R.id.cbLocationIcon)
    CheckBox cbLocationIcon;
    @BindView(R.id.iv_secret)
    ImageView ivSecret;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.img_secret)
    ImageView imgSecret;
    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.iv_arrow_up)
    ImageView ivArrowUp;
    @BindView(R.id.img_arrow_up)
    ImageView imgArrowUp;

    @BindView(R.id.guide_container)
    FrameLayout guideContainer;
    @BindView(R.id.rl_pay_guide)
    RelativeLayout guidePayContainer;
    @BindView(R.id.rl_secret_guide)
    RelativeLayout guideSecretContainer;
    @BindView(R.id.live_share_iew)
    LiveSharedView mLiveSharedView;

    /**
     * Filled by the injection in initComponent; createPresenter returns this field, so it is null
     * until that injection has run.
     */
    LiveStartPresenter liveStartPresenter;
    /**
     * True only while a share started by startLive is pending; onResume turns it into one
     * startPushStream call and then clears it.
     */
    private boolean startPending;

    protected LiveStartPresenter getPresenter() {
        return liveStartPresenter;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luping_start;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sharing may move the user to another screen, so streaming is started once they come back
        // to this fragment rather than straight after shareItem.
        if (startPending) {
            startPushStream();
            startPending = false;
        }
    }

    /**
     * pushDirection starts as landscape so it is never null, even when the tab views are not bound
     * and the block below is skipped.
     */
    @Override
    protected void initData() {
        //初始化横竖屏选项状态
        pushDirection = new PushDirectionInfo(screenTypeNames[0],
                screenTypeNamesEn[0],
                PushDirectionInfo.LANDSPACE);

        if (!ViewUtils.hasNull(mCheckedTabOfScreenType, mCheckedTabOfStreamType)) {
            mCheckedTabOfScreenType.setLeftText(R.string.shuping);
            mCheckedTabOfScreenType.setRightText(R.string.hengping);
            mCheckedTabOfScreenType.setStoryKeyInSp("screenTypeCode");
            // Check id 1 gives portrait; 3, and any other id (such as none stored yet), gives
            // landscape. Example: a stored id of 1 yields a portrait PushDirectionInfo labelled
            // with screenTypeNames[1].
            switch (mCheckedTabOfScreenType.getCheckId()) {
                case 1:
                    pushDirection = new PushDirectionInfo(screenTypeNames[1],
                            screenTypeNamesEn[1],
                            PushDirectionInfo.PORTRAIT);
                    break;
                case 3:
                    pushDirection = new PushDirectionInfo(screenTypeNames[0],
                            screenTypeNamesEn[0],
                            PushDirectionInfo.LANDSPACE);
                    break;
                default:
                    pushDirection = new PushDirectionInfo(screenTypeNames[0],
                            screenTypeNamesEn[0],
                            PushDirectionInfo.LANDSPACE);
                    break;
            }
            //初始化清晰度选项状态
            mCheckedTabOfStreamType.setLeftText(R.string.liuchang);
            mCheckedTabOfStreamType.setCenterText(R.string.gaoqing);
            mCheckedTabOfStreamType.setRightText(R.string.chaoqing);
            mCheckedTabOfStreamType.setStoryKeyInSp("streamTypeCode");
            // A check id of 0 or less leaves streamType at its default of 0.
            int sectedId = mCheckedTabOfStreamType.getCheckId();
            if (sectedId > 0) {
                streamType = sectedId;
            }

            // Runs only inside this block because the guide is positioned relative to views in the
            // same layout.
            showSecretGuide();
        }

        // Location sharing starts switched on each time this page initialises; toggleLocation
        // switches it off.
        PreferenceHelper.getInstance(getActivity()).put("location_status", true);
        roomId = CapturePushState.getInstance().getRoomId();

        // The hint doubles as the fallback title in getTitleText. Results come back through
        // onLocationChanged/onLocationCleared and onRoomInfoLoaded/onLoadError.
        if (!ViewUtils.hasNull(etLupingTitle, liveStartPresenter)) {
            etLupingTitle.setHint(liveStartPresenter.getDefaultTitle());
            liveStartPresenter.requestLocation();
            liveStartPresenter.loadRoomInfo(roomId, true);
        }

        // The dialog stays up until onLoadError, or until onWatermarkCreated runs after room info
        // loads.
        loadingDialog = UiTools.getDialog(activity, "正在加载中");
        loadingDialog.show();

        if (!ViewUtils.hasNull(mLiveSharedView)) {
            mLiveSharedView.setCurrentStyle(4);
            mLiveSharedView.setRoomId(roomId);
        }
    }

    /**
     * The preference defaults to true and is set to false only when the pay guide is tapped away,
     * so the two-step guide shows until then.
     */
    private void showSecretGuide() {
        boolean shown = PreferenceHelper.getBoolean(getContext(), "secretWithPayGuide", true);
        if (shown) {
            // Positioning needs real sizes and screen coordinates, which exist only after layout.
            // The listener removes itself, so the guide is placed once.
            ivSecret.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    guideContainer.setVisibility(View.VISIBLE);
                    ivSecret.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    positionGuideViews(imgSecret, ivSecret, imgArrowUp, 1);
                }
            });
        }
    }

    /**
     * Centres imgGuide over the anchor horizontally and raises it by a share of the height
     * difference; type 1 is the secret step and 2 is the pay step. Both views' parents must use
     * RelativeLayout.LayoutParams or the casts below throw.
     */
    private void positionGuideViews(ImageView imgGuide, ImageView ivGuideAnch, ImageView arrow, int type) {
        int[] location = new int[2];
        ivGuideAnch.getLocationOnScreen(location);
        // Example: anchor at x=300 with width 40 and a guide 200 wide gives 300 - (200-40)/2 =
        // 220, so the guide's centre sits on the anchor's centre.
        int leftMargin = location[0] - (imgGuide.getWidth() - ivGuideAnch.getWidth()) / 2;
        int topMargin = 0;
        if (type == 1) {
            int arrowTopPad = ScreenUtil.dp2px(getContext(), 0.9f);
            // Example: anchor y=500, guide height 160 and anchor height 40 give 500 - 120/3 = 460,
            // minus the 0.9dp pad in pixels.
            topMargin = location[1] - (imgGuide.getHeight() - ivGuideAnch.getHeight()) / 3 - arrowTopPad;
        } else {
            int arrowTopPad = ScreenUtil.dp2px(getContext(), 0.8f);
            // The division is integer math before the 1.3 factor. With the same numbers, 120/3 =
            // 40, times 1.3 is 52, giving 448 minus the 0.8dp pad.
            topMargin = location[1] - (int) ((imgGuide.getHeight() - ivGuideAnch.getHeight()) / 3 * 1.3) - arrowTopPad;
        }
        RelativeLayout.LayoutParams imgGuideParams = (RelativeLayout.LayoutParams) imgGuide.getLayoutParams();
        imgGuideParams.leftMargin = leftMargin;
        imgGuideParams.topMargin = topMargin;

        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        // Places the arrow one guide-width left of the guide's left margin.
        arrowParams.leftMargin = leftMargin - imgGuide.getWidth();

        imgGuide.setLayoutParams(imgGuideParams);
        arrow.setLayoutParams(arrowParams);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (!ViewUtils.hasNull(cbLocationIcon)) {
            // The icon only shows location state; taps go to tvAdress, whose handler calls
            // toggleLocation.
            cbLocationIcon.setClickable(false);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // Changes the shared pushDirection in place instead of replacing it. Each case updates
        // only when the current direction is the other one, so a repeated tap on the same tab does
        // nothing.
        mCheckedTabOfScreenType.setOnTabClickListener(new CheckedTabView.OnTabClickListener() {
            @Override
            public void onTabSelected(int sectedId) {
                if (ViewUtils.hasNull(pushDirection)) {
                    return;
                }

                switch (sectedId) {
                    case 1:
                        if (pushDirection.direction == 0) {
                            pushDirection.content = screenTypeNames[1];
                            pushDirection.contentEn = screenTypeNamesEn[1];
                            pushDirection.direction = PushDirectionInfo.PORTRAIT;
                        }
                        break;
                    case 3:
                        if (pushDirection.direction == 1) {
                            pushDirection.content = screenTypeNames[0];
                            pushDirection.contentEn = screenTypeNamesEn[0];
                            pushDirection.direction = PushDirectionInfo.LANDSPACE;
                        }
                        break;
                }
            }
        });

        // Ids outside 1 to 3 leave streamType as it was.
        mCheckedTabOfStreamType.setOnTabClickListener(new CheckedTabView.OnTabClickListener() {
            @Override
            public void onTabSelected(int sectedId) {
                switch (sectedId) {
                    case 1:
                        streamType = 1;
                        break;
                    case 2:
                        streamType = 2;
                        break;
                    case 3:
                        streamType = 3;
                        break;
                }
            }
        });

        etLupingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //开播标题统计
                Analytics.trackClick(Analytics.LiveTitle.CLICK, "");
            }
        });

        // Runs on every edit, and also on the initial text when subscribing. It updates the
        // character counter, the clear button and the share title.
        RxTextView.textChanges(etLupingTitle)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        onTitleChanged(charSequence);
                    }

                    public void onTitleChanged(CharSequence charSequence) {
                        if (tvTitleCount != null && charSequence != null && ivClearTitle != null) {
                            int len = charSequence.length();
                            // Counts the raw text including spaces, while getTitleText trims.
                            // Example: "  abc " shows 6 here but starts the stream with the title
                            // "abc".
                            tvTitleCount.setText(String.valueOf(len));
                            if (len > 0) {
                                ivClearTitle.setVisibility(View.VISIBLE);
                            } else {
                                ivClearTitle.setVisibility(View.GONE);
                            }
                        }
                        if (mLiveSharedView != null) {
                            if (etLupingTitle == null) {
                                return;
                            }
                            // An empty field gives the share preview the hint, matching the
                            // default title that getTitleText would return.
                            if (charSequence.length() == 0) {
                                mLiveSharedView.setTitle(etLupingTitle.getHint().toString());
                            } else {
                                mLiveSharedView.setTitle(charSequence.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onTitleError(throwable);
                    }

                    public void onTitleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        if (mLiveSharedView != null) {
            // Re-applies the title whenever the share view changes its content, so the preview
            // keeps showing the current title or its hint fallback.
            mLiveSharedView.setOnContentChangeListener(new LiveSharedView.OnContentChangeListener() {
                @Override
                public void onContentChanged() {
                    if (mLiveSharedView != null) {
                        mLiveSharedView.setTitle(getTitleText());
                    }
                }
            });
        }
    }

    @OnClick({
            R.id.btOpenLive,
            R.id.tvPrivacy,
            R.id.tvAdress,
            R.id.ivquite,
            R.id.iv_clear_title,
            R.id.rl_secret_guide,
            R.id.rl_pay_guide,
            R.id.iv_secret,
            R.id.iv_pay,
            R.id.rl_choice_game_type
    })
    public void onClick(View view) {
        // Drops taps that arrive too close together, so one button press cannot start the live
        // stream or open a dialog twice.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btOpenLive:
                Analytics.trackEvent(Analytics.RecordEvents.CONFIRM_BROADCAST, "el:confirm_broadcast");
                startLive();
                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case R.id.tvAdress:
                toggleLocation();
                break;
            case R.id.iv_secret:
                // Secret and paid rooms exclude each other. With a paid setting active (2) only a
                // tip is shown. The secret dialog also needs loaded roomInfo for its domain, so
                // nothing happens before onRoomInfoLoaded.
                if (privateSetType == 2) {
                    QtTipDialog.getInstance()
                            .setTipInfo2(getContext().getResources().getString(R.string.tip_cancel_pay))
                            .build()
                            .show(getFragmentManager(), TipDialog.TAG);
                } else if (roomInfo != null) {
                    QtSecretRoomDialog.getInstance()
                            .withDomain(roomInfo.getDomain())
                            .withRoomId(roomId)
                            .withPrePassword(secretRoomPassword)
                            .create()
                            .show(getFragmentManager(), SecretRoomDialog.TAG);
                }
                break;
            case R.id.iv_pay:
                // Mirror of the secret case: with a secret setting active (1) only a tip is shown,
                // and the stored pay value is passed as the previous amount.
                if (privateSetType == 1) {
                    QtTipDialog.getInstance()
                            .setTipInfo2(getContext().getResources().getString(R.string.tip_cancel_secret))
                            .build()
                            .show(getFragmentManager(), TipDialog.TAG);
                } else if (roomInfo != null) {
                    QtPayRoomDialog.getInstance()
                            .withDomain(roomInfo.getDomain())
                            .withRoomId(roomId)
                            .withPreMoney(payRoomPassword)
                            .create()
                            .show(getFragmentManager(), PayRoomDialog.TAG);

                }
                break;
            case R.id.ivquite:
                onBackClick(view);
                break;
            case R.id.iv_clear_title:
                if (etLupingTitle != null) {
                    etLupingTitle.setText("");
                }
                break;
            case R.id.rl_choice_game_type:
                // The picker is created once and reused. The isAdded check stops a second show
                // while it is still open.
                if (gameTypeDialog == null) {
                    gameTypeDialog = new LuPingHandGameTypeDiaFra();
                }
                if (gameTypeDialog.isAdded() || getFragmentManager() == null) {
                    return;
                }
                gameTypeDialog.show(getFragmentManager(), TAG);
                // The listener is set after show on every opening. A pick goes to
                // onHandGameTypeSelected.
                gameTypeDialog.setOnTypeSelectedListener(new LuPingHandGameTypeDiaFra.OnTypeSelectedListener() {
                    @Override
                    public void onSelected(HandGameType type) {
                        onHandGameTypeSelected(type);
                    }
                });
                break;
            // First guide step tapped: hide it and show the pay step, placed with type 2 under the
            // pay icon.
            case R.id.rl_secret_guide:
                guideSecretContainer.setVisibility(View.INVISIBLE);
                guidePayContainer.setVisibility(View.VISIBLE);
                positionGuideViews(imgPay, ivPay, ivArrowUp, 2);
                break;
            case R.id.rl_pay_guide:
                guideContainer.setVisibility(View.INVISIBLE);
                // Persisting false here is what stops showSecretGuide from showing the guide on
                // later visits.
                PreferenceHelper.putBoolean(getContext(), "secretWithPayGuide", false);
                break;
        }
    }

    /**
     * Only finishes the host when it is CapturePushActivity; any other host ignores the back tap.
     */
    private void onBackClick(View view) {
        if (getActivity() instanceof CapturePushActivity) {
            getActivity().finish();
        }
    }


    /**
     * When a location is held, this switches sharing off and clears it. Otherwise it shows a
     * locating hint and asks the presenter again; the result arrives in onLocationChanged or
     * onLocationCleared.
     */
    private void toggleLocation() {
        if (locationPicked) {
            PreferenceHelper.getInstance(getActivity()).put("location_status", false);
            resetLocation();
        } else if (!ViewUtils.hasNull(tvAdress, liveStartPresenter)) {
            tvAdress.setText("正在定位中...");
            tvAdress.setTextColor(Color.parseColor("#7fffffff"));
            liveStartPresenter.prepareLocation();
            liveStartPresenter.requestLocation();
        }
    }

    /**
     * The icon's checked state is the reverse of having a location: checked while none is held,
     * unchecked once one is shown.
     */
    private void resetLocation() {
        if (!ViewUtils.hasNull(cbLocationIcon, tvAdress)) {
            cbLocationIcon.setChecked(true);
            tvAdress.setText("开启位置共享");
            tvAdress.setTextColor(Color.parseColor("#7fffffff"));
        }
        // Location data is cleared only when a location was held. Otherwise address, latitude and
        // longitude keep whatever they already had.
        if (locationPicked) { // 如果之前原来是点亮状态，则清空位置数据
            address = "";
            latitude = 0;
            longitude = 0;
        }
        locationPicked = false;
    }

    /**
     * Returns the trimmed title, or the hint when it is blank. Example: "   " returns the hint and
     * " Tea " returns "Tea". With no bound field it returns an empty string.
     */
    private String getTitleText() {
        if (ViewUtils.hasNull(etLupingTitle)) {
            return "";
        }

        String title = etLupingTitle.getHint().toString();
        String text = etLupingTitle.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && !text.equals("")) {
            title = text;
        }
        return title;
    }

    /**
     * The share target read at start time; startLive passes it to shareItem.
     */
    private ShareItem currentItem;

    /**
     * Nothing happens unless every start condition passes. Some failed checks only begin a load,
     * and onWatermarkCreated may later start the stream.
     */
    private void startLive() {
        if (!checkStartConditions()) {
            return;
        }
        if (mLiveSharedView == null) {
            return;
        }
        currentItem = mLiveSharedView.getCurrentItem();
        String tip = mLiveSharedView.getContent();
        // a selected share target is shared first; streaming starts when the fragment resumes
        if (currentItem != null && currentItem.isChecked()) {
            // The share path needs loaded room info and non-empty share content; without them the
            // tap does nothing.
            if (roomInfo == null || TextUtils.isEmpty(tip)) {
                return;
            }
            roomInfo.setTitle(getTitleText());
            mLiveSharedView.buildShareParams(tip, roomInfo.getDomain(), getTitleText());
            // Streaming waits for onResume only when shareItem reports true; a false result leaves
            // startPending unset and no stream starts from this tap.
            startPending = mLiveSharedView.shareItem(currentItem);
        } else {
            startPushStream();
        }
    }

    /**
     * The activity gets roomInfo before the entity is built, so it has the room data when capture
     * begins.
     */
    private void startPushStream() {
        if (!ViewUtils.hasNull(roomInfo) && getActivity() instanceof CapturePushActivity) {
            ((CapturePushActivity) getActivity()).setRoomInfo(roomInfo);
        }
        // Any exception in the steps below, such as a game id that Integer.valueOf cannot parse,
        // ends in the failure warning instead of a crash.
        try {
            StartLiveEntity liveEntity = new StartLiveEntity();
            liveEntity.title = getTitleText();
            liveEntity.longitude = longitude;
            liveEntity.latitude = latitude;
            liveEntity.address = address;
            liveEntity.pushTypeId = Integer.valueOf(gameType.getGameId());
            liveEntity.liveSourceType = 128;
            liveEntity.watchDirections = pushDirection.getDirection();
            // CapturePushState carries the entity, direction and quality from this fragment to the
            // capture flow.
            CapturePushState.getInstance().setLiveEntity(liveEntity);
            boolean portrait = pushDirection.direction == PushDirectionInfo.PORTRAIT;
            CapturePushState.getInstance().setDirectionAndStream(portrait, streamType);
            Analytics.trackEvent(Analytics.RecordEvents.START_RECORD, "el:start_record,od:" +
                    pushDirection.direction + ",res:"
                    + streamType + ",cat:" + gameType.getGameId());
            // The start fragment removes itself from the back stack before capture is started.
            getFragmentManager().popBackStack();
            // Landscape only requests a landscape orientation here; portrait calls
            // startScreenCapture on the activity directly.
            if (pushDirection.direction == PushDirectionInfo.LANDSPACE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((CapturePushActivity) getActivity()).startScreenCapture();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showWarning(activity, "开播失败");
        }
    }

    /**
     * Set when a start was blocked waiting on room info or the watermark. onLoadError uses it to
     * decide whether to warn, and onWatermarkCreated to decide whether to continue the start.
     */
    private boolean startRequested = false;

    /**
     * Checks run in a fixed order and the first failure returns false. Network, room id, title
     * length and category only report. The last two gates also start the missing load so the start
     * can continue later.
     */
    private boolean checkStartConditions() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtil.showToast(activity, activity.getResources().getString(R.string.net_error));
            return false;
        }
        // A missing room id (0 or less) closes the whole screen instead of showing a warning.
        if (roomId <= 0) {
            getActivity().finish();
            return false;
        }
        // Uses the trimmed title or hint. Example: a 21-character title fails and puts focus back
        // in the field.
        if (getTitleText().length() > 20) {
            DialogUtil.showWarning(activity, "标题最多20个字");
            if (!ViewUtils.hasNull(etLupingTitle)) {
                etLupingTitle.setFocusableInTouchMode(true);
                etLupingTitle.requestFocus();
            }
            return false;
        }
        if (gameType == null) {
            DialogUtil.showWarning(activity, "没有选择分类");
            return false;
        }
        // Reloads room info with false as the second argument, unlike the true used in initData.
        // Its success path then requests the watermark.
        if (!roomInfoReady) {
            if (!ViewUtils.hasNull(loadingDialog, liveStartPresenter)) {
                loadingDialog.show();
                startRequested = true;
                liveStartPresenter.loadRoomInfo(roomId, false);
            }
            return false;
        }

        // The watermark needs roomInfo's domain, so none is requested while roomInfo is null; the
        // flag and dialog are still set.
        if (!watermarkReady) {
            if (!ViewUtils.hasNull(loadingDialog)) {
                loadingDialog.show();
            }
            startRequested = true;
            if (roomInfo != null && liveStartPresenter != null) {
                liveStartPresenter.createWatermark(roomInfo.getDomain(), ApiConstants.ContributeStateHolder.DEFAULT_STATE);
            }
            return false;
        }

        return true;
    }

    /**
     * True only while a location from onLocationChanged is held; onLocationCleared and
     * resetLocation set it back to false.
     */
    private boolean locationPicked = false;
    private double latitude, longitude;
    private String address;
    /**
     * Index 0 is the landscape label and index 1 the portrait label, in both arrays.
     */
    private static String[] screenTypeNames = {"横屏", "竖屏"};
    private static String[] screenTypeNamesEn = {"Horizon", "Vertical"};
    private PushDirectionInfo pushDirection;
    /**
     * Holds the paid-room value from the private config or the pay event; it is passed to the pay
     * dialog as the previous amount.
     */
    private String payRoomPassword;
    private String secretRoomPassword;


    @Override
    public void onLocationChanged(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        // The check uses >= 6, so an exactly 6-character address also gets "..." added. An
        // 8-character address shows its first 6 characters followed by "...".
        if (address.length() >= 6) {
            address = address.substring(0, 6) + "...";
        }
        if (tvAdress != null && cbLocationIcon != null) {
            tvAdress.setText(address);
            tvAdress.setTextColor(Color.WHITE);
            cbLocationIcon.setChecked(false);
        }
        locationPicked = true;
    }

    /**
     * The address field is set to the localised label only when both views are bound. Latitude and
     * longitude are left unchanged.
     */
    @Override
    public void onLocationCleared() {
        if (tvAdress != null && cbLocationIcon != null) {
            address = activity.getResources().getString(R.string.Live_location);
            tvAdress.setText(R.string.Live_location);
            tvAdress.setTextColor(Color.WHITE);
            cbLocationIcon.setChecked(false);
        }
        locationPicked = false;
    }

    @Override
    public void onCoverStatusChanged(boolean hasSet, CoverStatus status) {
        // not in use in this page;
    }

    /**
     * 0 until the stream tab reports a selection, either restored in initData or tapped.
     */
    private int streamType = 0;
    private LivingRoomInfo roomInfo;

    /** The game type picked in the game-type picker (its dialog or its page). */
    public void onHandGameTypeSelected(HandGameType type) {
        if (type != null) {
            gameType = type;
            if (tvGameTypeName != null) {
                tvGameTypeName.setText(type.getGameName());
            }
            if ("2".equals(type.getBroadcastType()) && mCheckedTabOfScreenType != null) {
                mCheckedTabOfScreenType.setCheckedById(3);
            } else if ("1".equals(type.getBroadcastType()) && mCheckedTabOfScreenType != null) {
                mCheckedTabOfScreenType.setCheckedById(1);
            }
        }
    }

    private HandGameType gameType;
    /**
     * Start gate set by onRoomInfoLoaded and cleared by onLoadError.
     */
    private boolean roomInfoReady;
    /**
     * Start gate set from the result of onWatermarkCreated.
     */
    private boolean watermarkReady;
    /**
     * Read from CapturePushState in initData; used for room info, the share view and the
     * private-room dialogs.
     */
    private int roomId;
    private ProgressDialog loadingDialog;

    /**
     * Marks room info ready even when the value is null. It then requests the watermark and, when
     * info is present, the private-room config, whose result arrives in onPrivateConfigChanged.
     */
    @Override
    public void onRoomInfoLoaded(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        roomInfoReady = true;
        if (this.roomInfo != null) {
            PreferenceHelper.getInstance(getActivity()).putString("roomid", String.valueOf(this.roomInfo.getRoomId()));
        }
        if (mLiveSharedView != null && this.roomInfo != null) {
            mLiveSharedView.setShareMessage(this.roomInfo.getUserName(), getTitleText());
        }
        if (liveStartPresenter != null) {
            liveStartPresenter.createWatermark(roomInfo.getDomain(), ApiConstants.ContributeStateHolder.DEFAULT_STATE);
            if (this.roomInfo != null) {
                liveStartPresenter.loadPrivateConfig(this.roomInfo.getRoomId());
            }
        }
    }

    /**
     * The warning appears only when the user had tried to start; a failed background load just
     * closes the dialog and clears the share message's user name.
     */
    @Override
    public void onLoadError() {
        roomInfoReady = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (startRequested) {
            DialogUtil.showWarning(activity, "获取开播房间信息失败，请稍后再试");
        }
        if (mLiveSharedView != null) {
            mLiveSharedView.setShareMessage("", getTitleText());
        }
    }

    @Override
    public void onStateChanged(boolean live) {
    }

    /**
     * The result is stored even when the dialog is not showing. The warning or the resumed start
     * happens only while the loading dialog is up.
     */
    @Override
    public void onWatermarkCreated(boolean result) {
        watermarkReady = result;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            if (!result) {
                DialogUtil.showWarning(activity, "创建水印失败，请稍候再试");
            } else {
                if (startRequested) {
                    startPushStream();
                }
            }
        }
    }

    /**
     * Created on first use and reused by each tap on the category row.
     */
    private LuPingHandGameTypeDiaFra gameTypeDialog;

    @Override
    public void onPrivateConfigChanged(int code, PrivateConfigBean privateConfigBean) {
        resetPrivateState();
        if (code == 0) {
            if (privateConfigBean != null) {
                if ("1".equals(privateConfigBean.getType())) {
                    privateSetType = 1;
                    ivSecret.setImageResource(R.drawable.icon_jm_down);
                    secretRoomPassword = privateConfigBean.getValue();
                } else if ("2".equals(privateConfigBean.getType())) {
                    privateSetType = 2;
                    ivPay.setImageResource(R.drawable.icon_sf_down);
                    payRoomPassword = privateConfigBean.getValue();
                }
            }
        }
    }

    private int privateSetType = -1; // 已经设置的锁屏flag

    /**
     * Delivered on the main thread because it changes icons. Type 1 updates the secret state and
     * type 2 the paid state; isSet false restores the plain icon and flag -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPrivateSet(PrivateSetEvent event) {
        if (event != null) {
            // Both stored values are cleared first, so only the kind named in the event keeps a
            // value afterwards.
            resetPrivateState();
            if (ivSecret != null && event.type == 1) {
                privateSetType = event.isSet ? 1 : -1;
                ivSecret.setImageResource(event.isSet ? R.drawable.icon_jm_down : R.drawable.icon_jm);
                secretRoomPassword = event.isSet ? event.temp : "";
            }
            if (ivPay != null && event.type == 2) {
                privateSetType = event.isSet ? 2 : -1; // event.isSet 为true  锁屏flag设置为2
                ivPay.setImageResource(event.isSet ? R.drawable.icon_sf_down : R.drawable.icon_sf);
                payRoomPassword = event.isSet ? event.temp : "";
            }
        }
    }

    /**
     * Clears the flag and both stored values but not the icons; callers set the icon for the kind
     * they handle.
     */
    private void resetPrivateState() {
        privateSetType = -1;
        secretRoomPassword = "";
        payRoomPassword = "";
    }

}
