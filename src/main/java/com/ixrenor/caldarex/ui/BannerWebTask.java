package com.ixrenor.caldarex.ui;

import org.json.JSONObject;

/***
 * 任务id不为空时将其提交给服务器
 */
class BannerWebTask implements Runnable {
	
	final Aty_Open_BannerWeb owner;

	BannerWebTask(Aty_Open_BannerWeb owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Only a non-empty task id is sent; the reply is not used.
		if (!"".equals(owner.taskId)) {
			JSONObject response = owner.apiClient.pushDeviceRecord(owner.taskId);
			if (null != response && response.length() > 0) {
			}
		}
	}

}
