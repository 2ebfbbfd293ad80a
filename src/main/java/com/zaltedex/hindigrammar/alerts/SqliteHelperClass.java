/*
 * Holds the alerts table's name and column names, which the insert and query code share. It
 * creates the table when the database is first opened through this helper, at schema version 1,
 * and defines no upgrade steps.
 */
package com.zaltedex.hindigrammar.alerts;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class SqliteHelperClass extends SQLiteOpenHelper {
    public static final String TAG = "MIK Sqlitehelper:";
    public static final String DATABASE_NAME = "hind17072023cyenc.sqlite";
    public static final String TABLE_NAME = "alerts";
    /**
     * _id is the column name cursor adapters require as the row key; AUTOINCREMENT gives each new
     * row a higher id.
     */
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String MSG = "message";
    public static final String LINK = "link";
    public static final String TYPE = "type";
    public static final String DATED = "dated";
    public static final String STATUS = "status";

    public SqliteHelperClass(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Title and message are NOT NULL, so inserts must supply at least an empty string;
            // link, type, dated and status may be null. Errors while creating are swallowed.
            String createQuery1 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TITLE + " TEXT NOT NULL, " + MSG + " TEXT NOT NULL, " + LINK + " TEXT, " + TYPE + " TEXT, " + DATED + " TEXT, " + STATUS + " TEXT);";
            db.execSQL(createQuery1);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
