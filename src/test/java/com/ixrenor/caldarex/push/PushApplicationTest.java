/*
 * Checks that starting the application under Robolectric leaves its static accessors pointing at
 * the one application object, with shared preferences set, both image loaders initialised and a
 * database session that can write and read a row.
 */
package com.ixrenor.caldarex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixrenor.caldarex.greendao.entity.Car;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushApplicationTest {

	@Test
	public void applicationStartsWithImageLoadersAndDatabase() {
		PushApplication app = (PushApplication) RuntimeEnvironment.getApplication();
		assertSame(app, PushApplication.getInstance());
		assertSame(app, PushApplication.getAppContext());
		assertNotNull(PushApplication.sharedPrefs);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(Fresco.hasBeenInitialized());

		CarDao cars = app.getDaoSession().getCarDao();
		// The query below matches this row by its Name property against the second constructor
		// argument and expects the third argument back as the status. unique() allows only one
		// matching row, so a row named "42" left over from another run would break it.
		Car car = new Car(null, "42", 3, "7");
		cars.insert(car);
		assertEquals(3, cars.queryBuilder().where(CarDao.Properties.Name.eq("42")).unique().getStatus());
	}
}
