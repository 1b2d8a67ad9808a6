/*
 * Shows search results for a keyword and lets the user search again from a box with suggestions.
 * The launch keyword is searched in initData. Typed text goes to the presenter, and its
 * suggestions come back to showAssociateWords as a drop-down. Key presses, suggestion taps and
 * error retries all submit through search(). The presenter answers with showSearchResult or
 * showRecResult; each swaps its fragment into R.id.content and hides the other. onSearchComplete
 * reveals the content after a short delay. Cancel and back return the box text to the caller with
 * result code 2.
 */
package com.selterel.tga.clean.search.searchresult;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.tga.clean.search.AssociateAdapter;
import com.selterel.tga.clean.search.QtSearchActivity;
import com.selterel.tga.clean.search.TagCloudPresenter;
import com.selterel.tga.clean.search.searchresult.searchrec.QtSearchReFragment;
import com.selterel.tga.clean.search.searchresult.searchrec.SearchReFragment;
import com.selterel.tga.clean.search.searchresult.searchresult.QtSearchResultFragment;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.view.ClearEditText;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.click.ClickGuard;
import com.qtinject.andjump.api.DebugFlags;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;

public class SearchResultActivity extends MvpStatusActivity implements SearchResultView {

    /**
     * Filled by the injection in initComponent; createPresenter hands it to the base class, whose
     * presenter field is cast back to SearchResultPresenter.
     */
    SearchResultPresenter searchResultPresenter;
    /**
     * Built with no view and no callback; in this activity it is used only to record each
     * submitted keyword.
     */
    TagCloudPresenter suggestPresenter;

    @BindView(R.id.search_text)
    ClearEditText mInputKeyWordsEdt;
    @BindView(R.id.cancelBtn)
    Button mBtnCancel;

    /**
     * Package-private so QtSearchResultActivity.injectArgs can write it.
     */
    String keyword;
    /**
     * Used as the box hint and as the keyword searched when the box is empty.
     */
    String hotSearchKeyword;

    private SearchResultFragment resultFragment;
    private SearchReFragment searchRecFragment;
    private AssociateAdapter associateAdapter;
    /**
     * The last non-empty text typed; it is reported next to the suggestion the user picks.
     */
    private String lastInput;

    @Override
    public BasePresenter2 createPresenter() {
        return getSearchPresenter();
    }

    public SearchResultPresenter getSearchPresenter() {
        return searchResultPresenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
        DebugFlags.inject(this);
    }

