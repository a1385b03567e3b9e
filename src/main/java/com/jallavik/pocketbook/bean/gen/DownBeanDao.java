/*
 * Maps DownBean objects to rows of the DOWN_BEAN table and back, keyed by the text column
 * NOVEL_ID. Static helpers create and drop the table. The session-owned instance binds an entity's
 * seven fields into insert and update statements, and rebuilds or refills entities from query
 * cursors. Column order is fixed by the Properties ordinals, and the SQL, the bind indexes and the
 * cursor offsets all follow it.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallavik.pocketbook.bean.DownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_BEAN".
*/
public class DownBeanDao extends AbstractDao<DownBean, String> {

    public static final String TABLENAME = "DOWN_BEAN";

    /**
     * Properties of entity DownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give each column's position. Cursor reads use offset plus ordinal, and
         * statement binds use ordinal plus one because SQLite parameters start at 1. For example,
         * THREAD_ID (ordinal 3) is bound at 4 and read at offset + 3. The true flag marks NOVEL_ID
         * as the primary key.
         */
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property NovelName = new Property(1, String.class, "novelName", false, "NOVEL_NAME");
        public final static Property Sistid = new Property(2, String.class, "sistid", false, "SISTID");
        public final static Property ThreadId = new Property(3, int.class, "threadId", false, "THREAD_ID");
        public final static Property Start = new Property(4, int.class, "start", false, "START");
        public final static Property End = new Property(5, int.class, "end", false, "END");
        public final static Property CompeleteSize = new Property(6, int.class, "compeleteSize", false, "COMPELETE_SIZE");
    }


    public DownBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form so the DAO is tied to that session.
     */
    public DownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOVEL_ID is a TEXT primary key rather than an integer row id, so keys come from the
        // entity itself. The four int columns are NOT NULL, matching Java primitives that are
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_BEAN\" (" + //
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"NOVEL_NAME\" TEXT," + // 1: novelName
                "\"SISTID\" TEXT," + // 2: sistid
                "\"THREAD_ID\" INTEGER NOT NULL ," + // 3: threadId
                "\"START\" INTEGER NOT NULL ," + // 4: start
                "\"END\" INTEGER NOT NULL ," + // 5: end
                "\"COMPELETE_SIZE\" INTEGER NOT NULL );"); // 6: compeleteSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise turns a missing table into a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownBean entity) {
        // Bindings are cleared first because a null string field is skipped below. Without the
        // clear, a reused statement would keep the value bound for the previous entity instead of
        // writing NULL.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        // A null novelId stays unbound and is written as NULL, which the NOT NULL primary key
        // rejects, so a DownBean without a key cannot be inserted.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String novelName = entity.getNovelName();
        if (novelName != null) {
            stmt.bindString(2, novelName);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(3, sistid);
        }
        stmt.bindLong(4, entity.getThreadId());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
        stmt.bindLong(7, entity.getCompeleteSize());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownBean entity) {
        // Same mapping as the DatabaseStatement version above, for the platform SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String novelName = entity.getNovelName();
        if (novelName != null) {
            stmt.bindString(2, novelName);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(3, sistid);
        }
        stmt.bindLong(4, entity.getThreadId());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
        stmt.bindLong(7, entity.getCompeleteSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, where offset marks the start
        // of that block in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownBean readEntity(Cursor cursor, int offset) {
        // String columns map SQL NULL to null, while int columns use getInt with no null check and
        // rely on their NOT NULL constraint.
        DownBean entity = new DownBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // novelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sistid
            cursor.getInt(offset + 3), // threadId
            cursor.getInt(offset + 4), // start
            cursor.getInt(offset + 5), // end
            cursor.getInt(offset + 6) // compeleteSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownBean entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNovelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSistid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThreadId(cursor.getInt(offset + 3));
        entity.setStart(cursor.getInt(offset + 4));
        entity.setEnd(cursor.getInt(offset + 5));
        entity.setCompeleteSize(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DownBean entity, long rowId) {
        // The SQLite row id is ignored because the key is the text novelId the entity already
        // carries.
        return entity.getNovelId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownBean entity) {
        // Returns false when novelId is null, meaning the entity has no key yet.
        return entity.getNovelId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh an existing entity through the three-argument readEntity.
        return true;
    }
    

}
