/*
 * Shows a grid of live-stream function toggles and reports each tap to a FunctionListener.
 * initViews builds two fixed item lists, one for live push and one for desktop push, and sizes the
 * grid for the current orientation. setCurrentPushType or applyPushType then picks a list and
 * rebuilds the adapter. A tap flips the item's selected state, swaps its icon and calls the
 * listener method matched by the item's display name. updateFunctionState copies a state change
 * from outside into the matching item. The two lists share some item objects, so those items share
 * their selection state.
 */
package com.selterel.tga.clean.capturepush.pushfunction;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开播功能选项（摄像头，麦克风，美颜，字号，私信列表，分享，悬浮弹幕）
 */
public class LiveFunctionView extends BaseRelativeLayout {

    private RecyclerView recyclerView;
    private FunctionAdapter adapter;
    private List<LiveFunctionItem> liveFunctions;
    private List<LiveFunctionItem> desktopFunctions;
    private FunctionListener listener;
    private int pushType = 0;
    /**
     * Null until a push type of -1 or -2 is applied; the adapter and the click handler both read
     * this list.
     */
    private List<LiveFunctionItem> currentFunctions = null;
    /**
     * Pixel size forced onto each cell in convert, recomputed whenever the orientation is set.
     */
    private int itemWidth;
    private int itemHeight;
    private boolean landscape;

    class FunctionAdapter extends ListAdapter2<LiveFunctionItem> {

        protected FunctionAdapter(Context context, int layoutId, List<LiveFunctionItem> datas, RecyclerView.LayoutManager layoutManager) {
            super(context, layoutId, datas, layoutManager);
        }

        @Override
        protected void convert(ViewHolder holder, int position, LiveFunctionItem value) {
            View itemLayout = holder.getView(R.id.rl_item_main);
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemLayout.requestLayout();

            holder.getTextView(R.id.tv_name).setText(value.getName());
            holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));

