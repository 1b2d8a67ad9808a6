/*
 * Carries a SearchReFragment's stream list through its arguments Bundle and copies it back onto
 * the fragment's streams field. getInstance, withData and build pack one Serializable ArgsData
 * under argsKey; argsOf and inject unpack it, falling back to reading a "data" key when that
 * object is absent. The static instance's args are shared until build, so one chain must finish
 * before the next getInstance.
 */
package com.selterel.tga.clean.search.searchresult.searchrec;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

public class QtSearchReFragment implements ComponentBinder{
    private static QtSearchReFragment instance;
    public ArgsData args;

    private QtSearchReFragment() {
    }

    @Override
    public Class getTargetClass() {
        return SearchReFragment.class;
    }

    @Override
    public boolean accepts(Object target) {
        if (target == null || !(target instanceof SearchReFragment)) {
            return false;
        }

        inject((SearchReFragment) target);
        return true;
    }

    public static ArgsData argsOf(SearchReFragment target) {
        // Missing arguments give an ArgsData with isQtData false, so inject leaves streams
        // unchanged.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        if (target.getArguments().getSerializable(argsKey) == null) {
            return argsFromBundle(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

    public static void inject(SearchReFragment target) {
        if (target == null) {
            return;
        }
        ArgsData args = argsOf(target);
        // Only a list passed through setData is copied; a null set on a fresh ArgsData does not
        // count.
        if (args.isQtData){
            target.streams = args.getData();
        }

    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtSearchReFragment getInstance() {
        if (instance == null) {
            instance = new QtSearchReFragment();
        }
        // Resets args so an earlier unfinished chain leaves nothing behind.
        instance.args = new ArgsData();
        return instance;
    }

    public QtSearchReFragment withData(List<SuipaiStream> input) {
        args.setData(input);
        return this;
    }


    public SearchReFragment build() {
        SearchReFragment fragment = new SearchReFragment();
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
                // A read failure is swallowed and prints a stack trace only when
                // DebugFlags.isEnabled() is true, leaving data unset and the flag false.
                args.setData((List) BundleReader.read("java.util.List<com.selterel.basedomain.entity.clean.SuipaiStream>", bundle, "data"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }

        } while (false);

        return args;
    }

    /**
     * Same key for toBundle and argsOf: the canonical name of SearchReFragment.
     */
    private final static String argsKey = SearchReFragment.class.getCanonicalName();


    public static class ArgsData implements Serializable {
        private boolean isQtData;
        private List<SuipaiStream> data;
        public List<SuipaiStream> getData() {
            return data;
        }
        public ArgsData setData(List<SuipaiStream> input) {
            // Reference comparison: any different list object, including an empty one, sets the
            // flag.
            if (data != input) {
                setDataFlag(true);
                data = input;
            }
            return this;
        }

        private ArgsData setDataFlag(boolean flag) {
            isQtData = flag;
            return this;
        }

    }
}
