/*
 * Shows a full-screen dialog that frames a saved screenshot with an icon, a name, a viewer count,
 * a room message and a QR code for the share link, then renders that frame to a JPEG for sharing.
 * onCreateView picks a portrait or landscape layout and binds the views. onActivityCreated then
 * fills them from the ShareShotParams argument, which needs those views to exist. Pressing the
 * share button captures the container, writes the image to the cache directory on an IO thread and
 * hands its path to the ShareListener. The sharing flag allows only one capture at a time.
 */
package com.selterel.screenshot;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.file.FileSaver;
import com.selterel.share.R;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScreenShotShareDialogFragment extends DialogFragment implements View.OnClickListener, QrCodeLoader.QrCodeCallback {

    private FrameLayout container;
    private ImageView screenShotView, qrCodeView;
    private SimpleDraweeView iconView;
    private TextView nameView, watchCountView, shareMessageView;
    private ShareListener listener;
    /**
     * sharing guards against overlapping captures and is cleared on every exit path of
     * captureAndShare; portrait reflects the device configuration when the view was created.
     */
    private boolean sharing, portrait;
    /**
     * Set from outside through setOrientation, not from the configuration. adjustLogo acts on it
     * only when it equals 10, and it must be set before onCreateView to have any effect.
     */
    private int orientation;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background plus MATCH_PARENT size lets the layout cover the whole window
        // with no opaque dialog backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Setting a new dismiss listener replaces the one the dialog had, so the fragment's own
        // onDismiss is called explicitly before the ShareListener is notified.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ScreenShotShareDialogFragment.this.onDismiss(dialog);
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // Runs here rather than in onCreateView, so the views bound by initViews already exist.
        bindParams(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the orientation field and reads the current configuration instead.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        portrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
        View view = View.inflate(getContext(), portrait ? R.layout.dialogfragment_screenshot : R.layout.dialogfragment_screenshot_horizontal, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        container = (FrameLayout) view.findViewById(R.id.flScreenShot);
        screenShotView = (ImageView) view.findViewById(R.id.ivScreenShot);
        adjustImageHeight();
        adjustLogo(view);
        qrCodeView = (ImageView) view.findViewById(R.id.ivRQCode);
        iconView = (SimpleDraweeView) view.findViewById(R.id.ivUPIcon);
        iconView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        nameView = (TextView) view.findViewById(R.id.tvUPName);
        watchCountView = (TextView) view.findViewById(R.id.tvWatchCount);
        shareMessageView = (TextView) view.findViewById(R.id.tvShareMessage);

        view.findViewById(R.id.btnScreenShotShare).setOnClickListener(this);
        view.findViewById(R.id.btn_screenshot_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void bindParams(Bundle savedInstanceState) {
        // Without arguments there is nothing to show, so the dialog closes itself.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        ShareShotParams params = (ShareShotParams) getArguments().getSerializable("ShotParams");
        // The screenshot value must be a local file path, which is turned into a file URI, while
        // the icon is passed as a URI string.
        screenShotView.setImageURI(Uri.fromFile(new File(params.getScreenShotImg())));
        iconView.setImageURI(params.getIcon());
        nameView.setText(params.getName());
        setOnlineCount(StringUtil.formatCount(params.getOnlineCount()));
        shareMessageView.setText(String.format("星河TV房间号%1$s,长按识别二维码快速进房", params.getRoomDomain()));
        loadQrCode(params.getShareUrl());
    }

    private void adjustLogo(View view) {
        if (orientation == 10) {
            View logo = view.findViewById(R.id.ivLogo);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            } else {
                params.gravity = Gravity.RIGHT;
            }
            int margin = ScreenUtil.dip2px(getContext(), 5);
            params.setMargins(margin, ScreenUtil.dip2px(getContext(), portrait ? ScreenUtil.getInstance().scale(60) : ScreenUtil.getInstance().scale(26)), margin, margin);
            logo.setLayoutParams(params);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void adjustImageHeight() {
        // Posted so that it runs after layout, when the measured width is known; a width of 0
        // means no measurement yet, and the height is left alone. The max height keeps the
        // screen's aspect ratio: in portrait, a 900 px wide view on a 1080x1920 screen gets 900 *
        // 1920 / 1080 = 1600 px.
        screenShotView.post(new Runnable() {
            @Override
            public void run() {
                int width = screenShotView.getMeasuredWidth();
                if (width == 0) return;
                //动态调整截图尺寸
                float height;
                if (portrait) {
                    // Multiplying by 1f first makes the division floating point, so the ratio is
                    // not truncated.
                    height = width * 1f * ScreenUtil.getScreenHeight(getActivity()) / ScreenUtil.getScreenWidth(getActivity());
                } else {
                    height = width * 1f * ScreenUtil.getScreenWidth(getActivity()) / ScreenUtil.getScreenHeight(getActivity());
                }
                screenShotView.setMaxHeight((int) height);
            }
        });
    }

    private void setOnlineCount(String onlineCount) {
        // An empty formatted count leaves the viewer-count text unchanged.
        if (TextUtils.isEmpty(onlineCount) || watchCountView == null)
            return;
        watchCountView.setText(String.format("观看人数：%1$s", onlineCount));
    }

    private void loadQrCode(String shareUrl) {
        // init runs before every load with the application context. The QR code is requested at 60
        // dp, and results come back through this fragment's QrCodeCallback methods.
        QrCodeLoader.init(getContext().getApplicationContext());
        QrCodeLoader.load(shareUrl, ScreenUtil.dip2px(getActivity(), 60), R.drawable.ic_forqrcode, this);
    }

    @Override
    public void onQrCodeReady(String logoPath) {
        // logoPath is read as a local file path.
        qrCodeView.setImageURI(Uri.fromFile(new File(logoPath)));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while a previous capture is still being written.
        if (!sharing) {
            sharing = true;
            captureAndShare();
        }
    }

    public void captureAndShare() {
        // Renders the container with its current contents into the drawing cache; if no bitmap
        // results, the flag is reset and nothing is shared.
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        Bitmap cache = container.getDrawingCache();
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        if (bitmap == null) {
            sharing = false;
            return;
        }
        // The file is named from the current time in milliseconds inside the app cache directory.
        // JPEG compression at quality 100 happens here on the calling thread; only the write moves
        // to the IO scheduler.
        final File file = FileSaver.createFile(getActivity().getCacheDir(), new Date().getTime());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        final byte[] bytes = stream.toByteArray();
        // observeOn(Schedulers.io()) makes onNext, the file write and listener.onShareImage run on
        // an IO thread, not the main thread; the emitted item only triggers the work.
        Observable.just("").observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                sharing = false;
            }

            @Override
            public void onNext(Object o) {
                saveImage((String) o);
            }

            public void saveImage(String s) {
                try {
                    FileSaver.writeBytes(bytes, file);
                    String shareImg = file.getPath();
                    if (listener != null) {
                        listener.onShareImage(shareImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sharing = false;
            }
        });
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * onShareImage receives the path of the written JPEG; onDismissed fires after the dialog is
     * dismissed.
     */
    public interface ShareListener {
        void onShareImage(String file);

        void onDismissed();
    }
}
