package com.valrero.gunshooter.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrero.gunshooter.model.Table_bullets1_model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bullets database, shipped in assets and copied to the app's database path on first use.
 * It holds one row per gun: magazine size, category and fire position.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "gunshooter.db";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /** Copies the shipped database when it is not there yet. */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /** The row of the gun with this name and category, or null when there is none. */
    public Table_bullets1_model getBullet(String name, String category) {
        try (Cursor c = database.rawQuery("SELECT Bullets_id, Bullets_name, Bullets_no, Bullets_category, Bullets_fireposition"
                + " FROM Table_bullets1 WHERE Bullets_name = ? AND Bullets_category = ?", new String[]{name, category})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new Table_bullets1_model(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4));
        }
    }
}
