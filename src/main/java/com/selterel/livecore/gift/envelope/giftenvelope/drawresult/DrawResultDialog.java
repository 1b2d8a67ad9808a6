/*
 * Shows the result of opening a gift envelope in a fixed-width dialog and lets a winner send the
 * won gift on. The arguments give an envelope and a room id. initData asks the presenter to draw,
 * and the presenter answers through the view methods. showLoadingState drives the status panel,
 * showDrawResult the intro panel, and showDrawList the detail list. sendGift passes a finished
 * request to the registered listener. The last draw result is kept in giftEnvelopeBean, hasPrize
 * and resultMessage, and showState reads them later, so the detail list shows the winning variant
 * only once a winning result has arrived.
 */
package com.selterel.livecore.gift.envelope.giftenvelope.drawresult;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.selterel.coreviews.level.LevelView;
import com.selterel.livearch.fragment.dialog.MvpDialogFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livenet.bean.gift.DrawEnvelopeContent;
import com.selterel.livenet.bean.gift.DrawUserContent;
import com.selterel.livenet.bean.gift.GiftEnvelopeBean;
import com.selterel.livenet.bean.user.UserBean;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own click listener, so onClick tells the buttons apart by view id.
 */
public class DrawResultDialog extends MvpDialogFragment implements View.OnClickListener, DrawResultView {

    public static final String TAG = DrawResultDialog.class.getSimpleName();
    RelativeLayout introContainer;
    ImageView closeButton;
    RelativeLayout introLayout;
    TextView introFailedText;
    RelativeLayout drawSuccessLayout;
    SimpleImageView giftImage;
    TextView drawNumText;
    SimpleImageView senderAvatar;
    LevelView senderLevel;
    TextView senderName;
    TextView sendButton;
    TextView showDetailButton;
    LinearLayout senderInfoLayout;
    RelativeLayout detailLayout;
    TextView detailFailedText;
    RelativeLayout detailSuccessLayout;
    SimpleImageView detailGiftImage;
    TextView detailDrawNumText;
    PtrFrameLayout contentFrame;
    RecyclerView drawListView;
    LinearLayout detailSenderInfoLayout;
    SimpleImageView detailSenderAvatar;
    LevelView detailSenderLevel;
    TextView detailSenderName;
    TextView detailSendButton;

    RelativeLayout statusLayout;
    TextView reloadButton;
    ImageView statusIcon;
    TextView statusText;
    TextView drawFailedText;
    /**
     * Read from the "envelope" argument; while it is null no draw starts and the reload button
     * does nothing.
     */
    EnvelopeModel envelope;
    /**
     * Read from the "roomId" argument and defaults to 0 when absent; the presenter's sendGift does
     * nothing for room 0.
     */
    int roomId;
    /**
     * Kept so the spinning status icon can be stopped once a load succeeds.
     */
    private AnimationDrawable loadingAnimation;
    private DrawResultAdapter adapter;
    private GiftEnvelopeBean giftEnvelopeBean;
    /**
     * True only when the last draw had result code 0 and carried content; showDrawList uses it to
     * choose state 4 over state 3.
     */
    private boolean hasPrize = false;
    private OnSendGiftListener sendGiftListener;
    /**
     * Message for the last draw's result code, kept so that later showState calls for the detail
     * panel repeat the same text.
     */
    private String resultMessage = "";

