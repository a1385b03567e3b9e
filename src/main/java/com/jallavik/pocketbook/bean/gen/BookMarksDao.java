/*
 * Maps BookMarks objects to rows of the BOOK_MARKS table for greenDAO's AbstractDao, keyed by the
 * Long _id column, which here is the first column. Each property's ordinal fixes its position in
 * createTable, its statement parameter (ordinal + 1) and its cursor column (offset + ordinal), and
 * every method below depends on that shared order. Unlike BookInfoDao, it keeps no session and
 * passes none to its entities.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.BookMarks;

/** 
 * DAO for table "BOOK_MARKS".
*/
public class BookMarksDao extends AbstractDao<BookMarks, Long> {

    /**
     * Table name for callers; the CREATE and DROP statements below write "BOOK_MARKS" literally
     * rather than using this constant.
     */
    public static final String TABLENAME = "BOOK_MARKS";

    /**
     * Properties of entity BookMarks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key has ordinal 0: statement parameter 1 and cursor column offset + 0, the column
         * readKey and both readEntity methods read first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        /**
         * Chapter and PagePos are primitive ints, so createTable gives them INTEGER NOT NULL and
         * bindValues always binds them.
         */
        public final static Property Chapter = new Property(2, int.class, "chapter", false, "CHAPTER");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property PagePos = new Property(4, int.class, "pagePos", false, "PAGE_POS");
        public final static Property Sistid = new Property(5, String.class, "sistid", false, "SISTID");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
    }


    public BookMarksDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class only; this DAO does not store it.
     */
    public BookMarksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CHAPTER and PAGE_POS are NOT NULL. When a row is inserted with NULL in the
        // AUTOINCREMENT _id column, SQLite fills in the id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"CHAPTER\" INTEGER NOT NULL ," + // 2: chapter
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 4: pagePos
                "\"SISTID\" TEXT," + // 5: sistid
                "\"TEXT\" TEXT," + // 6: text
                "\"TIME\" TEXT);"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARKS\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters 1 to 8 in ordinal order after clearing the previous bindings. A null id or
     * a null text field therefore reaches SQLite as NULL, and a null id lets SQLite assign the key
     * on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMarks entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getPagePos());
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(6, sistid);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    /**
     * Mirror of the overload above for a raw Android SQLiteStatement; make every edit in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMarks entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getPagePos());
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(6, sistid);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    /**
     * Key from the first column of the row at offset; a NULL cell gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a BookMarks from the row. With offset 0, chapter comes from column 2 and pagePos from
     * column 4, both read with getInt and not checked for NULL, since the table forbids NULL
     * there.
     */
    @Override
    public BookMarks readEntity(Cursor cursor, int offset) {
        BookMarks entity = new BookMarks( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.getInt(offset + 2), // chapter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.getInt(offset + 4), // pagePos
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sistid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // time
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object from the row, using the same column mapping as the constructor
     * form above.
     */
    @Override
    public void readEntity(Cursor cursor, BookMarks entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter(cursor.getInt(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPagePos(cursor.getInt(offset + 4));
        entity.setSistid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Stores the row id that SQLite returned for the insert as the entity's id, and returns it as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookMarks entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity as well as for one without an id.
     */
    @Override
    public Long getKey(BookMarks entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; true once an id is set, either by the caller or after an insert.
     */
    @Override
    public boolean hasKey(BookMarks entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
