/*
 * Serves category-filtered rows from a prebuilt SQLite file through a singleton SQLiteOpenHelper
 * created on the first getInstance call. getItemsByCategory builds a query for one table and one
 * category id. It maps each matching row to a Quote that has text but no author or level. The
 * helper creates no schema, so the table and its IDCATEGORY column must already be present.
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

public class GuiLoiDatabase extends SQLiteOpenHelper {

    private static String fileName = "GuiLoiYeuThuong.png";
    @SuppressLint("StaticFieldLeak")
    private static GuiLoiDatabase instance = null;
    private final Context context;

    private SQLiteDatabase database;

    private GuiLoiDatabase(Context context) {
        super(context, resolveStorageDir(context) + "/" + fileName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static synchronized GuiLoiDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new GuiLoiDatabase(context);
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

    public ArrayList<Quote> getItemsByCategory(String tableName, int id) {
        ArrayList<Quote> itemList = new ArrayList<>();
        SQLiteDatabase database = GuiLoiDatabase.getInstance(context).getReadableDatabase();
        // For tableName "T" and id 3 the query reads SELECT * FROM T Where IDCATEGORY = '3', with
        // the id written as a quoted literal.
        String selectAll = "SELECT * FROM " + tableName + " Where IDCATEGORY = '" + id + "'";
        Cursor cursor = database.rawQuery(selectAll, null);

        // When no rows match, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                // Column 0 supplies the index and column 2 the text. The author stays empty and
                // the level stays 0.
                itemList.add(new Quote(cursor.getInt(0), cursor.getString(2), "", 0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemList;
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }
}
