/*
 * Builds and reads the arguments for SearchResultFragment: the room, host and pretty result lists
 * and a keyword. A caller takes the shared builder from getInstance, fills args with the with
 * methods, and calls createFragment, which stores the whole ArgsData in a Bundle under the
 * fragment's class name. Later, bind or applyArgs reads that Bundle back through getArgs and
 * copies only the values whose setters changed them into the fragment's package-private fields. If
 * the Bundle has no ArgsData under that key, each value is read from its own key instead.
 */
package com.selterel.tga.clean.search.searchresult.searchresult;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;

import java.io.Serializable;

public class QtSearchResultFragment implements ComponentBinder {
    /**
     * Holds the four values, each paired with an isQt flag that records that its setter changed
     * it. applyArgs copies only flagged values, so fields never set leave the fragment's own
     * values alone; being Serializable lets the whole object travel in one Bundle entry.
     */
    @SuppressWarnings("all")
    public static class ArgsData implements Serializable {

        private BaseListItem<SearchBean> room;
        private boolean isQtRoom;
        public BaseListItem<SearchBean> getRoom() {
            return room;
        }

        public ArgsData setRoom(BaseListItem<SearchBean> room) {
            // This is a reference comparison, so the flag is raised only when a different instance
            // arrives: setRoom(null) on a fresh ArgsData leaves isQtRoom false, and room is then
            // not applied.
            if(this.room != room) {
                setQtRoom(true);
                this.room = room;
            }
            return this;
        }

        private ArgsData setQtRoom(boolean isQtRoom) {
            this.isQtRoom = isQtRoom;
            return this;
        }

        private BaseListItem<SearchBean> host;
        private boolean isQtHost;
        public BaseListItem<SearchBean> getHost() {
            return host;
        }

        public ArgsData setHost(BaseListItem<SearchBean> host) {
            if(this.host != host) {
                setQtHost(true);
                this.host = host;
            }
            return this;
        }

        private ArgsData setQtHost(boolean isQtHost) {
            this.isQtHost = isQtHost;
            return this;
        }

        private BaseListItem<SearchBean> pretty;
        private boolean isQtPretty;
        public BaseListItem<SearchBean> getPretty() {
            return pretty;
        }

        public ArgsData setPretty(BaseListItem<SearchBean> pretty) {
            if(this.pretty != pretty) {
                setQtPretty(true);
                this.pretty = pretty;
            }
            return this;
        }

        private ArgsData setQtPretty(boolean isQtPretty) {
            this.isQtPretty = isQtPretty;
            return this;
        }

        private String mKeyword;
        private boolean isQtMKeyword;
        public String getMKeyword() {
            return mKeyword;
        }

        public ArgsData setMKeyword(String mKeyword) {
            // Strings are also compared by reference here, so an equal but separate String
            // instance still counts as a change and raises isQtMKeyword.
            if(this.mKeyword != mKeyword) {
                setQtMKeyword(true);
                this.mKeyword = mKeyword;
            }
            return this;
        }

        private ArgsData setQtMKeyword(boolean isQtMKeyword) {
            this.isQtMKeyword = isQtMKeyword;
            return this;
        }

    }

    // Arguments Data
    public ArgsData args;
    /**
     * The single Bundle key under which toBundle stores the ArgsData and getArgs looks for it: the
     * target fragment's canonical class name.
     */
    private static final String FRAGMENT_CLASS_NAME = SearchResultFragment.class.getCanonicalName();

    private QtSearchResultFragment() {
    }

