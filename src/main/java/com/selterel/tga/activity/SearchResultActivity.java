/*
 * Result screen for one keyword: a ViewPager with two tabs, hosts first and videos second, each a
 * list fragment built for the current keyword. initView puts the "keyword" extra into the search
 * box and sets up the pager. A new search stores the keyword, records it in history on a
 * background thread and calls notifyDataSetChanged. Through getItemPosition returning
 * POSITION_NONE, that makes the pager rebuild both fragments with the new keyword. Leaving by the
 * title-bar back button or the Back key hands the box text back to SearchActivity as the result.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.basedomain.xutils.exception.DbException;
import com.selterel.tga.R;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.fragment.SearchHostListFragment;
import com.selterel.tga.fragment.SearchVideoListFragment;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.scrolltab.ScrollTab;
import com.selterel.tga.view.scrolltab.TabHolder;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.utils.android.Logger;
import com.umeng.analytics.MobclickAgent;

public class SearchResultActivity extends BaseActivity {

    /**
     * getItem reads this field when it builds fragments, so it must hold the new keyword before
     * the pager is refreshed.
     */
    public String keyword;

    private ClearEditText searchEdit;
    private Button searchButton;
    private ImageView backButton;

    private ScrollTab tabBar;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabHolderListFragment videoFragment = null;
    public TabHolderListFragment hostFragment = null;

    @Override
    public void onClick(View v) {
        // Only the button path checks the network flag; the keyboard path in initSearchBar calls
        // search directly.
        if (v == searchButton) {
            if (!AppConfig.netAvailable) {
                ToastUtil.showToast(getString(R.string.net_error));
            } else
                search(searchEdit.getText().toString().trim());
        } else if (v == backButton) {
            finishWithResult();
        }
    }

    /**
     * Blank text leaves the extra out, so SearchActivity keeps its own box text. The result code
     * is SEARCH_RESULT_CODE (2), and SearchActivity checks only the request code.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        String newKeyword = searchEdit.getText().toString().trim();
        if (!"".equals(newKeyword)) {
            data.putExtra(AppBrand.SEARCH_KEYWORD, newKeyword);
        }
        setResult(SearchActivity.SEARCH_RESULT_CODE, data);
        finish();
    }

    /**
     * The result is set before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_search_result);
        initSearchBar();

        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        searchEdit.setText(keyword);
        // The cursor goes to the end of the text, for example position 3 for "abc".
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setSelection(keyword.length());
        }

        initTabs();
    }

    private void initSearchBar() {
        setTitleBar(R.layout.title_bar_search);
        searchEdit = (ClearEditText) findViewById(R.id.search_text);
        searchButton = (Button) findViewById(R.id.iv_search);
        backButton = (ImageView) findViewById(R.id.title_bar_left);
        backButton.setOnClickListener(SearchResultActivity.this);
        searchButton.setOnClickListener(SearchResultActivity.this);

        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isEnter = false;
                if (((KeyEvent.KEYCODE_ENTER == keyCode) || (KeyEvent.KEYCODE_SEARCH == keyCode))
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    isEnter = true;
                    search(searchEdit.getText().toString().trim());
                }
                return isEnter;
            }
        });
    }

    private void initTabs() {
        tabBar = (ScrollTab) findViewById(R.id.search_tab);
        viewPager = (ViewPager) findViewById(R.id.search_view_pager);
        // With a limit of 1 and only two pages, both fragments stay alive while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabBar.setViewPager(viewPager);
    }

    private void search(String keyword) {
        // The keyboard is hidden before validation, even when the keyword turns out to be empty.
        UiTools.hideKeyBoard(context);
        this.keyword = keyword;
        final DbUtils dbUtils = App.getInstance().getDbUtils();
        if (TextUtils.isEmpty(this.keyword)) {
            ToastUtil.showToast(context, getString(R.string.empty_keyword));
        } else {
            // Every non-empty search is counted here, with no analyticsEnabled check.
            MobclickAgent.onEvent(this, "eid_search_submitcount");
            final String searchWord = this.keyword;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The class lock serializes the find-then-save among searches started from
                    // this screen, so one keyword is not inserted twice.
                    synchronized (SearchResultActivity.class) {
                        try {
                            HistoryKeyWords keyWords = dbUtils.findFirst(Selector.from(HistoryKeyWords.class)
                                    .where("keyword", "=", searchWord));
                            // Same counting as in SearchActivity: a new keyword gets count 1, and
                            // an existing one gets its count incremented and its last time
                            // refreshed.
                            if (keyWords == null) {
                                HistoryKeyWords keyword = new HistoryKeyWords();
                                keyword.setKeyWord(searchWord);
                                keyword.setCount(1);
                                keyword.setLastTime(Utils.getCurrentSystemTime());
                                dbUtils.save(keyword);
                            } else {
                                keyWords.setCount(keyWords.getCount() + 1);
                                keyWords.setLastTime(Utils.getCurrentSystemTime());
                                dbUtils.update(keyWords);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();

            // The pager is refreshed at once with the new keyword; it does not wait for the
            // history write.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.debug("on key down --- SearchResultActivity dispatchKeyEvent : " + event.getAction() + " , " + event.toString());
        // This runs for both the down and the up event of Back, before the default handling that
        // reaches onBackPressed, so the result is set several times with the same text.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.dispatchKeyEvent(event);
    }


    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Index 0 is the host tab and index 1 the video tab; getCount takes its value of 2 from
         * this array.
         */
        private final String[] tabTitles = new String[]{
                getString(R.string.search_tab_host),
                getString(R.string.search_tab_video)
        };
        private SparseArrayCompat<TabHolder> fragments;
        private TabHolder currentFragment;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArrayCompat<TabHolder>();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        // Result fragments are always recreated so a new keyword is picked up
        @Override
        public int getItemPosition(Object object) {
            // Exact class names are compared, so only these two fragment types are dropped and
            // rebuilt; any other object gets the default position.
            if (object.getClass().getName().equals(SearchVideoListFragment.class.getName()) || object.getClass().getName().equals(SearchHostListFragment.class.getName())) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds a host fragment and every other position a video fragment, each
            // for the current keyword; the public fields are updated so the activity refers to the
            // newest instances.
            Logger.info("----pager adapter getItem");
            TabHolderListFragment fragment;
            if (position == 0) {
                hostFragment = SearchHostListFragment.newInstance(position, keyword);
                fragments.put(position, hostFragment);
                if (currentFragment != null) {
                    hostFragment.setTabHolder(currentFragment);
                }
                fragment = hostFragment;
            } else {
                videoFragment = SearchVideoListFragment.newInstance(position, keyword);
                fragments.put(position, videoFragment);
                if (currentFragment != null) {
                    videoFragment.setTabHolder(currentFragment);
                }
                fragment = videoFragment;
            }
            return fragment;
        }
    }


}
