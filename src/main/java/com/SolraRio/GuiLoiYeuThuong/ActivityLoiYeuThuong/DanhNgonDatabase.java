/*
 * Wraps a prebuilt SQLite file of quotes with authors in a singleton SQLiteOpenHelper that is
 * built lazily. The first getInstance call fixes both the stored context and the database path.
 * getItemsFromTable then reads a whole table through that instance's readable connection. Nothing
 * is created or upgraded here, so the named table has to exist in the file already.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class DanhNgonDatabase extends SQLiteOpenHelper {

    private static String fileName = "DanhNgonTinhYeu.png";
    @SuppressLint("StaticFieldLeak")
    private static DanhNgonDatabase instance = null;
    private final Context context;

    private SQLiteDatabase database;

    private DanhNgonDatabase(Context context) {
        // The name argument is an absolute path, so the file lives under the resolved storage dir
        // rather than the app's default database folder.
        super(context, resolveStorageDir(context) + "/" + fileName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static synchronized DanhNgonDatabase getInstance(Context context) {
        // Synchronized so that two threads cannot both see null and build two helpers.
        if (instance == null) {
            instance = new DanhNgonDatabase(context);
        }
        return instance;
    }

    // First external files dir when storage is mounted, otherwise the internal files dir
    public static String resolveStorageDir(Context context) {
        final File DIR = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0] :
                context.getApplicationContext().getFilesDir();
        return DIR.getAbsolutePath();
    }

    /**
     * Reads every row. Column 0 is the index, 2 the text and 3 the author. The table has no level
     * column, so the level is 0. An empty table gives an empty list.
     */
    public ArrayList<Quote> getItemsFromTable(String tableName) {
        ArrayList<Quote> itemList = new ArrayList<>();
        SQLiteDatabase database = DanhNgonDatabase.getInstance(context).getReadableDatabase();
        // The table name goes straight into the SQL text, since SQLite cannot bind a table name as
        // an argument. A missing table makes rawQuery throw.
        String selectAll = "SELECT * FROM " + tableName;
        Cursor cursor = database.rawQuery(selectAll, null);

        if (cursor.moveToFirst()) {
            do {
                itemList.add(new Quote(cursor.getInt(0), cursor.getString(2), cursor.getString(3), 0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemList;
    }

    @Override
    public synchronized void close() {
        // Closes the field's connection when one is set, then lets SQLiteOpenHelper close the
        // connection it opened itself.
        if (database != null)
            database.close();
        super.close();
    }
}
