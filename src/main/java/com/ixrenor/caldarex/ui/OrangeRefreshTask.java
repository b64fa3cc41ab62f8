/*
 * Appends the next records to the shared list, then makes the adapter redraw and refreshes the
 * load state.
 */
package com.ixrenor.caldarex.ui;

/***
 * 在现有列表上更新数据
 */
class OrangeRefreshTask implements Runnable {
	
	final Aty_My_Orange owner;

	OrangeRefreshTask(Aty_My_Orange owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.appendRecords();
		// 更新界面数据
		owner.adapter.notifyDataSetChanged();
		owner.refreshLoadState();
	}

}
