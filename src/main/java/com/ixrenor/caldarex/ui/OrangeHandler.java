/*
 * Dispatches Aty_My_Orange messages. Every message first closes the loading dialog. Then 2 shows
 * the balance, 1 rebuilds the list and 3 shows a toast; any other code only closes the dialog.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 处理回调信息
 */
class OrangeHandler extends Handler {
	
	final Aty_My_Orange owner;

	OrangeHandler(Aty_My_Orange owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss(owner);
		switch (msg.what) {
			case 2:
				// 显示账户余额
				owner.scoreView.setText(msg.obj + "");
 				break;
			case 1:
				// 获取详情列表
				owner.initListView();
 				break;
			case 3:
				// 显示错误信息
				owner.showToast(msg.obj + "");
				break;
		}
	}

}
