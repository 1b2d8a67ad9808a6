/*
 * Search entry screen: it shows at most six hot keywords from the API in a grid and past keywords
 * from the local database in a list, and sends a typed, hot or history keyword to
 * SearchResultActivity. initView builds the views, starts the hot-word request and posts
 * HistoryLoader to UiHandler; the loader queries history and messages back so that dispatchMessage
 * binds the adapters and click listeners. search records the keyword in the history table on a
 * background thread while opening the result page. onResume reloads history each time, and
 * onActivityResult copies the keyword edited on the result page back into the box.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.basedomain.entity.SearchHotKeywords;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.basedomain.xutils.exception.DbException;
import com.selterel.tga.R;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.adapter.HistoryAdapter;
import com.selterel.tga.adapter.HotWordAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.GrapeGridview;
import com.selterel.utils.android.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private DbUtils dbUtils;
    /**
     * Last history query result, written by both onResume and HistoryLoader; historyList is the
     * list the history adapter actually shows.
     */
    private List<HistoryKeyWords> historyWords;
    private UiHandler uiHandler;
    private HistoryLoader historyLoader;

    private ClearEditText searchEdit;
    private Button searchButton;
    private ImageView backButton;

    private GrapeGridview gridView;
    private ListView historyListView;
    private RelativeLayout containerLayout;

    private View hotLayout;
    private View historyLayout;


    private final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Raw list that holds the hot keywords shown in the grid; it is either filled with the first
     * six results or replaced by the response list itself.
     */
    private List hotWords = new ArrayList<>();
    /**
     * Used as the request code when opening SearchResultActivity and also as the result code that
     * SearchResultActivity sets, so both screens depend on this value.
     */
    public static int SEARCH_RESULT_CODE = 2;

    private String resultKeyword = null;
    private String keyword;
    private HotWordAdapter hotAdapter = null;
    private HistoryAdapter historyAdapter = null;
    private List<HistoryKeyWords> historyList = new ArrayList<>();

    /**
     * The what-value HistoryLoader sends; dispatchMessage binds adapters only for this value.
     */
    private static int SEARCH_MESSAGE = 1;
    private TouchListener touchListener;

    @Override
    public void onClick(View v) {
        // The network flag is checked first; blank text still reaches search, which shows the
        // empty-keyword toast.
        if (v == searchButton) {
            if (!AppConfig.netAvailable) {
                ToastUtil.showToast(getString(R.string.net_error));
            } else {
                // Only non-blank submissions are counted in analytics.
                if (analyticsEnabled && !"".equals(searchEdit.getText().toString().trim())) {
                    MobclickAgent.onEvent(this, "eid_search_submitcount");
                }
                // The limit uses the untrimmed length, so leading and trailing spaces count toward
                // the 20 characters; "abc" padded with 18 spaces is rejected. The toast says the
                // search bar allows at most 20 characters.
                if (searchEdit.getText().length() > 20) {
                    ToastUtil.showToast(getApplicationContext(), "搜索栏最多20个字");
                    // Focus goes back to the field so the user can shorten the text at once.
                    searchEdit.setFocusableInTouchMode(true);

                    searchEdit.requestFocus();
                } else
                    search(searchEdit.getText().toString().trim());
            }
        } else if (v == backButton) {
            // The keyboard is hidden with the field's window token before finishing, so it does
            // not stay over the previous screen.
            hideSoftInput(searchEdit.getWindowToken());
            finish();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_search);
        setFeatureEnabled(false);

        // The keyboard stays hidden when the screen opens even though the field is present.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initSearchBar();
        dbUtils = App.getInstance().getDbUtils();
        uiHandler = new UiHandler(this);
        historyLoader = new HistoryLoader();
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        hotLayout = findViewById(R.id.search_hot_layout);
        historyLayout = findViewById(R.id.search_history_layout);
        gridView = (GrapeGridview) findViewById(R.id.gridview);
        historyListView = (ListView) findViewById(R.id.listview);
        // One listener hides the keyboard when a finger lifts on the background or on the history
        // list.
        touchListener = new TouchListener();
        containerLayout.setOnTouchListener(touchListener);
        historyListView.setOnTouchListener(touchListener);
        loadHotWords();
        // HistoryLoader is posted rather than run directly, so it runs on uiHandler's thread after
        // initView returns, once the views above exist.
        uiHandler.post(historyLoader);
    }

    private void initSearchBar() {
        setTitleBar(R.layout.title_bar_search);
        searchEdit = (ClearEditText) findViewById(R.id.search_text);
        searchButton = (Button) findViewById(R.id.iv_search);
        backButton = (ImageView) findViewById(R.id.title_bar_left);
        backButton.setOnClickListener(SearchActivity.this);
        searchButton.setOnClickListener(SearchActivity.this);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter or Search is consumed; key-ups and other keys return
                // false and go on to default handling.
                boolean isEnter = false;
                if (((KeyEvent.KEYCODE_ENTER == keyCode) || (KeyEvent.KEYCODE_SEARCH == keyCode))
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    isEnter = true;
                    // The keyboard's search runs the search button's checks and search.
                    SearchActivity.this.onClick(searchButton);
                }
                return isEnter;
            }
        });
    }

    /**
     * 绑定Adapter
     */
    private void bindAdapters() {
        // A new HistoryAdapter over historyList replaces any adapter set earlier, but only when
        // history has entries; otherwise the section stays as onResume left it.
        if (historyList != null && historyList.size() > 0) {
            showHistory();
            historyAdapter = new HistoryAdapter(SearchActivity.this, historyList);
            historyListView.setAdapter(historyAdapter);
        }
        // Click listeners are registered even when history is empty, so a list filled later by
        // onResume still responds.
        historyListView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!AppConfig.netAvailable) {
                    ToastUtil.showToast(getString(R.string.net_error));
                } else {
                    // The item is cast to SearchHotKeywords, and entries with a null word are
                    // ignored.
                    SearchHotKeywords tmp = (SearchHotKeywords) gridView.getItemAtPosition(position);
                    if (tmp.getWord() != null) {
                        if (analyticsEnabled) {
                            MobclickAgent.onEvent(SearchActivity.this, "eid_search_hotcount");
                        }
                        search(tmp.getWord());
                    }
                }
            }
        });

        setPageTag(TAG);
    }

    /**
     * Called by UiHandler on its thread; messages with other what-values are ignored, and msg.obj
     * is not read.
     */
    public void dispatchMessage(Message msg) {
        if (msg.what == SEARCH_MESSAGE) {
            bindAdapters();
        }
    }

    /**
     * 加载热门关键词
     */
    private void loadHotWords() {
        // success casts the untyped result to an ArrayList and hands it to onHotWordsLoaded, which
        // does the display work.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void success(Object obj, Response response) throws Exception {
                onHotWordsLoaded((ArrayList) obj, response);
            }

            public void onHotWordsLoaded(ArrayList<SearchHotKeywords> hotKeywordsList, Response response) throws Exception {
                // The base success handling runs before the list is used.
                super.success(hotKeywordsList, response);
                if (hotKeywordsList.size() != 0) {
                    hotLayout.setVisibility(View.VISIBLE);
                    // With more than six results, only the first six are inserted at indices 0 to
                    // 5; for example, 9 results show items 0 to 5. With six or fewer, hotWords
                    // becomes the response list itself.
                    if (hotKeywordsList.size() > 6) {
                        for (int i = 0; i < 6; i++) {
                            hotWords.add(i, hotKeywordsList.get(i));
                        }
                    } else hotWords = hotKeywordsList;
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
                // The adapter is created only once and only for a non-empty list; once hotAdapter
                // is set, later loads do not rebind the grid.
                if (hotAdapter == null && hotWords != null && hotWords.size() > 0) {
                    hotAdapter = new HotWordAdapter(SearchActivity.this, hotWords);
                    gridView.setAdapter(hotAdapter);
                }

            }
        };
        ApiClient.getInstance().loadHotKeywords(callback);
    }

    /**
     * An empty keyword only shows the toast "search keyword can't be empty". Otherwise the history
     * write starts on its own thread and the result page opens right away without waiting for it.
     */
    private void search(String keyword) {
        Logger.info("-----search -----");
        this.keyword = keyword;
        if (TextUtils.isEmpty(this.keyword)) {
            ToastUtil.showToast(context, "搜索关键词不能为空");
        } else {
            // A final copy is taken for the thread, because this.keyword may change before the
            // thread runs.
            final String historyKeyword = this.keyword;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Holding the class lock makes find-then-save one step among searches
                        // started here, so two quick searches for the same keyword do not both see
                        // no row and insert it twice.
                        synchronized (SearchActivity.class) {
                            HistoryKeyWords keyWords = dbUtils.findFirst(Selector.from(HistoryKeyWords.class)
                                    .where("keyword", "=", historyKeyword));

                            // A new keyword is saved with count 1; an existing one is incremented,
                            // for example 3 becomes 4, and its last time is refreshed.
                            if (keyWords == null) {
                                HistoryKeyWords keyword = new HistoryKeyWords();
                                keyword.setKeyWord(historyKeyword);
                                keyword.setLastTime(Utils.getCurrentSystemTime());
                                keyword.setCount(1);
                                dbUtils.save(keyword);
                            } else {
                                keyWords.setCount(keyWords.getCount() + 1);
                                keyWords.setLastTime(Utils.getCurrentSystemTime());
                                dbUtils.update(keyWords);
                            }
                        }
                    } catch (DbException e) {
                        // A database error is only printed; the result page still opens.
                        e.printStackTrace();
                    }
                }
            }.start();
            openResultPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // historyList is cleared and refilled in place so that any adapter holding it sees the new
        // contents.
        if (historyList != null)
            historyList.clear();
        else
            historyList = new ArrayList<>();
        try {
            // The query sorts on last_time; if it throws, historyWords keeps whatever the previous
            // query returned.
            historyWords = dbUtils.findAll(Selector.from(HistoryKeyWords.class).orderBy("last_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Empty or missing history hides the whole history section.
        if (historyWords != null && historyWords.size() > 0) {
            showHistory();
            historyList.addAll(historyWords);
        } else
            hideHistory();
        // An existing adapter is only notified because it already wraps historyList; otherwise one
        // is created here.
        if (historyAdapter != null)
            historyAdapter.notifyDataSetChanged();
        else {
            if (historyList != null) {
                historyAdapter = new HistoryAdapter(SearchActivity.this, historyList);
                historyListView.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The keyword goes under the "keyword" extra, which SearchResultActivity reads in its
     * initView.
     */
    private void openResultPage() {
        Intent intent = new Intent();
        intent.setClass(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivityForResult(intent, SEARCH_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty returned keyword replaces the box text; with no extra, the box keeps
        // what it had.
        if (requestCode == SEARCH_RESULT_CODE && data != null) {
            resultKeyword = data.getStringExtra(AppBrand.SEARCH_KEYWORD);
            if (resultKeyword != null && !"".equals(resultKeyword)) {
                searchEdit.setText(resultKeyword);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The item is cast to HistoryKeyWords, and entries with a null keyword are ignored;
        // searching one raises its count and last time.
        HistoryKeyWords tmp = (HistoryKeyWords) historyListView.getItemAtPosition(position);
        if (tmp.getKeyWord() != null) {
            if (analyticsEnabled) {
                MobclickAgent.onEvent(this, "eid_search_historycount");
            }
            search(tmp.getKeyWord());
        }
    }


    /**
     * 显示历史条目
     */
    private void showHistory() {
        historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏历史条目
     */
    public void hideHistory() {
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Queries history on the thread that runs it and refills historyList only when the query
     * returns non-null. It sends SEARCH_MESSAGE even when the query fails, so bindAdapters still
     * registers the click listeners.
     */
    private class HistoryLoader implements Runnable {

        @Override
        public void run() {
            // If uiHandler is null, nothing is queried and no message is sent.
            if (uiHandler != null) {
                Message msg = Message.obtain();
                try {
                    historyWords = dbUtils.findAll(Selector.from(HistoryKeyWords.class).orderBy("last_time", true));
                    if (historyWords != null) {
                        historyList.clear();
                        historyList.addAll(historyWords);
                    }
                } catch (DbException e) {
                    e.printStackTrace();

                    Logger.debug("select from db throw error!");
                }
                msg.what = SEARCH_MESSAGE;
                // The list is attached to the message, but dispatchMessage reads only the
                // what-value.
                msg.obj = historyWords;
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * onTouch returns false, so touches still reach the views: list items can be clicked and the
     * keyboard is hidden as well.
     */
    private class TouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.rl_container || v.getId() == R.id.listview) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        hideSoftInput(searchEdit.getWindowToken());
                        break;
                }
            }
            return false;
        }
    }

    /**
     * Holding the activity through a weak reference means a pending message does not keep a
     * finished activity alive; once the activity is collected, its messages are dropped.
     */
    static class UiHandler extends Handler {
        WeakReference<SearchActivity> activityRef;
        public UiHandler(SearchActivity activity){
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchActivity activity = activityRef.get();
            if(null != activity){
                activity.dispatchMessage(msg);
            }
        }
    }
}
