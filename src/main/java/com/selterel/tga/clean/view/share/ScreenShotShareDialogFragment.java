/*
 * Shows a full-screen dialog with a share card made of a screenshot, the broadcaster's icon and
 * name, the watch count, a room message and a QR code for the share link, and shares that card as
 * an image. onCreate pulls params from the arguments through
 * QtScreenShotShareDialogFragment.syncArgs and builds the share helper; initView and initData then
 * fill the views from params. The watch count also updates from a sticky EventBus event. A tap on
 * share captures the card's drawing cache, encodes it as JPEG, writes it to a cache file and
 * passes the path to ShareHelper. A successful share closes the dialog and notifies the optional
 * outer listener.
 */
package com.selterel.tga.clean.view.share;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.clean.file.PhotoFileUtil;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.sportsroom.guide.ScreenMetrics;
import com.selterel.tga.event.OnlineCountEvent;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

public class ScreenShotShareDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        ShareHelper.ShareResultListener, CommentListAdapter.QrCodeCallback {


    //截图区布局部分+分享动作响应
    private FrameLayout screenShotLayout;
    private ImageView screenShotView;
    private ImageView qrCodeView;
    private SimpleImageView anchorIconView;
    private TextView anchorNameView;
    private TextView watchCountView;
    private TextView shareMessageView;

    /**
     * Package-private so the argument binder in the same package can assign it; initShare and
     * initData read it without a null check, so it has to arrive through the arguments.
     */
    ScreenshotParams params;
    /**
     * Set while a capture is in progress so repeated taps start only one share; cleared when no
     * bitmap is produced, after the share sheet is shown, or on error.
     */
    private boolean sharing;
    private ShareHelper shareHelper;
    /**
     * Computed in getLayoutId from the activity's configuration; it picks the layout, the logo's
     * top margin and the screenshot's aspect ratio, so getLayoutId has to run before initView.
     */
    private boolean portrait;
    private ShareParamsMapper paramsMapper;
    private DismissListener dismissListener;
    private ShareHelper.ShareResultListener shareListener;
    /**
     * When true, applyLogoLayout leaves the logo untouched; it only takes effect if set through
     * setLogoAdjusted before the view is built.
     */
    private boolean logoAdjusted;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background plus match-parent size lets the dialog's own layout cover the
        // whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Setting this listener replaces the one DialogFragment installs on its dialog, so
                // the fragment's onDismiss is forwarded by hand before the external listener is
                // told.
                ScreenShotShareDialogFragment.this.onDismiss(dialogInterface);
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        screenShotLayout = (FrameLayout) rootView.findViewById(R.id.flScreenShot);
        screenShotView = (ImageView) rootView.findViewById(R.id.ivScreenShot);
        // Called before the other views are looked up; it only posts a runnable, because the
        // measured width is still zero here.
        initScreenShotHeight();
        applyLogoLayout(rootView);
        qrCodeView = (ImageView) rootView.findViewById(R.id.ivRQCode);
        anchorIconView = (SimpleImageView) rootView.findViewById(R.id.ivUPIcon);
        // The icon is drawn clipped to a circle.
        anchorIconView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        anchorNameView = (TextView) rootView.findViewById(R.id.tvUPName);
        watchCountView = (TextView) rootView.findViewById(R.id.tvWatchCount);
        shareMessageView = (TextView) rootView.findViewById(R.id.tvShareMessage);
        rootView.findViewById(R.id.btnScreenShotShare).setOnClickListener(this);
        rootView.findViewById(R.id.btn_screenshot_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss lets the close button work even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    private void applyLogoLayout(View rootView) {
        if (!logoAdjusted) {
            View logoView = rootView.findViewById(R.id.ivLogo);
            ViewGroup.LayoutParams params = logoView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams;
            // With no layout params, new FrameLayout params are made; otherwise the existing ones
            // are cast, which requires the logo's parent to be a FrameLayout.
            if (params == null) {
                layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.RIGHT);
            } else {
                layoutParams = (FrameLayout.LayoutParams) params;
                layoutParams.gravity = Gravity.RIGHT;
            }
            // Side and bottom margins are 5 dp; the top margin is 60 dp in portrait and 26 dp in
            // landscape.
            int m5 = ScreenUtil.dp2px(getContext(), 5.0F);
            layoutParams.setMargins(m5,
                    ScreenUtil.dp2px(getContext(), portrait ? 60.0F : 26.0F),
                    m5, m5);
            logoView.setLayoutParams(layoutParams);
        }
    }

    public void setLogoAdjusted(boolean logoAdjusted) {
        this.logoAdjusted = logoAdjusted;
    }

    private void initScreenShotHeight() {
        screenShotView.post(new Runnable() {
            @Override
            public void run() {
                int width = screenShotView.getMeasuredWidth();
                // A width of zero means layout has not happened, and the max height is then left
                // unset.
                if (width != 0) {
                    float height;
                    // Keeps the image at the screen's aspect ratio: in portrait, height = width ×
                    // screen height / screen width, so a width of 1000 with width 1080 and height
                    // 1920 gives 1000 × 1920 / 1080 ≈ 1777.8, stored as 1777; landscape uses the
                    // inverse ratio.
                    if (portrait) {
                        height = (1.0f * width * ScreenMetrics.getScreenHeight(getActivity())
                                / ScreenMetrics.getScreenWidth(getActivity()));
                    } else {
                        height = (1.0f * width * ScreenMetrics.getScreenWidth(getActivity())
                                / ScreenMetrics.getScreenHeight(getActivity()));
                    }
                    screenShotView.setMaxHeight((int) height);
                    LogUtil2.log("initIvScreenshotHeigh " + width + "======" + height +
                            "========" + ScreenMetrics.getScreenWidth(getActivity()) + "========="
                            + ScreenMetrics.getScreenHeight(getActivity()));
                }
            }
        });
    }

