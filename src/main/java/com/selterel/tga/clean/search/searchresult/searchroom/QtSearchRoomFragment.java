/*
 * Builds the arguments for a SearchRoomFragment and later copies them back into it. A caller
 * starts with getInstance, chains withKeyWord and withSearchBeanList, then calls createFragment,
 * which stores the whole ArgsData as one Serializable under the fragment's canonical class name.
 * On the fragment side, accepts passes the instance to applyArgs. applyArgs reads that entry, or
 * the separate "mKeyWord" and "searchBeanList" bundle entries when it is absent, and copies only
 * values whose set flag is on. The builder is one shared instance, so each chain must finish
 * before the next getInstance call resets args.
 */
package com.selterel.tga.clean.search.searchresult.searchroom;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

/**
 * SearchRoomFragment 的参数构建与注入
 */
public class QtSearchRoomFragment implements ComponentBinder {

    /**
     * Filled by withKeyWord and withSearchBeanList and written out by toBundle; getInstance
     * replaces it with a fresh ArgsData on every call.
     */
    public ArgsData args;

    private static QtSearchRoomFragment instance;

    private QtSearchRoomFragment() {

    }

    /**
     * @return 如果可以绑定并传值，返回true，否则，返回false
     */
    @Override
    public boolean accepts(Object targetInstance) {
        // Anything that is not a SearchRoomFragment, null included, is rejected and left
        // untouched; a match is filled in before true is returned.
        if (targetInstance != null && targetInstance instanceof SearchRoomFragment) {
            applyArgs((SearchRoomFragment) targetInstance);
            return true;
        }
        return false;

    }

    @Override
    public Class getTargetClass() {
        return SearchRoomFragment.class;
    }

    /**
     * Bundle key shared by toBundle and getArgsData, so the writer and the reader agree on where
     * the serialized ArgsData is stored.
     */
    private static final String searchRoomFragmentClassName = SearchRoomFragment.class.getCanonicalName();

    public static ArgsData getArgsData(SearchRoomFragment activity) {
        if (activity == null || activity.getArguments() == null) {
            return new ArgsData();
        }
        // Prefers the ArgsData written by toBundle; only when that key is missing are the
        // per-field entries decoded, so a bundle carrying just "mKeyWord" or "searchBeanList"
        // still yields values.
        return (activity.getArguments().getSerializable(searchRoomFragmentClassName) == null) ?
                readArgs(activity.getArguments()) :
                (ArgsData) activity.getArguments().getSerializable(searchRoomFragmentClassName);
    }

    public static void applyArgs(SearchRoomFragment activity) {
        if (activity == null) {
            return;
        }
        ArgsData data = getArgsData(activity);
        // Fields whose flag is off keep the fragment's current values, e.g. after only
        // withKeyWord("a") keyWord becomes "a" and searchBeanList is left as it was.
        if (data.isQtMKeyWord) {
            activity.keyWord = data.getMKeyWord();
        }

        if (data.isQtSearchBeanList) {
            activity.searchBeanList = data.getSearchBeanList();
        }

    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle == null) {
            return args;
        }

        // Each field is read in its own try block, so a failed keyword read still lets the list be
        // read; a failure leaves that field unset and is printed only when DebugFlags is enabled.
        try {
            String _mKeyWord = (String) BundleReader.read("java.lang.String", bundle, "mKeyWord");
            args.setMKeyWord(_mKeyWord);
        } catch (Exception e) {
            if (DebugFlags.isEnabled()) {
                e.printStackTrace();
            }
        }

        try {
            List<SearchBean> _searchBeanList = (List<SearchBean>) BundleReader.read("java.util.List<com.selterel.basedomain" +
                    ".entity.clean.search.SearchBean>", bundle, "searchBeanList");
            args.setSearchBeanList(_searchBeanList);
        } catch (Exception e) {
            if (DebugFlags.isEnabled()) {
                e.printStackTrace();
            }
        }

        return args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(searchRoomFragmentClassName, args);
        return bundle;
    }

    /**
     * Each value is paired with a flag recording that a setter changed it, which lets applyArgs
     * tell a value never set apart from one set on purpose.
     */
    public static class ArgsData implements Serializable {

        private String mKeyWord;

        private boolean isQtMKeyWord;

        private List<SearchBean> searchBeanList;

        private boolean isQtSearchBeanList;


        public String getMKeyWord() {
            return this.mKeyWord;
        }

        public ArgsData setMKeyWord(String _mKeyWord) {
            // Compares references, not string contents: on a fresh ArgsData setMKeyWord(null)
            // leaves the flag false because null == null, so applyArgs keeps the fragment's
            // keyword; once set, the flag is never cleared.
            if (this.mKeyWord != _mKeyWord) {
                this.setKeyWordSet(true);
                this.mKeyWord = _mKeyWord;
            }
            return this;
        }

        private ArgsData setKeyWordSet(boolean _keyWordSet) {
            this.isQtMKeyWord = _keyWordSet;
            return this;
        }

        public List<SearchBean> getSearchBeanList() {
            return this.searchBeanList;
        }

        public ArgsData setSearchBeanList(List<SearchBean> _searchBeanList) {
            if (this.searchBeanList != _searchBeanList) {
                this.setSearchBeanListSet(true);
                this.searchBeanList = _searchBeanList;
            }
            return this;
        }

        private ArgsData setSearchBeanListSet(boolean _searchBeanListSet) {
            this.isQtSearchBeanList = _searchBeanListSet;
            return this;
        }
    }

    /**
     * Lazily creates the one shared builder and resets its args on every call, discarding anything
     * left by an earlier, unfinished chain.
     */
    public static QtSearchRoomFragment getInstance() {
        if (instance == null) {
            instance = new QtSearchRoomFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtSearchRoomFragment withKeyWord(String _mKeyWord) {
        this.args.setMKeyWord(_mKeyWord);
        return this;
    }

    public QtSearchRoomFragment withSearchBeanList(List<SearchBean> _searchBeanList) {
        this.args.setSearchBeanList(_searchBeanList);
        return this;
    }

    /**
     * Each call makes a new fragment whose arguments are a new Bundle wrapping the current args.
     */
    public SearchRoomFragment createFragment() {
        SearchRoomFragment fragment = new SearchRoomFragment();
        fragment.setArguments(this.toBundle());
        return fragment;
    }

}
