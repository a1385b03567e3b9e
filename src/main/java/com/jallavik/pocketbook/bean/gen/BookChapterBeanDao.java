/*
 * Persists chapter entries in BOOK_CHAPTER_BEAN through greenDAO and serves two lookups that load
 * a chapter list. Each row has a numeric auto-increment id, a MARTER_ID link to a BookInfo and a
 * BOOK_ID text link to a Book, plus site, chapter and author strings and a VIP flag. Property
 * ordinals, CREATE TABLE column order, bind indexes (ordinal + 1) and cursor positions (offset +
 * ordinal) all line up, so adding or moving a column means changing all four together. The two
 * relationship queries are each built once and then reused on every thread with a fresh parameter.
 */
package com.jallavik.pocketbook.bean.gen;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.jallavik.pocketbook.bean.BookChapterBean;

/** 
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A nullable Long, so a new chapter can leave it unset and let SQLite pick the row id; it
         * maps to the column _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Numeric link used by the BookInfo relation query, separate from the text BookId link
         * used by the Book relation.
         */
        public final static Property MarterId = new Property(1, Long.class, "marterId", false, "MARTER_ID");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property Siteid = new Property(3, String.class, "siteid", false, "SITEID");
        public final static Property Cid = new Property(4, String.class, "cid", false, "CID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property BookName = new Property(7, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookAuthor = new Property(8, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        /**
         * isVip is a primitive boolean, hence the NOT NULL INTEGER column that holds 1 or 0.
         */
        public final static Property IsVip = new Property(9, boolean.class, "isVip", false, "IS_VIP");
    }

    /**
     * Cached relation queries, null until first use and created under synchronized(this).
     */
    private Query<BookChapterBean> book_BookChapterListQuery;
    private Query<BookChapterBean> bookInfo_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order because readEntity reads by position and not by
        // name; moving one shifts every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARTER_ID\" INTEGER," + // 1: marterId
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"SITEID\" TEXT," + // 3: siteid
                "\"CID\" TEXT," + // 4: cid
                "\"NAME\" TEXT," + // 5: name
                "\"URL\" TEXT," + // 6: url
                "\"BOOK_NAME\" TEXT," + // 7: bookName
                "\"BOOK_AUTHOR\" TEXT," + // 8: bookAuthor
                "\"IS_VIP\" INTEGER NOT NULL );"); // 9: isVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Bindings are cleared first since greenDAO reuses the compiled statement; without this, a
        // null field would keep the previous row's value instead of going in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT column receives a fresh row id; a set id
        // is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long marterId = entity.getMarterId();
        if (marterId != null) {
            stmt.bindLong(2, marterId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(8, bookName);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(9, bookAuthor);
        }
        // The flag is always bound, as 1 for a VIP chapter and 0 otherwise, which satisfies the
        // NOT NULL column.
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        // Mirrors the DatabaseStatement binding above for Android's SQLiteStatement; any change to
        // one must be copied to the other with the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long marterId = entity.getMarterId();
        if (marterId != null) {
            stmt.bindLong(2, marterId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(8, bookName);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(9, bookAuthor);
        }
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, which is non-zero when these columns follow
        // another table's columns in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL _id, MARTER_ID or text
        // column becomes null in the object instead of being read as a value.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // marterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // siteid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bookName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookAuthor
            cursor.getShort(offset + 9) != 0 // isVip
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing chapter from the row, at the same positions as the
     * constructor form, so an instance already held can be reloaded in place.
     */
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero IS_VIP value reads back as true.
        entity.setIsVip(cursor.getShort(offset + 9) != 0);
     }
    
    /**
     * After an insert, the row id SQLite assigned is copied into the entity and returned as its
     * key; for example, inserting a chapter with a null id that becomes row 57 leaves getId() at
     * 57.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookChapterBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A chapter counts as keyed only once its id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(BookChapterBean entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the base class write values such as the new key back into existing chapter
     * objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "bookChapterList" to-many relationship of Book. */
    public List<BookChapterBean> _queryBook_BookChapterList(String bookId) {
        // The query is built once with a placeholder for BOOK_ID; the lock stops two threads from
        // building it at the same time.
        synchronized (this) {
            if (book_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real book id is set for each call
                // below.
                queryBuilder.where(Properties.BookId.eq(null));
                book_BookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting parameter 0 cannot
        // change a query another thread is running. For example, bookId "1001" lists every row
        // whose BOOK_ID is "1001".
        Query<BookChapterBean> query = book_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of BookInfo. */
    public List<BookChapterBean> _queryBookInfo_BookChapterList(Long marterId) {
        // Same one-time build as above, but filtered on the numeric MARTER_ID column.
        synchronized (this) {
            if (bookInfo_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MarterId.eq(null));
                bookInfo_BookChapterListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy again; a marterId of 7 returns every row with MARTER_ID 7.
        Query<BookChapterBean> query = bookInfo_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, marterId);
        return query.list();
    }

}
