/*
 * Entry point to the greenDAO schema at version 1 with two DAO classes. The constructors register
 * CarDao and CouponDao with the base class, which keeps their configs in daoConfigMap. The session
 * methods hand the database and those configs to AppDaoSession. The static helpers create or drop
 * both tables.
 */
package com.ixrenor.caldarex.greendao.gen;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {

    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped instead of causing an
        // error.
        CarDao.createTable(db, ifNotExists);
        CouponDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped instead of causing an error.
        CarDao.dropTable(db, ifExists);
        CouponDao.dropTable(db, ifExists);
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in greenDAO's StandardDatabase so the Database constructor
        // can be used.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        // schema version 1
        super(db, 1);
        // Registration happens in the constructor, before any session exists, because sessions
        // copy configs out of daoConfigMap.
        registerDaoClass(CarDao.class);
        registerDaoClass(CouponDao.class);
    }

    public AppDaoSession createSession() {
        // The default session uses the Session identity scope, so one session returns one entity
        // instance per key.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }


    public AppDaoSession createSessionWithScope(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSessionWithScope(type);
    }
}
