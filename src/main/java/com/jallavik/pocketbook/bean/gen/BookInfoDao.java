/*
 * Maps BookInfo objects to rows of the BOOK_INFO SQLite table and back for greenDAO's AbstractDao,
 * keyed by the Long _id column. The Properties ordinals fix one column order that createTable,
 * both bindValues overloads and the cursor readers all share: the property with ordinal n is
 * statement parameter n + 1 and cursor column offset + n. Writes go from entity through bindValues
 * into a statement. Reads go from a cursor through readEntity, with readKey pulling out only the
 * key. attachEntity gives each entity the session held by this DAO. Boolean fields are stored as
 * integer 0 or 1.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.page.BookInfo;

/** 
 * DAO for table "BOOK_INFO".
*/
public class BookInfoDao extends AbstractDao<BookInfo, Long> {

    /**
     * Table name for callers; createTable and dropTable spell "BOOK_INFO" out themselves, so
     * changing this constant alone would not change the SQL they run.
     */
    public static final String TABLENAME = "BOOK_INFO";

    /**
     * Properties of entity BookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name. The ordinal must equal the column's position in createTable, because
         * binding and reading use it as an index. Name has ordinal 0, so it is statement parameter
         * 1 and cursor column offset + 0.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property Introl = new Property(2, String.class, "introl", false, "INTROL");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property UpdataTime = new Property(4, String.class, "updataTime", false, "UPDATA_TIME");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Site = new Property(6, String.class, "site", false, "SITE");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        /**
         * The key sits in the middle of the column order, not first: ordinal 8 makes it statement
         * parameter 9 and cursor column offset + 8, the position readKey reads.
         */
        public final static Property Id = new Property(8, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(9, String.class, "bookId", false, "BOOK_ID");
        public final static Property Updated = new Property(10, String.class, "updated", false, "UPDATED");
        public final static Property LastRead = new Property(11, String.class, "lastRead", false, "LAST_READ");
        /**
         * A boolean property kept in an INTEGER NOT NULL column, written as 1 for true and 0 for
         * false.
         */
        public final static Property ChaptersCount = new Property(12, boolean.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(13, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property CateUrl = new Property(14, String.class, "cateUrl", false, "CATE_URL");
        public final static Property InfoUrl = new Property(15, String.class, "infoUrl", false, "INFO_URL");
        /**
         * ReadCount and ChapterCount are primitive ints, so their columns are NOT NULL and they
         * are bound on every write, zero included.
         */
        public final static Property ReadCount = new Property(16, int.class, "readCount", false, "READ_COUNT");
        public final static Property ChapterCount = new Property(17, int.class, "chapterCount", false, "CHAPTER_COUNT");
        public final static Property UpdataSource = new Property(18, String.class, "updataSource", false, "UPDATA_SOURCE");
        public final static Property NewChapter = new Property(19, String.class, "newChapter", false, "NEW_CHAPTER");
        /**
         * IsUpdate through IsZhuigeng, ordinals 20 to 24, are further booleans stored as 0 or 1.
         */
        public final static Property IsUpdate = new Property(20, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(21, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(22, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsCollected = new Property(23, boolean.class, "isCollected", false, "IS_COLLECTED");
        public final static Property IsZhuigeng = new Property(24, boolean.class, "isZhuigeng", false, "IS_ZHUIGENG");
        public final static Property BookMarksList = new Property(25, String.class, "bookMarksList", false, "BOOK_MARKS_LIST");
        public final static Property SortName = new Property(26, String.class, "sortName", false, "SORT_NAME");
        /**
         * SortID is a boxed Long, so unlike the primitive columns it may hold NULL, and it is left
         * unbound when the entity's value is null.
         */
        public final static Property SortID = new Property(27, Long.class, "sortID", false, "SORT_ID");
    }

    /**
     * Session given to the two-argument constructor and passed to each entity in attachEntity; it
     * stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity hands null to entities.
     */
    public BookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fields backed by primitives get INTEGER NOT NULL, and object fields stay nullable. _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with NULL there gets a new id
        // from SQLite that does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"AUTHOR\" TEXT," + // 1: author
                "\"INTROL\" TEXT," + // 2: introl
                "\"IMG\" TEXT," + // 3: img
                "\"UPDATA_TIME\" TEXT," + // 4: updataTime
                "\"SOURCE\" TEXT," + // 5: source
                "\"SITE\" TEXT," + // 6: site
                "\"TITLE\" TEXT," + // 7: title
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 8: id
                "\"BOOK_ID\" TEXT," + // 9: bookId
                "\"UPDATED\" TEXT," + // 10: updated
                "\"LAST_READ\" TEXT," + // 11: lastRead
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 12: chaptersCount
                "\"LAST_CHAPTER\" TEXT," + // 13: lastChapter
                "\"CATE_URL\" TEXT," + // 14: cateUrl
                "\"INFO_URL\" TEXT," + // 15: infoUrl
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 16: readCount
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 17: chapterCount
                "\"UPDATA_SOURCE\" TEXT," + // 18: updataSource
                "\"NEW_CHAPTER\" TEXT," + // 19: newChapter
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 20: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 21: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 22: isSm
                "\"IS_COLLECTED\" INTEGER NOT NULL ," + // 23: isCollected
                "\"IS_ZHUIGENG\" INTEGER NOT NULL ," + // 24: isZhuigeng
                "\"BOOK_MARKS_LIST\" TEXT," + // 25: bookMarksList
                "\"SORT_NAME\" TEXT," + // 26: sortName
                "\"SORT_ID\" INTEGER);"); // 27: sortID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction.
     * Parameter n holds the property with ordinal n - 1, so the order here must match Properties
     * and createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfo entity) {
        // The statement may be reused across entities. Clearing first makes every parameter
        // skipped below for a null field bind as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(3, introl);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(5, updataTime);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(7, site);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        // A null id is left unbound, so _id receives NULL and SQLite chooses the key on insert; an
        // id that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(9, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(11, updated);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(12, lastRead);
        }
        // True binds 1 and false binds 0, matching the getShort(...) != 0 test used when reading
        // back.
        stmt.bindLong(13, entity.getChaptersCount() ? 1L: 0L);
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(14, lastChapter);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(15, cateUrl);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(16, infoUrl);
        }
        // Primitive ints are bound with no null check; a read count of zero is stored as 0, never
        // as NULL.
        stmt.bindLong(17, entity.getReadCount());
        stmt.bindLong(18, entity.getChapterCount());
 
        String updataSource = entity.getUpdataSource();
        if (updataSource != null) {
            stmt.bindString(19, updataSource);
        }
 
        String newChapter = entity.getNewChapter();
        if (newChapter != null) {
            stmt.bindString(20, newChapter);
        }
        stmt.bindLong(21, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsZhuigeng() ? 1L: 0L);
 
        String bookMarksList = entity.getBookMarksList();
        if (bookMarksList != null) {
            stmt.bindString(26, bookMarksList);
        }
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(27, sortName);
        }
 
        // With ordinal 27, SortID is the last parameter, 28, the total count of bound columns.
        Long sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(28, sortID);
        }
    }

    /**
     * Same binding as the overload above, but for a raw Android SQLiteStatement. Either overload
     * may be called, so both must be changed together to keep the parameter order identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfo entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(3, introl);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(5, updataTime);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(7, site);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(9, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(11, updated);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(12, lastRead);
        }
        stmt.bindLong(13, entity.getChaptersCount() ? 1L: 0L);
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(14, lastChapter);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(15, cateUrl);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(16, infoUrl);
        }
        stmt.bindLong(17, entity.getReadCount());
        stmt.bindLong(18, entity.getChapterCount());
 
        String updataSource = entity.getUpdataSource();
        if (updataSource != null) {
            stmt.bindString(19, updataSource);
        }
 
        String newChapter = entity.getNewChapter();
        if (newChapter != null) {
            stmt.bindString(20, newChapter);
        }
        stmt.bindLong(21, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsZhuigeng() ? 1L: 0L);
 
        String bookMarksList = entity.getBookMarksList();
        if (bookMarksList != null) {
            stmt.bindString(26, bookMarksList);
        }
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(27, sortName);
        }
 
        Long sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(28, sortID);
        }
    }

    /**
     * Runs the base hook first, then gives the entity this DAO's session, which is null for a DAO
     * built without one.
     */
    @Override
    protected final void attachEntity(BookInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key from column offset + 8, where _id sits in the row layout; a NULL cell
     * yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /**
     * Builds a new BookInfo from one cursor row whose columns start at offset, passing all 28
     * values to the constructor in ordinal order. Nullable text and Long columns become null when
     * the cell is NULL. Primitive columns are read directly, since the table forbids NULL there.
     */
    @Override
    public BookInfo readEntity(Cursor cursor, int offset) {
        // Example with offset 0: chaptersCount comes from column 12, and a stored 1 gives true;
        // any nonzero value reads as true and only 0 reads as false.
        BookInfo entity = new BookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // introl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updataTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // site
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bookId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updated
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastRead
            cursor.getShort(offset + 12) != 0, // chaptersCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastChapter
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cateUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // infoUrl
            cursor.getInt(offset + 16), // readCount
            cursor.getInt(offset + 17), // chapterCount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updataSource
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // newChapter
            cursor.getShort(offset + 20) != 0, // isUpdate
            cursor.getShort(offset + 21) != 0, // isLocal
            cursor.getShort(offset + 22) != 0, // isSm
            cursor.getShort(offset + 23) != 0, // isCollected
            cursor.getShort(offset + 24) != 0, // isZhuigeng
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // bookMarksList
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sortName
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // sortID
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same column mapping as
     * the constructor-based readEntity above; change the two together.
     */
    @Override
    public void readEntity(Cursor cursor, BookInfo entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntrol(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdataTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBookId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdated(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastRead(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChaptersCount(cursor.getShort(offset + 12) != 0);
        entity.setLastChapter(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInfoUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReadCount(cursor.getInt(offset + 16));
        entity.setChapterCount(cursor.getInt(offset + 17));
        entity.setUpdataSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNewChapter(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsUpdate(cursor.getShort(offset + 20) != 0);
        entity.setIsLocal(cursor.getShort(offset + 21) != 0);
        entity.setIsSm(cursor.getShort(offset + 22) != 0);
        entity.setIsCollected(cursor.getShort(offset + 23) != 0);
        entity.setIsZhuigeng(cursor.getShort(offset + 24) != 0);
        entity.setBookMarksList(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSortName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSortID(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
    /**
     * After an insert, copies the SQLite row id into the entity's id and returns it as the key.
     * From then on hasKey is true and getKey finds the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been given an id yet.
     */
    @Override
    public Long getKey(BookInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, set by the caller or by updateKeyAfterInsert. The entity
     * itself must not be null, since getId is called on it directly.
     */
    @Override
    public boolean hasKey(BookInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