    /**
     * The launch keyword is searched before the box exists in this method, even when it is null or
     * empty.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((SearchResultPresenter) presenter).search(keyword);

        if (mInputKeyWordsEdt != null) {
            if (suggestPresenter == null) {
                suggestPresenter = new TagCloudPresenter(null, null);
            }
            // The cursor goes to the end so further typing extends the launch keyword.
            if (!TextUtils.isEmpty(keyword)) {
                mInputKeyWordsEdt.setText(keyword);
                mInputKeyWordsEdt.setSelection(keyword.length());
            }
            // The hint shows the hot keyword that search() falls back to when the box is empty.
            if (!TextUtils.isEmpty(hotSearchKeyword)) {
                mInputKeyWordsEdt.setHint(hotSearchKeyword);
            } else {
                mInputKeyWordsEdt.setHint(R.string.hint_keyword_search);
            }

        }
    }

    @Override
    public String getClassName() {
        // Returns "search_res" in every case; the inherited className is switched to it too,
        // unless it is "search".
        if (!"search".equals(className)) {
            className = "search_res";
        }
        return "search_res";
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_search_result_clean);
        super.setupLayout();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (mInputKeyWordsEdt != null && mBtnCancel != null) {
            mInputKeyWordsEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mInputKeyWordsEdt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the down event of Search or Enter submits, so one key press searches
                    // once; other keys pass through.
                    if (KeyEvent.KEYCODE_SEARCH == keyCode
                            || KeyEvent.KEYCODE_ENTER == keyCode) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            mInputKeyWordsEdt.dismissDropDown();
                            String text = mInputKeyWordsEdt.getText().toString().trim();
                            // JSONObject.quote escapes the text, so a"b is sent as "a\"b" inside
                            // the JSON.
                            Analytics.report("search", Analytics.EventKey.CLICK, "{\"text\":" + JSONObject.quote(text) + "}");
                            search(text);
                            return true;
                        }
                    }
                    return false;
                }

            });

            mInputKeyWordsEdt.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Old suggestions are dropped before an edit while no popup is open, so the
                    // next popup can't show them.
                    if (associateAdapter != null && !mInputKeyWordsEdt.isPopupShowing()) {
                        associateAdapter.setData(null);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips the text change made by choosing a suggestion, so the chosen text does
                    // not trigger a new suggestion request.
                    if (mInputKeyWordsEdt.isPerformingCompletion()) {
                        return;
                    }
                    // Clearing the box neither changes lastInput nor asks for suggestions.
                    if (!TextUtils.isEmpty(s)) {
                        lastInput = s.toString();
                        ((SearchResultPresenter) presenter).onInputChanged(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }


            });

            mInputKeyWordsEdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // By this point the box holds the chosen suggestion.
                    String keyword = mInputKeyWordsEdt.getText().toString().trim();
                    // Typing ab and picking abc at position 1 gives
                    // {"label":"associate_se","input":"ab","associate":"abc","index":1}.
                    String extra = String.format(Locale.CHINA,
                            "{\"label\":\"associate_se\",\"input\":\"%1$s\",\"associate\":\"%2$s\",\"index\":%3$d}",
                            lastInput, keyword, position);
                    Analytics.report("search", Analytics.EventKey.CLICK, extra);
                    if (!"".equals(keyword)) {
                        MobclickAgent.onEvent(getApplicationContext(), "eid_search_submitcount");
                    }
                    mInputKeyWordsEdt.dismissDropDown();
                    search(keyword);

                }
            });

            // The drop-down fills the screen height minus 36 dp and the status bar height.
            mInputKeyWordsEdt.setDropDownHeight(getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(
                    this, 36.0F)- StatusBarCompat.getStatusBarHeight(this));

            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWithResult();
                }
            });
        }
    }

    private void search(String keyword) {
        // An empty box falls back to the hot keyword; with no hot keyword either, a toast is shown
        // and nothing is searched.
        if (TextUtils.isEmpty(keyword)) {
            if (TextUtils.isEmpty(hotSearchKeyword)) {
                DialogUtil.showToast(activity, getString(R.string.empty_keyword));
                return;
            } else {
                keyword = hotSearchKeyword;
            }
        }
        // A call that ClickGuard.isFastClick(200) flags returns here, after the fallback but
        // before any analytics or search.
        if (ClickGuard.isFastClick(200)) return;

        MobclickAgent.onEvent(this, "eid_search_submitcount");
        ((SearchResultPresenter) presenter).search(keyword);
        // Records the keyword through the tag cloud presenter, after the presenter search has
        // started.
        if (suggestPresenter != null) {
            suggestPresenter.search(keyword);
        }
    }

    @Override
    public void onBackPressed() {
        // closeWithResult already calls finish; super.onBackPressed still runs afterwards.
        closeWithResult();
        super.onBackPressed();
    }

    private void closeWithResult() {
        // The trimmed box text goes back, or an empty string when there is no box, wrapped in an
        // intent built by QtSearchActivity.
        String keyword = mInputKeyWordsEdt != null ? mInputKeyWordsEdt.getText().toString().trim() : "";
        setResult(2,
                QtSearchActivity.getInstance().withKeyWord(keyword).createIntent(activity));
        finish();
    }


    @Override
    public void onSearchComplete() {
        LogUtil2.info("onSearchComplete");
        // delaySubscription holds back the single item for 300 ms; showContent then runs in
        // onSuccess on the thread set by MainThreadTransformer.
        Observable.just(1)
                .delaySubscription(300L,  TimeUnit.MILLISECONDS)
                .compose(new MainThreadTransformer<Integer>().create())
                .subscribe(new DefaultSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        super.onSuccess(integer);
                        showContent();
                    }
                });
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
    }

    @Override
    public void showRecResult(List<SuipaiStream> rooms) {
        // Built once with the first rooms; later results update the same fragment.
        if (searchRecFragment == null) {
            searchRecFragment = QtSearchReFragment.getInstance()
                    .withData(rooms).build();
        } else {
            searchRecFragment.updateStreams(rooms);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added gets a separate remove commit, then a new transaction adds it
        // to R.id.content; an added one reuses the first transaction.
        if (!searchRecFragment.isAdded()) {
            transaction.remove(searchRecFragment).commitAllowingStateLoss();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, searchRecFragment);
        }
        // Hiding the result fragment keeps only one of the two fragments visible.
        if (resultFragment != null
                && resultFragment.isAdded()) {
            transaction.hide(resultFragment);
        }
        // commitAllowingStateLoss lets the switch happen even after the activity state was saved,
        // without throwing.
        transaction.show(searchRecFragment).commitAllowingStateLoss();
    }

    @Override
    public void showAssociateWords(List<SpannableStringBuilder> builders, String filter, boolean showDown) {
        if (!isFinishing() && mInputKeyWordsEdt != null) {
            // The adapter is created and attached on the first batch of suggestions only.
            if (associateAdapter == null) {
                associateAdapter = new AssociateAdapter();
                mInputKeyWordsEdt.setAdapter(associateAdapter);
            }
            associateAdapter.setData(builders);

            // A popup that is already open just gets the new data.
            if (!mInputKeyWordsEdt.isPopupShowing()) {
                mInputKeyWordsEdt.showDropDown();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity is destroyed.
        if (mInputKeyWordsEdt != null) {
            mInputKeyWordsEdt.dismissDropDown();
        }
        super.onDestroy();
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retries only with a presenter, using the current box text and the same fallback as
        // search().
        if (null == presenter) return;
        String keyword = mInputKeyWordsEdt.getText().toString().trim();
        search(keyword);
    }

    /** The keyword of the results shown: the search box's text, the launch keyword where there is no box. */
    public String getKeyWord() {
        return mInputKeyWordsEdt != null ? mInputKeyWordsEdt.getText().toString().trim() : keyword;
    }

