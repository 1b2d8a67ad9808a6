/*
 * Shows the outcome of drawing a gift envelope in a room inside a fixed-width dialog, and lets the
 * user send the won gift or view the draw list. loadData asks the presenter to draw using the
 * event's envelope id and roomKey. The presenter answers through showLoading, showStatus,
 * showDrawResult and showDrawList, which keep the envelope, the success flag and the result
 * message in fields. showPage switches among four layouts and refreshes sender and gift views from
 * the stored envelope. showDrawList relies on drawSuccess and resultMessage left by an earlier
 * showDrawResult to pick the detail page and its text.
 */
package com.selterel.tga.view.giftenvelope.drawresult;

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

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.DrawEnvelopeDetailBean;
import com.selterel.basedomain.entity.clean.GiftEnvelopeBean;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.tga.clean.base.presenter.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.event.EnvelopeEvent;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.level.LevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * DrawResultView implementation whose view fields are filled from the fragment_gift_envelope
 * layout by DrawResultDialog_ViewBinding, which also routes the five clickable views to onClick.
 */
public class DrawResultDialog extends MvpDialogFragment implements DrawResultView {

    public static final String TAG = DrawResultDialog.class.getSimpleName();
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    /**
     * Failure label on the intro page; showPage writes the same message into it, tvIDrawFailed and
     * tvDetailFailed.
     */
    @BindView(R.id.tv_intro_draw_failed)
    TextView tvIntroDailed;
    @BindView(R.id.rl_draw_success)
    RelativeLayout rlDrawSuccess;
    @BindView(R.id.siv_gift)
    SimpleImageView ivDetailGift;
    @BindView(R.id.iv_draw_gift)
    SimpleImageView ivDrawGift;
    @BindView(R.id.tv_draw_num)
    TextView tvDrawNum;
    @BindView(R.id.tv_num)
    TextView tvDetailNum;
    @BindView(R.id.siv_send_avatar)
    SimpleImageView sivSendAvatar;
    @BindView(R.id.ll_level)
    LevelView levelView;
    @BindView(R.id.ll_detail_level)
    LevelView detailLevelView;
    @BindView(R.id.tv_name)
    TextView tvSendName;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_detail_send)
    TextView tvDetailSend;
    @BindView(R.id.ll_send_info)
    LinearLayout llSendInfo;
    @BindView(R.id.ll_detail_send_info)
    LinearLayout llDetailSend;
    @BindView(R.id.siv_detail_send_avatar)
    SimpleImageView ivDetailSend;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.tv_detail_draw_failed)
    TextView tvDetailFailed;
    @BindView(R.id.rl_detail_draw_success)
    RelativeLayout rlDetailSuccess;
    @BindView(R.id.tv_draw_failed)
    TextView tvIDrawFailed;

    /**
     * Wraps the draw list; pulling is enabled in initViews and its height follows the orientation
     * through applyPtrHeight.
     */
    @BindView(R.id.content)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rl_draw_list)
    RecyclerView rlDrawList;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    /**
     * Created in initViews; showDrawList returns early while it is still null.
     */
    private DrawResultAdapter drawListAdapter;

    @Inject
    DrawResultPresenter presenter;

    /**
     * Supplies the envelope id for drawing and for loading details; loadData and the reload button
     * request nothing while it is null.
     */
    EnvelopeEvent envelopeEvent;

    /**
     * Target room when sending the won gift, and part of the room_<id> key used for the statistics
     * event.
     */
    int roomId;

    /**
     * Passed with every draw request, from loadData and from the reload button.
     */
    String roomKey;

    /**
     * Latest draw result, kept even when the draw failed; read by the send buttons,
     * updateSenderInfo and updateGiftInfo.
     */
    private GiftEnvelopeBean envelope;
    /**
     * True only after a result with code 0 and content; showLoading and failed results reset it,
     * and showDrawList uses it to choose page 4 over page 3.
     */
    private boolean drawSuccess = false;
    /**
     * Message mapped from the last result code and reused as the detail page text; on failure an
     * empty lookup is replaced by the entry for 350001.
     */
    private String resultMessage = "";

    /**
     * Frame animation on the status image while a request runs; stopped and cleared when
     * showStatus gets loading true.
     */
    private AnimationDrawable loadingAnimation;

    public DrawResultDialog() {

    }

    /**
     * Hands the base class the injected presenter field as is.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or the frameless
        // draw_result_dialog style would not apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.draw_result_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Resizes the window once the dialog exists: 320dp wide, content height, centred; skipped
        // when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ScreenUtil.getInstance().dpToPx(320.0F);
            lp.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void loadData(Bundle bundle) {
        if (envelopeEvent != null) {
            presenter.drawEnvelope(envelopeEvent.getRedEnvelopeId(), roomKey);
        }
    }

    @Override
    public void inject() {
        QtDrawResultDialog.restoreArgs(this);
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_envelope;
    }

    @Override
    protected void initViews(View view) {
        ptrFrameLayout.setPullEnabled(true);

        // The adapter receives the same layout manager that the RecyclerView uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        drawListAdapter = new DrawResultAdapter(getContext(), layoutManager);
        rlDrawList.setLayoutManager(layoutManager);
        rlDrawList.setAdapter(drawListAdapter);
    }

    protected DrawResultPresenter getPresenter() {
        return presenter;
    }

    /**
     * Shared handler for the five bound views; taps that Utils.isFastClick reports as too quick
     * are dropped before any action.
     */
    @OnClick({R.id.iv_close, R.id.tv_reload, R.id.tv_send, R.id.tv_detail_send, R.id.tv_show_detail})
    public void onClick(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_reload:
                // Reload repeats the same draw request that loadData sends.
                if(envelopeEvent != null){
                    presenter.drawEnvelope(envelopeEvent.getRedEnvelopeId(), roomKey);

                }
                break;
            case R.id.tv_send:
            case R.id.tv_detail_send:
                // Sends the won gift's name and count to roomId; the dialog closes whether or not
                // there was content to send.
                if (envelope != null && envelope.getContent() != null) {
                    GiftEnvelopeBean.Content content = envelope.getContent();
                    presenter.sendGift(roomId, content.getName(), content.getCount());
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_show_detail:
                // Loads the draw list for the same envelope id; the result comes back through
                // showDrawList.
                presenter.loadDrawDetail(envelopeEvent.getRedEnvelopeId());
                break;
        }
    }

    @Override
    public void showStatus(boolean show, boolean loading) {
        if (EmptyUtils.hasNull(ivStatus, tvStatus, tvReload)) {
            return;
        }
        rlStatus.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (loading && loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        tvReload.setClickable(!show);
        tvReload.setTextColor(show ? getResources().getColor(R.color.text_block) : getResources().getColor(R.color.color_text));
        tvReload.setBackground(show ? getResources().getDrawable(R.drawable.bg_hongbao_block) : getResources().getDrawable(R.drawable.bg_hongbao_detail));
        if (show) {
            ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.resource_usercard_loading));
            // The drawable is cast to AnimationDrawable, so resource_usercard_loading must be an
            // animation-list.
            loadingAnimation = (AnimationDrawable) ivStatus.getDrawable();
            loadingAnimation.start();
            tvStatus.setText(getContext().getResources().getString(R.string.str_loading));
        } else {
            ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.img_load_error));
            tvStatus.setText(getContext().getResources().getString(R.string.fetch_data_fail));
        }
    }

    @Override
    public void showDrawResult(GiftEnvelopeBean envelopeBean) {
        if (envelopeBean != null) {
            this.envelope = envelopeBean;
            resultMessage = DrawResultCodes.MESSAGE_MAP.get(envelopeBean.getResult());
            if (envelopeBean.getResult() == 0 && envelopeBean.getContent() != null) {
                drawSuccess = true;
                showPage(2, resultMessage);
                if (envelopeBean.getContent() != null) {
                    //统计上报
                    StatisticsLogger.track(String.format("room_%s", roomId), StatisticsLogger.TrackerConstants.DRAW_EVENT, new StatisticsLogger.ParamsBuilder()
                            .put("item_id", String.valueOf(envelopeBean.getContent().getItemId()))
                            .put("item_num", String.valueOf(envelopeBean.getContent().getCount()))
                            .put("red_envelope_id", String.valueOf(envelopeBean.getRedEnvelopeId()))
                            .put("rid","684")
                            .build()
                            .toString());
                }
            } else {
                drawSuccess = false;
                if (TextUtils.isEmpty(resultMessage)) {
                    // Codes with no message fall back to the text mapped for 350001.
                    resultMessage = DrawResultCodes.MESSAGE_MAP.get(350001);
                }
                showPage(1, resultMessage);
            }
        }

    }

    @Override
    public void showLoading() {
        drawSuccess = false;
        rlDetail.setVisibility(View.GONE);
        rlIntro.setVisibility(View.GONE);
        rlStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDrawList(List<DrawEnvelopeDetailBean.DrawContent> drawContents) {
        if (drawContents == null || drawListAdapter == null) {
            return;
        }
        showPage(3, resultMessage);
        if (drawSuccess) {
            showPage(4, resultMessage);
        } else {
            showPage(3, resultMessage);
        }
        List<DrawEnvelopeDetailBean.DrawContent> list = drawContents;
        if (drawContents.size() > 5) {
            // subList only views the caller's list, so it is copied into an ArrayList the adapter
            // can keep on its own.
            list = new ArrayList<DrawEnvelopeDetailBean.DrawContent>(drawContents.subList(0, 5));
        }
        drawListAdapter.setDataList(list);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the visible detail page has a height to adjust. While it is hidden the change is
        // ignored, and showPage applies the current orientation's height when the page opens.
        if (ptrFrameLayout == null || rlDetail == null || rlDetail.getVisibility() == View.GONE) {
            return;
        }
        applyPtrHeight(newConfig.orientation);
    }

    /**
     * 动态修改ptr的高度: landscape caps it at 60dp, and portrait restores the content-wrapping
     * height, undoing the 60dp cap.
     */
    private void applyPtrHeight(int orientation) {
        if (ptrFrameLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = ptrFrameLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            lp.height = ScreenUtil.getInstance().dpToPx(60.0F);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ptrFrameLayout.setLayoutParams(lp);
    }

    /**
     * 显示页面
     */
    private void showPage(final int page, String failedMessage) {
        // Pages: 1 is the intro with failure text, 2 the intro with the won gift and send button,
        // 3 the detail view with failure text, 4 the detail view with gift and send button. Each
        // case first checks that its views are bound.
        switch (page) {
            case 1:
                if (!EmptyUtils.hasNull(rlDetail, rlIntro, rlDrawSuccess, tvIDrawFailed, tvSend)) {
                    rlDetail.setVisibility(View.GONE);
                    rlIntro.setVisibility(View.VISIBLE);
                    rlIntro.setBackground(getContext().getResources().getDrawable(R.drawable.img_box_03));
                    rlDrawSuccess.setVisibility(View.GONE);
                    tvIDrawFailed.setVisibility(View.VISIBLE);
                    tvIntroDailed.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!EmptyUtils.hasNull(rlDetail, rlIntro, rlDrawSuccess, tvIDrawFailed, tvSend)) {
                    rlDetail.setVisibility(View.GONE);
                    rlIntro.setVisibility(View.VISIBLE);
                    rlIntro.setBackground(getContext().getResources().getDrawable(R.drawable.img_box_zhongjiang));
                    rlDrawSuccess.setVisibility(View.VISIBLE);
                    tvIDrawFailed.setVisibility(View.GONE);
                    tvIntroDailed.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                }
                updateGiftInfo();
                break;
            case 3:
                if (!EmptyUtils.hasNull(rlIntro, rlDetail, tvDetailFailed, rlDetailSuccess, tvDetailSend)) {
                    rlIntro.setVisibility(View.GONE);
                    rlDetail.setVisibility(View.VISIBLE);
                    tvDetailFailed.setVisibility(View.VISIBLE);
                    rlDetailSuccess.setVisibility(View.GONE);
                    tvDetailSend.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (!EmptyUtils.hasNull(rlIntro, rlDetail, tvDetailFailed, rlDetailSuccess, tvDetailSend)) {
                    rlIntro.setVisibility(View.GONE);
                    rlDetail.setVisibility(View.VISIBLE);
                    tvDetailFailed.setVisibility(View.GONE);
                    rlDetailSuccess.setVisibility(View.VISIBLE);
                    tvDetailSend.setVisibility(View.VISIBLE);
                }
                updateGiftInfo();
                break;
        }

        // The height for the current orientation is applied on every page switch, because
        // onConfigurationChanged skips it while the detail view is hidden.
        applyPtrHeight(getContext().getResources().getConfiguration().orientation);

        // All three failure labels get the same message so whichever page is visible shows it; a
        // null message leaves them blank.
        if (!EmptyUtils.hasNull(tvIDrawFailed, tvDetailFailed, tvIntroDailed)) {
            tvIDrawFailed.setText(failedMessage);
            tvDetailFailed.setText(failedMessage);
            tvIntroDailed.setText(failedMessage);
        }
        // Sender rows are refreshed from the stored envelope on every page switch.
        updateSenderInfo();
    }

    /**
     * Fills both sender rows, intro and detail, from envelope.getUser(); without a user both rows
     * are hidden. A hidden (stealthy) user gets the stealth nickname in purple, no level badge and
     * an avatar from a resource in this package. Any other user gets the level and real name in
     * black.
     */
    private void updateSenderInfo() {
        if (EmptyUtils.hasNull(levelView, detailLevelView, tvSendName, tvDetailName)) {
            return;
        }
        if (envelope == null || envelope.getUser() == null) {
            llSendInfo.setVisibility(View.GONE);
            llDetailSend.setVisibility(View.GONE);
            return;
        }
        llSendInfo.setVisibility(View.VISIBLE);
        llDetailSend.setVisibility(View.VISIBLE);
        UserBean userBean = envelope.getUser();
        if (userBean != null) {
            String userName = userBean.getUsername();
            String avatar = userBean.getAvatar();
            if (userBean.getStealthy() != null && userBean.getStealthy().isHide()) {
                //隐身
                levelView.setVisibility(View.GONE);
                detailLevelView.setVisibility(View.GONE);
                userName = userBean.getStealthy().getNickname();
                tvSendName.setTextColor(getContext().getResources().getColor(R.color.purple));
                tvDetailName.setTextColor(getContext().getResources().getColor(R.color.purple));
                avatar = Uri.parse("res://" + context.getPackageName() + "/2130839513").toString();

            } else {
                levelView.setVisibility(View.VISIBLE);
                detailLevelView.setVisibility(View.VISIBLE);
                levelView.setLevel(userBean.getNewGrade());
                detailLevelView.setLevel(userBean.getNewGrade());
                tvSendName.setTextColor(getContext().getResources().getColor(R.color.black));
                tvDetailName.setTextColor(getContext().getResources().getColor(R.color.black));
            }
            // Without an avatar the image views are INVISIBLE rather than GONE, so they keep their
            // space in the row.
            if (!TextUtils.isEmpty(avatar)) {
                sivSendAvatar.setVisibility(View.VISIBLE);
                ivDetailSend.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(sivSendAvatar, avatar);
                ImageLoadUtils.loadImage(ivDetailSend, avatar);
            } else {
                sivSendAvatar.setVisibility(View.INVISIBLE);
                ivDetailSend.setVisibility(View.INVISIBLE);
            }
            levelView.setLevelWithType("user", userBean.getNewGrade());
            detailLevelView.setLevelWithType("user", userBean.getNewGrade());
            // An empty name leaves the previous text in place.
            if (!TextUtils.isEmpty(userName)) {
                tvSendName.setText(userName);
                tvDetailName.setText(userName);
            }
        }
    }

    /**
     * Shows the won gift's image and count on both the intro and detail views, and returns quietly
     * when there is no content.
     */
    private void updateGiftInfo() {
        if (envelope == null || envelope.getContent() == null) {
            return;
        }
        GiftEnvelopeBean.Content content = envelope.getContent();
        if (content == null) {
            return;
        }
        if (!TextUtils.isEmpty(content.getGiftUrl())) {
            ImageLoadUtils.loadImage(ivDrawGift, content.getGiftUrl());
            ImageLoadUtils.loadImage(ivDetailGift, content.getGiftUrl());
        }
        // Concatenating with "" makes the count text; passing the int directly would call
        // setText(int), which reads it as a string resource id.
        tvDrawNum.setText("" + content.getCount());
        tvDetailNum.setText("" + content.getCount());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }
}
