/*
 * Tests the greenDAO schema and two entity round trips on Robolectric's SQLite. Each test opens
 * dao-test.db through DevOpenHelper with a new session, and the database is closed afterwards. The
 * round trips clear the session's identity scope before reading, so values come from the database
 * and not from cached objects; assertNotSame confirms this. The table test also requires every
 * table to be empty.
 */
package com.jallavik.pocketbook.bean.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The greenDAO layer on Robolectric's SQLite: tables, a shelf book with its chapters, a site rule. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private Database db;
    private DaoSession session;

    @Before
    public void open() {
        // DevOpenHelper creates all entity tables when the database file is new.
        db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dao-test.db").getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void createsEveryTable() {
        Set<String> tables = new HashSet<>();
        // sqlite_master also lists tables the platform adds, such as android_metadata, so the
        // check is containment and not equality.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        // The fixed count of 24 fails whenever an entity is added or removed without this number
        // being updated.
        assertEquals(24, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is used as the failure message, so a missing table is named in the
            // report.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
            assertEquals(0, dao.count());
        }
    }

    @Test
    public void savesShelfBookWithChapters() {
        BookInfo book = new BookInfo();
        book.setName("斗破苍穹");
        book.setAuthor("天蚕土豆");
        book.setBookId("1001");
        book.setSite("www.site.example");
        book.setIsCollected(true);
        book.setReadCount(2);
        session.getBookInfoDao().insert(book);
        // insert writes the generated row id back into the entity, and the chapters below need
        // that id.
        assertNotNull(book.getId());

        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            BookChapterBean chapter = new BookChapterBean();
            // Each chapter carries the book's row id, and getBookChapterList below is expected to
            // find the chapters through it.
            chapter.setMarterId(book.getId());
            chapter.setBookId(book.getBookId());
            chapter.setSiteid(book.getSite());
            chapter.setName("第" + i + "章");
            chapter.setUrl("http://www.site.example/1001/" + i + ".html");
            chapters.add(chapter);
        }
        session.getBookChapterBeanDao().insertInTx(chapters);

        // Without clear, load could return the same cached instance, and the round trip would
        // prove nothing.
        session.clear();
        BookInfo read = session.getBookInfoDao().load(book.getId());
        assertNotSame(book, read);
        assertEquals("斗破苍穹", read.getName());
        assertEquals("天蚕土豆", read.getAuthor());
        assertEquals("1001", read.getBookId());
        assertEquals("www.site.example", read.getSite());
        assertTrue(read.getIsCollected());
        assertEquals(2, read.getReadCount());
        // The chapter order is checked, 第1章 first and the third URL last, which matches the
        // insertion order.
        List<BookChapterBean> readChapters = read.getBookChapterList();
        assertEquals(3, readChapters.size());
        assertEquals("第1章", readChapters.get(0).getName());
        assertEquals("http://www.site.example/1001/3.html", readChapters.get(2).getUrl());

        // unique returns null when no row matches, so a wrong name would fail on found.getId().
        BookInfo found = session.getBookInfoDao().queryBuilder()
                .where(BookInfoDao.Properties.Name.eq("斗破苍穹")).unique();
        assertEquals(book.getId(), found.getId());
    }

    @Test
    public void savesSiteRule() {
        RuleInfo rule = new RuleInfo();
        rule.setName("site1");
        rule.setSite("www.site.example");
        rule.setSearchUrl("http://www.site.example/search?q=%s");
        rule.setChapterRule("<dd>(.*?)</dd>");
        // insertOrReplace overwrites any existing row with the same primary key instead of
        // failing.
        session.getRuleInfoDao().insertOrReplace(rule);

        session.clear();
        RuleInfo read = session.getRuleInfoDao().queryBuilder()
                .where(RuleInfoDao.Properties.Site.eq("www.site.example")).unique();
        assertNotSame(rule, read);
        assertEquals("site1", read.getName());
        assertEquals("http://www.site.example/search?q=%s", read.getSearchUrl());
        assertEquals("<dd>(.*?)</dd>", read.getChapterRule());
    }
}
