/*
 * Drives the search page header: a vertical list of hot keywords fetched through searchPresenter,
 * and a tag cloud of past searches run by a TagCloudPresenter. initData requests the hot keywords
 * and keeps the hot section hidden until showHotSearchKeywords fills the adapter and reveals it;
 * onHotSearchError and onError hide it again. onResume creates the history presenter once and
 * reloads history on every resume. Taps on either section are recorded and forwarded to the host
 * activity through OnSearchInterface, which is held only between onAttach and onDetach.
 */
package com.selterel.tga.clean.search;

import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.basedomain.entity.SearchHotKeywords;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.TagCloudView;
import com.selterel.utils.android.LogUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

public class SearchHeaderFragment extends MvpFragment implements EditPostPresenter, TagCloudPresenter.HistoryView {

    /**
     * createPresenter returns this field, so it stays null until the injection in initComponent
     * has run.
     */
    SearchPresenter searchPresenter;

    @BindView(R.id.search_label_history)
    TextView mSearchLabelHistory;
    @BindView(R.id.ivRemoveAll)
    ImageView mIvRemoveAll;
    @BindView(R.id.search_history_layout)
    RelativeLayout mHistoryLayout;
    @BindView(R.id.hotSearchRCV)
    RecyclerView mHotSearchRCV;
    @BindView(R.id.hotSearchLayout)
    LinearLayout mHotSearchLayout;
    @BindView(R.id.tagView)
    TagCloudView mTagView;

    /**
     * Created in initData; the item click handler and showHotSearchKeywords both use it without a
     * null check, so they rely on initData having run first.
     */
    private CommentListAdapter hotSearchAdapter;
    /**
     * Created lazily in onResume; the hot item click and the clear-history confirmation call it
     * directly, so both assume onResume has already run.
     */
    private TagCloudPresenter tagCloudPresenter;

    @Override
    public BasePresenter2 createPresenter() {
        return getSearchPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    public SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_header_layout;
    }

