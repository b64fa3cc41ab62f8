/*
 * Sends an urge request for the order at a fixed row position and reports the outcome in a toast.
 * After a network check it uses the stored token when a user name is stored, and otherwise the
 * token from LoginInfo, so a request is made either way. Status codes select the message shown.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.LoginInfo;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

class WaitDeliveryUrgeClickListener implements View.OnClickListener{

	final int position;
	final WaitDeliveryAdapter adapter;

	WaitDeliveryUrgeClickListener(WaitDeliveryAdapter adapter,int pos)
	{
		this.adapter=adapter;
		this.position=pos;
	}

	@Override
	public void onClick(View v) {
		if(new NetworkChecker(adapter.activity).isAvailable()){
			ShopApi api = new ShopApi();
			String user_id = adapter.activity.userPrefs.getString("USER_NAME", "");
			// Assigned in both branches below, so the initial null is never read.
			JSONObject json = null;
			if(!"".equals(user_id)){
				String token = adapter.activity.userPrefs.getString("USER_TOKEN", "");

				json = api.urgeOrder(token, adapter.orders.get(position).getOrderNumber(), adapter.activity.storeId);
			}else{
				json = api.urgeOrder(LoginInfo.getUserToken(), adapter.orders.get(position).getOrderNumber(), adapter.activity.storeId);
			}
			if(json!=null){
				try {
					int status=json.getInt("status");
					String forDebugErrorMessage = "";
					if(json.has("error")){
					  forDebugErrorMessage=json.getString("error");
					}
					// 3000 shows success; 9000, 9001 and 4002 share the token-exception message;
					// any other status shows the response's "error" text, or an empty toast when
					// that key is absent.
					switch (status){
						case 3000:
							adapter.activity.showToast(adapter.activity.getString(R.string.order_urge_success));
							break;
						case 9000:
						case 9001:
						case 4002:

							adapter.activity.showToast(adapter.activity.getString(R.string.public_token_exception));
							break;
						default:
							adapter.activity.showToast(forDebugErrorMessage);
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// A null response shows the server-exception message.
				adapter.activity.showToast(adapter.activity.getString(R.string.public_server_exception));
			}

		}else{
			adapter.activity.showToast(adapter.activity.getString(R.string.public_network_error));
		}

	}

}
