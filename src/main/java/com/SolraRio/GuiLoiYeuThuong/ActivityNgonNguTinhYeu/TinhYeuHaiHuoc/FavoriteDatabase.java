/*
 * Reads and updates rows of a caller-named table in an existing SQLite file, and maps each row to
 * a LoveMessage. All access goes through one shared helper instance. The file sits in the primary
 * external app files directory, or in internal files storage when external storage is not mounted.
 * onCreate and onUpgrade are empty, so the table must already exist in the file. updateLove closes
 * the handle after each write; getQuotes then asks the helper for a readable handle, which reopens
 * the database.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class FavoriteDatabase extends SQLiteOpenHelper {

    private static String dbFileName = "TinhYeuHaiHuoc.png";
    @SuppressLint("StaticFieldLeak")
    private static FavoriteDatabase instance;
    private SQLiteDatabase database;
    private final Context context;

    private FavoriteDatabase(Context context) {
        // The name begins with an absolute directory path, so the file is opened at that path
        // rather than in the default databases folder. The schema version is 1.
        super(context, getDbDirectory(context) + "/" + dbFileName, null, 1);
        this.context = context;

    }

    public static synchronized FavoriteDatabase getInstance(Context context) {
        // Built lazily once. The context from the first call is kept, and contexts passed later
        // are ignored.
        if (instance == null) {
            instance = new FavoriteDatabase(context);
        }

        return instance;
    }

    public static String getDbDirectory(Context context) {
        boolean sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Context appContext = context.getApplicationContext();
        // With mounted storage, index 0 of getExternalFilesDirs is the primary volume. Otherwise a
        // one-element array holds the internal files directory, so dirs[0] works in both cases.
        File[] dirs = sdcardMounted ? ContextCompat.getExternalFilesDirs(appContext, null) : new File[]{appContext.getFilesDir()};
        return dirs[0].getAbsolutePath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateLove(int id, int love, String table) {
        SQLiteDatabase database = FavoriteDatabase.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Love", love);
        // Only the row whose ID equals id gets the new Love value; an id that matches nothing
        // changes no rows.
        database.update(table, values, "ID=" + id, null);
        database.close();
    }

    public ArrayList<LoveMessage> getQuotes(String table) {
        ArrayList<LoveMessage> quotes = new ArrayList<>();
        // The table name is spliced into the SQL text, so it must be a valid table in the file.
        String query = "SELECT * FROM " + table;

        FavoriteDatabase dbh = FavoriteDatabase.getInstance(context);
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // No rows give an empty list.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String message = cursor.getString(1);
                String author = "";
                // Columns are read by position: 0 is the id, 1 the text, 2 the love count. Author
                // is left empty because this table supplies none.
                int love = cursor.getInt(2);

                LoveMessage quote = new LoveMessage(id, message, author, love);
                quotes.add(quote);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return quotes;
    }


    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }

        super.close();
    }
}