    /** A result tab (at position) came into view: the count line follows the results shown. */
    public void updateTab(int position, int type) {
        if (resultFragment != null) {
            resultFragment.updateCountText();
        }
    }

    @Override
    public void onAssociateError(Throwable t, boolean showDown) {
        LogUtil2.info("request AssociationWordsError");
    }

    @Override
    public void showSearchResult(String key, BaseListItem<SearchBean> hostListItem,
                                 BaseListItem<SearchBean> roomListItem,
                                 BaseListItem<SearchBean> prettyListItem) {
        LogUtil2.info("" + key);
        if (resultFragment == null) {
            // The fragment receives key, the keyword searched, on first creation as on later
            // updates.
            resultFragment = QtSearchResultFragment.getInstance()
                    .withPretty(prettyListItem)
                    .withHost(hostListItem)
                    .withMKeyword(key)
                    .withRoom(roomListItem).createFragment();
        } else {
            // A reused fragment takes the new keyword and lists in place.
            resultFragment.setData(key, hostListItem, roomListItem, prettyListItem);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Same add-or-reuse steps as showRecResult, with the two fragments swapped.
        if (!resultFragment.isAdded()) {
            transaction.remove(resultFragment).commitAllowingStateLoss();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, resultFragment);
        }

        if (searchRecFragment != null
                && searchRecFragment.isAdded()) {
            transaction.hide(searchRecFragment);
        }
        transaction.show(resultFragment).commitAllowingStateLoss();
    }

    @Override
    public void onError(int erroType, String msgId) {
        LogUtil2.info("code:" + erroType + " msg:" + msgId);
        // Puts the activity in its error state; onErrorClick then retries.
        showError(true);
    }
}
