/*
 * Reads a prebuilt SQLite file holding two tables of tips whose content column is AES-encrypted. A
 * single lazily created instance opens that file from the app's external files folder when storage
 * is mounted, otherwise from internal files. onCreate and onUpgrade do nothing, so the tables must
 * already exist in the file. getGaiTips and getTraiTips each read every row of their table,
 * decrypt the content blob through AesStringCipher and return BiKipEntry objects.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class BiKipDatabase extends SQLiteOpenHelper {

    @SuppressLint("StaticFieldLeak")
    private static BiKipDatabase instance;
    private static String databaseFileName = "CamNangTanGaiCuaTrai.png";
    private SQLiteDatabase database;
    private final Context context;

    private BiKipDatabase(Context context) {
        // Passing an absolute path makes the helper open the file in the chosen folder instead of
        // the default databases directory. With version 1, onUpgrade runs only if this number is
        // raised.
        super(context, getDatabasePath(context) + "/" + BiKipDatabase.databaseFileName, null, 1);
        this.context = context;
    }

    // Trả về thể hiện duy nhất của BiKipDatabase
    public static synchronized BiKipDatabase getInstance(Context context) {

        // Only the context from the first call is kept; contexts passed on later calls are
        // ignored.
        if (BiKipDatabase.instance == null) {
            BiKipDatabase.instance = new BiKipDatabase(context);
        }

        return BiKipDatabase.instance;

    }

    public static String getDatabasePath(Context context) {
        boolean sdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Context mContext = context.getApplicationContext();
        // Index 0 of getExternalFilesDirs is the app's folder on primary external storage.
        File mDataRootFolder = sdCard ? ContextCompat.getExternalFilesDirs(mContext, null)[0] : mContext.getFilesDir();
        return mDataRootFolder.getAbsolutePath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    public ArrayList<BiKipEntry> getGaiTips() {

        ArrayList<BiKipEntry> tips = new ArrayList<>();

        String command = "SELECT * FROM BiKipCuaGai";

        // After the first open, the helper returns its cached connection, so repeated calls do not
        // reopen the file.
        SQLiteDatabase database = BiKipDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = database.rawQuery(command, null);
        // An empty table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Column 0 goes in as id, 2 as title, 3 as the encrypted content blob and 4 as
                // touch; column 1 is not read. These indexes rely on SELECT * returning the
                // table's declared column order.
                BiKipEntry tip = new BiKipEntry
                        (
                                cursor.getInt(0),
                                cursor.getString(2),
                                getDecryptedCipherText(cursor.getBlob(3)),
                                cursor.getInt(4)
                        );
                tips.add(tip);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tips;
    }

    /**
     * A new cipher is built for each row, so a table of 50 rows builds 50 ciphers. A blob that
     * fails to decrypt becomes null content.
     */
    private String getDecryptedCipherText(byte[] cipherText) {
        final String key = "YOUR_DB_KEY";
        AesStringCipher aesStringCipher = new AesStringCipher(key);
        return aesStringCipher.decryptString(cipherText);
    }

    /**
     * Same steps and column layout as getGaiTips, but reads BiKipCuaTrai.
     */
    public ArrayList<BiKipEntry> getTraiTips() {

        ArrayList<BiKipEntry> tips = new ArrayList<>();

        String command = "SELECT * FROM BiKipCuaTrai";

        SQLiteDatabase database = BiKipDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = database.rawQuery(command, null);
        // An empty table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                BiKipEntry tip = new BiKipEntry
                        (
                                cursor.getInt(0),
                                cursor.getString(2),
                                getDecryptedCipherText(cursor.getBlob(3)),
                                cursor.getInt(4)
                        );

                tips.add(tip);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tips;
    }


    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
