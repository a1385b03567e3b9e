/*
 * Maps Novel rows, a text id plus name, cover, intro and initial, between the NOVEL table and
 * Novel objects through AbstractDao. Every column is TEXT and all but the key are nullable. Each
 * field is bound only when non-null and read back as null when its column is NULL. The key comes
 * from the caller and never from SQLite's rowid. Properties ordinals 0 to 4, bind indexes 1 to 5
 * and cursor positions offset to offset+4 all describe the same column order.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.Novel;

/** 
 * DAO for table "NOVEL".
*/
public class NovelDao extends AbstractDao<Novel, String> {

    public static final String TABLENAME = "NOVEL";

    /**
     * Properties of entity Novel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key stored in column ID. The Properties entries are what QueryBuilder conditions
         * and orderings refer to.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        /**
         * initial is stored as TEXT, so ordering by it compares strings.
         */
        public final static Property Initial = new Property(4, String.class, "initial", false, "INITIAL");
    }


    public NovelDao(DaoConfig config) {
        super(config);
    }
    
    public NovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here sets the indexes used everywhere else in this class. ID is NOT
        // NULL, so a Novel with a null id cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER\" TEXT," + // 2: cover
                "\"INTRO\" TEXT," + // 3: intro
                "\"INITIAL\" TEXT);"); // 4: initial
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Novel entity) {
        // Null fields are skipped rather than bound; clearing beforehand makes each skipped
        // parameter NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(5, initial);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Novel entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(5, initial);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, without building a Novel.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Novel readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order and must match the order of Novel's constructor
        // parameters.
        Novel entity = new Novel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // intro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // initial
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Novel entity, int offset) {
        // Overwrites every field of an existing Novel, including its id, with the values in the
        // cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInitial(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Novel entity, long rowId) {
        // rowId is ignored; the caller-supplied id stays the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(Novel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Novel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
