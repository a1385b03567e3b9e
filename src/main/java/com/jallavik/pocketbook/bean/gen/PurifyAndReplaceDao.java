/*
 * Maps PurifyAndReplace objects to rows of the PURIFY_AND_REPLACE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into a prepared insert or update statement, and the
 * readEntity methods build or refresh an entity from a cursor row. Column positions are shared by
 * Properties, the CREATE statement, the binders and the readers, so adding or reordering a column
 * means changing all of them. After an insert, the row id SQLite generates is written back into
 * the entity.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallavik.pocketbook.bean.PurifyAndReplace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PurifyAndReplaceDao extends AbstractDao<PurifyAndReplace, Long> {

    public static final String TABLENAME = "PURIFY_AND_REPLACE";

    /**
     * Properties of entity PurifyAndReplace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the column positions the cursor readers use, and each ordinal plus
         * one is its 1-based bind index; the true flag marks Id as the primary key, stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IsReplace, IsAll and IsRegular are Java ints mapped to NOT NULL INTEGER columns, so the
         * readers fetch them without an isNull check.
         */
        public final static Property IsReplace = new Property(1, int.class, "isReplace", false, "IS_REPLACE");
        public final static Property IsAll = new Property(2, int.class, "isAll", false, "IS_ALL");
        public final static Property ContentStr = new Property(3, String.class, "contentStr", false, "CONTENT_STR");
        public final static Property NewContentStr = new Property(4, String.class, "newContentStr", false, "NEW_CONTENT_STR");
        public final static Property IsRegular = new Property(5, int.class, "isRegular", false, "IS_REGULAR");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
        public final static Property StarStr = new Property(7, String.class, "starStr", false, "STAR_STR");
        public final static Property EndStr = new Property(8, String.class, "endStr", false, "END_STR");
    }


    public PurifyAndReplaceDao(DaoConfig config) {
        super(config);
    }

    public PurifyAndReplaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no bound id gets a
        // fresh id from SQLite; the five TEXT columns allow NULL while the three int columns do
        // not.
        db.execSQL("CREATE TABLE " + constraint + "\"PURIFY_AND_REPLACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_REPLACE\" INTEGER NOT NULL ," + // 1: isReplace
                "\"IS_ALL\" INTEGER NOT NULL ," + // 2: isAll
                "\"CONTENT_STR\" TEXT," + // 3: contentStr
                "\"NEW_CONTENT_STR\" TEXT," + // 4: newContentStr
                "\"IS_REGULAR\" INTEGER NOT NULL ," + // 5: isRegular
                "\"BOOK_ID\" TEXT," + // 6: bookId
                "\"STAR_STR\" TEXT," + // 7: starStr
                "\"END_STR\" TEXT);"); // 8: endStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which avoids an error when the table is absent; dropping the
        // table removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURIFY_AND_REPLACE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a statement from greenDAO's Database wrapper; bind slots are 1-based,
     * so Property ordinal n goes to slot n+1, e.g. ContentStr (ordinal 3) binds at slot 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PurifyAndReplace entity) {
        // Statements are reused, so bindings are cleared first; a null field is then skipped and
        // its slot binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsReplace());
        stmt.bindLong(3, entity.getIsAll());

        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(4, contentStr);
        }

        String newContentStr = entity.getNewContentStr();
        if (newContentStr != null) {
            stmt.bindString(5, newContentStr);
        }
        stmt.bindLong(6, entity.getIsRegular());

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }

        String starStr = entity.getStarStr();
        if (starStr != null) {
            stmt.bindString(8, starStr);
        }

        String endStr = entity.getEndStr();
        if (endStr != null) {
            stmt.bindString(9, endStr);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two bodies must stay identical so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PurifyAndReplace entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsReplace());
        stmt.bindLong(3, entity.getIsAll());

        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(4, contentStr);
        }

        String newContentStr = entity.getNewContentStr();
        if (newContentStr != null) {
            stmt.bindString(5, newContentStr);
        }
        stmt.bindLong(6, entity.getIsRegular());

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }

        String starStr = entity.getStarStr();
        if (starStr != null) {
            stmt.bindString(8, starStr);
        }

        String endStr = entity.getEndStr();
        if (endStr != null) {
            stmt.bindString(9, endStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first entity column at offset; a NULL _id comes back as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurifyAndReplace readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the reader also works
        // when other columns come first; _id and the TEXT columns go through isNull so NULL
        // becomes Java null, and the argument order must match the PurifyAndReplace constructor's
        // parameter order.
        PurifyAndReplace entity = new PurifyAndReplace(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // isReplace
            cursor.getInt(offset + 2), // isAll
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newContentStr
            cursor.getInt(offset + 5), // isRegular
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // starStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // endStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurifyAndReplace entity, int offset) {
        // Refreshes an existing instance in place instead of allocating one, using the same
        // offsets and null rules as the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsReplace(cursor.getInt(offset + 1));
        entity.setIsAll(cursor.getInt(offset + 2));
        entity.setContentStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewContentStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsRegular(cursor.getInt(offset + 5));
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStarStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PurifyAndReplace entity, long rowId) {
        // rowId is the id SQLite generated for the insert; storing it makes later updates and
        // deletes of this entity target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurifyAndReplace entity) {
        // Tolerates a null entity by returning null; otherwise returns the id, which stays null
        // until the entity is inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PurifyAndReplace entity) {
        // An entity has a key only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao call updateKeyAfterInsert after an insert, so the
        // generated id is set on the entity.
        return true;
    }
    
}