    @Override
    public String getClassName() {
        return "search";
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The remove-all icon clears nothing itself; it only opens the confirmation dialog.
        mIvRemoveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearHistoryDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The answer comes back through showHotSearchKeywords on success, or through
        // onHotSearchError or onError on failure.
        searchPresenter.loadHotKeywords();

        // One layout manager is shared by the RecyclerView and the adapter.
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext());
        hotSearchAdapter = new CommentListAdapter(getContext(), R.layout.item_hot_search_item_layout, hotLayoutManager);
        mHotSearchRCV.setLayoutManager(hotLayoutManager);
        mHotSearchRCV.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setResultCallback(new BaseRecyclerAdapter.ResultCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter holds the list passed to showHotSearchKeywords, so each item is cast
                // back to SearchHotKeywords.
                SearchHotKeywords hotKeywords = (SearchHotKeywords) hotSearchAdapter.getData().get(position);
                String word = hotKeywords.getWord();
                // For a tap on position 2 with word abc this yields
                // {"label":"hot_rec","index":2,"text":"abc"}.
                String extra = String.format(Locale.CHINA, "{\"label\":\"hot_rec\",\"index\":%1$d,\"text\":\"%2$s\"}",
                        position, word);
                Analytics.report("search", Analytics.EventKey.CLICK, extra);

                // The word is first recorded through the history presenter, then passed to the
                // host, which is skipped if the fragment has been detached.
                tagCloudPresenter.search(word);
                if(searchListener != null) {
                    searchListener.onHotKeywordSearch(word);
                }
            }
        });
        // The hot section stays hidden until keywords actually arrive.
        hideHotSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is kept across resumes; history is reloaded each time, so the cloud shows
        // searches made while the fragment was in the background.
        if(tagCloudPresenter == null){
            tagCloudPresenter = new TagCloudPresenter(mTagView, this);
        }
        tagCloudPresenter.loadHistory();
    }

    /**
     * 历史关键字点击
     */
    public void onHistoryItemClick(HistoryKeyWords historyKeyWords, int position)
    {
        // A null entry or keyword is ignored: no analytics event and no callback.
        if(historyKeyWords == null || historyKeyWords.getKeyWord() == null)
        {
            return;
        }
        MobclickAgent.onEvent(getContext().getApplicationContext(), "eid_search_historycount");
        if (searchListener != null)
        {
            searchListener.onHistoryKeywordSearch(historyKeyWords.getKeyWord());
        }

    }

    public void showHistory()
    {
        // Bound views are null after unbind, and the call is then a no-op.
        if (mHistoryLayout !=null)
        {
            // Visibility is changed only when the layout is not already visible.
            if (mHistoryLayout.getVisibility() == View.GONE
                    || mHistoryLayout.getVisibility() == View.INVISIBLE)
            {
                mHistoryLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    public void hideHistory()
    {
        if (mHistoryLayout !=null)
        {
            // Only a visible layout is switched to GONE; an INVISIBLE one is left as it is.
            if (mHistoryLayout.getVisibility() == View.VISIBLE)
            {
                mHistoryLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showHotSearch()
    {
        if (mHotSearchLayout !=null)
        {
            if ((mHotSearchLayout.getVisibility() == View.GONE)
                    || (mHotSearchLayout.getVisibility() == View.INVISIBLE))
            {
                mHotSearchLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHotSearch()
    {
        if (mHotSearchLayout !=null)
        {
            if (mHotSearchLayout.getVisibility() == View.VISIBLE)
            {
                mHotSearchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出对话框确认是否删除搜索记录
     */
    private void showClearHistoryDialog() {
        // History is cleared only from the positive button; cancel just dismisses.
        MyDialog.Builder builder = new MyDialog.Builder(getContext());
        builder.setMessage("确认删除全部历史记录？");
        builder.setConfirmTextColor(getResources().getColor(R.color.dialog_confirm));
        builder.setCancelTextColor(getResources().getColor(R.color.light_gray_0_3));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                Analytics.report("search", Analytics.EventKey.CLICK, "{\"label\":\"se_history_clear\"}");

                // The clear is reported to analytics before the presenter wipes the stored
                // history.
                tagCloudPresenter.clearHistory();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private OnSearchInterface searchListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement OnSearchInterface makes attach fail with a
        // RuntimeException.
        if (context instanceof OnSearchInterface) {
            searchListener = (OnSearchInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped here so late presenter callbacks don't reach a detached activity; every use
        // checks it for null.
        searchListener = null;
    }

    @Override
    public void showHotSearchKeywords(List<SearchHotKeywords> hotKeywordsList, boolean loadHistory) {
        LogUtil2.debug("onGetHotSearchResult");
        // Only the first keyword goes to the host; an empty list throws IndexOutOfBoundsException
        // here before the adapter is touched.
        String keyword = hotKeywordsList.get(0).getWord();
        if (searchListener != null) {
            searchListener.onHotKeywordsLoaded(keyword);
        }
        // The whole list replaces the adapter data, then the section is shown.
        hotSearchAdapter.setData(hotKeywordsList);
        showHotSearch();
    }

    @Override
    public void onHotSearchError() {
        // On failure the hot section is hidden and the history section is left as it is.
        hideHotSearch();
        LogUtil2.info("request hot keywords error");
    }

    @Override
    public void onError(int erroType, String msgId) {
        // Any presenter error hides the hot section the same way onHotSearchError does.
        hideHotSearch();
        LogUtil2.info("code:" + erroType + " msg:" + msgId);
    }

    /**
     * 搜索回调接口
     */
    public interface OnSearchInterface
    {

        /**
         * Receives the first hot keyword each time a list loads.
         */
        void onHotKeywordsLoaded(String hotSearchKeyword);

        /**
         * Called with the word of a tapped hot keyword, after the word is recorded in history.
         */
        void onHotKeywordSearch(String keyword);

        /**
         * Called with the keyword of a tapped history entry; null keywords never get here.
         */
        void onHistoryKeywordSearch(String keyword);
    }
}
