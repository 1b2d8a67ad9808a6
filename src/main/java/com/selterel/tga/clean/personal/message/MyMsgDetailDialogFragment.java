/*
 * Shows one push message in a dialog anchored to the bottom of the screen, sized to the full
 * screen width and 80% of its height. newInstance stores the message in the arguments under
 * "data", and onCreate reads it back. initData fills in the title, time and content, then replaces
 * URL spans in the content with LinkSpans that report clicks to onLinkClick. A link click checks
 * the network, shows a loading dialog and passes the URL to the injected presenter. The
 * list-loading callbacks from MessageView are left empty here.
 */
package com.selterel.tga.clean.personal.message;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

import javax.inject.Inject;

public class MyMsgDetailDialogFragment extends DaggerDialogFragment<AppComponent> implements MessagePresenter.MessageView, LinkSpan.LinkClickListener {


    @Inject
    MessagePresenter presenter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Null if the fragment was created without arguments; read by initData and replaceUrlSpans.
     */
    PushMessageEntity message;

    public MyMsgDetailDialogFragment() {
        setWindowStyled(false);
        // Frameless dialog; the window's size, gravity and animation are set later in
        // adjustWindowLayout.
        setStyle(STYLE_NO_FRAME, R.style.msg);
    }

    @Override
    public void initComponent() {
        // Field injection sets presenter here, and it stays null until this runs.
        buildSubComponent().inject(this);
    }


    public static MyMsgDetailDialogFragment newInstance(PushMessageEntity entity) {
        MyMsgDetailDialogFragment fragment = new MyMsgDetailDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads.
        bundle.putSerializable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = (PushMessageEntity) getArguments().getSerializable("data");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        adjustWindowLayout();
        super.onActivityCreated(savedInstanceState);
    }

    // Replaces the URL spans of the content with clickable link spans
    private void replaceUrlSpans() {
        if (message == null) return;

        CharSequence text = tvContent.getText();
        // Only Spannable content can carry URLSpans; plain text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) tvContent.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The copy has the same characters, so the old span offsets stay valid. clearSpans
            // removes every span, including any non-URL styling, so only the new LinkSpans remain.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urlSpans) {
                LinkSpan mySpan = new LinkSpan();
                mySpan.setUrl(url.getURL());
                mySpan.setTitle(message.getTitle());
                mySpan.setLinkClickListener(this);
                // Each LinkSpan covers exactly the old URLSpan's range. SPAN_EXCLUSIVE_INCLUSIVE
                // lets text inserted at the end extend the link.
                style.setSpan(mySpan, spannable.getSpanStart(url),
                        spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvContent.setText(style);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Skips work when the views are not bound, for example after unbind has set them to null.
        if (tvTitle == null || tvTime == null || tvContent == null)
            return;

        tvTitle.setText(message.getTitle());
        // receiveDate is in seconds. The long literal keeps the product in long: 1,600,000,000 ×
        // 1000 = 1.6e12 ms, which would overflow an int.
        tvTime.setText(getString(R.string.my_instation_time_txt,
                presenter.formatTime(message.getReceiveDate() * 1000l)));
        tvContent.setText(message.getContent());
        // Must follow setText so the spans are read from the new content.
        replaceUrlSpans();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        LogUtil2.debug("w & h: " + newConfig.orientation + " widthPixels:" + widthPixels + " heightPixels:" + heightPixels);
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1081 × 0.8 = 864.8, and
        // 864.8 + 0.5 = 865.3 gives 865.
        int h = (int) (heightPixels * 0.8f + 0.5f);
        int w = widthPixels;
        // Rotation changes the display metrics, so the window is resized to the new width and 80%
        // of the new height. The gravity and animation set earlier are kept.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(w, h);
        LogUtil2.debug("onConfigurationChanged: " + newConfig.orientation + " w:" + w + " h:" + h);
    }

    private void adjustWindowLayout() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int h = (int) (heightPixels * 0.8f + 0.5f);
        int w = getResources().getDisplayMetrics().widthPixels;
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置dialog 在底部
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.bottom_dialog_anim_style);
            getDialog().getWindow().setLayout(w, h);//设置dialog 宽度为屏幕的宽度

        }
        // Minimum sizes on the root view keep short content from shrinking the dialog below the
        // window size.
        if (getView() != null) {
            getView().setMinimumWidth(w);
            getView().setMinimumHeight(h);
        }
    }


    @Override
    public void onUnreadCountLoaded(long count) {

    }

    @Override
    public void onLoadSuccess(List<PushMessageEntity> list, boolean hasNext) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_intation_msg__detail_layout;
    }

    @OnClick(R.id.backImageView)
    public void onClick() {
        // Wired to the back image by the view binding.
        dismiss();
    }

    @Override
    public void notifyRefresh() {

    }

    @Override
    public void onLinkClick(String url) {
        // Without a network connection, only a toast is shown and the presenter is not called.
        if (!RxNetUtil.from(getContext()).isNetAvailable()) {
            DialogUtil.showToast(getString(R.string.net_error));
        } else {
            DialogUtil.showLoading(getContext(), getString(R.string.start_enter_room_tps), true);
            presenter.openLink(url);
        }
    }

    @Override
    public void onLoadFailure(List<PushMessageEntity> messageEntities, Throwable error, boolean isMore) {

    }

    @Override
    public int getPageIndex() {
        // Always 0.
        return 0;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void showLoading(boolean show) {

    }
}
