package com.selterel.tga.clean.search;

import android.content.Context;

import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.basedomain.xutils.exception.DbException;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.view.TagCloudView;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: each searched keyword is kept once with how often and when it was last
 * searched, and shown newest first as a tag cloud.
 */
public class TagCloudPresenter {

    static final String DB_NAME = "app_data.db";

    /**
     * What the history header shows.
     */
    public interface HistoryView {
        void showHistory();

        void hideHistory();

        void onHistoryItemClick(HistoryKeyWords historyKeyWords, int position);
    }

    private final TagCloudView tagView;
    private final HistoryView historyView;
    private final List<HistoryKeyWords> history = new ArrayList<>();

    /**
     * Both may be null when only keywords are saved.
     */
    public TagCloudPresenter(TagCloudView tagView, HistoryView historyView) {
        this.tagView = tagView;
        this.historyView = historyView;
        if (tagView != null) {
            tagView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                    if (TagCloudPresenter.this.historyView != null && position < history.size()) {
                        TagCloudPresenter.this.historyView.onHistoryItemClick(history.get(position), position);
                    }
                }
            });
        }
    }

    DbUtils db() {
        Context context = tagView != null ? tagView.getContext() : App.getAppContext();
        return DbUtils.create(context, DB_NAME);
    }

    /**
     * A first search stores the keyword with count 1; a repeat raises the count and refreshes the
     * last time, which orders the history.
     */
    public void search(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        try {
            DbUtils dbUtils = db();
            HistoryKeyWords keyWords = dbUtils.findFirst(Selector.from(HistoryKeyWords.class)
                    .where("keyword", "=", keyword));
            if (keyWords == null) {
                keyWords = new HistoryKeyWords();
                keyWords.setKeyWord(keyword);
                keyWords.setCount(1);
                keyWords.setLastTime(System.currentTimeMillis());
                dbUtils.save(keyWords);
            } else {
                keyWords.setCount(keyWords.getCount() + 1);
                keyWords.setLastTime(System.currentTimeMillis());
                dbUtils.update(keyWords);
            }
        } catch (DbException e) {
            LogUtil2.error(e);
        }
    }

    /**
     * Reads the history newest first; the header is hidden while there is none.
     */
    public void loadHistory() {
        history.clear();
        try {
            List<HistoryKeyWords> words = db().findAll(Selector.from(HistoryKeyWords.class).orderBy("last_time", true));
            if (words != null) {
                history.addAll(words);
            }
        } catch (DbException e) {
            LogUtil2.error(e);
        }
        List<String> tags = new ArrayList<>();
        for (HistoryKeyWords word : history) {
            tags.add(word.getKeyWord());
        }
        if (tagView != null) {
            tagView.setTags(tags);
        }
        if (historyView != null) {
            if (history.isEmpty()) {
                historyView.hideHistory();
            } else {
                historyView.showHistory();
            }
        }
    }

    public void clearHistory() {
        try {
            db().dropTable(HistoryKeyWords.class);
        } catch (DbException e) {
            LogUtil2.error(e);
        }
        loadHistory();
    }
}
