/*
 * Opens the SQLite database file 51ss.db through SQLiteOpenHelper, creating the file when it is
 * missing. On first creation it builds the service_info table, whose columns AppDbHelper reads and
 * writes by name.
 */
package com.evdelin.pysy.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHelper extends SQLiteOpenHelper {

    // 数据库版本
    private static final int DB_VERSION = 1;
    // 数据库名
    private static final String DB_NAME = "51ss.db";
    // 服务信息
    private static final String CREATE_SERVICE_INFO = "create table IF NOT EXISTS " +
            "service_info ( _id " +
            "INTEGER PRIMARY KEY AUTOINCREMENT," +
            "service_info TEXT," +
            "contacter TEXT," +
            "phone TEXT," +
            "lng TEXT," +
            "lat TEXT," +
            "street TEXT," +
            "address TEXT," +
            "lim TEXT," +
            "sdate TEXT," +
            "edate TEXT," +
            "shop_tmp_name TEXT," +
            "shop_sd_path TEXT " +
            ",passport_tmp_name TEXT," +
            "passport_sd_path TEXT," +
            "passport_id TEXT " +
            ")";


    /**
     * Passing null selects the default CursorFactory. DB_VERSION is compared with the version
     * stored in the file to decide whether onCreate or onUpgrade runs.
     */
    public MyDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the file is first created; IF NOT EXISTS leaves an existing table in
        // place.
        db.execSQL(CREATE_SERVICE_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
}
