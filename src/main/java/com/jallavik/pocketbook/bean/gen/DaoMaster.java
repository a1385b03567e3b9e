/*
 * Registers the schema's 24 DAO classes, creates or drops all their tables together, and opens
 * sessions over one database. SCHEMA_VERSION is handed to the open helpers, whose onCreate builds
 * every table. DevOpenHelper handles any version change by dropping all tables and rebuilding
 * them, so stored rows are lost. Each DaoSession a DaoMaster creates receives the config map
 * filled by that master's registrations.
 */
package com.jallavik.pocketbook.bean.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 68): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to AbstractDaoMaster; opening a database stored at a
     * different version calls onUpgrade, which in DevOpenHelper drops every table.
     */
    public static final int SCHEMA_VERSION = 68;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same 24 DAOs appear here, in dropAllTables and in the constructor; a DAO registered
        // but left out of this list gets no table.
        PurifyAndReplaceDao.createTable(db, ifNotExists);
        UpDataBeanDao.createTable(db, ifNotExists);
        NovelDao.createTable(db, ifNotExists);
        BookInfoDao.createTable(db, ifNotExists);
        RuleInfoDao.createTable(db, ifNotExists);
        RuleDao.createTable(db, ifNotExists);
        LastDao.createTable(db, ifNotExists);
        DownBeanDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        UrlDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        BookMarksDao.createTable(db, ifNotExists);
        BookDataDao.createTable(db, ifNotExists);
        AuthorDao.createTable(db, ifNotExists);
        DataDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        LookDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        BookDao.createTable(db, ifNotExists);
        SourceDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        LockDao.createTable(db, ifNotExists);
        MyWebsiteDao.createTable(db, ifNotExists);
        KeyWordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true lets the upgrade path drop tables that an older schema never
        // created without raising an SQL error.
        PurifyAndReplaceDao.dropTable(db, ifExists);
        UpDataBeanDao.dropTable(db, ifExists);
        NovelDao.dropTable(db, ifExists);
        BookInfoDao.dropTable(db, ifExists);
        RuleInfoDao.dropTable(db, ifExists);
        RuleDao.dropTable(db, ifExists);
        LastDao.dropTable(db, ifExists);
        DownBeanDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        UrlDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        BookMarksDao.dropTable(db, ifExists);
        BookDataDao.dropTable(db, ifExists);
        AuthorDao.dropTable(db, ifExists);
        DataDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        LookDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        BookDao.dropTable(db, ifExists);
        SourceDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        LockDao.dropTable(db, ifExists);
        MyWebsiteDao.dropTable(db, ifExists);
        KeyWordDao.dropTable(db, ifExists);
    }

    /** Opens the database with a DevOpenHelper and returns a new session. */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the named database for writing through DevOpenHelper, so a schema-version change
        // wipes all tables, then returns a session with the default Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Fixes the helper's version to SCHEMA_VERSION and adds only onCreate, so upgrade behavior
     * comes from subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means no IF NOT EXISTS: onCreate expects a database without these tables, and
            // a table that already exists makes its CREATE fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true and then rebuilds through onCreate, so a database at
            // version 67 opened with version 68 loses every row in every table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's config to daoConfigMap, which every session created
        // below receives.
        registerDaoClass(PurifyAndReplaceDao.class);
        registerDaoClass(UpDataBeanDao.class);
        registerDaoClass(NovelDao.class);
        registerDaoClass(BookInfoDao.class);
        registerDaoClass(RuleInfoDao.class);
        registerDaoClass(RuleDao.class);
        registerDaoClass(LastDao.class);
        registerDaoClass(DownBeanDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(UrlDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(BookMarksDao.class);
        registerDaoClass(BookDataDao.class);
        registerDaoClass(AuthorDao.class);
        registerDaoClass(DataDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(LookDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(BookDao.class);
        registerDaoClass(SourceDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(LockDao.class);
        registerDaoClass(MyWebsiteDao.class);
        registerDaoClass(KeyWordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the default Session scope, so within one session repeated loads of the same key
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to skip caching loaded
        // entities.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
