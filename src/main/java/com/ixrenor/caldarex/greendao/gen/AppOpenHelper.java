/*
 * Database open helper fixed at schema version 1 whose onCreate builds both tables; it is
 * abstract, so a subclass such as DatabaseUpgradeHelper is the one instantiated.
 */
package com.ixrenor.caldarex.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class AppOpenHelper extends DatabaseOpenHelper {

    public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // false gives plain CREATE TABLE statements, since a new database has no tables yet.
        AppDaoMaster.createAllTables(db, false);
    }
}
