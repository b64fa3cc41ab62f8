package com.ixrenor.caldarex.ui;

/**
 * Pull-down refresh of Aty_ShoppingCar: loads the cart again.
 */
class CartRefreshTask implements Runnable {
	final Aty_ShoppingCar activity;

	CartRefreshTask(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starts a fresh loader thread; results come back through the activity handler.
		new Thread(new CartLoader(activity)).start();
	}
}
