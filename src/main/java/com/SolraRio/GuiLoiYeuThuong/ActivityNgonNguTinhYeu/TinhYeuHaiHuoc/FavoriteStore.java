/*
 * Reads a table's rows filtered by the ChuDe column, and updates the Love value of a row, through
 * one lazily created shared helper. The SQLite file sits in the primary external app files
 * directory, or in internal files storage when external storage is unmounted. The helper never
 * creates or migrates tables, so the file must already contain them. Each matching row becomes a
 * LoveMessage built from fixed column positions.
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

public class FavoriteStore extends SQLiteOpenHelper {

    private static String dbFileName = "TinhYeuVuiNhon.png";
    @SuppressLint("StaticFieldLeak")
    private static FavoriteStore instance;
    private SQLiteDatabase database;
    private final Context context;

    private FavoriteStore(Context context) {
        // The absolute path makes the helper open this exact file instead of one in the default
        // databases folder. The schema version is fixed at 1.
        super(context, getDbDirectory(context) + "/" + dbFileName, null, 1);
        this.context = context;
    }

    public static synchronized FavoriteStore getInstance(Context context) {
        // Only the first caller's context is stored; later calls get the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new FavoriteStore(context);
        }

        return instance;
    }

    public static String getDbDirectory(Context context) {
        boolean sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Context appContext = context.getApplicationContext();
        File[] dirs = sdcardMounted ? ContextCompat.getExternalFilesDirs(appContext, null) : new File[]{appContext.getFilesDir()};
        return dirs[0].getAbsolutePath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //no routine to generate new db table
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //no process to upgrade db version
    }

    public ArrayList<LoveMessage> getQuotesByTopic(String table, String topic) {
        ArrayList<LoveMessage> quotes = new ArrayList<>();
        // The topic is bound through the ? placeholder, but the table name is concatenated and
        // must name an existing table.
        String query = "SELECT * FROM " + table + " Where ChuDe = ?";

        FavoriteStore dbh = FavoriteStore.getInstance(context);
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{topic});
        // No rows give an empty list.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                // Positions 0, 2, 3 and 4 give id, text, author and love; column 1 is not read.
                String message = cursor.getString(2);
                String author = cursor.getString(3);
                int love = cursor.getInt(4);

                LoveMessage quote = new LoveMessage(id, message, author, love);
                quotes.add(quote);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return quotes;
    }

    public void updateLove(int id, int love, String table) {
        SQLiteDatabase database = FavoriteStore.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Love", love);
        // After the update the writable handle is closed. The next getReadableDatabase call on
        // this helper reopens it.
        database.update(table, values, "id=" + id, null);
        database.close();
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }

        super.close();
    }

}
