/*
 * Keeps download progress in its own SQLite file, keyed by book id. download_info rows are written
 * once per thread by saveDownloadInfos and advanced by updataDownloadInfos. file_state holds one
 * overall row per book, replaced on each updateFileState. delete clears both tables for a book.
 * Every method is synchronized on the instance, so calls through one SqliteDao run one at a time.
 */
package com.jallavik.pocketbook.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallavik.pocketbook.bean.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress records of the {@link Downloader}: one row per download thread of a book (its chapter range and
 * how far it got) and one row per book with the position reached.
 */
public class SqliteDao {

    private static final String DB_NAME = "download.db";
    private static final String TABLE_INFO = "download_info";
    private static final String TABLE_STATE = "file_state";

    private final SQLiteOpenHelper mHelper;

    public SqliteDao(Context context) {
        // The helper opens the database on the first getReadableDatabase or getWritableDatabase
        // call, and onCreate makes both tables then.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Nothing makes thread_id and book_id unique, so the pair identifies a row only
                // while each thread is saved once.
                db.execSQL("CREATE TABLE " + TABLE_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, "
                        + "start_pos INTEGER, end_pos INTEGER, compelete_size INTEGER, book_id TEXT)");
                // book_id is the primary key, which lets updateFileState replace a book's row.
                // complete_size is stored as text.
                db.execSQL("CREATE TABLE " + TABLE_STATE + " (book_id TEXT PRIMARY KEY, complete_size TEXT, state INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * True when the book has no download records yet, i.e. its download is a first one (the Downloader asks
     * "is first download" with this).
     */
    public synchronized boolean isHasDownloadInfos(String id) {
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE_INFO + " WHERE book_id = ?", new String[]{id})) {
            cursor.moveToFirst();
            // COUNT(*) always yields one row, so moveToFirst succeeds even for an unknown id.
            return cursor.getInt(0) == 0;
        }
    }

    public synchronized void saveDownloadInfos(List<DownloadInfo> infos) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Rows are inserted one by one without a transaction, and saving the same book twice
        // stores every thread twice.
        for (DownloadInfo info : infos) {
            ContentValues values = new ContentValues();
            values.put("thread_id", info.getThreadId());
            values.put("start_pos", info.getStartPos());
            values.put("end_pos", info.getEndPos());
            values.put("compelete_size", info.getCompeleteSize());
            values.put("book_id", info.getId());
            db.insert(TABLE_INFO, null, values);
        }
    }

    public synchronized List<DownloadInfo> getDownloadInfos(String id) {
        List<DownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT thread_id, start_pos, end_pos, "
                + "compelete_size, book_id FROM " + TABLE_INFO + " WHERE book_id = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                infos.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4)));
            }
        }
        return infos;
    }

    public synchronized void updataDownloadInfos(int threadId, int completeSize, String id) {
        ContentValues values = new ContentValues();
        values.put("compelete_size", completeSize);
        // Only that thread's row for that book changes. If no such row exists, nothing is updated.
        mHelper.getWritableDatabase().update(TABLE_INFO, values, "thread_id = ? AND book_id = ?",
                new String[]{String.valueOf(threadId), id});
    }

    public synchronized void updateFileState(String completeSize, int state, String id) {
        ContentValues values = new ContentValues();
        values.put("book_id", id);
        values.put("complete_size", completeSize);
        values.put("state", state);
        // CONFLICT_REPLACE removes any row with the same book_id before inserting, so the table
        // keeps one row per book.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE_STATE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The position the book's download reached (0 before it starts). */
    public synchronized FileState query(String id) {
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT complete_size FROM " + TABLE_STATE + " WHERE book_id = ?", new String[]{id})) {
            // The stored text is parsed back to an int, and a non-numeric value throws
            // NumberFormatException.
            return new FileState(cursor.moveToFirst() ? Integer.parseInt(cursor.getString(0)) : 0);
        }
    }

    public synchronized void delete(String id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Afterwards isHasDownloadInfos returns true for the book and query returns 0.
        db.delete(TABLE_INFO, "book_id = ?", new String[]{id});
        db.delete(TABLE_STATE, "book_id = ?", new String[]{id});
    }

    public static class FileState {
        private final int mCompleteSize;

        FileState(int completeSize) {
            mCompleteSize = completeSize;
        }

        public int getCompleteSize() {
            return mCompleteSize;
        }
    }
}
