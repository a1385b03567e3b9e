/*
 * Maps Source rows, six TEXT columns keyed by siteid, between the SOURCE table and Source objects
 * through AbstractDao. The key is a caller-supplied string in column SITEID, so getKey, hasKey,
 * readKey and updateKeyAfterInsert all read siteid, and SQLite's rowid is never used. Properties,
 * createTable and both overloads of bindValues and readEntity share one column order, siteid
 * through sitehost. Ordinal n is bound at parameter n+1 and read at offset+n.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.Source;

/** 
 * DAO for table "SOURCE".
*/
public class SourceDao extends AbstractDao<Source, String> {

    public static final String TABLENAME = "SOURCE";

    /**
     * Properties of entity Source.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Siteid is the primary key, so key-based lookups and QueryBuilder conditions on the key
         * use this property.
         */
        public final static Property Siteid = new Property(0, String.class, "siteid", true, "SITEID");
        public final static Property Sitename = new Property(1, String.class, "sitename", false, "SITENAME");
        public final static Property Siteurl = new Property(2, String.class, "siteurl", false, "SITEURL");
        public final static Property Sitekey = new Property(3, String.class, "sitekey", false, "SITEKEY");
        /**
         * orderid is a String in a TEXT column, so ordering by it compares text: "10" sorts before
         * "9".
         */
        public final static Property Orderid = new Property(4, String.class, "orderid", false, "ORDERID");
        public final static Property Sitehost = new Property(5, String.class, "sitehost", false, "SITEHOST");
    }


    public SourceDao(DaoConfig config) {
        super(config);
    }
    
    public SourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SITEID is NOT NULL, so inserting a Source whose siteid is null fails; the other five
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE\" (" + //
                "\"SITEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: siteid
                "\"SITENAME\" TEXT," + // 1: sitename
                "\"SITEURL\" TEXT," + // 2: siteurl
                "\"SITEKEY\" TEXT," + // 3: sitekey
                "\"ORDERID\" TEXT," + // 4: orderid
                "\"SITEHOST\" TEXT);"); // 5: sitehost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Source entity) {
        // Clearing first means any null field skipped below goes in as NULL rather than as a value
        // from an earlier bind.
        stmt.clearBindings();
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(1, siteid);
        }
 
        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(2, sitename);
        }
 
        String siteurl = entity.getSiteurl();
        if (siteurl != null) {
            stmt.bindString(3, siteurl);
        }
 
        String sitekey = entity.getSitekey();
        if (sitekey != null) {
            stmt.bindString(4, sitekey);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(5, orderid);
        }
 
        String sitehost = entity.getSitehost();
        if (sitehost != null) {
            stmt.bindString(6, sitehost);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Source entity) {
        stmt.clearBindings();
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(1, siteid);
        }
 
        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(2, sitename);
        }
 
        String siteurl = entity.getSiteurl();
        if (siteurl != null) {
            stmt.bindString(3, siteurl);
        }
 
        String sitekey = entity.getSitekey();
        if (sitekey != null) {
            stmt.bindString(4, sitekey);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(5, orderid);
        }
 
        String sitehost = entity.getSitehost();
        if (sitehost != null) {
            stmt.bindString(6, sitehost);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the siteid column, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Source readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must match the order of Source's constructor
        // parameters.
        Source entity = new Source( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // siteid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sitename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siteurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sitekey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sitehost
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Source entity, int offset) {
        // Overwrites every field of an existing Source, siteid included, from the cursor row.
        entity.setSiteid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSitename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSitekey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSitehost(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Source entity, long rowId) {
        // Returns the existing siteid and ignores rowId, so inserting never changes the key.
        return entity.getSiteid();
    }
    
    @Override
    public String getKey(Source entity) {
        if(entity != null) {
            return entity.getSiteid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Source entity) {
        // A Source with a null siteid reports no key, and the NOT NULL constraint stops it from
        // being inserted.
        return entity.getSiteid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
