package com.ixrenor.caldarex.ui;

/**
 * Pull-up load of Aty_ShoppingCar: the cart comes as one page, so it is loaded again as a whole.
 */
class CartLoadMoreTask implements Runnable {
	final Aty_ShoppingCar activity;

	CartLoadMoreTask(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Loads on a new thread; CartLoader posts its result to the handler.
		new Thread(new CartLoader(activity)).start();
	}
}
