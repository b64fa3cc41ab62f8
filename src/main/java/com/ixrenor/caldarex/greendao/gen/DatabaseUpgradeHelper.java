/*
 * Concrete open helper whose upgrade drops both tables and recreates them, so all stored Car and
 * Coupon rows are lost on any version change.
 */
package com.ixrenor.caldarex.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class DatabaseUpgradeHelper extends AppOpenHelper {

    public DatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // With ifExists true, missing tables are tolerated; onCreate then rebuilds the empty
        // schema.
        AppDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