    @Override
    public boolean bind(Object target) {
        // Only a SearchResultFragment receives arguments; any other object, or null, gets false
        // and is left untouched.
        if(target != null && target instanceof SearchResultFragment) {
            applyArgs((SearchResultFragment) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SearchResultFragment.class;
    }

    public static ArgsData getArgs(SearchResultFragment fragment) {
        // With no fragment or no arguments, an empty ArgsData with every flag false is returned,
        // so applyArgs then assigns nothing.
        if(fragment == null || fragment.getArguments() == null) {
            return new ArgsData();
        }
        // A Bundle not built by toBundle has no ArgsData under the class-name key, so each value
        // is read from its own key.
        if(fragment.getArguments().getSerializable(FRAGMENT_CLASS_NAME) == null) {
            return readArgs(fragment.getArguments());
        }
        return (ArgsData) fragment.getArguments().getSerializable(FRAGMENT_CLASS_NAME);
    }

    public static void applyArgs(SearchResultFragment fragment) {
        if(fragment == null)
            return;
        // For example, a Bundle built with only withMKeyword("abc") sets keyword to "abc" and
        // leaves room, host and pretty as they were.
        ArgsData mArgs = getArgs(fragment);
        if(mArgs.isQtRoom) {
            fragment.room = mArgs.getRoom();
        }
        if(mArgs.isQtHost) {
            fragment.host = mArgs.getHost();
        }
        if(mArgs.isQtPretty) {
            fragment.pretty = mArgs.getPretty();
        }
        if(mArgs.isQtMKeyword) {
            fragment.keyword = mArgs.getMKeyword();
        }
    }

    private static ArgsData readArgs(Bundle mSavedState) {
        ArgsData mArgs = new ArgsData();
        if(mSavedState == null)
            return mArgs;

        // Each key is read in its own try block, so a missing or mistyped value skips only that
        // field. The error is printed only while DebugFlags.isDebug() is true.
        try {
            mArgs.setRoom((BaseListItem<SearchBean>) (com.qtinject.andjump.api.BundleReader.read("com.selterel.basedomain.entity.clean.BaseListItem<com.selterel.basedomain.entity.clean.search.SearchBean>", mSavedState, "room")));
        } catch (Exception error) {
            if(DebugFlags.isDebug()) {
                error.printStackTrace();
            }
        }

        try {
            mArgs.setHost((BaseListItem<SearchBean>) (com.qtinject.andjump.api.BundleReader.read("com.selterel.basedomain.entity.clean.BaseListItem<com.selterel.basedomain.entity.clean.search.SearchBean>", mSavedState, "host")));
        } catch (Exception error) {
            if(DebugFlags.isDebug()) {
                error.printStackTrace();
            }
        }

        try {
            mArgs.setPretty((BaseListItem<SearchBean>) (com.qtinject.andjump.api.BundleReader.read("com.selterel.basedomain.entity.clean.BaseListItem<com.selterel.basedomain.entity.clean.search.SearchBean>", mSavedState, "pretty")));
        } catch (Exception error) {
            if(DebugFlags.isDebug()) {
                error.printStackTrace();
            }
        }

        try {
            // Values pass through the public setters, so any non-null result raises the matching
            // flag, just as the with methods do.
            mArgs.setMKeyword((java.lang.String) (com.qtinject.andjump.api.BundleReader.read("java.lang.String", mSavedState, "mKeyword")));
        } catch (Exception error) {
            if(DebugFlags.isDebug()) {
                error.printStackTrace();
            }
        }

        return mArgs;
    }

    public Bundle toBundle() {
        Bundle mSaveInstanceState;
        mSaveInstanceState = new Bundle();
        // args travels as one Serializable entry, so getInstance must have set it before this
        // runs.
        mSaveInstanceState.putSerializable(FRAGMENT_CLASS_NAME, args);
        return mSaveInstanceState;
    }

    /**
     * One builder is shared by all callers, and getInstance replaces args on every call. A chain
     * that has not yet reached createFragment loses its values if getInstance is called again in
     * the meantime.
     */
    private static QtSearchResultFragment instance;
    public static QtSearchResultFragment getInstance() {
        if(instance == null) {
            instance = new QtSearchResultFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    /**
     * Each with method writes into the current args and returns the same builder, so the calls
     * chain in any order before createFragment.
     */
    public QtSearchResultFragment withRoom(BaseListItem<SearchBean> room) {
        args.setRoom(room);
        return this;
    }

    public QtSearchResultFragment withHost(BaseListItem<SearchBean> host) {
        args.setHost(host);
        return this;
    }

    public QtSearchResultFragment withPretty(BaseListItem<SearchBean> pretty) {
        args.setPretty(pretty);
        return this;
    }

    public QtSearchResultFragment withMKeyword(String mKeyword) {
        args.setMKeyword(mKeyword);
        return this;
    }

    public SearchResultFragment createFragment() {
        SearchResultFragment fragment;
        fragment = new SearchResultFragment();
        // The new fragment carries only the Bundle; its fields are filled later, when applyArgs or
        // bind runs on it.
        fragment.setArguments(toBundle());
        return fragment;
    }
}
