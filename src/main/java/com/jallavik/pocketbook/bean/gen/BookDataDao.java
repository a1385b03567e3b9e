/*
 * Maps BookData objects to and from rows of the BOOK_DATA SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the cursor offsets in
 * both readEntity methods and the statement bind indices all describe the same 21 columns. A
 * column with ordinal n is read from cursor offset + n and bound at parameter n + 1. Writes go
 * through bindValues, which leaves null fields unbound so they are stored as SQL NULL. Reads go
 * through readEntity, which turns SQL NULL back into Java null. The list of book sources passes
 * through B_Converter in both directions and is stored as one TEXT column.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallavik.pocketbook.bean.B_Converter;
import com.jallavik.pocketbook.bean.BookData;
import com.jallavik.pocketbook.bean.BookSource;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_DATA".
 */
public class BookDataDao extends AbstractDao<BookData, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_DATA";

    /**
     * Properties of entity BookData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinal is also the column's offset in every cursor read below. Id is
         * the only one flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property PrivateStore = new Property(1, String.class, "privateStore", false, "PRIVATE_STORE");
        public final static Property BookSourceSite = new Property(2, String.class, "bookSourceSite", false, "BOOK_SOURCE_SITE");
        public final static Property BookIcon = new Property(3, String.class, "bookIcon", false, "BOOK_ICON");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property UpdateMore = new Property(5, String.class, "updateMore", false, "UPDATE_MORE");
        public final static Property BookName = new Property(6, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Sources = new Property(7, String.class, "sources", false, "SOURCES");
        public final static Property BookId = new Property(8, String.class, "bookId", false, "BOOK_ID");
        public final static Property LastChapter = new Property(9, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property ReadChapter = new Property(10, String.class, "readChapter", false, "READ_CHAPTER");
        public final static Property ReadPage = new Property(11, String.class, "readPage", false, "READ_PAGE");
        public final static Property BookSourceName = new Property(12, String.class, "bookSourceName", false, "BOOK_SOURCE_NAME");
        public final static Property BookStore = new Property(13, String.class, "bookStore", false, "BOOK_STORE");
        public final static Property Introl = new Property(14, String.class, "introl", false, "INTROL");
        public final static Property UpdataTime = new Property(15, String.class, "updataTime", false, "UPDATA_TIME");
        /**
         * Primitive boolean, stored as INTEGER 1 or 0 in a NOT NULL column, so it has no null case
         * on either write or read.
         */
        public final static Property IsUpdata = new Property(16, boolean.class, "isUpdata", false, "IS_UPDATA");
        public final static Property SortName = new Property(17, String.class, "sortName", false, "SORT_NAME");
        /**
         * Boxed Long, unlike the primitive id, so a missing sort id stays null both when written
         * and when read back.
         */
        public final static Property SortID = new Property(18, Long.class, "sortID", false, "SORT_ID");
        public final static Property BookMarks = new Property(19, String.class, "bookMarks", false, "BOOK_MARKS");
        public final static Property Title = new Property(20, String.class, "title", false, "TITLE");
    }

    /**
     * Turns the sources list into the single TEXT value of the SOURCES column and back again; one
     * instance serves every bind and read of this DAO.
     */
    private final B_Converter sourcesConverter = new B_Converter();

    public BookDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session on to AbstractDao along with the table configuration.
     */
    public BookDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating an existing table is a no-op; without it, a second call
        // fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, as the trailing numbers show; _id
        // and IS_UPDATA are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"PRIVATE_STORE\" TEXT," + // 1: privateStore
                "\"BOOK_SOURCE_SITE\" TEXT," + // 2: bookSourceSite
                "\"BOOK_ICON\" TEXT," + // 3: bookIcon
                "\"AUTHOR\" TEXT," + // 4: author
                "\"UPDATE_MORE\" TEXT," + // 5: updateMore
                "\"BOOK_NAME\" TEXT," + // 6: bookName
                "\"SOURCES\" TEXT," + // 7: sources
                "\"BOOK_ID\" TEXT," + // 8: bookId
                "\"LAST_CHAPTER\" TEXT," + // 9: lastChapter
                "\"READ_CHAPTER\" TEXT," + // 10: readChapter
                "\"READ_PAGE\" TEXT," + // 11: readPage
                "\"BOOK_SOURCE_NAME\" TEXT," + // 12: bookSourceName
                "\"BOOK_STORE\" TEXT," + // 13: bookStore
                "\"INTROL\" TEXT," + // 14: introl
                "\"UPDATA_TIME\" TEXT," + // 15: updataTime
                "\"IS_UPDATA\" INTEGER NOT NULL ," + // 16: isUpdata
                "\"SORT_NAME\" TEXT," + // 17: sortName
                "\"SORT_ID\" INTEGER," + // 18: sortID
                "\"BOOK_MARKS\" TEXT," + // 19: bookMarks
                "\"TITLE\" TEXT);"); // 20: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; DaoMaster's upgrade
        // path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a prepared write statement from one entity through greenDAO's
     * statement wrapper; the SQLiteStatement overload below repeats the same steps and must be
     * kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookData entity) {
        // Reset first because a prepared statement is reused between entities: any field skipped
        // below as null then binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // id is a primitive long, so it is bound without a null check into parameter 1, the _id
        // column.
        stmt.bindLong(1, entity.getId());
 
        // Pattern for every nullable field: the bind index is the Property ordinal plus one, so
        // privateStore with ordinal 1 binds at 2, and a null value is left unbound.
        String privateStore = entity.getPrivateStore();
        if (privateStore != null) {
            stmt.bindString(2, privateStore);
        }
 
        String bookSourceSite = entity.getBookSourceSite();
        if (bookSourceSite != null) {
            stmt.bindString(3, bookSourceSite);
        }
 
        String bookIcon = entity.getBookIcon();
        if (bookIcon != null) {
            stmt.bindString(4, bookIcon);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String updateMore = entity.getUpdateMore();
        if (updateMore != null) {
            stmt.bindString(6, updateMore);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
 
        // The converter serializes the whole list into one string; a null list stays unbound,
        // while an empty list still goes through the converter.
        List<BookSource> sources = entity.getSources();
        if (sources != null) {
            stmt.bindString(8, sourcesConverter.convertToDatabaseValue(sources));
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(9, bookId);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(10, lastChapter);
        }
 
        String readChapter = entity.getReadChapter();
        if (readChapter != null) {
            stmt.bindString(11, readChapter);
        }
 
        String readPage = entity.getReadPage();
        if (readPage != null) {
            stmt.bindString(12, readPage);
        }
 
        String bookSourceName = entity.getBookSourceName();
        if (bookSourceName != null) {
            stmt.bindString(13, bookSourceName);
        }
 
        String bookStore = entity.getBookStore();
        if (bookStore != null) {
            stmt.bindString(14, bookStore);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(15, introl);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(16, updataTime);
        }
        // Mapped to 1 or 0 and always bound, matching the NOT NULL IS_UPDATA column; readEntity
        // turns any nonzero value back into true.
        stmt.bindLong(17, entity.getIsUpdata() ? 1L: 0L);
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(18, sortName);
        }
 
        // bindLong unboxes the value only after the null check, so a null sortID is never unboxed.
        Long sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(19, sortID);
        }
 
        String bookMarks = entity.getBookMarks();
        if (bookMarks != null) {
            stmt.bindString(20, bookMarks);
        }
 
        // title is the last column, with ordinal 20, so it binds at parameter 21.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written for Android's own SQLiteStatement;
     * a column added to one must be added to the other at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String privateStore = entity.getPrivateStore();
        if (privateStore != null) {
            stmt.bindString(2, privateStore);
        }
 
        String bookSourceSite = entity.getBookSourceSite();
        if (bookSourceSite != null) {
            stmt.bindString(3, bookSourceSite);
        }
 
        String bookIcon = entity.getBookIcon();
        if (bookIcon != null) {
            stmt.bindString(4, bookIcon);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String updateMore = entity.getUpdateMore();
        if (updateMore != null) {
            stmt.bindString(6, updateMore);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
 
        List<BookSource> sources = entity.getSources();
        if (sources != null) {
            // Must serialize the list exactly as the other overload does, since readEntity has
            // only one way to parse it back.
            stmt.bindString(8, sourcesConverter.convertToDatabaseValue(sources));
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(9, bookId);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(10, lastChapter);
        }
 
        String readChapter = entity.getReadChapter();
        if (readChapter != null) {
            stmt.bindString(11, readChapter);
        }
 
        String readPage = entity.getReadPage();
        if (readPage != null) {
            stmt.bindString(12, readPage);
        }
 
        String bookSourceName = entity.getBookSourceName();
        if (bookSourceName != null) {
            stmt.bindString(13, bookSourceName);
        }
 
        String bookStore = entity.getBookStore();
        if (bookStore != null) {
            stmt.bindString(14, bookStore);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(15, introl);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(16, updataTime);
        }
        stmt.bindLong(17, entity.getIsUpdata() ? 1L: 0L);
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(18, sortName);
        }
 
        Long sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(19, sortID);
        }
 
        String bookMarks = entity.getBookMarks();
        if (bookMarks != null) {
            stmt.bindString(20, bookMarks);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the given offset; the offset lets greenDAO read an entity
        // whose columns do not start at cursor column zero.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BookData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, so the argument order must
        // follow the Properties ordinals; with offset 0, bookName comes from column 6 and title
        // from column 20.
        BookData entity = new BookData( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // privateStore
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookSourceSite
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updateMore
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookName
            cursor.isNull(offset + 7) ? null : sourcesConverter.convertToEntityProperty(cursor.getString(offset + 7)), // sources
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastChapter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // readChapter
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readPage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bookSourceName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookStore
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // introl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updataTime
            cursor.getShort(offset + 16) != 0, // isUpdata
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sortName
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // sortID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bookMarks
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // title
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column mapping as the constructor path.
     * Every setter runs, so a field whose column holds NULL is overwritten with null rather than
     * kept.
     */
    @Override
    public void readEntity(Cursor cursor, BookData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPrivateStore(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookSourceSite(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateMore(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The converter rebuilds the list only when the column is not NULL, which mirrors
        // bindValues never binding a null list.
        entity.setSources(cursor.isNull(offset + 7) ? null : sourcesConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBookId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastChapter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadChapter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReadPage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBookSourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBookStore(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntrol(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdataTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value reads as true; the column is NOT NULL, so no null check is
        // needed.
        entity.setIsUpdata(cursor.getShort(offset + 16) != 0);
        entity.setSortName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // getLong's value is boxed into the Long field only when the column is not NULL.
        entity.setSortID(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBookMarks(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * Receives SQLite's row id after an insert and writes it into the entity, so the object's id
     * matches the row's _id; the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing; otherwise the primitive id is boxed, so
     * any non-null entity yields a non-null key.
     */
    @Override
    public Long getKey(BookData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, whatever the entity; getKey above is the
     * method that returns the id.
     */
    @Override    
    public boolean hasKey(BookData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run updates on BookData rows by their key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
