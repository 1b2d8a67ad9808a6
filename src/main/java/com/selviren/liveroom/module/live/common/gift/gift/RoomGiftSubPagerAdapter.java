/*
 * Splits a gift list into pages for a ViewPager, each page a GridView with its own
 * RoomGiftListAdapter that gets the whole list plus its page number and page size. setGridViewNum
 * builds every page and must run before the pager asks for pages, since getCount and
 * instantiateItem read the array it fills. Taps go first to the optional item listener and change
 * the selection only when that listener returns false. A long press shows a gift tooltip that the
 * grid's touch listener cancels on release. Inventory and polymer-progress updates are forwarded
 * by page index to that page's adapter.
 */
package com.selviren.liveroom.module.live.common.gift.gift;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.tooltip.GiftTooltipHolder;
import com.selviren.liveroom.view.tooltip.TooltipHelper;

import java.util.List;

public class RoomGiftSubPagerAdapter extends PagerAdapter {

    private static final String TAG = RoomGiftSubPagerAdapter.class.getSimpleName();

    // 组装分页数据
    private GridView[] mGridViews;
    /**
     * The full list is shared by every page; each page's adapter is told its page number and size
     * rather than being given a sub-list.
     */
    private List<GiftAbundantRecord> giftConfigRecords;
    private int perCol = 2; // 每页两行
    private int perRow = 5; // 每行5个
    /**
     * Passed unchanged to every page adapter.
     */
    private int index;
    private boolean fullScreen;
    private String tabName;
    private OnItemClickListener itemClickListener = null;
    private OnPolymerCallBack onPolymerCallBack = null;
    private Context mContext;
    /**
     * One tooltip holder is rebound for each long press, so only the last pressed gift's content
     * is kept.
     */
    private GiftTooltipHolder mGiftTooltipHolder;
    /**
     * Holds the last shown tooltip so the touch listener can cancel it when the finger lifts.
     */
    private Toast mTooltip = null;

    public RoomGiftSubPagerAdapter(List<GiftAbundantRecord> giftConfigRecords, int index, boolean fullScreen, Context context) {
        this.index = index;
        this.mContext = context;
        this.fullScreen = fullScreen;
        this.giftConfigRecords = giftConfigRecords;
        mGiftTooltipHolder = new GiftTooltipHolder(mContext, R.layout.view_gift_tips);
    }

    /**
     * row becomes the column count and col the row count, and together they set the page size.
     * Example: row 5, col 2 gives 10 per page, so 23 gifts make ceil(2.3) = 3 pages, 20 gifts make
     * 2, and an empty list makes 0.
     */
    public void setGridViewNum(int row, int col) {
        this.perRow = row;
        this.perCol = col;
        int pageSize = perRow * perCol;
        int pageCount = (int) Math.ceil((float) giftConfigRecords.size() / pageSize);
        // Each call discards all earlier grids and builds new ones.
        mGridViews = new GridView[pageCount];
        for (int i = 0; i < mGridViews.length; i++) {
            // Copied to a final local so the listeners below keep their own page number.
            final int pageIndex = i;
            final GridView gridView = new GridView(mContext);
            gridView.setNumColumns(perRow);
            // A transparent selector hides the GridView's default highlight.
            gridView.setSelector(new ColorDrawable(0));

            RoomGiftListAdapter adapter = new RoomGiftListAdapter(giftConfigRecords, index, i, pageSize, fullScreen, mContext);
            // The polymer callback reaches a page only if it was set before this call; setting it
            // later leaves already built adapters without it.
            if (onPolymerCallBack != null) {
                adapter.setOnPolymerCallBack(onPolymerCallBack);
            }
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GiftAbundantRecord giftData = (GiftAbundantRecord) gridView.getItemAtPosition(position);
                    if (itemClickListener != null) {
                        // A true result means the listener handled the tap itself, so the
                        // selection is left unchanged.
                        if (!itemClickListener.onItemClickListener(giftData, pageIndex, position)) {
                            setSelectedItem(pageIndex, position);
                        }
                    } else {
                        setSelectedItem(pageIndex, position);
                    }
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // 启动礼物功效Toast
                    GiftAbundantRecord giftData = (GiftAbundantRecord) gridView.getItemAtPosition(position);
                    int giftId = giftData.getGiftConfigRecord().getId();
                    // The report payload is a JSON string holding the gift id.
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.gift_item_long_press, "{\"item_id\":" + giftId + ",\"rid\":63}");
                    mGiftTooltipHolder.bind(giftData);
                    mTooltip = TooltipHelper.showTooltip(view, mGiftTooltipHolder.getView(), mGiftTooltipHolder.getEstimatedHeight());
                    // Returning true consumes the long press, so the item click listener does not
                    // also fire.
                    return true;
                }
            });
            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (mTooltip != null) {
                                mTooltip.cancel();
                            }
                            break;
                    }
                    // Returning false lets the grid still handle clicks, long presses and
                    // scrolling.
                    return false;
                }
            });
            mGridViews[i] = gridView;

        }
        // Makes the pager read the new page count and rebuild its pages.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPolymerCallBack(OnPolymerCallBack onPolymerCallBack) {
        this.onPolymerCallBack = onPolymerCallBack;
    }

    public interface OnItemClickListener {
        public boolean onItemClickListener(GiftAbundantRecord giftData, int pageIndex, int position);
    }

    public interface OnPolymerCallBack {
        void onPolymerCallBack(int index, int position, int polymeragree, String gitId);
    }

    @Override
    public int getCount() {
        // mGridViews is assigned only in setGridViewNum, so that must have run first.
        return mGridViews.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its own GridView, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt GridView is reused, so a page removed in destroyItem is added back with its
        // state intact.
        GridView gridView = mGridViews[position];
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mGridViews[position]);
    }

    public void setSelectedItem(int pagerIndex, int position){
        // A page index at or past the page count is ignored.
        if (pagerIndex < mGridViews.length) {
            RoomGiftListAdapter adapter = (RoomGiftListAdapter) mGridViews[pagerIndex].getAdapter();
            adapter.setSelectedItem(position);
        }
    }

    /**
     * 礼物库存更新
     * @param pagerIndex
     * @param position
     * @param result
     */
    public void changeInVentory(int pagerIndex ,int position, SendGiftResultInfo result){
        // The null check lets inventory updates arrive before any pages exist.
        if(mGridViews != null && mGridViews.length > pagerIndex){
            RoomGiftListAdapter adapter = (RoomGiftListAdapter) mGridViews[pagerIndex].getAdapter();
            adapter.changeInventory(position,result);
        }
    }

    /**
     * 礼物聚合进度更新
     * @param record
     */
    public void changePolymerProgress(PolymerProgressRecord record){
        // The record carries both the page and the item position to update.
        if(mGridViews != null && mGridViews.length > record.getPageIndex()){
            RoomGiftListAdapter adapter =(RoomGiftListAdapter)mGridViews[record.getPageIndex()].getAdapter();
            adapter.changePolymerProgress(record.getPosition(),record);
        }
    }

}
