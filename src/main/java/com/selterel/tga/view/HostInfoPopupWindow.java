/*
 * Popup that shows a live room host's profile, subscription state and current play time, and
 * passes report and subscribe taps to a HostActionListener. showWithInfo stores the room and
 * subscription data and then calls show, which dims the activity window, fills the views through
 * bindHostInfo and bindSubInfo, and centres the popup. onViewCreated binds the views with
 * ButterKnife and registers for PlayTimeEvent on the EventBus, and release undoes both.
 * hasSubscribed mirrors the last bound SubInfo and is what a subscribe tap reports to the
 * listener.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.component.PopupComponent;
import com.selterel.tga.clean.event.PlayTimeEvent;
import com.selterel.tga.view.popup.BasePopupWindow;
import com.selterel.lzutils.android.ImageLoader;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.level.LevelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The isOwnRoom flag fixed at construction hides the report icon, ignores subscribe taps and
 * always shows the room as subscribed.
 */
public class HostInfoPopupWindow extends BasePopupWindow {

    @Nullable
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @Nullable
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @Nullable
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @Nullable
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @Nullable
    @BindView(R.id.ll_level)
    LevelView levelView;
    @Nullable
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @Nullable
    @BindView(R.id.tv_sub_info)
    TextView tvSubInfo;
    @Nullable
    @BindView(R.id.tv_subnum)
    TextView tvSubCount;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.ll_sub)
    RelativeLayout llSub;
    @Nullable
    @BindView(R.id.tv_zhibo_location)
    TextView tvLocation;
    @Nullable
    @BindView(R.id.tv_zhibo_phone)
    TextView tvPhone;
    @Nullable
    @BindView(R.id.tv_zhibo_time)
    TextView tvTime;

    private HostActionListener listener;
    private Unbinder unbinder;
    private boolean isOwnRoom = false;
    private LivingRoomInfo roomInfo;
    private SubInfo subInfo;
    private boolean hasSubscribed = false;

    public HostInfoPopupWindow(Context context, boolean isOwnRoom) {
        super(context);
        this.isOwnRoom = isOwnRoom;
        setBackgroundDrawable(new BitmapDrawable(null, ""));
        // The fixed size of 335 by 320 dp is converted to pixels for the current screen.
        setWidth(ScreenUtil.getInstance().dpToPx(335.0f));
        setHeight(ScreenUtil.getInstance().dpToPx(320.0f));
    }

    @Override
    protected void inject(PopupComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_host_info;
    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        // The unbinder and the EventBus registration made here are both released in release().
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void show(View parent) {
        super.show(parent);
        // Lowers the host activity window's alpha to 0.7 while the popup is shown.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        // roomInfo is set by showWithInfo; calling show alone before that leaves it null, and
        // bindHostInfo then changes nothing.
        bindHostInfo(roomInfo);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * info must not be null, since isHasSub is read from it right away.
     */
    public void showWithInfo(View parent, LivingRoomInfo livingRoomInfo, SubInfo info) {
        roomInfo = livingRoomInfo;
        subInfo = info;
        hasSubscribed = info.isHasSub();
        show(parent);
    }


    /**
     * Also reads the subInfo field, both for the count and for bindSubInfo, so it expects
     * showWithInfo to have stored a non-null SubInfo first.
     */
    public void bindHostInfo(LivingRoomInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getLogo())) {
                ImageLoader.load(ivUserHeader, info.getLogo(), getContext(), true);
            }
            Logger.debug("set host info ------ : " + info.toString());
            levelView.setLevel("anchor", info.getGrade());
            tvUserName.setText(Html.fromHtml(info.getRoomName() + ""));
            tvDesc.setText(Html.fromHtml(info.getDesc() + ""));
            tvTitle.setText(Html.fromHtml(info.getTitle() + ""));
            tvSubCount.setText(subInfo.getSubCount() + "");
            ivReport.setVisibility(isOwnRoom ? View.GONE : View.VISIBLE);
            // Falls back to the Live_location string resource when the room has no address.
            tvLocation.setText(TextUtils.isEmpty(info.getAddress())? context.getResources().getString(R.string.Live_location):info.getAddress());
            tvPhone.setText(info.getModel());
            bindSubInfo(subInfo);
        }
    }

    @OnClick({R.id.iv_report, R.id.iv_close, R.id.ll_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_report:
                if (listener != null) {
                    listener.onReportClick();
                }
                break;
            case R.id.ll_sub:
                // For the viewer's own room, subscribe taps are dropped; otherwise the listener
                // gets the current state, e.g. false for a room not yet subscribed.
                if (!isOwnRoom) {
                    if (listener != null) {
                        listener.onSubClick(hasSubscribed);
                    }
                }
                break;
        }
    }

    /**
     * Can be called again after a subscribe action to refresh the label, background and count from
     * new data.
     */
    public void bindSubInfo(SubInfo info) {
        if (info != null) {
            if (isOwnRoom) {
                // Changes the passed SubInfo itself, so on the own room it and hasSubscribed
                // always end up true.
                info.setHasSub(true);
            }
            hasSubscribed = info.isHasSub();
            tvSubInfo.setText(info.isHasSub() ? context.getString(R.string.str_sub_info) : context.getString(R.string.str_sub_check));
            llSub.setBackgroundResource(info.isHasSub() ? R.drawable.shape_sub_click_background : R.drawable.shape_sub_background);
            tvSubCount.setText(info.getSubCount() + "");
        }
    }

    public void setListener(HostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread, so it can write to the TextView; the null check covers events that
     * arrive before the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayTime(PlayTimeEvent event) {
        if (tvTime!=null&&event!=null){
            tvTime.setText(event.getPlayTime());
        }
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
        // Nulling the unbinder makes a later release() skip unbinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Put in place with setListener; both callbacks are skipped while it is null.
     */
    public interface HostActionListener {

        void onSubClick(boolean hasSub);

        void onReportClick();
    }
}
