/*
 * Persists Book objects in the BOOK table through greenDAO, keyed by a text id stored in
 * NOVELS_ID. Its 22 properties fix three parallel orders: the CREATE TABLE column list, the
 * 1-based bind indexes (ordinal + 1) in bindValues and the cursor positions (offset + ordinal) in
 * readEntity. Several column names differ from the Java field names, so raw SQL must use the
 * Property column names rather than field names. The DaoSession passed to the two-argument
 * constructor is handed to each attached Book, which lets the book resolve its relations.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.Book;

/** 
 * DAO for table "BOOK".
*/
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a caller-supplied String and not a row id, so it must be set before
         * insert.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "NOVELS_ID");
        /**
         * The field called name is stored in AUTHOR_NAME, and siteid below is stored in SOURCE_ID;
         * queries should go through these Property objects to reach the right column.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "AUTHOR_NAME");
        public final static Property Category_id = new Property(2, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Last_id = new Property(3, String.class, "last_id", false, "LAST_ID");
        public final static Property Siteid = new Property(4, String.class, "siteid", false, "SOURCE_ID");
        public final static Property Novel_name = new Property(5, String.class, "novel_name", false, "NOVEL_NAME");
        public final static Property Novel_cover = new Property(6, String.class, "novel_cover", false, "NOVEL_COVER");
        public final static Property Last_time = new Property(7, String.class, "last_time", false, "LAST_TIME");
        public final static Property Last_name = new Property(8, String.class, "last_name", false, "LAST_NAME");
        public final static Property Initial = new Property(9, String.class, "initial", false, "INITIAL");
        /**
         * The primitive properties (the boolean flags plus the ints oid and chaptersCount) map to
         * NOT NULL INTEGER columns and are always bound; the String properties are nullable.
         */
        public final static Property IsCollect = new Property(10, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property Oid = new Property(11, int.class, "oid", false, "OID");
        public final static Property IsFromSD = new Property(12, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(14, String.class, "time", false, "TIME");
        public final static Property IsUpdate = new Property(15, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(16, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(17, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsYf = new Property(18, boolean.class, "isYf", false, "IS_YF");
        public final static Property LastRead = new Property(19, String.class, "lastRead", false, "LAST_READ");
        /**
         * chaptersCount is stored in the column CHAPTERS, not CHAPTERS_COUNT.
         */
        public final static Property ChaptersCount = new Property(20, int.class, "chaptersCount", false, "CHAPTERS");
        public final static Property LastChapter = new Property(21, String.class, "lastChapter", false, "LAST_CHAPTER");
    }

    /**
     * Kept so attachEntity can hand the session to each Book; only the two-argument constructor
     * sets it, so it stays null with the one-argument constructor.
     */
    private DaoSession daoSession;


    public BookDao(DaoConfig config) {
        super(config);
    }
    
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, and readEntity reads by position, so adding a column in
        // the middle shifts every later field. With ifNotExists true the statement becomes CREATE
        // TABLE IF NOT EXISTS.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"NOVELS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"AUTHOR_NAME\" TEXT," + // 1: name
                "\"CATEGORY_ID\" TEXT," + // 2: category_id
                "\"LAST_ID\" TEXT," + // 3: last_id
                "\"SOURCE_ID\" TEXT," + // 4: siteid
                "\"NOVEL_NAME\" TEXT," + // 5: novel_name
                "\"NOVEL_COVER\" TEXT," + // 6: novel_cover
                "\"LAST_TIME\" TEXT," + // 7: last_time
                "\"LAST_NAME\" TEXT," + // 8: last_name
                "\"INITIAL\" TEXT," + // 9: initial
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 10: isCollect
                "\"OID\" INTEGER NOT NULL ," + // 11: oid
                "\"IS_FROM_SD\" INTEGER NOT NULL ," + // 12: isFromSD
                "\"TITLE\" TEXT," + // 13: title
                "\"TIME\" TEXT," + // 14: time
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 15: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 16: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 17: isSm
                "\"IS_YF\" INTEGER NOT NULL ," + // 18: isYf
                "\"LAST_READ\" TEXT," + // 19: lastRead
                "\"CHAPTERS\" INTEGER NOT NULL ," + // 20: chaptersCount
                "\"LAST_CHAPTER\" TEXT);"); // 21: lastChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing is needed because the compiled statement is reused between rows; without it, a
        // null field would keep the previous book's value instead of going in as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is left unbound, so the NOT NULL key column rejects the insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }
 
        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }
 
        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }
 
        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        // Booleans become 1 or 0; for example, a collected book writes 1 at index 11, the slot for
        // ordinal 10.
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        // oid and, further down, chaptersCount are ints widened to long for bindLong, and are
        // bound even when 0.
        stmt.bindLong(12, entity.getOid());
        stmt.bindLong(13, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
        // The four flag columns follow in ordinal order 15 to 18, bound at indexes 16 to 19.
        stmt.bindLong(16, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(20, lastRead);
        }
        // chaptersCount goes to index 21 (CHAPTERS), then the nullable lastChapter goes to the
        // last index, 22.
        stmt.bindLong(21, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        // Mirrors the DatabaseStatement binding above for Android's SQLiteStatement; any change to
        // one must be made to the other with the same indexes.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }
 
        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }
 
        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }
 
        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        // Same flag encoding as above: 1 for true and 0 for false.
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(12, entity.getOid());
        stmt.bindLong(13, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
        stmt.bindLong(16, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(20, lastRead);
        }
        stmt.bindLong(21, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
    }

    @Override
    protected final void attachEntity(Book entity) {
        // After the base step, the book gets the session from the constructor so its relation
        // getters can query through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text at offset + 0; a NULL there reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order 0 to 21. Text columns go through isNull so NULL stays
        // null, flag columns turn any non-zero value into true, and the int columns oid and
        // chaptersCount are read directly.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // novel_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // novel_cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initial
            cursor.getShort(offset + 10) != 0, // isCollect
            cursor.getInt(offset + 11), // oid
            cursor.getShort(offset + 12) != 0, // isFromSD
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // time
            cursor.getShort(offset + 15) != 0, // isUpdate
            cursor.getShort(offset + 16) != 0, // isLocal
            cursor.getShort(offset + 17) != 0, // isSm
            cursor.getShort(offset + 18) != 0, // isYf
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastRead
            cursor.getInt(offset + 20), // chaptersCount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // lastChapter
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing book from the row, at the same positions as the
     * constructor form, so an instance already held is refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNovel_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNovel_cover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A stored 0 gives false and anything else gives true; for example, IS_COLLECT 1 restores
        // a collected book.
        entity.setIsCollect(cursor.getShort(offset + 10) != 0);
        entity.setOid(cursor.getInt(offset + 11));
        entity.setIsFromSD(cursor.getShort(offset + 12) != 0);
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsUpdate(cursor.getShort(offset + 15) != 0);
        entity.setIsLocal(cursor.getShort(offset + 16) != 0);
        entity.setIsSm(cursor.getShort(offset + 17) != 0);
        entity.setIsYf(cursor.getShort(offset + 18) != 0);
        entity.setLastRead(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Position 20 is CHAPTERS, read back as the int chaptersCount.
        entity.setChaptersCount(cursor.getInt(offset + 20));
        entity.setLastChapter(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * The row id SQLite returns is not the key here; the key is the id the book already carried
     * into the insert, returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null book yields a null key instead of a call on null.
     */
    @Override
    public String getKey(Book entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The DAO never generates ids, so whether a book has a key depends only on what the caller
     * set.
     */
    @Override
    public boolean hasKey(Book entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the base class write row values back into existing Book objects, as the in-place
     * readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