            if (value.isSelected()) {
                holder.getImageView(R.id.iv_icon).setImageResource(value.getSelectedIcon());
            } else {
                holder.getImageView(R.id.iv_icon).setImageResource(value.getUnselectedIcon());
            }
        }
    }

    public interface FunctionListener {
        void setCameraEnabled(boolean enable);

        void setMicEnabled(boolean enable);

        void setBeautyEnabled(boolean enable);

        void setFontEnabled(boolean enable);

        void setPrivateMessageEnabled(boolean enable);

        void setFloatBarrageEnabled(boolean enable);

        void setShareEnabled(boolean enable);
    }

    public LiveFunctionView(Context context) {
        super(context);
    }

    public LiveFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_live_function;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        recyclerView = (RecyclerView) findViewById(R.id.list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        liveFunctions = new ArrayList<>();
        // Camera and beauty use the same drawable for both states, so tapping them changes no
        // image; the microphone has a separate off icon.
        LiveFunctionItem camera = new LiveFunctionItem("摄像头", R.drawable.btn_function_camera, R.drawable.btn_function_camera);
        LiveFunctionItem microphone = new LiveFunctionItem("麦克风", R.drawable.btn_function_microphone, R.drawable.btn_function_microphoneoff);
        LiveFunctionItem beauty = new LiveFunctionItem("美颜", R.drawable.btn_function_meiyan, R.drawable.btn_function_meiyan);
        LiveFunctionItem font = new LiveFunctionItem("字号", R.drawable.btn_function_font, R.drawable.btn_function_font);
        LiveFunctionItem privateMessage = new LiveFunctionItem("私信列表", R.drawable.btn_function_audience, R.drawable.btn_function_audience);
        LiveFunctionItem share = new LiveFunctionItem("分享", R.drawable.btn_live_share, R.drawable.btn_live_share);
        // Insertion order is the grid order, so share appears before font even though font is
        // created first.
        liveFunctions.add(camera);
        liveFunctions.add(microphone);
        liveFunctions.add(beauty);
        liveFunctions.add(share);
        liveFunctions.add(font);
        liveFunctions.add(privateMessage);


        desktopFunctions = new ArrayList<>();
        LiveFunctionItem floatBarrage = new LiveFunctionItem("悬浮弹幕", R.drawable.btn_function_notice_h, R.drawable.btn_function_notice_n);
        LiveFunctionItem cameraOn = new LiveFunctionItem("摄像头", R.drawable.btn_function_cameraon, R.drawable.btn_function_cameraoff);
        // share and privateMessage are the same objects as in liveFunctions, so their toggles
        // carry over between modes. The desktop camera is a separate item with on and off icons,
        // but it has the same name.
        desktopFunctions.add(cameraOn);
        desktopFunctions.add(share);
        desktopFunctions.add(floatBarrage);
        desktopFunctions.add(privateMessage);

        // Orientation is read once here. setCurrentPushType lays out with the stored value, which
        // applyPushType updates from its orientation argument.
        landscape = ScreenUtil.isLandscape(context);
        setTheme(landscape);
        setItemWidthAndHeight(landscape);
    }

    @OnClick(R.id.rl_bottom)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bottom:
                // Tapping the bottom area hides the whole panel.
                setVisibility(GONE);
                break;
        }
    }

    private void setTheme(boolean landscape) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (landscape) {
            // Landscape is a full-width strip 170dp tall at the bottom. Portrait is a full-height
            // column 180dp wide on the right.
            layoutParams.height = DensityUtil.dp2px(context, 170.0F);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = DensityUtil.dp2px(context, 180.0F);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * In landscape there are 4 columns across the screen and 2 rows in the 170dp strip; a screen
     * 1920px wide gives cells 480px wide. In portrait there are 2 columns in the 180dp column, and
     * each cell is as tall as a quarter of the screen width.
     */
    private void setItemWidthAndHeight(boolean landscape) {
        if (landscape) {
            itemWidth = ScreenUtil.getInstance().getWidth() / 4;
            itemHeight = DensityUtil.dp2px(context, 170.0F) / 2;
        } else {
            itemHeight = ScreenUtil.getInstance().getWidth() / 4;
            itemWidth = DensityUtil.dp2px(context, 180.0F) / 2;
        }
    }

    /**
     * -1 selects the live list and -2 the desktop list; any other value keeps the previous list.
     * The grid uses the stored landscape value.
     */
    public void setCurrentPushType(int pushType) {
        this.pushType = pushType;
        if (pushType == -1) {
            currentFunctions = liveFunctions;
        } else if (pushType == -2) {
            currentFunctions = desktopFunctions;
        }

        setData(landscape);
    }

    /**
     * Unlike setCurrentPushType, this also stores the orientation and redoes the container
     * placement and the cell sizes. setData runs before the sizes are recomputed, and convert
     * reads itemWidth and itemHeight when the rows bind.
     */
    public void applyPushType(int pushType, boolean landscape) {
        this.pushType = pushType;
        this.landscape = landscape;
        if (pushType == -1) {
            currentFunctions = liveFunctions;
        } else if (pushType == -2) {
            currentFunctions = desktopFunctions;
        }

        setData(landscape);
        setTheme(landscape);
        setItemWidthAndHeight(landscape);
    }

    /**
     * Every call builds a new layout manager and a new adapter, with 4 spans in landscape and 2 in
     * portrait to match the cell sizes.
     */
    private void setData(boolean landscape) {
        GridLayoutManager gridLayoutManager = null;
        if (landscape) {
            gridLayoutManager = new GridLayoutManager(context, 4);
        } else {
            gridLayoutManager = new GridLayoutManager(context, 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new FunctionAdapter(context, R.layout.item_live_function, currentFunctions, gridLayoutManager);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (listener != null && currentFunctions != null && currentFunctions.size() >= position) {
                    LiveFunctionItem function = currentFunctions.get(position);
                    ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
                    // Toggles the model and updates the tapped icon in place, without notifying
                    // the adapter.
                    if (function.isSelected()) {
                        function.setSelected(false);
                        iconView.setImageResource(function.getUnselectedIcon());
                    } else {
                        function.setSelected(true);
                        iconView.setImageResource(function.getSelectedIcon());
                    }

                    // Dispatch is by display text, so these cases must match the labels used in
                    // initViews. Both camera items map to setCameraEnabled.
                    switch (function.getName()) {
                        case "摄像头":
                            listener.setCameraEnabled(function.isSelected());
                            break;
                        case "麦克风":
                            listener.setMicEnabled(function.isSelected());
                            break;
                        case "美颜":
                            listener.setBeautyEnabled(function.isSelected());
                            break;
                        case "字号":
                            listener.setFontEnabled(function.isSelected());
                            break;
                        case "私信列表":
                            listener.setPrivateMessageEnabled(function.isSelected());
                            break;
                        case "悬浮弹幕":
                            listener.setFloatBarrageEnabled(function.isSelected());
                            break;
                        case "分享":
                            listener.setShareEnabled(function.isSelected());
                            break;
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnFunctionItemClickListener(FunctionListener listener) {
        this.listener = listener;
    }

    public void toggleVisibility() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }


    /**
     * 按名称找到当前功能项，并同步传入项的选中状态
     */
    public void updateFunctionState(LiveFunctionItem funcItem) {
        // Ignores input that ViewUtils.isNull flags, and does nothing before a list is chosen or
        // when the list is empty.
        if (ViewUtils.isNull(funcItem) || currentFunctions == null || currentFunctions.size() <= 0) {
            return;
        }
        // Matches by name and stops at the first hit, so at most one item in the current list
        // changes.
        for (LiveFunctionItem item : currentFunctions) {
            if (item.getName().equals(funcItem.getName())) {
                item.setSelected(funcItem.isSelected());
                break;
            }
        }
        // A full refresh rebinds every cell, so the icons show the new states.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
