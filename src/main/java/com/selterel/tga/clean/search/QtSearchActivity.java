/*
 * Passes a search keyword to SearchActivity. getInstance returns one shared builder with fresh
 * arguments, withKeyWord fills them, and createIntent or start send them serialized under the
 * activity's canonical class name. On the receiving side, accepts and applyArgs read them back
 * into the activity's searchTag, falling back to a legacy "keyWord" string extra.
 */
package com.selterel.tga.clean.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSearchActivity implements ComponentBinder {

    /**
     * Used as the extra key for the serialized arguments.
     */
    private static final String searchActivityName = SearchActivity.class.getCanonicalName();

    private static QtSearchActivity instance;

    /**
     * Never changed from -1, and startActivityForResult treats a negative code as not expecting a
     * result.
     */
    private int requestCode = -1;
    private ArgsData args;

    @Override
    public boolean accepts(Object target) {
        if (target != null && target instanceof SearchActivity) {
            applyArgs((SearchActivity) target);
            return true;
        }
        return false;
    }

    @Override
    public Class targetClass() {
        return SearchActivity.class;
    }

    public static ArgsData parseArgs(Intent intent) {
        // Prefers the serialized extra and otherwise falls back to the legacy reader, so the
        // result is never null.
        if (intent != null && intent.getSerializableExtra(searchActivityName) != null)
            return (ArgsData) intent.getSerializableExtra(searchActivityName);
        return parseLegacyArgs(intent);
    }

    public static void applyArgs(SearchActivity target) {
        if (target == null) return;
        ArgsData data = parseArgs(target.getIntent());
        // searchTag is set only when setKeyWord actually stored a different reference.
        if (data.isQtKeyWord) target.searchTag = data.getKeyWord();
    }

    private static ArgsData parseLegacyArgs(Intent intent) {
        ArgsData data = new ArgsData();
        if (intent == null) return data;
        try {
            String keyword = (String) BundleReader.read("java.lang.String", intent, "keyWord");
            data.setKeyWord(keyword);
        } catch (Exception e) {
            // A failed legacy read is swallowed and the data stays empty; the trace is printed
            // only in debug mode.
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        return data;
    }

    public static QtSearchActivity getInstance() {
        if (instance == null) {
            instance = new QtSearchActivity();
        }

        // Arguments are reset on every call, so a builder chain must start from getInstance. A
        // chain started earlier loses its keyword.
        instance.args = new ArgsData();
        return instance;
    }

    public QtSearchActivity withKeyWord(String keyWord) {
        this.args.setKeyWord(keyWord);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(searchActivityName, this.args);
        return intent;
    }

    public QtSearchActivity start(Activity activity) {
        activity.startActivityForResult(this.createIntent(activity), this.requestCode);
        return this;
    }

    private QtSearchActivity() {
    }

    public static class ArgsData implements Serializable {

        private String keyWord;
        private boolean isQtKeyWord;

        public String getKeyWord() {
            return keyWord;
        }

        public ArgsData setKeyWord(String keyWord) {
            // Compares references, not contents. Passing null to fresh args leaves isQtKeyWord
            // false, and once set the flag is never cleared.
            if (this.keyWord != keyWord) {
                this.setQtKeyWord(true);
                this.keyWord = keyWord;
            }
            return this;
        }

        private ArgsData setQtKeyWord(boolean isQtKeyWord) {
            this.isQtKeyWord = isQtKeyWord;
            return this;
        }
    }
}
