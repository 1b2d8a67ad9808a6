/*
 * Runs a search screen where typed text fetches suggestion words into the input's drop-down and a
 * submitted keyword opens a result screen. Submitted keywords come from the keyboard search key, a
 * picked suggestion, the history and hot-word callbacks, or the hot-word hint when the box is
 * empty. Each one is recorded by searchHistoryPresenter before the result screen starts with
 * request code 2, and the keyword it returns is written back into the box. Below the search box a
 * list of streams previews one room at a time; playingIndex tracks that row, and stopPlaying must
 * run before it moves. Presenter callbacks update row player state, subscribe buttons and
 * analytics reports.
 */
package com.selterel.tga.clean.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.java.FastClickUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabSub.StreamAdapter;
import com.selterel.tga.clean.search.searchresult.QtSearchResultActivity;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.view.ClearEditText;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

        /**
 * 搜索activity
 *
 */
public class SearchActivity extends MvpListActivity implements
        StreamAdapter.StreamAdapterListener, SearchHeaderFragment.OnSearchInterface, SearchView {

    /**
     * 测试数据
     */
    private static final String[] sampleWords = {"Belgium", "France", "Italy", "Germany", "Spain", "你好", "你很不错", "你太棒了"};


    /**
     * Filled by SearchActivity_ViewBinding from R.id.search_text and set back to null on unbind,
     * which is why most uses check it for null first.
     */
    @BindView(R.id.search_text)
    ClearEditText mInputKeyWordsEdt;

    @BindView(R.id.cancelBtn)
    Button mBtnCancel;

    /**
     * Created in createAdapter; the header added in addFootView sits ahead of the streams, so a
     * stream at data index i is refreshed and found on screen at view position i + 1.
     */
    StreamAdapter listAdapter;
    String searchTag;

    private LinearLayout headerLayout;

    /**
     * Injected in initComponent and returned by createPresenter; every play, room and suggestion
     * request goes through it.
     */
    SearchPresenter searchPresenter;

    LinearLayoutManager linearLayoutManager;

    ScreenUtil screenUtil;

    UserCache cacheManager;

    LoginNavigator toastHelper;

    private TagCloudPresenter searchHistoryPresenter;
    /**
     * Hot keyword from onHotKeywordsLoaded, shown as the input hint and used by doSearch as the
     * keyword when the box is empty; hasHint tells whether it has been set.
     */
    private String hintText;
    private boolean hasHint = false;
    private final int initialPlayingIndex = -1;
    /**
     * Data index of the row being previewed, or -1 when none; stopPlaying ignores -1, and
     * resetNoMoreToast sets it back.
     */
    private int playingIndex = -1;

    private AssociateAdapter associateAdapter;

    /**
     * Last non-empty text that triggered a suggestion fetch, reported beside the chosen suggestion
     * in the drop-down click report.
     */
    private String lastInputText;

    // 该flag用于临时跳过onTextChanged的search请求，不能做他用
    private boolean skipNextTextChange;

    public SearchActivity() {
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected presenter, so it is null until createSubComponent().inject(this)
        // has run in initComponent.
        return getSearchPresenter();
    }

    public SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_clean_new;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTranslucentStatus(false);
        super.initData(savedInstanceState);
        // Falls back to a presenter built with null arguments when injection did not provide one,
        // because doSearch calls it without a null check.
        if (searchHistoryPresenter == null) {
            searchHistoryPresenter = new TagCloudPresenter(null, null);
        }
        searchPresenter.loadData();
        refreshLayout.setState(true);
        // Needs recyclerView and listAdapter to exist already, otherwise addFootView returns
        // without adding the header.
        addFootView();
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        // The list is being reloaded, so the old previewed index no longer points at a valid row.
        playingIndex = -1;
        if (presenter != null) {
            ((SearchPresenter) presenter).loadData();
        }
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (listAdapter != null) {
            listAdapter.setListener(this);
        }
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }

        if (mInputKeyWordsEdt != null && mBtnCancel != null) {
            mInputKeyWordsEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mInputKeyWordsEdt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_DOWN is handled, so one press of Enter or Search submits once
                    // rather than on both key down and key up; returning true consumes the key.
                    if ((android.view.KeyEvent.KEYCODE_ENTER == keyCode || android.view.KeyEvent.KEYCODE_SEARCH == keyCode)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        mInputKeyWordsEdt.dismissDropDown();
                        String keyword = mInputKeyWordsEdt.getText().toString().trim();
                        if (!"".equals(keyword)) {
                            MobclickAgent.onEvent(getApplicationContext(), "eid_search_submitcount");
                        }
                        // JSONObject.quote escapes the keyword, so a keyword such as a"b becomes
                        // the valid string "a\"b" in the report; the report is sent even for an
                        // empty keyword, while the count event is not.
                        String report = "{\"text\":" + JSONObject.quote(keyword) + "}";
                        Analytics.reportEvent("search", Analytics.EventKey.SEARCH_SUBMIT, report);
                        doSearch(keyword);
                        return true;
                    }
                    return false;
                }
            });


            mInputKeyWordsEdt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtil2.debug("beforeTextChanged:" + s);
                    // Clears stale suggestions before the text changes, but only while the popup
                    // is closed so an open list is not emptied under the user.
                    if (associateAdapter != null && !mInputKeyWordsEdt.isPopupShowing()) {
                        associateAdapter.setData(null);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LogUtil2.debug("onTextChanged:" + s);
                    // Text set by picking a suggestion fires this callback too; it skips the fetch
                    // and does not consume skipNextTextChange.
                    if (mInputKeyWordsEdt.isPerformingCompletion()) {
                        // 补全行为，暂不做联想搜索
                    } else {
                        // Consumes the flag set in onActivityResult, so only the one change caused
                        // by setText there is skipped.
                        if (skipNextTextChange) {
                            skipNextTextChange = false;
                            return;
                        }
                        // Empty text sends no fetch, so clearing the box leaves earlier
                        // suggestions in the adapter.
                        if (!TextUtils.isEmpty(s)) {
                            lastInputText = s.toString();
                            ((SearchPresenter) presenter).fetchAssociate(s);
                            LogUtil2.info(s);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil2.debug("afterTextChanged:" + s);

                }
            });

            // Fills the screen below the search bar: for example a 1920 px screen at density 3
            // gives 1920 - 108 - a 72 px status bar = 1740 px.
            mInputKeyWordsEdt.setDropDownHeight(getResources().getDisplayMetrics().heightPixels -
                    DensityUtil.dip2px(this, 36.0F) - StatusBarCompat.getStatusBarHeight(this));

            mInputKeyWordsEdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // By the time the item is clicked the box already holds the picked suggestion,
                    // so the trimmed text is the chosen word.
                    String keyword = mInputKeyWordsEdt.getText().toString().trim();
                    String report_s = "{\"label\":\"associate_se\",\"input\":\"%1$s\",\"associate\":\"%2$s\",\"index\":%3$d}";
                    // Locale.CHINA fixes how %3$d is written; with input "ab", pick "abc" at
                    // position 2 the report is
                    // {"label":"associate_se","input":"ab","associate":"abc","index":2}.
                    report_s = String.format(Locale.CHINA, report_s,
                            lastInputText,
                            keyword,
                            position);
                    Analytics.reportEvent("search", Analytics.EventKey.SEARCH_SUBMIT, report_s);
                    if (!"".equals(keyword)) {
                        MobclickAgent.onEvent(getApplicationContext(), "eid_search_submitcount");
                    }
                    mInputKeyWordsEdt.dismissDropDown();
                    doSearch(keyword);
                }
            });

            mBtnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    shouldShowEmpty();
                }
            });
        }
    }


    public void doSearch(String keyword) {
        // Calls arriving within 200 ms of the last one are dropped, so a double submit opens the
        // result screen once.
        if (FastClickUtil.isFastClick(200)) {
            return;
        }

        // With an empty keyword the hot-word hint is searched instead; only when no hint has
        // loaded is the not-empty toast shown.
        if (TextUtils.isEmpty(keyword)) {
            if (hasHint) {
                keyword = hintText;
            } else {
                DialogUtil.showToast(activity, getResources().getString(R.string.str_search_not_null));
                return;
            }
        }
        // The keyword is recorded in history first, then the result screen is started.
        searchHistoryPresenter.search(keyword);
        // 发起搜索请求
        startSearchResult(keyword);
    }


    private void shouldShowEmpty() {
        if (mInputKeyWordsEdt != null) {
            ActivityUtil.hideSoftInput(mInputKeyWordsEdt, this);
        }
        finish();
    }

    @Override
    public String getClassName() {
        if (className == null) {
            className = "search";
        }
        return className;
    }

    @Override
    public void updateStreamUrl(String url, int position, int html) {
        // Requires position to be below itemCount - 1, then sets player status 2, which case 2 of
        // onStreamAction checks before opening the room while previewing.
        if (listAdapter != null && listAdapter.getItemCount() - 1 > position) {
            listAdapter.getItem(position).setPlayerStatus(2);
            listAdapter.getItem(position).setHtml(html);
            listAdapter.getItem(position).setUrl(url);
            listAdapter.refreshItem(position + 1);
        }
    }

    @Override
    public void updatePlayerStatus(boolean success, int index) {
        // The success flag picks player status 3 or 4 for the row; an index at or beyond the item
        // count is ignored.
        if (listAdapter != null && listAdapter.getItemCount() > index) {
            if (success) {
                listAdapter.getItem(index).setPlayerStatus(3);
                listAdapter.refreshItem(index + 1);
            } else {
                listAdapter.getItem(index).setPlayerStatus(4);
                listAdapter.refreshItem(index + 1);
            }

        }
    }

    @Override
    public void setPlayerStatus2(int index, int status) {
        if (listAdapter != null && listAdapter.getItemCount() > index) {
            listAdapter.getItem(index).setPlayerStatus(status);
            listAdapter.refreshItem(index + 1);
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
        return linearLayoutManager;
    }

    @Override
    protected ListAdapter2<Stream> createAdapter() {
        listAdapter = new StreamAdapter(this, linearLayoutManager, recyclerView);
        return listAdapter;
    }


    @Override
    public void onRequestFinished(boolean empty) {
        showContent();
        // Marks the pull-to-refresh as finished, and the header is hidden when the result was
        // empty.
        refreshLayout.setState(PtrState.REFRESH_SUCCESS);
        if (headerLayout != null) {
            headerLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }


    protected void addFootView() {
        if (recyclerView == null || listAdapter == null) {
            return;
        }

        // The inflated container becomes the adapter's header and must be added before the adapter
        // is set on recyclerView.
        LinearLayout fragmentContentView = (LinearLayout) View.inflate(this, R.layout.search_header_fragment_container, null);
        fragmentContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout = (LinearLayout) fragmentContentView.findViewById(R.id.llTextHead);
        listAdapter.addHeaderView(fragmentContentView);
        listAdapter.setScreenUtil(screenUtil);
        recyclerView.setAdapter(listAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling stops is a row chosen for preview: the last item when
                // scrolled to the bottom with more than one item, otherwise the first visible
                // position, both sent through onStreamAction action 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        LogUtil2.info("position: " + position);
                        if (position >= 0) {
                            if (isScrolledToBottom()) {
                                //滑动到底部
                                if (listAdapter != null && listAdapter.getItemCount() > 1)
                                    onStreamAction(3, false,
                                            listAdapter.getItemCount() - 1,
                                            listAdapter.getItem(listAdapter.getItemCount() - 1),
                                            false);
                            } else {
                                if (listAdapter != null && listAdapter.getItemCount() > position)
                                    onStreamAction(3, false,
                                            position,
                                            listAdapter.getItem(position),
                                            false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped on pause and all adapter players are stopped; the soft keyboard
        // is hidden only when the adapter exists.
        stopPlaying(playingIndex);
        if (listAdapter != null) {
            listAdapter.stopAll();
            if (mInputKeyWordsEdt != null) {
                ActivityUtil.hideSoftInput(mInputKeyWordsEdt, this);
            }
        }
    }

    @Override
    public void onStreamPrepared(int position, String roomId, int liveType, Bitmap bitmap) {
        // Without a network a message is shown and nothing plays; without a login the login screen
        // opens instead of requestPlay.
        if (checkNetwork()) {
            if (!cacheManager.isLogin()) {
                toastHelper.navigateToLogin(activity, true);
                return;
            }
            if (searchPresenter != null) {
                searchPresenter.requestPlay(position, roomId, liveType);
            }
        }
    }

    @Override
    public void onStreamAction(int action, boolean subscribe, int position, final Stream stream, boolean playing) {
        switch (action) {
            // Action 3 is the automatic preview from scrolling: locked or paid rooms are only
            // marked as current; without Wi-Fi the old row's status is reset to 0 and nothing
            // plays; on Wi-Fi it falls through into case 1.
            case 3:
                // 检查当前房间是否需要密码
                if (stream != null && stream.getRoom() != null) {
                    Room room = stream.getRoom();
                    if (room.isLockable() || room.getFee() > 0) {
                        if (playingIndex != position) {
                            stopPlaying(playingIndex);
                            playingIndex = position;
                        }
                        break;
                    }
                }

                if (!RxNetUtil.getInstance(activity).isWifi()) {
                    // The old row is reset only when it differs from position, is set, and is
                    // still within the item count.
                    if (position != playingIndex && playingIndex != -1 && listAdapter.getItemCount() > playingIndex) {
                        listAdapter.getItem(playingIndex).setPlayerStatus(0);
                        listAdapter.refreshItem(playingIndex + 1);
                    }
                    break;
                }
            case 1:
                if (searchPresenter != null && stream != null && stream.getRoom() != null) {
                    // A room is requested again when subscribing, on an explicit action 1, or when
                    // the position changed; the old preview is stopped first so only one row
                    // plays.
                    if (subscribe || 1 == action || playingIndex != position) {
                        stopPlaying(playingIndex);
                        // A room id that does not parse becomes 0.
                        searchPresenter.requestRoom(stream.getRoom().getDomain(), StringUtil.parseInteger(stream.getRoom().getId(), 0), position);
                        playingIndex = position;
                        JSONObject jsonObject = new JSONObject();
                        // Automatic previews report ITEM_CLICK; for action 1 off Wi-Fi,
                        // ITEM_CLICK_OFFLINE is reported once, because
                        // ApiConstants.reportMobilePlay is cleared on first use.
                        if (3 == action) {
                            ReportParams.put(jsonObject, "index", 1);
                            ReportParams.put(jsonObject, "select_index", position);
                            ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                            ReportParams.put(jsonObject, "room_id", stream.getRoom().getId());
                            Analytics.reportClick(Analytics.ReportKeys.ITEM_CLICK, jsonObject.toString());
                        } else if (RxNetUtil.getInstance(activity).isWifi()) {
                            reportSelect(jsonObject, position, stream, true);
                        } else if (ApiConstants.reportMobilePlay) {
                            ApiConstants.reportMobilePlay = false;
                            reportSelect(jsonObject, position, stream, false);
                        }
                    }
                }
                break;
            case 2:
                // Action 2 opens the room when the row is previewing with player status 2, or when
                // its room is locked or paid; other rows are left alone.
                if (listAdapter.getItemCount() > position) {
                    if (playing && 2 == listAdapter.getItem(position).getPlayerStatus()) {
                        openRoom(stream, position, false);
                        break;
                    }

                    if (listAdapter.getItem(position).getRoom() != null) {
                        Room room = listAdapter.getItem(position).getRoom();
                        if (room.isLockable() || room.getFee() > 0) {
                            openRoom(stream, position, false);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void reportSelect(JSONObject jsonObject, int position, Stream stream, boolean bool) {
        // Builds and sends the ITEM_CLICK_OFFLINE report only when bool is false; with true it
        // adds nothing.
        if (!bool) {
            ReportParams.put(jsonObject, "index", 1);
            ReportParams.put(jsonObject, "select_index", position);
            ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
            ReportParams.put(jsonObject, "room_id", stream.getRoom().getId());
            Analytics.reportClick(Analytics.ReportKeys.ITEM_CLICK_OFFLINE, jsonObject.toString());
        }
    }

    private void stopPlaying(int playingIndex) {
        // -1 means nothing is previewing, so there is nothing to stop.
        if (searchPresenter == null || playingIndex == -1) {
            return;
        }

        searchPresenter.stopPlay();
        if (listAdapter != null && listAdapter.getItemCount() > playingIndex) {
            // Failures while reading or refreshing the row are caught and printed, so stopping
            // playback never throws here.
            try {
                Stream stream = listAdapter.getItem(playingIndex);
                if (stream != null) {
                    stream.setPlayerStatus(0);
                    listAdapter.refreshItem(playingIndex + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void openRoom(Stream stream, int index, boolean isPlaying) {
        if (checkNetwork()) {
            // No jump happens when ViewUtils.isSameStream is true for the stream's room and game.
            if (stream != null && !ViewUtils.isSameStream(stream.getRoom(), stream.getGame())) {
                EventPayload extraPayload = new EventPayload();
                // The payload carries a tab refresh event tagged with this activity's instance id,
                // and the cover falls back to the snapshot when the cover is empty.
                extraPayload.setEvent(new TabRefreshEvent(String.valueOf(getInstanceId())));
                extraPayload.setCover(TextUtils.isEmpty(stream.getCover()) ? stream.getSnapshot() : stream.getCover());
                extraPayload.setStreamId(stream.getRoom().getStream_id());
                extraPayload.setPreview(true);
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                        .setActivity(activity)
                        .setRoomId(stream.getRoom().getId())
                        .setGameId("" + stream.getGame().getId())
                        .setPayload(extraPayload)
                        .build());

                JSONObject jsonObject = new JSONObject();
                ReportParams.put(jsonObject, "index", 1);
                ReportParams.put(jsonObject, "select_index", index);
                ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                ReportParams.put(jsonObject, "room_id", stream.getRoom().getId());
                Analytics.reportClick(Analytics.ReportKeys.ITEM_PLAY, jsonObject.toString());
            }
        }
    }

    @Override
    public void updateItemState(int position, final int action, int isPlaying) {
        // The button gets the given action and reports status 1, while resetItemState and
        // onLoadError pass action 0 and report status 0.
        updateSubStateButton(position, action, true);
    }

    @Override
    public void showError(int from, String error) {
        DialogUtil.showMessage(activity, error);
    }

    @Override
    public void resetItemState(int position, int action) {
        updateSubStateButton(position, 0, false);
    }

    @Override
    public void onLoadError(String message, int action, int position) {
        // Only action 2 failures reset the row's subscribe button before the message is shown.
        if (action == 2) {
            updateSubStateButton(position, 0, false);
        }
        DialogUtil.showMessage(activity, message);
    }

    private void updateSubStateButton(int position, int action, boolean isPg) {
        // Only a row whose view is on screen is updated; the view sits at position + 1 because of
        // the header, and the status report is sent only when the stream has a room.
        if (listAdapter != null && listAdapter.getItemCount() > position) {
            View view = listAdapter.getLayoutManager().findViewByPosition(position + 1);
            if (view != null) {
                view = view.findViewById(R.id.btnSubState);
            }
            if (view != null) {
                listAdapter.updateSubState((Button) view, action, listAdapter.getItem(position));
                JSONObject jsonObject = new JSONObject();
                if (listAdapter.getItem(position).getRoom() != null) {
                    ReportParams.put(jsonObject, "index", 1);
                    ReportParams.put(jsonObject, "select_index", position);
                    ReportParams.put(jsonObject, "room_id", listAdapter.getItem(position).getRoom().getId());
                    ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                    ReportParams.put(jsonObject, "status", isPg ? 1 : 0);
                    Analytics.reportStatus(Analytics.ReportKeys.ITEM_STATUS, jsonObject.toString());
                }
            }

        }
    }

    private boolean checkNetwork() {
        boolean result = true;
        // Shows the network error message and returns false when no network is available, so
        // callers can stop there.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showMessage(activity, activity.getString(R.string.net_error));
            result = false;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Closes the suggestion popup and releases the adapter's players before the base class
        // tears the activity down.
        if (mInputKeyWordsEdt != null) {
            mInputKeyWordsEdt.dismissDropDown();
        }
        if (listAdapter != null) {
            listAdapter.release();
        }
        super.onDestroy();
    }


    @Override
    public void onAssociateResult(List<SpannableStringBuilder> result, String input, boolean fromCache) {
        // Results that arrive after finish() are dropped; the suggestion adapter is created and
        // attached on the first result, and the drop-down opens only if it is closed.
        if (!isFinishing() && mInputKeyWordsEdt != null) {
            if (associateAdapter == null) {
                associateAdapter = new AssociateAdapter();
                mInputKeyWordsEdt.setAdapter(associateAdapter);
            }
            associateAdapter.setData(result);
            if (!mInputKeyWordsEdt.isPopupShowing()) {
                mInputKeyWordsEdt.showDropDown();
            }
        }
    }

    @Override
    public void onAssociateError(Throwable throwable, boolean fromCache) {
        LogUtil2.debug("request AssociationWordsError");
        // On a failed or errored fetch the suggestions are cleared but the popup is left as it is.
        if (associateAdapter != null) {
            associateAdapter.setData(null);
        }
    }

    @Override
    public void onAssociateFailed(int code, String message) {
        LogUtil2.debug("code:" + code + " msg:" + message);
        if (associateAdapter != null) {
            associateAdapter.setData(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one set in startSearchResult, and the returned keyword
        // replaces the box text.
        if (requestCode == 2 && data != null) {
            String searchTag = QtSearchActivity.parseArgs(data).getKeyWord();
            if (!TextUtils.isEmpty(searchTag)) {
                if (mInputKeyWordsEdt != null) {
                    //由code setText而触发的onTextChanged不用做联想搜索
                    skipNextTextChange = true;
                    mInputKeyWordsEdt.setText(searchTag);
                    mInputKeyWordsEdt.setSelection(searchTag.length());
                }
            } else {
                if (mInputKeyWordsEdt != null) {
                    // Setting the text would fire onTextChanged, so the flag makes that one change
                    // skip the suggestion fetch, and the popup is closed afterwards.
                    skipNextTextChange = true;
                    mInputKeyWordsEdt.setText("");
                }
            }
            if (mInputKeyWordsEdt != null) {
                mInputKeyWordsEdt.dismissDropDown();
            }
        }
    }

    private void startSearchResult(String keyword) {
        // 手动触发搜索
        if (mInputKeyWordsEdt != null) {
            ActivityUtil.hideSoftInput(mInputKeyWordsEdt, this);
        }
        LogUtil2.debug("search info start : " + keyword);
        // The hot-word hint is passed along with the keyword, and request code 2 brings the result
        // back to onActivityResult.
        QtSearchResultActivity.getInstance().setKeyword(keyword).setHotSearchKeyword(hintText).
                setRequestCode(2).start(this.activity);
    }

    @Override
    public void onHistoryKeywordSearch(String keyword) {
        // Goes through doSearch, so history keywords get the 200 ms throttle, the empty-keyword
        // fallback and a history record.
        doSearch(keyword);
    }

    @Override
    public void onHotKeywordSearch(String hotKeyword) {
        // 发起搜索请求
        startSearchResult(hotKeyword);
    }

    @Override
    public void onHotKeywordsLoaded(String keywords) {
        if (mInputKeyWordsEdt != null) {
            hasHint = true;
            hintText = keywords;
            mInputKeyWordsEdt.setHint(keywords);
        }
    }
}
