/*
 * Maps Look rows between the LOOK table and Look objects through AbstractDao, keyed by a text id
 * that the caller supplies. Six columns are nullable TEXT. time and serverBook are primitives
 * stored in NOT NULL INTEGER columns, so they are always bound and are read without a null check.
 * bindValues, readEntity and the Properties ordinals share the column order that createTable
 * defines, id through serverBook.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.support.Look;

/** 
 * DAO for table "LOOK".
*/
public class LookDao extends AbstractDao<Look, String> {

    public static final String TABLENAME = "LOOK";

    /**
     * Properties of entity Look.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * long.class rather than Long makes time a primitive, which is why its column is NOT NULL
         * and bindValues has no null branch for it.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
        /**
         * Stored as 0 or 1 in the SERVER_BOOK column; see bindValues and readEntity.
         */
        public final static Property ServerBook = new Property(7, boolean.class, "serverBook", false, "SERVER_BOOK");
    }


    public LookDao(DaoConfig config) {
        super(config);
    }
    
    public LookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"TITLE\" TEXT," + // 2: title
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"IMG\" TEXT," + // 4: img
                "\"AUTHOR\" TEXT," + // 5: author
                "\"BOOK_ID\" TEXT," + // 6: bookId
                "\"SERVER_BOOK\" INTEGER NOT NULL );"); // 7: serverBook
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Look entity) {
        // Nullable text fields that are skipped below stay NULL only because every earlier binding
        // is cleared first.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // time is a primitive, so it is always bound; an unset value is stored as 0, not NULL.
        stmt.bindLong(4, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
        // true becomes 1 and false becomes 0, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(8, entity.isServerBook() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Look entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
        stmt.bindLong(8, entity.isServerBook() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Look readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of Look's constructor parameters. time and serverBook
        // skip the isNull check because their columns are NOT NULL.
        Look entity = new Look( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookId
            cursor.getShort(offset + 7) != 0 // serverBook
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Look entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero value reads as true: the 1 written by bindValues gives true and 0 gives
        // false.
        entity.setServerBook(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(Look entity, long rowId) {
        // The caller sets the text key, and rowId is not used, so an insert never changes the
        // entity's id.
        return entity.getId();
    }
    
    @Override
    public String getKey(Look entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Look entity) {
        // A null id means the entity has no key yet. SQLite will not fill a TEXT key, so such an
        // entity fails the NOT NULL constraint on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
