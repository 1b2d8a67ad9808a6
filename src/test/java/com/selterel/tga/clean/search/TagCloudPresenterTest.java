package com.selterel.tga.clean.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.tga.view.TagCloudView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Search keeps its history: each keyword once, newest first, shown as tags that search again
 * when tapped, and cleared on request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagCloudPresenterTest {

    static class Header implements TagCloudPresenter.HistoryView {
        Boolean shown;
        HistoryKeyWords clicked;

        public void showHistory() { shown = true; }

        public void hideHistory() { shown = false; }

        public void onHistoryItemClick(HistoryKeyWords historyKeyWords, int position) { clicked = historyKeyWords; }
    }

    private final TagCloudView tags = new TagCloudView(RuntimeEnvironment.getApplication());
    private final Header header = new Header();
    private final TagCloudPresenter presenter = new TagCloudPresenter(tags, header);

    private String tag(int i) {
        return ((TextView) tags.getChildAt(i)).getText().toString();
    }

    @Test
    public void searchedKeywordsShowOnceNewestFirstAndSearchAgainWhenTapped() throws Exception {
        presenter.clearHistory();
        assertFalse(header.shown);

        presenter.search("lol");
        Thread.sleep(5);
        presenter.search("dota");
        Thread.sleep(5);
        presenter.search("lol");
        presenter.search("  ");
        presenter.loadHistory();

        assertTrue(header.shown);
        assertEquals(2, tags.getChildCount());
        assertEquals("lol", tag(0));
        assertEquals("dota", tag(1));

        tags.getChildAt(0).performClick();
        assertEquals("lol", header.clicked.getKeyWord());
        assertEquals(2, header.clicked.getCount());
    }

    @Test
    public void clearingHidesTheHistory() {
        presenter.search("cs");
        presenter.loadHistory();
        assertTrue(header.shown);

        presenter.clearHistory();
        assertFalse(header.shown);
        assertEquals(0, tags.getChildCount());
    }
}
