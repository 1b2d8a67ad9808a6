/*
 * A popup on the right edge of the screen that lists rooms recommended for the current room. The
 * constructor injects the use case, inflates and binds the layout, and sets up the list with a
 * loading stub. showRecommend then requests data and shows the popup at once; the callbacks later
 * fill the adapter or, on error, fill an empty list with four placeholder items. Tapping an item
 * forwards it to OnRoomSelectListener and logs the click, and the paused flag blocks showing
 * altogether.
 */
package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.basedomain.biz.recommend.SuipaiRecommendUseCase;
import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.modules.ActivityModule;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 推荐房间的弹窗
 */
public class SuipaiRecommendPopupWindow extends PopupWindow {

    /**
     * Must be an Activity, because initView casts it to build the injection module.
     */
    private Context context;
    private static final String TAG = SuipaiRecommendPopupWindow.class.getSimpleName();
    private RecommendRoomAdapter adapter;

    @BindView(R.id.recommend_room_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.stub_load_view)
    ViewStub loadView;

    /**
     * The room whose recommendations were last requested; the click statistics report it as the
     * source room.
     */
    private int roomId;

    @Inject
    SuipaiRecommendUseCase recommendService;

    private OnRoomSelectListener listener;
    private boolean paused;
    /**
     * -1 means no id has been assigned yet; getPopupId fills it lazily.
     */
    private int popupId = -1;


    /**
     * initView must come first, because it binds recyclerView and loadView, which initRecyclerView
     * then uses.
     */
    public SuipaiRecommendPopupWindow(Context context,boolean paused) {
        super(context);
        this.context = context;
        this.paused = paused;
        initView();
        initRecyclerView();
    }

    private void initView() {
        // Fills recommendService; a context that is not an Activity throws ClassCastException
        // here.
        App.getInstance().getAppComponent().plus(new ActivityModule((Activity) context)).inject(this);
        View view = LayoutInflater.from(context).inflate(R.layout.sui_pai_recommend_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Wrap-content width with full height gives a vertical panel sized by its content.
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.FullVideoRightAnimation);
        // Focusable, outside-touchable and a transparent background together let a tap outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // An ACTION_DOWN that reaches the root view dismisses the popup; returning false leaves
        // the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }

                return false;
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (adapter == null){
            adapter = new RecommendRoomAdapter(context, layoutManager);
        }
        // Passes the popup's hashCode-based id down to the adapter.
        adapter.setPopupId(getPopupId());
        adapter.setOnItemClickListener(new OnItemClickListener<SuipaiRecommendInfo>() {
            @Override
            public void onItemClick(int pos, SuipaiRecommendInfo data) {
                // Clicks are ignored when no listener is set, the item is null, or its room id is
                // 0.
                if (listener != null && data != null && data.getRoomId() != 0){
                    listener.onRoomSelect(data);
                    // Logs the source room, the chosen room and the tapped position.
                    StatisticsLogger.reportRecommendRoomClick("" + roomId, "" + data.getRoomId(), pos);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The loading stub is inflated only while the list is empty; a ViewStub can be inflated
        // once, and this runs only from the constructor.
        if (adapter.getItemCount() <= 0) {
            loadView.inflate();
        }

    }

    // 展示推荐的方法
    public void showRecommend(int roomId, View parent) {
        // A paused popup neither loads data nor shows, and it reports no statistics.
        if (paused) {
            return;
        }
        // A zero room id or a null anchor also returns before any request is made.
        if (roomId == 0 || parent == null) {
            return;
        }
        this.roomId = roomId;
        // showAtLocation is called right after execute, without waiting for a callback, so the
        // popup can appear while the loading view is still up.
        recommendService.execute(new SuipaiRecommendUseCase.ReqParams(roomId), new SuipaiRecommendUseCase.Callback() {
            @Override
            public void onLoadSuccess(List<SuipaiRecommendInfo> results) {
                // After inflation, setting the stub's visibility is forwarded to the inflated
                // loading layout, which hides it.
                if (loadView != null){
                    loadView.setVisibility(View.GONE);
                }
                if (adapter != null){
                    Logger.log(TAG + "推荐房间的个数" + results.size());
                    adapter.setDataList(results);
                }

            }

            @Override
            public void onLoadError(Throwable e) {
                if (loadView != null){
                    loadView.setVisibility(View.GONE);
                }

                // fill the empty list with placeholder items
                if (adapter != null && adapter.getItemCount() == 0){
                    List<SuipaiRecommendInfo> results = new ArrayList<>();
                    SuipaiRecommendInfo info = null;
                    // Each placeholder has only an avatar set, and clicks on items with room id 0
                    // are ignored.
                    for(int i = 0; i < 4; i++){
                        info = new SuipaiRecommendInfo();
                        info.setAvatar("res://drawable/2130839080");
                        results.add(info);
                    }
                    adapter.setDataList(results);
                }
            }
        });
        // With Gravity.RIGHT, the 18dp x offset is measured inward from the right edge.
        showAtLocation(parent, Gravity.RIGHT, ScreenUtil.dp2px(context, 18), 0);

        // 推荐房间的展示次数
        StatisticsLogger.reportRecommendShow("" + this.roomId);
    }

    public void setOnRoomSelectListener(OnRoomSelectListener listener) {
        this.listener = listener;
    }

    public interface OnRoomSelectListener {
        void onRoomSelect(SuipaiRecommendInfo data);
    }

    /**
     * Affects only later showRecommend calls; a popup that is already showing stays open.
     */
    public void setPaused(boolean paused){
        this.paused = paused;
    }

    public int getPopupId(){
        // A hashCode that happens to equal -1 is recomputed on each call, but it yields the same
        // value every time.
        if (popupId == -1){
            popupId = hashCode();
        }
        return popupId;
    }
}
