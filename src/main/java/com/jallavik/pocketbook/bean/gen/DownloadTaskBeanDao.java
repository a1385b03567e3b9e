/*
 * Stores DownloadTaskBean records in DOWNLOAD_TASK_BEAN, keyed by the text TASK_NAME rather than
 * by the numeric ID. Each record holds an optional Long id, optional name and img strings, and
 * three required ints: currentChapter, lastChapter and status. bindValues writes the fields into
 * parameters 1 to 7 in Property order, and readEntity reads them back from cursor columns offset
 * to offset + 6. The key methods return taskName, so greenDAO finds rows by that string.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.download.DownloadTaskBean;

/** 
 * DAO for table "DOWNLOAD_TASK_BEAN".
*/
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {

    /**
     * Table name matching the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        /**
         * ID is a nullable boxed Long and not the primary key; its column is a plain INTEGER, so
         * it is not the SQLite row id.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property CurrentChapter = new Property(4, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property LastChapter = new Property(5, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int fields map to INTEGER NOT NULL because primitives cannot be null, while
        // ID, NAME and IMG allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskName
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"IMG\" TEXT," + // 3: img
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 4: currentChapter
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 5: lastChapter
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Clearing first makes any null field (taskName, id, name or img) bind as NULL instead of
        // keeping a value from the previous use of this statement.
        stmt.clearBindings();
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // Unboxes the Long; this branch runs only when id is non-null, so unboxing cannot
            // throw.
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        // The three ints are always bound, with parameters 5 to 7 following ordinals 4 to 6.
        stmt.bindLong(5, entity.getCurrentChapter());
        stmt.bindLong(6, entity.getLastChapter());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        // Identical bindings for the platform SQLiteStatement; both overloads must change
        // together.
        stmt.clearBindings();
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        stmt.bindLong(5, entity.getCurrentChapter());
        stmt.bindLong(6, entity.getLastChapter());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads taskName alone from the first column of this table's block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        // id is checked with isNull before getLong, so a NULL column gives a null Long rather than
        // 0. The int columns skip the check because they are NOT NULL. With offset 0, status comes
        // from column 6.
        DownloadTaskBean entity = new DownloadTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.getInt(offset + 4), // currentChapter
            cursor.getInt(offset + 5), // lastChapter
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        // Refills an existing bean in the constructor's column order.
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentChapter(cursor.getInt(offset + 4));
        entity.setLastChapter(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        // Returns taskName. rowId is not copied into id, so id keeps whatever the caller set.
        return entity.getTaskName();
    }
    
    @Override
    public String getKey(DownloadTaskBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getTaskName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getTaskName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every field has the setter the three-argument readEntity uses.
        return true;
    }
    
}
