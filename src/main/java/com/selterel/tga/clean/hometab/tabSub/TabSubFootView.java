/*
 * Shows a list of streams below a tab, eight per page, under a header row, and passes the list's
 * events to one OnFootActionListener. setData or updateStreams stores the full list and restarts
 * paging. appendNextPage copies the next slice from getShowStream into the adapter's data and
 * inserts it, so data index i sits at adapter position i + 1. showError and updateStreamItem set a
 * row's player status and redraw it, and detaching resets them. Clicks on vMore and on the
 * header's open-more text both reach onShowMore.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.selterel.basedomain.entity.Stream;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

public class TabSubFootView extends BaseRelativeLayout implements TabSubFootHeadView.OnShowMoreListener, StreamAdapter.StreamAdapterListener {

    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.rvQuick)
    RecyclerView rvQuick;
    StreamAdapter adapter;
    /**
     * The same instance as adapter: both names refer to the one StreamAdapter built in initViews.
     */
    StreamAdapter quickAdapter;
    TabSubFootHeadView headView;

    /**
     * Index of the next page to append. updateStreams resets it to 0, and it goes up by one after
     * each append.
     */
    private int page;
    private List<Stream> streams;
    private OnFootActionListener footListener;
    /**
     * Set by setSelfRelease; when true, detaching releases the adapter.
     */
    private boolean selfRelease;

    @Override
    protected int getLayout() {
        return R.layout.view_tab_sub_foot;
    }

    public TabSubFootView(Context context) {
        super(context);
    }

    public TabSubFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSubFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quickAdapter = adapter = new StreamAdapter(context, linearLayoutManager, rvQuick);
        rvQuick.setLayoutManager(linearLayoutManager);
        headView = new TabSubFootHeadView(context);
        // Adding the header here moves every data row down by one adapter position.
        adapter.addHeaderView(headView);
        rvQuick.setAdapter(adapter);
        rvQuick.setFocusableInTouchMode(false);
        rvQuick.requestFocus();
        vMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowMore();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        if (headView != null) {
            headView.setShowMoreListener(this);
        }
        if (adapter != null) {
            adapter.setListener(this);
        }

    }



    public void setAdapterScreenUtil(ScreenUtil screenUtil) {
        if (adapter != null) {
            adapter.setScreenUtil(screenUtil);
        }
    }

    public void updateStreams(List<Stream> streams, boolean isFirstLoadSuccess) {
        page = 0;
        this.streams = streams;
        if (vMore != null) {
            vMore.setVisibility(GONE);
        }
        if (ViewUtils.isNull(rvQuick)) {
            return;
        }
        // A null or empty list hides the list view and appends nothing.
        if (ViewUtils.isNull(streams) || streams.size() == 0) {
            rvQuick.setVisibility(GONE);
        } else {
            rvQuick.setVisibility(VISIBLE);
            appendNextPage();
        }
    }

    /** Whether the foot releases its rows' players itself when it leaves the window. */
    public void setSelfRelease(boolean selfRelease) {
        this.selfRelease = selfRelease;
    }

    /** Shows the foot with these streams (its first page). */
    public void setData(List<Stream> streams, boolean isAppend) {
        setVisibility(VISIBLE);
        updateStreams(streams, isAppend);
    }

    /** The preview of item pos failed: the row goes back to idle. */
    public void showError(int pos, String errorMsg, int errCode) {
        // pos indexes the data list, so the redraw targets pos + 1, one past the header. The call
        // is ignored unless getItemCount() - 1 is greater than pos.
        if (adapter != null && adapter.getItemCount() - 1 > pos) {
            adapter.getItem(pos).setPlayerStatus(0);
            adapter.refreshItem(pos + 1);
        }
    }

    public void release() {
        if (adapter != null) {
            adapter.release();
        }
    }

    public void resetList() {
        if (adapter != null) {
            adapter.reset();
        }
    }

    public void appendNextPage() {
        // Appending stops once the adapter holds as many rows as there are streams. Starting from
        // an empty data list with 20 streams: page 0 adds streams 0-7 at positions 1-8, page 1
        // adds 8-15 at 9-16, and page 2 adds 16-19 at 17-20. After that the sizes match and
        // further calls do nothing.
        if (adapter != null && streams != null && adapter.getDataList() != null && getShowStream() != null
                && adapter.getDataList().size() != streams.size()) {
            // The slice is a view of streams, and addAll copies its elements into the adapter's
            // list.
            adapter.getDataList().addAll(getShowStream());
            // the header view takes adapter position 0
            adapter.notifyItemRangeInserted(page * 8 + 1, getShowStream().size());
            page++;
        }
    }

    // next page of up to 8 streams for the current page index
    private List<Stream> getShowStream() {
        List<Stream> result = null;
        if (streams == null) {
            return null;
        }
        // A remainder of 8 or more gives a full slice. A remainder of 0 to 7 gives the tail, which
        // is empty when exactly at the end. A negative remainder leaves result null. With 12
        // streams, page 1 gives streams 8-11.
        if (streams.size() - page * 8 >= 8) {
            result = streams.subList(page * 8, (page + 1) * 8);
        } else if (streams.size() - page * 8 >= 0) {
            result = streams.subList(page * 8, streams.size());
        }
        return result;
    }

    public void showMoreView() {
        if (vMore != null) {
            this.vMore.setVisibility(VISIBLE);
        }
        if (rvQuick != null) {
            this.rvQuick.setVisibility(GONE);
        }
    }

    public void updateStreamItem(int i, String url, int html) {
        if (adapter != null && adapter.getItemCount() - 1 > i) {
            // Status 2 and the new url and html are stored on the data item before its row, at i +
            // 1, is redrawn.
            adapter.getItem(i).setPlayerStatus(2);
            adapter.getItem(i).setHtml(html);
            adapter.getItem(i).setUrl(url);
            adapter.refreshItem(i + 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener hears of the detach first. Then the players are released if this view owns
        // them, then a playing row is reset, and only then does the base class detach.
        if (footListener != null) {
            footListener.onDetached();
        }
        if (adapter != null && selfRelease) {
            adapter.release();
        }
        resetPlayingStatus();
        super.onDetachedFromWindow();
    }

    private void resetPlayingStatus() {
        if (this.adapter == null || this.adapter.getDataList() == null || this.adapter.getDataList().size() == 0) {
            return;
        }
        // Only the first item with a non-zero status is reset and redrawn. The loop returns right
        // after, so any later non-zero items keep their status.
        for (int i = 0; i < this.adapter.getDataList().size() ; i++) {
            if (this.adapter.getItem(i).getPlayerStatus() != 0) {
                this.adapter.getItem(i).setPlayerStatus(0);
                this.adapter.refreshItem(i + 1);
                return;
            }
        }
    }

    @Override
    public void onShowMore() {
        // Reached both from the header's open-more text and from vMore's click; nothing happens
        // without a listener.
        if (footListener != null) {
            footListener.onFootMoreClick();
        }
    }

    @Override
    public void onStreamAction(int action, boolean isPlaying, int postion, Stream stream, boolean isProgram) {
        if (footListener != null) {
            footListener.onStreamAction(action, isPlaying, postion, stream, isProgram);
        }
    }

    @Override
    public void onStreamPrepared(int streamPosition, String url, int html, Bitmap data) {
        if (footListener != null) {
            footListener.onStreamPrepared(streamPosition, url, html, data);
        }
    }

    public interface OnFootActionListener {

        public void onFootMoreClick();

        public void onDetached();

        public void onStreamPrepared(int streamPosition, String url, int html, Bitmap data);

        public void onStreamAction(int action, boolean isPlaying, int position, Stream stream, boolean isProgram);

    }

    public void setClickFootListener(OnFootActionListener footListener) {
        this.footListener = footListener;
    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
