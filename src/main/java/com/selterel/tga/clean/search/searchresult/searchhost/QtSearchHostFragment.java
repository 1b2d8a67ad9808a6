/*
 * Carries a SearchHostFragment's keyword and result list through its arguments Bundle and copies
 * them back onto the fragment's fields. A caller chains getInstance, withKeyWord and
 * withSearchBeanList, then build, which packs the shared ArgsData as one Serializable under
 * argsKey. On the fragment side, accepts or inject read it back through argsOf, falling back to
 * per-key reads when it is absent, and set a field only if its flag says it was given. The single
 * static instance holds args between getInstance and build, so one chain must finish before the
 * next starts.
 */
package com.selterel.tga.clean.search.searchresult.searchhost;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

public class QtSearchHostFragment implements ComponentBinder{
    /**
     * Reused by every getInstance call; only its args are replaced.
     */
    private static QtSearchHostFragment instance;
    public ArgsData args;

    private QtSearchHostFragment() {
    }

    @Override
    public Class getTargetClass() {
        return SearchHostFragment.class;
    }

    @Override
    public boolean accepts(Object target) {
        // Returns false for null or any other type, without reading any arguments.
        if (target == null || !(target instanceof SearchHostFragment)) {
            return false;
        }

        inject((SearchHostFragment) target);
        return true;
    }

    public static ArgsData argsOf(SearchHostFragment target) {
        // No arguments yields an ArgsData with both flags false, so inject then changes nothing.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        // Arguments not made by toBundle lack the packed object, so each field is read from its
        // own key instead.
        if (target.getArguments().getSerializable(argsKey) == null) {
            return argsFromBundle(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

    public static void inject(SearchHostFragment target) {
        if (target == null) {
            return;
        }
        ArgsData args = argsOf(target);
        // The flag decides, not the value: a keyword that was never set leaves target.keyWord as
        // it was.
        if (args.isQtMKeyWord){
            target.keyWord = args.getMKeyWord();
        }

        if (args.isQtSearchBeanList){
            target.searchBeanList = args.getSearchBeanList();
        }

    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtSearchHostFragment getInstance() {
        if (instance == null) {
            instance = new QtSearchHostFragment();
        }
        // Each call starts from a fresh ArgsData, dropping values from any earlier unfinished
        // chain.
        instance.args = new ArgsData();
        return instance;
    }

    public QtSearchHostFragment withKeyWord(String input) {
        args.setMKeyWord(input);
        return this;
    }

    public QtSearchHostFragment withSearchBeanList(List<SearchBean> input) {
        args.setSearchBeanList(input);
        return this;
    }

    public SearchHostFragment build() {
        SearchHostFragment fragment = new SearchHostFragment();
        // The fragment keeps only the packed ArgsData, which argsOf later finds under argsKey.
        fragment.setArguments(toBundle());
        return fragment;
    }


    private static ArgsData argsFromBundle(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle == null) {
            return args;
        }
        do {
            try {
                // Each key has its own try, so a failed or mistyped keyword read still lets the
                // list be read; errors print only when DebugFlags.isEnabled() is true.
                args.setMKeyWord((String) BundleReader.read("java.lang.String", bundle, "mKeyWord"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setSearchBeanList((List) BundleReader.read("java.util.List<com.selterel.basedomain.entity.clean.search.SearchBean>", bundle, "searchBeanList"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }

        } while (false);

        return args;
    }

    /**
     * Key shared by toBundle and argsOf: the canonical class name of SearchHostFragment.
     */
    private final static String argsKey = SearchHostFragment.class.getCanonicalName();


    public static class ArgsData implements Serializable {
        private boolean isQtMKeyWord;
        private String mKeyWord;
        public String getMKeyWord() {
            return mKeyWord;
        }
        public ArgsData setMKeyWord(String input) {
            // Compares references: passing null to a fresh ArgsData leaves the flag false, while
            // any other object, even a string equal to the current one, marks it as given.
            if (mKeyWord != input) {
                setMKeyWordFlag(true);
                mKeyWord = input;
            }
            return this;
        }

        private ArgsData setMKeyWordFlag(boolean flag) {
            isQtMKeyWord = flag;
            return this;
        }
        private boolean isQtSearchBeanList;
        private List<SearchBean> searchBeanList;
        public List<SearchBean> getSearchBeanList() {
            return searchBeanList;
        }
        public ArgsData setSearchBeanList(List<SearchBean> input) {
            if (searchBeanList != input) {
                setSearchBeanListFlag(true);
                searchBeanList = input;
            }
            return this;
        }

        private ArgsData setSearchBeanListFlag(boolean flag) {
            isQtSearchBeanList = flag;
            return this;
        }

    }
}
