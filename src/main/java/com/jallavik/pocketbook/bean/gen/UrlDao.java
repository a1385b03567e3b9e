/*
 * Stores Url objects in the URL table, keyed by the text bookId instead of a numeric row id.
 * Properties gives each field's ordinal and column, and createTable and dropTable manage the
 * schema. The bindValues overloads fill statement parameters 1 to 10 from the ten fields, and
 * readKey and the readEntity methods read them back from cursor columns offset to offset+9. All of
 * them rely on one column order, so a field added or moved must change in each. Because the caller
 * supplies the key, bookId must be set before an entity is inserted.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.Url;

/** 
 * DAO for table "URL".
*/
public class UrlDao extends AbstractDao<Url, String> {

    public static final String TABLENAME = "URL";

    /**
     * Properties of entity Url.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BookId is the primary-key property; its column is TEXT PRIMARY KEY NOT NULL, so each
         * stored bookId is present and unique.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        /**
         * The nine other properties are optional strings, each in a TEXT column that allows NULL.
         */
        public final static Property First = new Property(1, String.class, "first", false, "FIRST");
        public final static Property Info = new Property(2, String.class, "info", false, "INFO");
        public final static Property Dir = new Property(3, String.class, "dir", false, "DIR");
        public final static Property Down = new Property(4, String.class, "down", false, "DOWN");
        public final static Property Readend = new Property(5, String.class, "readend", false, "READEND");
        public final static Property Chapterlist = new Property(6, String.class, "chapterlist", false, "CHAPTERLIST");
        public final static Property Addmark = new Property(7, String.class, "addmark", false, "ADDMARK");
        public final static Property Vote = new Property(8, String.class, "vote", false, "VOTE");
        public final static Property Comment = new Property(9, String.class, "comment", false, "COMMENT");
    }


    public UrlDao(DaoConfig config) {
        super(config);
    }
    
    public UrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, so CREATE TABLE then fails on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"URL\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"FIRST\" TEXT," + // 1: first
                "\"INFO\" TEXT," + // 2: info
                "\"DIR\" TEXT," + // 3: dir
                "\"DOWN\" TEXT," + // 4: down
                "\"READEND\" TEXT," + // 5: readend
                "\"CHAPTERLIST\" TEXT," + // 6: chapterlist
                "\"ADDMARK\" TEXT," + // 7: addmark
                "\"VOTE\" TEXT," + // 8: vote
                "\"COMMENT\" TEXT);"); // 9: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Url entity) {
        // Resets all ten parameters to NULL, so a null field is stored as NULL rather than a value
        // left from the statement's previous use.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        // A null bookId leaves parameter 1 NULL, which the NOT NULL key column rejects on insert.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String first = entity.getFirst();
        if (first != null) {
            // Statement parameters count from 1, one above the property ordinal: first has ordinal
            // 1 and goes to parameter 2, comment has ordinal 9 and goes to parameter 10.
            stmt.bindString(2, first);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, info);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(4, dir);
        }
 
        String down = entity.getDown();
        if (down != null) {
            stmt.bindString(5, down);
        }
 
        String readend = entity.getReadend();
        if (readend != null) {
            stmt.bindString(6, readend);
        }
 
        String chapterlist = entity.getChapterlist();
        if (chapterlist != null) {
            stmt.bindString(7, chapterlist);
        }
 
        String addmark = entity.getAddmark();
        if (addmark != null) {
            stmt.bindString(8, addmark);
        }
 
        String vote = entity.getVote();
        if (vote != null) {
            stmt.bindString(9, vote);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(10, comment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Url entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String first = entity.getFirst();
        if (first != null) {
            stmt.bindString(2, first);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, info);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(4, dir);
        }
 
        String down = entity.getDown();
        if (down != null) {
            stmt.bindString(5, down);
        }
 
        String readend = entity.getReadend();
        if (readend != null) {
            stmt.bindString(6, readend);
        }
 
        String chapterlist = entity.getChapterlist();
        if (chapterlist != null) {
            stmt.bindString(7, chapterlist);
        }
 
        String addmark = entity.getAddmark();
        if (addmark != null) {
            stmt.bindString(8, addmark);
        }
 
        String vote = entity.getVote();
        if (vote != null) {
            stmt.bindString(9, vote);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(10, comment);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the bookId from the first of this entity's columns, or null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Url readEntity(Cursor cursor, int offset) {
        // Each of the ten columns gets a null check, so NULL columns become null fields; with
        // offset 0, comment is read from column 9.
        Url entity = new Url( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // first
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // info
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dir
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // down
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // readend
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterlist
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // addmark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vote
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // comment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Url entity, int offset) {
        // Overwrites all ten fields of an existing object from the same columns the constructor
        // path reads.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirst(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDir(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDown(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadend(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterlist(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddmark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Url entity, long rowId) {
        // rowId is ignored because the key is bookId, not the SQLite row id; the entity's own
        // bookId is returned and the entity is not changed.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(Url entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Url entity) {
        // Requires a non-null entity; true only once a bookId has been set.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
