/*
 * Reloads from page one. It resets page and clears timeLines before appendRecords so old rows are
 * not kept, then binds a fresh TimeLineAdapter over the same list and re-enables pull loading.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.listview.adapter.TimeLineAdapter;

/***
 * 从第一页重新加载数据
 */
class OrangeReloadTask implements Runnable {
	
	final Aty_My_Orange owner;

	OrangeReloadTask(Aty_My_Orange owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.page = 1;// 重新使第一页有效
		owner.timeLines.clear(); // 清空之前已经显示的数据
		owner.listView.setPullLoadEnable(true);
		owner.appendRecords();
		// 更新界面数据
		owner.adapter = new TimeLineAdapter(owner, owner.timeLines);
		owner.listView.setAdapter(owner.adapter);
		owner.refreshLoadState();
	}

}
