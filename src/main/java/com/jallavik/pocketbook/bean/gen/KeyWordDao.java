/*
 * Keeps a set of distinct strings in KEY_WORD, a table whose single text column is also its
 * primary key. bindValues writes the string as parameter 1, and readEntity rebuilds a KeyWord from
 * the cursor column at offset. The key methods return that same string, so the whole entity is its
 * own key.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.KeyWord;

/** 
 * DAO for table "KEY_WORD".
*/
public class KeyWordDao extends AbstractDao<KeyWord, String> {

    public static final String TABLENAME = "KEY_WORD";

    /**
     * Properties of entity KeyWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property, the column and the table all share the name KEY_WORD; createTable quotes
         * the column name.
         */
        public final static Property KeyWord = new Property(0, String.class, "keyWord", true, "KEY_WORD");
    }


    public KeyWordDao(DaoConfig config) {
        super(config);
    }
    
    public KeyWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With only a primary key column, a second row with the same text violates the PRIMARY KEY
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_WORD\" (" + //
                "\"KEY_WORD\" TEXT PRIMARY KEY NOT NULL );"); // 0: keyWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyWord entity) {
        // Cleared so that a null keyword leaves parameter 1 as NULL, which the NOT NULL key column
        // rejects.
        stmt.clearBindings();
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(1, keyWord);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyWord entity) {
        // Same binding for the platform SQLiteStatement.
        stmt.clearBindings();
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(1, keyWord);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key and the entity data are the same column, so this reads the row's only value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public KeyWord readEntity(Cursor cursor, int offset) {
        // Builds a KeyWord from the single column at offset; NULL becomes null.
        KeyWord entity = new KeyWord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyWord
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeyWord entity, int offset) {
        entity.setKeyWord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(KeyWord entity, long rowId) {
        // The keyword itself is the key, so rowId is ignored.
        return entity.getKeyWord();
    }
    
    @Override
    public String getKey(KeyWord entity) {
        if(entity != null) {
            return entity.getKeyWord();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyWord entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getKeyWord() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
