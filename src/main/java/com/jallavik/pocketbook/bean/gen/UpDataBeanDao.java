/*
 * Maps UpDataBean objects to rows of the UP_DATA_BEAN SQLite table. Properties fixes each field's
 * ordinal and column, and createTable and dropTable manage the schema. The bindValues overloads
 * write an entity into a statement, and readKey and readEntity rebuild it from a cursor. Ordinal n
 * in Properties is cursor column offset+n and statement parameter n+1, so a field added or moved
 * must change in every method. After an insert, updateKeyAfterInsert copies the database-assigned
 * row id back into the entity.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.UpDataBean;

/** 
 * DAO for table "UP_DATA_BEAN".
*/
public class UpDataBeanDao extends AbstractDao<UpDataBean, Long> {

    public static final String TABLENAME = "UP_DATA_BEAN";

    /**
     * Properties of entity UpDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary-key property and maps to "_id", which createTable declares INTEGER
         * PRIMARY KEY AUTOINCREMENT, so the key is the SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property SiteId = new Property(5, String.class, "siteId", false, "SITE_ID");
        /**
         * Size is the only primitive field, matching the NOT NULL SIZE column, so it is never null
         * on either side.
         */
        public final static Property Size = new Property(6, int.class, "size", false, "SIZE");
    }


    public UpDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UpDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UP_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"AUTHOR\" TEXT," + // 2: author
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"CHAPTER_NAME\" TEXT," + // 4: chapterName
                "\"SITE_ID\" TEXT," + // 5: siteId
                "\"SIZE\" INTEGER NOT NULL );"); // 6: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpDataBean entity) {
        // Clearing first resets every parameter to NULL, so a null field is stored as NULL rather
        // than a value bound by an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite pick the next AUTOINCREMENT value
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }
        // Bound without a null check because size is a primitive and the column rejects NULL.
        stmt.bindLong(7, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }
        stmt.bindLong(7, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so offset is added; a NULL _id comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UpDataBean readEntity(Cursor cursor, int offset) {
        // offset lets the seven columns start anywhere in the cursor; with offset 2, id is read
        // from column 2 and size from column 8.
        UpDataBean entity = new UpDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteId
            cursor.getInt(offset + 6) // size
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpDataBean entity, int offset) {
        // Refills an existing object from the same columns the two-argument readEntity reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpDataBean entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes of this object
        // address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpDataBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpDataBean entity) {
        // Expects a non-null entity, unlike getKey; false until an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
