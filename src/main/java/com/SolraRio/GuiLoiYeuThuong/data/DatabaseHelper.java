/*
 * Adds no behaviour to DatabaseHelper2; the constructor forwards all four arguments, so the same
 * helper methods and the same empty create and upgrade steps apply.
 */
package com.SolraRio.GuiLoiYeuThuong.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The recipe screens' database file; it works as DatabaseHelper2. */
public class DatabaseHelper extends DatabaseHelper2 {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
