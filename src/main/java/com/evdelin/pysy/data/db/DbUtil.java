/*
 * Static helpers for the table named by SEARCH_LIST: delete all rows, check whether a name exists,
 * and delete by name. All of them go through the shared static db field, so it must hold an open
 * database before any of them is called.
 */
package com.evdelin.pysy.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbUtil {
    private static final String TAG = "DbUtil";

    public static final String SEARCH_LIST = "searchlist";
    public int version = 1;
    public DbUtil(Context context){
    }

    private static SQLiteDatabase db;

    /**
     * Returns a new DbUtil on every call; the Context is not stored.
     */
    public synchronized static DbUtil getInstance(Context context){
        return new DbUtil(context);
    }

    /*
     * 删除批量
     * */
    public static void deleteAll(){
        db.execSQL("delete from " + SEARCH_LIST );
    }

    /**
     * @param name
     * @return boolean
     *            Select，若有返回true,没有返回false
     *
     */
    public static boolean readOne(String name){
        boolean flag = false;
        Cursor cursor = db.rawQuery("select * from " + SEARCH_LIST + " where name = ?", new String[]{name});
        while(cursor.moveToNext()){
            flag = true;
        }
        cursor.close();
        return flag;
    }


    /**
     * 删除一个
     * @param name
     */

    public static void delete(String name){
        db.execSQL("delete from " + SEARCH_LIST + " where name=?", new String[]{name});
    }
}
