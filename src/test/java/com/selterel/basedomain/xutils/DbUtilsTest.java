package com.selterel.basedomain.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selterel.basedomain.db.InteractInfo;
import com.selterel.basedomain.entity.HistoryKeyWords;
import com.selterel.basedomain.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app's small entity database: search history and interaction invite counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilsTest {

    private final DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "test.db");

    private void search(String word, long time) throws Exception {
        HistoryKeyWords found = db.findFirst(Selector.from(HistoryKeyWords.class).where("keyword", "=", word));
        if (found == null) {
            HistoryKeyWords keyWords = new HistoryKeyWords();
            keyWords.setKeyWord(word);
            keyWords.setLastTime(time);
            keyWords.setCount(1);
            db.save(keyWords);
        } else {
            found.setCount(found.getCount() + 1);
            found.setLastTime(time);
            db.update(found);
        }
    }

    /** Job: search history counts repeats and lists the latest search first. */
    @Test
    public void searchHistoryCountsRepeatsLatestFirst() throws Exception {
        search("football", 100);
        search("it's \"quoted\"; DROP TABLE x", 200);
        search("football", 300);

        List<HistoryKeyWords> history = db.findAll(Selector.from(HistoryKeyWords.class).orderBy("last_time", true));

        assertEquals(2, history.size());
        assertEquals("football", history.get(0).getKeyWord());
        assertEquals(2, history.get(0).getCount());
        assertEquals(300, history.get(0).getLastTime());
        assertEquals("it's \"quoted\"; DROP TABLE x", history.get(1).getKeyWord());
        assertEquals(1, history.get(1).getCount());
    }

    /** saveOrUpdate inserts once, then updates that row; a dropped table reads as empty. */
    @Test
    public void saveOrUpdateKeepsOneRowAndDropTableEmptiesIt() throws Exception {
        InteractInfo info = new InteractInfo();
        info.setHostInteractiveId(7);
        info.setInviteCount(3);
        db.saveOrUpdate(info);
        assertTrue(info.getId() > 0);

        InteractInfo stored = db.findFirst(Selector.from(InteractInfo.class).where("col_id", "=", 7));
        stored.setInviteCount(0);
        db.saveOrUpdate(stored);

        List<InteractInfo> all = db.findAll(Selector.from(InteractInfo.class));
        assertEquals(1, all.size());
        assertEquals(0, all.get(0).getInviteCount());

        db.dropTable(InteractInfo.class);
        assertNull(db.findFirst(Selector.from(InteractInfo.class).where("col_id", "=", 7)));
    }
}
