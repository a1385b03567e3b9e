/*
 * Maps Rule records (an int version, a time and two domain strings) between the RULE table and
 * Rule objects through AbstractDao, with no primary key. The key type is Void, so readKey, getKey
 * and updateKeyAfterInsert all return null and hasKey returns false. The base class therefore
 * never has a key for any Rule and cannot tell rows apart by key. Only version is a primitive
 * stored NOT NULL; the other three columns are nullable TEXT.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.page.Rule;

/** 
 * DAO for table "RULE".
*/
public class RuleDao extends AbstractDao<Rule, Void> {

    public static final String TABLENAME = "RULE";

    /**
     * Properties of entity Rule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 but flagged false: none of these properties is a primary key.
         */
        public final static Property Version = new Property(0, int.class, "version", false, "VERSION");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Recommenddomain = new Property(2, String.class, "recommenddomain", false, "RECOMMENDDOMAIN");
        public final static Property Bandomain = new Property(3, String.class, "bandomain", false, "BANDOMAIN");
    }


    public RuleDao(DaoConfig config) {
        super(config);
    }
    
    public RuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite gives each row only its hidden rowid, which
        // this class never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"RULE\" (" + //
                "\"VERSION\" INTEGER NOT NULL ," + // 0: version
                "\"TIME\" TEXT," + // 1: time
                "\"RECOMMENDDOMAIN\" TEXT," + // 2: recommenddomain
                "\"BANDOMAIN\" TEXT);"); // 3: bandomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rule entity) {
        stmt.clearBindings();
        // version is a primitive int, so it is always bound; an unset version is stored as 0.
        stmt.bindLong(1, entity.getVersion());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String recommenddomain = entity.getRecommenddomain();
        if (recommenddomain != null) {
            stmt.bindString(3, recommenddomain);
        }
 
        String bandomain = entity.getBandomain();
        if (bandomain != null) {
            stmt.bindString(4, bandomain);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rule entity) {
        stmt.clearBindings();
        // Same binding as the DatabaseStatement overload, for the platform statement type.
        stmt.bindLong(1, entity.getVersion());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String recommenddomain = entity.getRecommenddomain();
        if (recommenddomain != null) {
            stmt.bindString(3, recommenddomain);
        }
 
        String bandomain = entity.getBandomain();
        if (bandomain != null) {
            stmt.bindString(4, bandomain);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public Rule readEntity(Cursor cursor, int offset) {
        Rule entity = new Rule( //
            cursor.getInt(offset + 0), // version
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recommenddomain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // bandomain
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Rule entity, int offset) {
        // getInt needs no isNull check here because VERSION is NOT NULL.
        entity.setVersion(cursor.getInt(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecommenddomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBandomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The rowId SQLite returns is discarded, so an inserted Rule keeps no link back to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(Rule entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Rule entity) {
        // Always null, even for a non-null entity, since null is the only Void value.
        return null;
    }

    @Override
    public boolean hasKey(Rule entity) {
        // Rule has no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declared mutable even though no key is ever written back into a Rule.
        return true;
    }
    
}
