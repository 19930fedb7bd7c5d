/*
 * Wraps SQLiteOpenHelper with two raw-SQL calls: execSql runs a statement on the writable
 * database, and query returns a Cursor that the caller must close. onCreate and onUpgrade are
 * empty, so no table exists until a caller creates one.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A database file of the app's own; its callers create their tables with execSql. */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    public DatabaseHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