    @Override
    protected Presenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter here.
        return newPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or it would not
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.live_core_draw_result_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 320dp converted to pixels, and the height wraps the content, so the dialog
        // keeps the same width on any screen.
        params.width = ScreenUtil.getInstance().dpToPx(320.0F);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            // A missing key yields null here, which the check below relies on.
            envelope = (EnvelopeModel) data.getSerializable("envelope");
            roomId = data.getInt("roomId");
        }
        // The draw starts as soon as the data is read, and the presenter shows the loading state
        // first.
        if (envelope != null)
            ((DrawResultPresenter) presenter).drawEnvelope(envelope.getRedEnvelopeId());
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_fragment_gift_envelope;
    }

    @Override
    protected void initView(View rootView) {
        introContainer = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        introLayout = (RelativeLayout) rootView.findViewById(R.id.rl_intro);
        introFailedText = (TextView) rootView.findViewById(R.id.tv_intro_draw_failed);
        drawSuccessLayout = (RelativeLayout) rootView.findViewById(R.id.rl_draw_success);
        giftImage = (SimpleImageView) rootView.findViewById(R.id.iv_draw_gift);
        detailSenderName = (TextView) rootView.findViewById(R.id.tv_num);
        senderAvatar = (SimpleImageView) rootView.findViewById(R.id.siv_send_avatar);
        senderLevel = (LevelView) rootView.findViewById(R.id.ll_level);
        senderName = (TextView) rootView.findViewById(R.id.tv_name);
        sendButton = (TextView) rootView.findViewById(R.id.tv_send);
        showDetailButton = (TextView) rootView.findViewById(R.id.tv_show_detail);
        senderInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_send_info);
        drawNumText = (TextView) rootView.findViewById(R.id.tv_draw_num);

        detailLayout = (RelativeLayout) rootView.findViewById(R.id.rl_detail);
        detailFailedText = (TextView) rootView.findViewById(R.id.tv_detail_draw_failed);
        detailSuccessLayout = (RelativeLayout) rootView.findViewById(R.id.rl_detail_draw_success);
        detailGiftImage = (SimpleImageView) rootView.findViewById(R.id.siv_gift);
        detailDrawNumText = (TextView) rootView.findViewById(R.id.tv_num);
        contentFrame = (PtrFrameLayout) rootView.findViewById(R.id.content);
        drawListView = (RecyclerView) rootView.findViewById(R.id.rl_draw_list);
        detailSenderInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_detail_send_info);
        detailSenderAvatar = (SimpleImageView) rootView.findViewById(R.id.siv_detail_send_avatar);
        detailSenderLevel = (LevelView) rootView.findViewById(R.id.ll_detail_level);
        detailSenderName = (TextView) rootView.findViewById(R.id.tv_detail_name);
        detailSendButton = (TextView) rootView.findViewById(R.id.tv_detail_send);

        statusLayout = (RelativeLayout) rootView.findViewById(R.id.rl_status);
        reloadButton = (TextView) rootView.findViewById(R.id.tv_reload);
        statusIcon = (ImageView) rootView.findViewById(R.id.iv_status);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        drawFailedText = (TextView) rootView.findViewById(R.id.tv_draw_failed);

        contentFrame.setPullEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter also receives the layout manager that the list uses.
        adapter = new DrawResultAdapter(getContext(), manager);
        drawListView.setLayoutManager(manager);
        drawListView.setAdapter(adapter);
    }

    protected DrawResultPresenter newPresenter() {
        return new DrawResultPresenter(getLifecycle(), this);
    }

    @Override
    protected void initListener() {
        sendButton.setOnClickListener(this);
        showDetailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        detailSendButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both send buttons behave the same and send the won gift's name and count. The dialog
        // closes even when there is no content to send.
        if (id == R.id.tv_send || id == R.id.tv_detail_send) {
            if (giftEnvelopeBean != null && giftEnvelopeBean.getContent() != null) {
                DrawEnvelopeContent content = giftEnvelopeBean.getContent();
                ((DrawResultPresenter) presenter).sendGift(roomId, content.getName(), content.getCount());
            }
            this.dismissAllowingStateLoss();
        } else if (id == R.id.tv_show_detail) {
            ((DrawResultPresenter) presenter).loadDetail(envelope.getRedEnvelopeId());
        } else if (id == R.id.tv_reload) {
            // Reload repeats the whole draw request, not the detail load.
            if (envelope != null)
                ((DrawResultPresenter) presenter).drawEnvelope(envelope.getRedEnvelopeId());
        } else if (id == R.id.iv_close)
            this.dismissAllowingStateLoss();
    }

    @Override
    public void showLoadingState(boolean isLoading, boolean isSuccess) {
        // Returns early while the status views are not bound.
        if (ViewUtils.hasNull(statusIcon, statusText, reloadButton))
            return;
        // The status panel is hidden only on success, so it stays visible both while loading and
        // after a failure.
        statusLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        if (isSuccess && loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        // While loading, the reload button is greyed out and cannot be clicked, so a second draw
        // cannot start while one is running.
        reloadButton.setClickable(!isLoading);
        reloadButton.setTextColor(isLoading ? getResources().getColor(R.color.live_core_text_block) : getResources().getColor(R.color.live_core_color_text));
        reloadButton.setBackgroundResource(isLoading ? R.drawable.live_core_bg_hongbao_block : R.drawable.live_core_bg_hongbao_detail);
        if (isLoading) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.live_core_resource_usercard_loading));
            // The cast assumes the loading resource is a frame animation. The reference is kept so
            // that a later successful call can stop it.
            loadingAnimation = (AnimationDrawable) statusIcon.getDrawable();
            loadingAnimation.start();
            statusText.setText(getContext().getResources().getString(R.string.str_loading));
            return;
        }
        // On failure the error image and text replace the spinner, and the reload button is
        // enabled again by the lines above.
        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_load_error));
        statusText.setText(getContext().getResources().getString(R.string.fetch_data_fail));
    }


    @Override
    public void showDrawResult(GiftEnvelopeBean drawResult) {
        if (drawResult == null)
            return;
        giftEnvelopeBean = drawResult;
        // The message is looked up by result code. A code without text falls back below, because
        // TextUtils.isEmpty also treats null as empty.
        resultMessage = DrawResultMessages.messages.get(drawResult.getResult());
        // Only code 0 with content counts as a prize. For example, code 0 without content still
        // takes state 1 and the no-prize message.
        if (drawResult.getResult() == 0 && drawResult.getContent() != null) {
            hasPrize = true;
            showState(2, resultMessage);
            return;
        }
        hasPrize = false;
        if (TextUtils.isEmpty(resultMessage))
            resultMessage = DrawResultMessages.messages.get(350001);
        showState(1, resultMessage);
    }

    @Override
    public void showEmptyState() {
        // Used after a draw error: both content panels are hidden, and the status panel, already
        // set to its error look, stays visible.
        hasPrize = false;
        detailLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDrawList(List<DrawUserContent> content) {
        if (content == null || adapter == null)
            return;

        showState(3, resultMessage);

        // The result of the last draw picks the variant: a winner gets the detail panel with the
        // gift and send button (4), anyone else gets the message (3).
        if (hasPrize) {
            showState(4, resultMessage);
        } else {
            showState(3, resultMessage);
        }

        List<DrawUserContent> favContents = content;
        // Only the first five entries are shown. For example, 8 entries become entries 0 to 4,
        // copied into a new list rather than kept as a subList view.
        if (favContents.size() > 5)
            favContents = new ArrayList<>(favContents.subList(0, 5));
        adapter.setItems(favContents);
    }

    @Override
    public void sendGift(SendGiftReq sendGiftReq) {
        // With no listener registered the request is dropped.
        if (sendGiftListener != null)
            sendGiftListener.onSendGift(sendGiftReq);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This resizes only while the detail layout is showing.
        if (contentFrame == null || detailLayout == null || detailLayout.getVisibility() == View.GONE)
            return;
        applyFrameHeight(newConfig.orientation);
    }

    /**
     * In landscape the list frame is capped at 60dp, and in portrait it goes back to wrapping its
     * content.
     */
    private void applyFrameHeight(int orientation) {
        if (contentFrame == null)
            return;
        // The existing params are changed in place and then set again, which makes the frame lay
        // out with the new height.
        ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            layoutParams.height = ScreenUtil.getInstance().dpToPx(60.0F);
        else
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentFrame.setLayoutParams(layoutParams);
    }

    /**
     * States: 1 is the intro panel without a prize, 2 the intro panel with a prize, 3 the detail
     * panel without a prize, and 4 the detail panel with a prize. Every state then receives the
     * same message and a refresh of the sender info.
     */
    private void showState(int state, String message) {
        switch (state) {
            case 1: { // 未中奖 与抽奖失败
                if (!ViewUtils.hasNull(detailLayout, introLayout, drawSuccessLayout, drawFailedText, sendButton)) {
                    detailLayout.setVisibility(View.GONE);
                    introLayout.setVisibility(View.VISIBLE);
                    // The intro background differs between the no-prize and prize states.
                    introLayout.setBackgroundResource(R.drawable.img_box_03);
                    drawSuccessLayout.setVisibility(View.GONE);
                    drawFailedText.setVisibility(View.VISIBLE);
                    introFailedText.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {  // 中奖
                if (!ViewUtils.hasNull(detailLayout, introLayout, drawSuccessLayout, drawFailedText, sendButton)) {
                    detailLayout.setVisibility(View.GONE);
                    introLayout.setVisibility(View.VISIBLE);
                    introLayout.setBackgroundResource(R.drawable.img_box_zhongjiang);
                    drawSuccessLayout.setVisibility(View.VISIBLE);
                    drawFailedText.setVisibility(View.GONE);
                    introFailedText.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
                // Gift image and count are refreshed even when the view guard above was skipped.
                updateGiftInfo();
                break;
            }
            case 3: {  //  未中奖 名单
                if (!ViewUtils.hasNull(introLayout, detailLayout, detailFailedText, detailSuccessLayout, detailSendButton)) {
                    introLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    detailFailedText.setVisibility(View.VISIBLE);
                    detailSuccessLayout.setVisibility(View.GONE);
                    detailSendButton.setVisibility(View.GONE);
                }
                break;
            }
            case 4: { // 中奖 名单
                if (!ViewUtils.hasNull(introLayout, detailLayout, detailFailedText, detailSuccessLayout, detailSendButton)) {
                    introLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    detailFailedText.setVisibility(View.GONE);
                    detailSuccessLayout.setVisibility(View.VISIBLE);
                    detailSendButton.setVisibility(View.VISIBLE);
                }
                updateGiftInfo();
                break;
            }
        }

        // The height for the current orientation is applied here, whichever layout is showing,
        // because the device may have turned while the detail layout was hidden.
        applyFrameHeight(getContext().getResources().getConfiguration().orientation);

        // The same message goes into all three text views, so whichever panel is visible shows it.
        if (!ViewUtils.hasNull(drawFailedText, detailFailedText, introFailedText)) {
            drawFailedText.setText(message);
            detailFailedText.setText(message);
            introFailedText.setText(message);
        }
        updateSenderInfo();
    }

    private void updateSenderInfo() {
        if (ViewUtils.hasNull(senderLevel, detailSenderLevel, senderName, detailSenderName))
            return;

        // Without a sender, both sender rows are hidden.
        if (giftEnvelopeBean == null || giftEnvelopeBean.getUser() == null) {
            senderInfoLayout.setVisibility(View.GONE);
            detailSenderInfoLayout.setVisibility(View.GONE);
            return;
        }
        senderInfoLayout.setVisibility(View.VISIBLE);
        detailSenderInfoLayout.setVisibility(View.VISIBLE);
        UserBean sender = giftEnvelopeBean.getUser();
        if (sender == null)
            return;

        String senderUsername = sender.getUsername();
        String senderAvatar = sender.getAvatar();

        if (sender.getStealthy() != null && sender.getStealthy().isHide()) {
            senderLevel.setVisibility(View.GONE);
            detailSenderLevel.setVisibility(View.GONE);

            senderUsername = sender.getStealthy().getNickname();
            senderName.setTextColor(getContext().getResources().getColor(R.color.live_core_purple));
            detailSenderName.setTextColor(getContext().getResources().getColor(R.color.live_core_purple));
            senderAvatar = Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.img_mystery_man_touxiang).toString();

        } else {
            senderLevel.setVisibility(View.VISIBLE);
            detailSenderLevel.setVisibility(View.VISIBLE);
            // A visible sender gets the level and black name text, which undoes the purple set for
            // a hidden sender.
            senderLevel.setLevel(sender.getNewGrade());
            detailSenderLevel.setLevel(sender.getNewGrade());
            senderName.setTextColor(getContext().getResources().getColor(R.color.black));
            detailSenderName.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        // An empty avatar makes both image views INVISIBLE rather than GONE, so the row layout
        // keeps its space.
        if (!TextUtils.isEmpty(senderAvatar)) {
            this.senderAvatar.setVisibility(View.VISIBLE);
            detailSenderAvatar.setVisibility(View.VISIBLE);
            ImageLoader2.load(senderAvatar, this.senderAvatar);
            ImageLoader2.load(senderAvatar, detailSenderAvatar);
        } else {
            this.senderAvatar.setVisibility(View.INVISIBLE);
            detailSenderAvatar.setVisibility(View.INVISIBLE);
        }

        // This runs for both hidden and visible senders, after the visibility above has been set.
        senderLevel.showLevel("user", sender.getNewGrade());
        detailSenderLevel.showLevel("user", sender.getNewGrade());

        // An empty name leaves whatever text the name views already show.
        if (!TextUtils.isEmpty(senderUsername)) {
            senderName.setText(senderUsername);
            detailSenderName.setText(senderUsername);
        }
    }

    private void updateGiftInfo() {
        if (giftEnvelopeBean == null || giftEnvelopeBean.getContent() == null)
            return;

        DrawEnvelopeContent content = giftEnvelopeBean.getContent();
        if (content == null)
            return;
        // The URL is filled in by the presenter from the gift catalogue, so a gift missing from
        // the catalogue shows no image.
        if (!TextUtils.isEmpty(content.getGiftUrl())) {
            ImageLoader2.load(content.getGiftUrl(), giftImage);
            ImageLoader2.load(content.getGiftUrl(), detailGiftImage);
        }

        // The count is shown as a plain decimal string on both panels.
        drawNumText.setText(content.getCount() + "");
        detailDrawNumText.setText(content.getCount() + "");

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show throws IllegalStateException when the manager's state has already been saved.
        // The exception is swallowed, so in that case the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The listener set here receives every request built by the presenter's sendGift.
     */
    public void setSendGiftListener(OnSendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    public interface OnSendGiftListener {
        void onSendGift(SendGiftReq sendGiftReq);
    }
}
