/*
 * Runs the setup screen shown before a broadcast starts. initData asks the presenter for location,
 * room info and private-room config, and the LiveStartView callbacks below store the results. The
 * host can switch camera and beauty filter, toggle location, pick a cover and choose a secret or
 * pay mode in a popup. The open-live button needs coverReady and then goes through prepareLive and
 * validate. If a share target is picked, startLive waits for onResume through startOnResume; if
 * the presenter is not ready, it waits for onRoomInfoLoaded through startPending. On success, the
 * stored roomType and grade are copied into the new room info, which is handed to
 * SuiPaiPushActivity.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.live.LinkMicRequest;
import com.selterel.basedomain.biz.live.LiveRequest;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.CoverStatus;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.KeyboardUtils;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StreamConfig;
import com.selterel.streamproxy.config.StreamerType;
import com.selterel.tga.R;
import com.selterel.tga.activity.PrivacyPolicyActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.coverupload.photopreview.PhotoPrevicewActivity;
import com.selterel.tga.clean.event.PrivateSetEvent;
import com.selterel.tga.clean.suipaipush.SuiPaiPushActivity;
import com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.payroom.QtPayRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.secretroom.QtSecretRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.tip.QtTipDialog;
import com.selterel.tga.clean.suipaipush.privateroom.tip.TipDialog;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.ViewUtils;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.pushfunction.PushFunctionPopupWindow;
import com.selviren.liveroom.view.pushfunction.WishPoolDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class LivingStartFragment extends MvpFragment implements LiveStartView {

    public static final String TAG = LivingStartFragment.class.getSimpleName();

    @BindView(R.id.ivFeature)
    ImageView ivFeature;

    /**
     * Most uses null-check this field, since it is not bound from the view and may be unset.
     */
    LiveStartPresenter liveStartPresenter;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.cbBeautiful)
    CheckBox cbBeautiful;
    @BindView(R.id.cbLocationIcon)
    CheckBox cbLocationIcon;
    @BindView(R.id.live_title)
    EditText mLiveTitle;
    @BindView(R.id.live_share_iew)
    LiveSharedView mLiveSharedView;
    @BindView(R.id.tv_cover)
    TextView tvCover;

    /**
     * Must be positive: validate finishes the activity when it is zero or less. It is read by both
     * presenter loads, the share view and every popup dialog.
     */
    int roomId;

    /**
     * Location sent by startLive; resetLocation clears these to "" and 0, and onLocationCleared
     * overwrites only the address.
     */
    private String locationAddress;
    private double latitude;
    private double longitude;
    private LivingRoomInfo roomInfo;
    private ProgressDialog loadingDialog;

    /**
     * Sent unchanged as pushTypeId in every startLive call.
     */
    private int pushTypeId = 119;

    /**
     * True only after onLocationChanged; it decides which branch toggleLocation takes.
     */
    private boolean locationEnabled = false;

    /**
     * Replaced on every onCoverStatusChanged; the open-live button refuses to continue while it is
     * false.
     */
    private boolean coverReady = false;
    /**
     * Set by validate when the presenter is not ready, so the next onRoomInfoLoaded starts the
     * live itself.
     */
    private boolean startPending = false;
    /**
     * Holds the result of mLiveSharedView.shareItem, so the live starts when the fragment resumes
     * after sharing.
     */
    private boolean startOnResume = false;
    /**
     * Last non-null cover info, passed to the photo preview screen.
     */
    private CoverStatus coverStatus;

    private ShareItem shareItem;


    private PushFunctionPopupWindow popupWindow;



    //secret pay room
    private int roomType = -1;
    /**
     * Kept in step with roomType: only one of these two values is non-empty after either config
     * source runs.
     */
    private String secretPassword;
    private String payValue;

    /**
     * Once true, onRoomInfoLoaded stops moving focus to the title and opening the keyboard.
     */
    private boolean openLiveClicked = false;
    /**
     * Shown when the feature popup opens and hidden by the popup's dismiss listener.
     */
    @BindView(R.id.wish_bg)
    View vWishBg;

    /**
     * Gives the base class the same field getPresenter returns, so it is null if that field is
     * still unset.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected LiveStartPresenter getPresenter() {
        return liveStartPresenter;
    }

    @Override
    protected void initData() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Runs before roomId is read by the loads and the share view below.
        QtLivingStartFragment.applyArgs(this);
        // Written as true each time the screen opens; only toggleLocation writes false.
        PreferenceHelper.getInstance(getActivity()).put("location_status", true);
        if (!ViewUtils.isNull(mLiveTitle) && liveStartPresenter != null) {
            mLiveTitle.setHint(liveStartPresenter.getDefaultTitle());
            mLiveTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.trackClick(Analytics.Page.LIVE_TITLE,"");
                }
            });
        }

        // Cleared on every open; onClickWishPool checks getWishListRecord before opening its
        // dialog.
        ConfigModel.getInstance().clearWishList();

        if (!ViewUtils.isNull(liveStartPresenter)) {
            liveStartPresenter.requestLocation();
            // The true flag here differs from the false passed by validate's reload; results
            // return through onRoomInfoLoaded or onLoadError.
            liveStartPresenter.loadRoomInfo(roomId, true);
            liveStartPresenter.loadPrivateConfig(roomId);
        }

        if (!ViewUtils.isNull(mLiveSharedView)) {
            mLiveSharedView.setCurrentStyle(5);
            mLiveSharedView.setRoomId(roomId);
        }

        // One dialog, created here and reused by validate, prepareLive and endLive; onPause and
        // the callbacks dismiss it.
        loadingDialog = UiTools.getDialog(activity, "正在加载中");
        showGuidePopup();

    }

    /**
     * 保密房引导画
     */
    private void showGuidePopup() {
        // The guide appears while secretWithPayGuide is true, and it defaults to true. The popup's
        // dismiss listener writes false, so the guide shows until it is first dismissed. The
        // layout listener lets ivFeature be laid out before the popup anchors to it. If
        // popupWindow is still null on a pass, the listener stays registered and tries again on
        // the next layout.
        if(PreferenceHelper.getBoolean(getContext(), "secretWithPayGuide",true)) {
            ivFeature.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (popupWindow != null) {
                        popupWindow.show(ivFeature, true);
                        ivFeature.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // After 100 ms the beauty box is checked and its filter applied, so the beauty filter
        // starts on. The inner null check covers views unbound before the delay ends.
        if (!ViewUtils.isNull(cbBeautiful)) {
            cbBeautiful.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cbBeautiful != null) {
                        cbBeautiful.setChecked(true);
                        toggleBeautiful(cbBeautiful);
                    }
                }
            }, 100);
        }
        if (!ViewUtils.isNull(cbLocationIcon)) {
            // The icon only shows state; location is toggled by tapping tvLocation.
            cbLocationIcon.setClickable(false);
        }

        initPopupWindow();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Mirrors the typed title into the share view, and falls back to the hint when the field
        // is empty.
        RxTextView.textChanges(mLiveTitle).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (mLiveSharedView != null) {
                    if (mLiveTitle != null) {
                        if (charSequence.length() == 0) {
                            mLiveSharedView.setTitle(mLiveTitle.getHint().toString());
                        } else {
                            mLiveSharedView.setTitle(charSequence.toString());
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        if (mLiveSharedView != null) {
            // When the share content changes, the title is re-applied through getLiveTitle so the
            // hint or trimmed input is used.
            mLiveSharedView.setOnContentChangeListener(new LiveSharedView.OnContentChangeListener() {
                @Override
                public void onContentChanged() {
                    if (mLiveSharedView != null) {
                        mLiveSharedView.setTitle(getLiveTitle());
                    }
                }
            });
        }
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living_start_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the deferred live once after the share target returns; clearing the flag stops
        // later resumes from starting it again.
        if (startOnResume) {
            startLive();
            startOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, for example for a share app, hides any loading dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.btOpenLive, R.id.ivCancle, R.id.ivCamera, R.id.cbBeautiful,R.id.ivFeature, R.id.tvLocation, R.id.tvPrivacy, R.id.tv_cover})
    public void click(View v) {
        // Rapid repeat taps are dropped before anything runs, and every accepted tap first hides
        // the keyboard.
        if (Utils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity(),mLiveTitle.getWindowToken());
        switch (v.getId()) {
            case R.id.tvLocation:
                toggleLocation();
                break;
            case R.id.ivCancle:
                closePage(v);
                break;
            case R.id.ivCamera:
                switchCamera(v);
                break;
            case R.id.cbBeautiful:
                toggleBeautiful(v);
                break;

            case R.id.ivFeature:
                if(popupWindow != null) {
                    // Passes the current roomType (-1, 1 or 2) so the popup opens reflecting the
                    // mode already chosen.
                    popupWindow.setStatus(roomType);
                    popupWindow.show(ivFeature, false);
                    vWishBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cover:
                Intent intent = new Intent(getActivity(), PhotoPrevicewActivity.class);
                if (coverStatus != null) {
                    intent.putExtra("CoverInfo", coverStatus);
                }
                // onActivityResult does not check this request code; any RESULT_OK refreshes the
                // cover.
                startActivityForResult(intent, 1);
                break;
            case R.id.btOpenLive:
                Analytics.trackEvent(Analytics.Button.CONFIRM_BROADCAST,"el:confirm_broadcast");
                if (coverReady) {
                    // Set before prepareLive, so a room-info reload started by validate does not
                    // pop the keyboard back open.
                    openLiveClicked = true;
                    prepareLive();
                } else {
                    DialogUtil.show(getActivity().getString(R.string.upload_cover_first));
                }
                break;
            case R.id.tvPrivacy:
                Intent privacyIntent = new Intent(activity, PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
                break;


            default:
                break;
        }
    }

    /**
     * 切换地理位置状态
     */
    private void toggleLocation() {
        // When on, stores false and clears the location. Otherwise it shows a locating label,
        // stops any request and asks again. onLocationChanged or onLocationCleared then sets the
        // final state.
        if (locationEnabled) {
            PreferenceHelper.getInstance(getActivity()).put("location_status", false);
            resetLocation();
        } else {
            if (!ViewUtils.isNull(tvLocation)) {
                tvLocation.setText("正在定位中...");
                tvLocation.setTextColor(Color.parseColor("#7fffffff"));
            }
            if (!ViewUtils.isNull(liveStartPresenter)) {
                liveStartPresenter.stopLocation();
                liveStartPresenter.requestLocation();
            }
        }
    }

    /**
     * Its only caller, toggleLocation, calls it while locationEnabled is true, so the stored
     * address and coordinates are wiped. A checked icon is the off state; onLocationChanged
     * unchecks it.
     */
    private void resetLocation() {
        if (!ViewUtils.isNull(cbLocationIcon, tvLocation)) {
            cbLocationIcon.setChecked(true);
            tvLocation.setText("开启位置共享");
            tvLocation.setTextColor(Color.parseColor("#7fffffff"));

        }
        if (locationEnabled) {
            locationAddress = "";
            latitude = 0D;
            longitude = 0D;
        }
        locationEnabled = false;
    }

    /**
     * 切换美颜效果
     */
    private void toggleBeautiful(View v) {
        // v must be the beauty CheckBox; both callers pass cbBeautiful. Checked selects
        // TYPE_FILTER_1 and unchecked closes the filter. Outside SuiPaiPushActivity nothing
        // happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof SuiPaiPushActivity) {
            if (((CheckBox) v).isChecked()) {
                ((SuiPaiPushActivity) activity).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_1);
            } else {
                ((SuiPaiPushActivity) activity).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_CLOSE);
            }
        }

    }

    /**
     * 切换摄像头
     */
    private void switchCamera(View v) {
        if (getActivity() instanceof SuiPaiPushActivity) {
            ((SuiPaiPushActivity) getActivity()).getCameraPusher().switchCamera();
        }
    }

    /**
     * 关闭页面
     */
    private void closePage(View v) {
        // Finishes the host only when it is SuiPaiPushActivity.
        if (getActivity() instanceof SuiPaiPushActivity)
            getActivity().finish();
    }

    private void prepareLive() {
        // validate may return false after scheduling a retry through startPending, and in that
        // case nothing more happens here.
        if (validate() && !ViewUtils.isNull(mLiveSharedView)) {
            shareItem = mLiveSharedView.getCurrentItem();
            String shareDesc = mLiveSharedView.getContent();
            // Sharing needs an available item, loaded roomInfo and non-empty share text. Then the
            // room title and share params are set, and the live waits for onResume if shareItem
            // returns true. If it returns false, nothing starts. Without those conditions, the
            // loading dialog shows and the live starts at once.
            if (shareItem != null && shareItem.isAvailable() && roomInfo != null && !TextUtils.isEmpty(shareDesc)) {
                roomInfo.setTitle(getLiveTitle());
                mLiveSharedView.buildShareParams(shareDesc, roomInfo.getDomain(), getLiveTitle());
                startOnResume = mLiveSharedView.shareItem(shareItem);
            } else {
                loadingDialog.show();
                startLive();
            }

        }
    }

    private void startLive() {
        StartLiveEntity startLiveEntity = new StartLiveEntity();
        startLiveEntity.title = getLiveTitle();
        // The code depends only on whether StreamConfig.streamerType is SELF.
        startLiveEntity.liveStreamType = StreamConfig.streamerType == StreamerType.SELF ? "99" : "10";
        startLiveEntity.longitude = longitude;
        startLiveEntity.latitude = latitude;
        startLiveEntity.address = locationAddress;
        startLiveEntity.phoneInfo = Utils.getDeviceInfo();

        startLiveEntity.pushTypeId = pushTypeId;

        startLiveEntity.liveSourceType = 2;
        startLiveEntity.watchDirections = "portrait";
        if (getActivity() instanceof SuiPaiPushActivity) {
            // Without a preview size, fw, fh and bitrate keep their defaults. With one, bitrate is
            // size[3] divided by 1024 in integer math: 2048000 gives 2000, and 1500 gives 1.
            if (((SuiPaiPushActivity) getActivity()).getCameraPusher().getPreviewSize() != null) {
                int[] size = ((SuiPaiPushActivity) getActivity()).getCameraPusher().getPreviewSize();
                startLiveEntity.fw = size[0];
                startLiveEntity.fh = size[1];
                startLiveEntity.bitrate = size[3] / 1024;
            }
            ((SuiPaiPushActivity) getActivity()).getCameraPusher().startLive(startLiveEntity, new LiveRequest.LiveRoomCallback() {

                @Override
                public void onSuccess(LivingRoomInfo roomInfo) {
                    // Removes this setup screen before the room is handed over. The roomType
                    // chosen here and the grade from the earlier room info are copied onto the
                    // returned room info, because the caller only sees the latter.
                    getFragmentManager().popBackStack();
                    if (getActivity() instanceof SuiPaiPushActivity) {
                        //透传保密及房间类型
                        roomInfo.setRoomType(roomType);
                        if(LivingStartFragment.this.roomInfo != null){
                            roomInfo.setGrade(LivingStartFragment.this.roomInfo.getGrade());
                        }
                        ((SuiPaiPushActivity) getActivity()).bindRoomInfo(roomInfo);
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onAlreadyLive() {
                    // The loading dialog stays up until the host picks a button in this dialog.
                    showAlreadyLiveDialog();
                }

                @Override
                public void onError(int code, Throwable e) {
                    DialogUtil.show("开启直播失败，请稍候再试");
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * The hint is the default title, taken from the presenter's default title. A trimmed non-empty
     * input replaces it. For example, "  Hello " gives "Hello", while "   " gives the hint. It
     * returns "" when the field is unbound.
     */
    private String getLiveTitle() {
        String title;
        if (ViewUtils.isNull(mLiveTitle)) {
            title = "";
        } else {
            title = mLiveTitle.getHint().toString();
            String inputContent = mLiveTitle.getText().toString().trim();
            if (!TextUtils.isEmpty(inputContent) && !inputContent.equals("")) {
                title = inputContent;
            }
        }

        return title;
    }

    /**
     * Checks run in order, and the first failure wins. With no network, it shows an error. A
     * roomId of zero or less finishes the activity with no message. A title over 20 characters,
     * including a long hint, fails: 21 characters fail and 20 pass. If the presenter is not ready,
     * it shows loading, sets startPending and reloads room info. It returns true only in the ready
     * case.
     */
    private boolean validate() {
        boolean success = false;
        if (!NetworkUtils.isConnected(activity)) {
            DialogUtil.show(activity.getResources().getString(R.string.net_error));
        } else if (roomId <= 0) {
            getActivity().finish();
        } else if (getLiveTitle().length() > 20) {
            DialogUtil.show("标题最多20个字");
            if (!ViewUtils.isNull(mLiveTitle)) {
                mLiveTitle.setFocusableInTouchMode(true);
                mLiveTitle.requestFocus();
            }
        } else if (liveStartPresenter != null && liveStartPresenter.isReady()) {
            success = true;
        } else {
            loadingDialog.show();
            startPending = true;
            if (!ViewUtils.isNull(liveStartPresenter)) {
                liveStartPresenter.loadRoomInfo(roomId, false);
            }
        }
        return success;
    }

    /**
     * The full address is stored for startLive, but only its first six characters plus "..." are
     * shown. "ABCDEFGH" displays as "ABCDEF...", and a six-character address also gets the suffix.
     */
    @Override
    public void onLocationChanged(String address, double latitude, double longitude) {
        this.locationAddress = address;
        this.latitude = latitude;
        this.longitude = longitude;
        if (address.length() >= 6) {
            address = address.substring(0, 6) + "...";
        }
        if (!ViewUtils.isNull(tvLocation, cbLocationIcon)) {
            tvLocation.setText(address);
            tvLocation.setTextColor(Color.WHITE);
            cbLocationIcon.setChecked(false);
        }
        locationEnabled = true;
    }

    @Override
    public void onLocationCleared() {
        // The stored address becomes the Live_location string, so startLive sends that text. The
        // coordinates keep their previous values.
        this.locationAddress = activity.getResources().getString(R.string.Live_location);
        if (!ViewUtils.isNull(tvLocation, cbLocationIcon)) {
            tvLocation.setText(R.string.Live_location);
            tvLocation.setTextColor(Color.WHITE);
            cbLocationIcon.setChecked(false);
        }
        locationEnabled = false;
    }

    /**
     * A null roomInfo is still stored, and it skips the roomid cache, the share message and
     * streamer setup. A pending start runs only when the presenter is ready. Otherwise it shows an
     * error and leaves startPending set, so a later load can still start the live. The title gets
     * focus and the keyboard opens 200 ms later unless open-live was already tapped.
     */
    @Override
    public void onRoomInfoLoaded(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;

        if (this.roomInfo != null) {
            //房间信息加载完成后缓存roomid
            PreferenceHelper.getInstance(getActivity()).putString("roomid", String.valueOf(this.roomInfo.getRoomId()));
        }

        if (mLiveSharedView != null && this.roomInfo != null) {
            mLiveSharedView.setShareMessage(this.roomInfo.getUserName(), getLiveTitle());
        }
        if (liveStartPresenter != null && roomInfo != null) {
            liveStartPresenter.initStreamer(StreamConfig.streamerType, roomInfo.getDomain(), ImageUtils.getDeviceId(getContext(),""));
            liveStartPresenter.setDomain(roomInfo.getDomain());//记录保存房间
        }
        if (liveStartPresenter != null && liveStartPresenter.isReady() && startPending) {
            startPending = false;
            startLive();
        } else if (startPending) {
            DialogUtil.show("获取个人信息失败...");
        }
        if (!ViewUtils.isNull(loadingDialog, mLiveTitle)) {
            loadingDialog.dismiss();
            if(!openLiveClicked) {
                mLiveTitle.requestFocus();
                mLiveTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(getActivity(), mLiveTitle);
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onLoadError() {
        if (!ViewUtils.isNull(loadingDialog)) {
            loadingDialog.dismiss();
        }
        if (mLiveSharedView != null) {
            mLiveSharedView.setShareMessage("", getLiveTitle());
        }
    }

    @Override
    public void onCoverStatusChanged(boolean isReady, CoverStatus info) {
        // coverReady always takes the new value, but a null info keeps the previous coverStatus
        // for the preview screen.
        coverReady = isReady;
        if (info != null) {
            coverStatus = info;
        }
    }

    /**
     * The positive button ends the existing broadcast with status 101 and then retries through
     * endLive. The negative button only dismisses the dialogs.
     */
    protected void showAlreadyLiveDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("直播失败,当前账号正在直播！");
        builder.setPositiveButton("结束直播",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        endLive(101);
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Acts only when hosted by SuiPaiPushActivity. On success it shows loading and calls startLive
     * again; on error it shows a message and hides loading.
     */
    private void endLive(final int status) {
        if (getActivity() instanceof SuiPaiPushActivity) {
            ((SuiPaiPushActivity) getActivity()).getCameraPusher().stopLinkMic(status, new LinkMicRequest.LinkMicRequestCallback() {
                @Override
                public void onSuccess(LivingRoomInfo roomInfo) {
                    loadingDialog.show();
                    startLive();
                }

                @Override
                public void onError(Throwable error) {
                    DialogUtil.showMessage(activity, "直播失败");
                    loadingDialog.dismiss();

                }
            });
        }

    }

    @Override
    public void onStateChanged(boolean live) {

    }

    @Override
    public void onPrivateConfigChanged(int result, PrivateConfigBean config) {
        // Reset first, so a failed result, null config or unknown type leaves roomType -1 with
        // both values empty. Type "1" gives roomType 1 with secretPassword; type "2" gives
        // roomType 2 with payValue.
        resetPrivateState();
        if (result == 0 && config != null) {
            if ("1".equals(config.getType())) {
                roomType = 1;
                secretPassword = config.getValue();
            } else if ("2".equals(config.getType())) {
                roomType = 2;
                payValue = config.getValue();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The cover is refreshed for any request code that returns RESULT_OK.
            if (liveStartPresenter != null) {
                liveStartPresenter.refreshCover();
            }
        }
    }

    /**
     * Handled on the main thread. Resetting first makes the two modes exclusive. For example, type
     * 2, isSet true and temp "10" give roomType 2, payValue "10" and an empty secretPassword.
     * isSet false returns roomType to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPrivateSet(PrivateSetEvent privateSetEvent) {
        if (privateSetEvent != null) {
            resetPrivateState();
            if (privateSetEvent.type == 1) {
                roomType = privateSetEvent.isSet ? 1 : -1;
                secretPassword = privateSetEvent.isSet ? privateSetEvent.temp : "";
            }
            if (privateSetEvent.type == 2) {
                roomType = privateSetEvent.isSet ? 2 : -1;
                payValue = privateSetEvent.isSet ? privateSetEvent.temp : "";
            }
        }
    }

    /**
     * Shared by both config sources so that at most one of the two modes is active.
     */
    private void resetPrivateState() {
        roomType = -1;
        secretPassword = "";
        payValue = "";
    }

    private void initPopupWindow() {
        // Built on the application context. Its dismiss listener turns off the first-run guide and
        // hides the wish background.
        popupWindow = new PushFunctionPopupWindow(YoyoExt.getInstance().getApplicationContext());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PreferenceHelper.putBoolean(getContext(), "secretWithPayGuide", false);
                if (vWishBg != null) {
                    vWishBg.setVisibility(View.GONE);
                }

            }
        });
        popupWindow.setPushFunctionClick(new PushFunctionPopupWindow.PushFunctionClick() {
            @Override
            public void onClickSecret() {
                // While pay mode (2) is active, a tip to cancel it shows instead. The secret
                // dialog opens only once roomInfo with a non-empty domain has loaded, prefilled
                // with the current password.
                if (roomType == 2) {
                    QtTipDialog
                            .getInstance()
                            .setTipInfo2(getContext().getResources().getString(R.string.tip_cancel_pay))
                            .build()
                            .show(getFragmentManager(), TipDialog.TAG);
                } else if (LivingStartFragment.this.roomInfo != null && !TextUtils.isEmpty(LivingStartFragment.this.roomInfo.getDomain())) {
                    QtSecretRoomDialog
                            .getInstance()
                            .withDomain(LivingStartFragment.this.roomInfo.getDomain())//房间domain
                            .withRoomId(roomId)//房间roomid
                            .withPrePassword(secretPassword)//设置的密码
                            .create()
                            .show(getFragmentManager(), SecretRoomDialog.TAG);
                }
            }

            @Override
            public void onClickPay() {
                // Mirror of onClickSecret: secret mode (1) blocks with a tip, and the pay dialog
                // needs a loaded domain and is prefilled with payValue.
                if (roomType == 1) {
                    QtTipDialog
                            .getInstance()
                            .setTipInfo2(getContext().getResources().getString(R.string.tip_cancel_secret))
                            .build()
                            .show(getFragmentManager(), TipDialog.TAG);
                } else if (LivingStartFragment.this.roomInfo != null && !TextUtils.isEmpty(LivingStartFragment.this.roomInfo.getDomain())) {
                    QtPayRoomDialog
                            .getInstance()
                            .withDomain(LivingStartFragment.this.roomInfo.getDomain())
                            .withRoomId(roomId)
                            .withPreMoney(payValue)
                            .create()
                            .show(getFragmentManager(), PayRoomDialog.TAG);
                }
            }

            @Override
            public void onClickWishPool() {
                // The report is sent on every tap. The dialog opens only when a wish-list record
                // exists; otherwise a toast shows.
                YoyoReport.reportRoom(roomId, YoyoReport.YoyoSuipaiEvent.host_wish_pool, "{\"rid\":65}");
                if (ConfigModel.getInstance().getWishListRecord() != null ) {
                    WishPoolDialogFragment wishPoolDialog = new WishPoolDialogFragment();
                    wishPoolDialog.setRoomId(roomId);
                    wishPoolDialog.show(getActivity().getSupportFragmentManager(),"WISH_DIALOG");
                } else {
                    ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(),"正在获取许愿礼物列表...");
                }
            }
        });
    }
}
