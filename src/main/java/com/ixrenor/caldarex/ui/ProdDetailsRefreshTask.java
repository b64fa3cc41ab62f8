/*
 * Appends the next page of evaluations, tells the existing adapter the data changed, then reports
 * loading finished. It relies on evalAdapter having been set by ProdDetailsResetTask.
 */
package com.ixrenor.caldarex.ui;

/**
 * 刷新 Runnable
 * 
 */
class ProdDetailsRefreshTask implements java.lang.Runnable {
	final Aty_Prod_Details activity;

	ProdDetailsRefreshTask(Aty_Prod_Details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.appendEvals();
		this.activity.evalAdapter.notifyDataSetChanged();
		this.activity.onLoadFinished();
	}
}
