/*
 * Holds one session's two DAOs: it clones each registered config so the identity scope belongs to
 * this session, builds the DAOs from those clones, and registers them by entity class so the base
 * session can route calls by type.
 */
package com.ixrenor.caldarex.greendao.gen;

import com.ixrenor.caldarex.greendao.entity.Car;
import com.ixrenor.caldarex.greendao.entity.Coupon;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    private final DaoConfig carConfig;
    private final CarDao carDao;
    private final DaoConfig couponConfig;
    private final CouponDao couponDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps each session's identity cache separate; otherwise sessions would share
        // cached entities.
        carConfig = daoConfigMap.get(CarDao.class).clone();
        carConfig.initIdentityScope(type);
        couponConfig = daoConfigMap.get(CouponDao.class).clone();
        couponConfig.initIdentityScope(type);
        // The DAOs are built after their scopes are set up, from the cloned configs.
        carDao = new CarDao(carConfig, this);
        couponDao = new CouponDao(couponConfig, this);
        registerDao(Car.class, carDao);
        registerDao(Coupon.class, couponDao);
    }

    public CarDao getCarDao() {
        return carDao;
    }

    public CouponDao getCouponDao() {
        return couponDao;
    }
}