    /**
     * Being sticky, the last posted count is delivered as soon as onCreate registers, before the
     * views exist, which is why showWatchCount checks for a null view.
     */
    @Subscribe(sticky = true)
    public void getOnlineCount(OnlineCountEvent event) {
        showWatchCount(event.getCountText());
    }

    private void showWatchCount(String watchCount) {
        // Empty counts and calls made before the views exist are ignored; otherwise both the label
        // and the stored anchor info are updated, so the shared card and the share mapping use the
        // same text.
        if (!TextUtils.isEmpty(watchCount) && watchCountView != null) {
            watchCountView.setText(String.format("观看人数：%1$s", watchCount));
            params.getAnchorInfo().setWatchCount(watchCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are synced first because initShare reads room type and game id from params.
        QtScreenShotShareDialogFragment.syncArgs(this);
        initShare();
        // Registered here and unregistered in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initShare() {
        shareHelper = new ShareHelper(getActivity());
        shareHelper.setRoomType(params.getRoomType());
        // The game id goes to the share helper as a string invite code.
        shareHelper.setInviteCode(String.valueOf(params.getGameId()));
        shareHelper.setResultListener(this);
        paramsMapper = new ShareParamsMapper(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceData) {
        // Without anchor info the card cannot be filled, so the dialog closes at once and nothing
        // else is loaded.
        if (params.getAnchorInfo() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // screenshotImg is a local file path, turned into a file URI.
        screenShotView.setImageURI(Uri.fromFile(new File(params.getScreenshotImg())));
        ImageLoader2.load(params.getAnchorInfo().getAnchorIcon(), anchorIconView);
        anchorNameView.setText(params.getAnchorInfo().getAnchorName());
        // The count is formatted before display, and showWatchCount then stores that formatted
        // text back into anchor info.
        showWatchCount(StringUtil.formatCount(params.getAnchorInfo().getWatchCount()));
        shareMessageView.setText(String.format("示例平台房间号%1$s,长按识别二维码快速进房",
                params.getAnchorInfo().getAnchorDomain()));
        requestQrCode();
    }

    private void requestQrCode() {
        // The QR code encodes the share URL at 60 dp converted to pixels; its result returns
        // through onQrCodeReady or onQrCodeError.
        CommentListAdapter.createQrCode(params.getShareUrl(),
                ScreenMetrics.dip2px(getActivity(), 60), R.drawable.ic_forqrcode, this);
    }

    @Override
    public void onQrCodeReady(String path) {
        qrCodeView.setImageURI(Uri.fromFile(new File(path)));
    }

    @Override
    public void onQrCodeError(String errorMessage) {
        ToastUtils.show(getActivity(), errorMessage);
    }

    @Override
    protected int getLayoutId() {
        portrait = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return portrait ? R.layout.dialogfragment_screenshot :
                R.layout.dialogfragment_screenshot_horizontal;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps while a share is running.
        if (!sharing) {
            sharing = true;
            reportRoomClick();
            shareScreenshot();
        }
    }

    private void reportRoomClick() {
        Analytics.reportScreenshotShare(params.getRoomId());
    }

    /**
     * 输出Bitmap到图片
     */
    public void shareScreenshot() {
        // The whole card layout is captured, so the saved image includes the icon, name, count,
        // message and QR code drawn over the screenshot; the cache is copied so the pixels stay
        // fixed if the cache is rebuilt.
        screenShotLayout.setDrawingCacheEnabled(true);
        screenShotLayout.buildDrawingCache();
        Bitmap drawingCache = screenShotLayout.getDrawingCache();
        Bitmap bitmap = drawingCache == null ? null : Bitmap.createBitmap(drawingCache);
        // With no cache there is nothing to share, so the flag is cleared and the method returns
        // without saving a file.
        if (bitmap == null) {
            sharing = false;
            return;
        }
        // The target file sits in the app's cache directory and is created from the current time
        // in milliseconds.
        final File file = PhotoFileUtil.createFile(getActivity().getCacheDir(),
                new Date().getTime());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG encoding at quality 100 runs on the calling thread; only the file write moves to
        // the background.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        final byte[] bytes = outputStream.toByteArray();
        // observeOn(io) makes both consumers run on an IO thread, so the file write and
        // shareHelper.show happen there; subscribeOn(main) only affects emitting the single empty
        // item.
        Observable.just("")
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PhotoFileUtil.writeBytes(bytes, file);
                        String imagePath = file.getPath();
                        shareHelper.show(getActivity().getSupportFragmentManager(),
                                paramsMapper.buildImageShare(imagePath, params.getAnchorInfo()),
                                "ScreenShotShareDialogFragment", params.getRoomId());
                        // Cleared only after the share sheet has been shown, so another tap can
                        // start a new share.
                        sharing = false;

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable e = (Throwable) o;
                        e.printStackTrace();
                        sharing = false;
                        // The toast is posted to the layout so it runs on the main thread, and
                        // only while the fragment is still attached to an activity.
                        screenShotLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ToastUtils.show(getActivity(), "分享失败");
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onResult(boolean success, int shareTo) {
        // Only a successful result closes the dialog and is forwarded; a failed result leaves the
        // dialog open and the outer listener uncalled.
        if (success) {
            dismissAllowingStateLoss();
            if (shareListener != null) {
                shareListener.onResult(success, shareTo);
            }
        }
    }

    public void setShareListener(ShareHelper.ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called after the dialog is dismissed for any reason, through the listener set in
     * onActivityCreated.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
