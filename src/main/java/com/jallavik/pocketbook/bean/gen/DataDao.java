/*
 * Persists Data objects in the DATA table: one row per bookId, which is the text primary key, plus
 * ten nullable text columns. bindValues writes an entity into statement parameters 1 to 11, and
 * readEntity reads cursor columns offset to offset + 10 back. The key methods expose bookId so
 * greenDAO can find, update or delete a row. Column order, bind indices and Property ordinals must
 * all match, so moving one column means editing createTable, both bindValues overloads and both
 * readEntity methods together.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jallavik.pocketbook.bean.Data;

/** 
 * DAO for table "DATA".
*/
public class DataDao extends AbstractDao<Data, String> {

    /**
     * Table name used by the library; it matches the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DATA";

    /**
     * Properties of entity Data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only BookId is marked as primary key. The other ten are String properties on TEXT
         * columns, so queries on them compare text, not numbers: for example "9" sorts after "10".
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Allvisit = new Property(1, String.class, "allvisit", false, "ALLVISIT");
        public final static Property Monthvisit = new Property(2, String.class, "monthvisit", false, "MONTHVISIT");
        public final static Property Weekvisit = new Property(3, String.class, "weekvisit", false, "WEEKVISIT");
        public final static Property Dayvisit = new Property(4, String.class, "dayvisit", false, "DAYVISIT");
        public final static Property Marknum = new Property(5, String.class, "marknum", false, "MARKNUM");
        public final static Property Votenum = new Property(6, String.class, "votenum", false, "VOTENUM");
        public final static Property Downnum = new Property(7, String.class, "downnum", false, "DOWNNUM");
        public final static Property Star = new Property(8, String.class, "star", false, "STAR");
        public final static Property Starnum = new Property(9, String.class, "starnum", false, "STARNUM");
        public final static Property Starval = new Property(10, String.class, "starval", false, "STARVAL");
    }


    /**
     * Builds a DAO without a session; the two-argument form below ties it to a DaoSession.
     */
    public DataDao(DaoConfig config) {
        super(config);
    }
    
    public DataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except BOOK_ID is TEXT with no NOT NULL, matching String fields that may
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"ALLVISIT\" TEXT," + // 1: allvisit
                "\"MONTHVISIT\" TEXT," + // 2: monthvisit
                "\"WEEKVISIT\" TEXT," + // 3: weekvisit
                "\"DAYVISIT\" TEXT," + // 4: dayvisit
                "\"MARKNUM\" TEXT," + // 5: marknum
                "\"VOTENUM\" TEXT," + // 6: votenum
                "\"DOWNNUM\" TEXT," + // 7: downnum
                "\"STAR\" TEXT," + // 8: star
                "\"STARNUM\" TEXT," + // 9: starnum
                "\"STARVAL\" TEXT);"); // 10: starval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there raises no SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Data entity) {
        // Clearing all eleven bindings first makes each skipped null field bind as NULL rather
        // than a stale value from the last row written with this statement.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId stays unbound, and the NOT NULL key column rejects the row.
            stmt.bindString(1, bookId);
        }
 
        String allvisit = entity.getAllvisit();
        // The same skip-if-null pattern repeats for all ten optional columns. Only null is left
        // unbound; any non-null String is stored as text.
        if (allvisit != null) {
            stmt.bindString(2, allvisit);
        }
 
        String monthvisit = entity.getMonthvisit();
        if (monthvisit != null) {
            stmt.bindString(3, monthvisit);
        }
 
        String weekvisit = entity.getWeekvisit();
        if (weekvisit != null) {
            stmt.bindString(4, weekvisit);
        }
 
        String dayvisit = entity.getDayvisit();
        if (dayvisit != null) {
            stmt.bindString(5, dayvisit);
        }
 
        String marknum = entity.getMarknum();
        if (marknum != null) {
            stmt.bindString(6, marknum);
        }
 
        String votenum = entity.getVotenum();
        if (votenum != null) {
            stmt.bindString(7, votenum);
        }
 
        String downnum = entity.getDownnum();
        if (downnum != null) {
            stmt.bindString(8, downnum);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(9, star);
        }
 
        String starnum = entity.getStarnum();
        if (starnum != null) {
            stmt.bindString(10, starnum);
        }
 
        String starval = entity.getStarval();
        if (starval != null) {
            // Parameter 11 is the last one. Bind indices run one above the Property ordinals, so
            // starval (ordinal 10) binds here.
            stmt.bindString(11, starval);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Data entity) {
        // Same bindings as above for the platform SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String allvisit = entity.getAllvisit();
        if (allvisit != null) {
            stmt.bindString(2, allvisit);
        }
 
        String monthvisit = entity.getMonthvisit();
        if (monthvisit != null) {
            stmt.bindString(3, monthvisit);
        }
 
        String weekvisit = entity.getWeekvisit();
        if (weekvisit != null) {
            stmt.bindString(4, weekvisit);
        }
 
        String dayvisit = entity.getDayvisit();
        if (dayvisit != null) {
            stmt.bindString(5, dayvisit);
        }
 
        String marknum = entity.getMarknum();
        if (marknum != null) {
            stmt.bindString(6, marknum);
        }
 
        String votenum = entity.getVotenum();
        if (votenum != null) {
            stmt.bindString(7, votenum);
        }
 
        String downnum = entity.getDownnum();
        if (downnum != null) {
            stmt.bindString(8, downnum);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(9, star);
        }
 
        String starnum = entity.getStarnum();
        if (starnum != null) {
            stmt.bindString(10, starnum);
        }
 
        String starval = entity.getStarval();
        if (starval != null) {
            stmt.bindString(11, starval);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the bookId from the first column of this table's block without building a Data.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Data readEntity(Cursor cursor, int offset) {
        // All eleven columns are null-checked because every field is a String. With offset 3,
        // bookId is read from column 3 and starval from column 13.
        Data entity = new Data( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // allvisit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // monthvisit
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weekvisit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dayvisit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // marknum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // votenum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downnum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // star
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // starnum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // starval
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Data entity, int offset) {
        // Refills an existing Data in place, column by column, in the constructor's order.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAllvisit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonthvisit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeekvisit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDayvisit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarknum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVotenum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownnum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarnum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStarval(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Data entity, long rowId) {
        // The caller chooses bookId, not SQLite, so rowId is not used.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(Data entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Data entity) {
        // Dereferences entity directly, so passing null throws NullPointerException.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for this entity; every field has the setter the three-argument readEntity
        // calls.
        return true;
    }
    
}
