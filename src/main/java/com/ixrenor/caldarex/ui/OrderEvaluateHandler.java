/*
 * Applies messages for the evaluation screen on the handler's thread. Message 1 toasts text from
 * SubmitEvaluateTask, and message 5 toasts a network error. Message 2 fills the title, order
 * number, time and product grid from the OrderInfoTask reply.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.ProductGridAdapter;

import org.json.JSONObject;

/**
 * 订单评价页面的信息回调处理
 */
class OrderEvaluateHandler extends Handler {
	
	final Aty_Main_Order_Evaluate owner;

	OrderEvaluateHandler(Aty_Main_Order_Evaluate owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 显示提示信息
				owner.showToast(msg.obj + "");
				break;
			case 2: // 订单信息
				JSONObject json = (JSONObject) msg.obj;
				if (null != json && json.length() > 0) {
					try {
						// A missing status or order_info key throws, and the catch only logs it.
						// When only order_info is missing, the title set just before it stays.
						int status = json.getInt("status");
						String error = "";
						if (json.has("error")) {
							error = json.getString("error");
						}
						if (status == 3000) {
							owner.titleView.setText(json.optString("titleMsg"));
							JSONObject jsonObject = json.getJSONObject("order_info"); //订单信息
							if (null != jsonObject && jsonObject.length() > 0) {
								// optString returns an empty string for an absent key, so a
								// missing orderNum or orderTime blanks the view instead of
								// throwing.
								owner.orderSnView.setText(jsonObject.optString("orderNum"));
								owner.orderTimeView.setText(jsonObject.optString("orderTime"));
								owner.productList = JsonResponseParser.parseProductGridList(jsonObject);
								// A null or empty product list leaves the grid with whatever
								// adapter it already had.
								if (null != owner.productList && owner.productList.size() > 0) {
									owner.productAdapter = new ProductGridAdapter(owner, owner.productList, owner.productGrid);
									//开始填充商品列表
									owner.productGrid.setAdapter(owner.productAdapter);
								}
							}
						} else if (status == 4002
								|| status == 9000
								|| status == 9001) { //令牌异常
							owner.showToast(owner.getString(R.string.public_token_exception));
						} else {
							// 显示错误信息
							owner.showToast(error);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 5: // 网络异常
				owner.showToast(owner.getString(R.string.public_network_error));
				break;
		}
	}

}
