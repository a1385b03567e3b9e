/*
 * Lazily opens one writable database named PocketBook_DB and keeps a single DaoSession over it for
 * the whole process; callers reach it through getInstance().getSession().
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.sqlite.SQLiteDatabase;

import com.jallavik.pocketbook.MyApplication;

/**
 * Opens the app's greenDAO database once and hands out its session.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "PocketBook_DB";

    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile DaoDbHelper sInstance;
    private DaoSession mSession;

    private DaoDbHelper() {
        //封装数据库的创建、更新(升级时删表重建)
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME, null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        mSession = new DaoMaster(db).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the same session on every call.
     */
    public DaoSession getSession() {
        return mSession;
    }
}
