/*
 * Shows one in-station message passed in the launching Intent and lets the user delete it or
 * follow links in its content. initData fills the title, time and content views, then replaces the
 * URL spans with LinkSpan instances that report clicks back to onLinkClick. The title bar's right
 * text opens a delete dialog through the presenter, and the confirmation arrives in
 * onDeleteConfirmed.
 */
package com.selterel.tga.clean.personal.message;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyInStationMessageDetailActivity extends MvpActivity
        implements MessagePresenter.MessageView, LinkSpan.LinkClickListener {

    @Inject
    MessagePresenter presenter;

    private PushMessageEntity message;

    @BindView(R.id.tvContent)
    TextView mContentTextView;
    @BindView(R.id.tvTime)
    TextView mTimeTextView;
    @BindView(R.id.tvTitle)
    TextView mTitleTextView;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_in_station_message_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The Intent must carry a PushMessageEntity under "data"; every later use of message
        // relies on it.
        message = (PushMessageEntity) getIntent().getSerializableExtra("data");
        getTitleBar().setRightText(getString(R.string.delete));
        mTitleTextView.setText(message.getTitle());
        // If getReceiveDate returns an int, the 1000L factor makes the product a long, so a value
        // such as 3000000 scales to 3000000000 instead of overflowing int.
        mTimeTextView.setText(getString(R.string.my_instation_time_txt, presenter.formatTime(message.getReceiveDate() * 1000L)));
        mContentTextView.setText(message.getContent());
        // Must follow setText, since it rewrites the spans of the text the view now holds.
        linkifyContent();
    }

    // replaces the URL spans of the content with clickable spans that open the linked room
    private void linkifyContent() {
        CharSequence sequence = mContentTextView.getText();
        // Other text types are left as they were set; the span rewrite applies only when the view
        // holds Spannable text.
        if (sequence instanceof Spannable) {

            int spanTextEndIndex = sequence.length();
            Spannable spannableString = (Spannable) mContentTextView.getText();
            URLSpan[] urlSpans = spannableString.getSpans(0, spanTextEndIndex, URLSpan.class);
            SpannableStringBuilder keywordSpannableStringBuilder = new SpannableStringBuilder(sequence);
            // The builder copies the text together with its spans, so they are cleared first. Only
            // the new LinkSpans remain, each over the same start and end as the URL span it
            // replaces, and with no URL spans the text is reset without any spans.
            keywordSpannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                LinkSpan callService = new LinkSpan();
                callService.setUrl(urlSpan.getURL());
                callService.setTitle(message.getTitle());
                callService.setLinkClickListener(this);
                keywordSpannableStringBuilder.setSpan(callService, spannableString.getSpanStart(urlSpan),
                        spannableString.getSpanEnd(urlSpan), 34);

            }

            mContentTextView.setText(keywordSpannableStringBuilder);
        }
    }

    public MessagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRightClick() {
        presenter.showDeleteDialog(R.string.delete_instation_msg_tips);
    }

    @Override
    public void onDeleteConfirmed() {
        // deleteMessage runs on an io thread through subscribeOn, while the toast and setResult
        // run on the main thread after the single null emission; setResult does not close the
        // screen.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                presenter.deleteMessage(message);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Toast.makeText(MyInStationMessageDetailActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);

                    }
                });
    }

    @Override
    public void onLinkClick(String s) {
        // Without a network only a toast appears; otherwise the loading dialog is shown before
        // openLink is called.
        if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.net_error));
        } else {
            DialogUtil.showLoading(this, getString(R.string.start_enter_room_tps), true);
            presenter.openLink(s);
        }
    }

    /**
     * The list callbacks below do nothing on this screen, which holds a single message, and
     * getMessageType always returns 0.
     */
    @Override
    public void onLoadSuccess(List<PushMessageEntity> data, boolean resetPage) {

    }

    @Override
    public void onLoadFailure(List<PushMessageEntity> data, Throwable error, boolean loadMore) {

    }

    public void showNoData(boolean noData) {

    }

    public int getMessageType() {
        return 0;
    }

    public void onMessagesCleared() {

    }

    public void onLoadStart(boolean loadMore) {

    }

    @Override
    public void notifyRefresh() {
    }

    @Override
    public void onUnreadCountLoaded(long count) {
    }
}
