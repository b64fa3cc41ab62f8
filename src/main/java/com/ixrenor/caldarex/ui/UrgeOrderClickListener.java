/*
 * Sends an urge request for the order at a fixed row position and reports the outcome in a toast.
 * It first checks network availability, then requires a non-empty stored user name, and only then
 * calls the API with the stored token, the order number and the store id. Each failed check shows
 * its own message instead of making the request.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

class UrgeOrderClickListener implements View.OnClickListener{

	final int position;
	final OrderInDistributionAdapter adapter;

	UrgeOrderClickListener(OrderInDistributionAdapter adapter,int pos)
	{
		this.adapter=adapter;
		this.position=pos;
	}

	@Override
	public void onClick(View v) {
		if(new NetworkChecker(adapter.distribution).isAvailable()){
			ShopApi api = new ShopApi();
			// An empty user name counts as not logged in, so no request is sent.
			String user_id = adapter.distribution.userPrefs.getString("USER_NAME", "");
			if(!"".equals(user_id)){
				String token=adapter.distribution.userPrefs.getString("USER_TOKEN", "");
				JSONObject json=api.urgeOrder(token,adapter.orders.get(position).getOrderNumber(),adapter.distribution.storeId);
				// A null response shows the server-exception message.
				if(json!=null){
					try {
						int status=json.getInt("status");
						String forDebugErrorMessage = "";
						if(json.has("error")){
						  forDebugErrorMessage=json.getString("error");
						}
	
						// Status 3000 shows the success message; any other status shows the
						// response's error text, which is empty when there is no "error" key.
						if(status==3000){
							adapter.distribution.showToast(adapter.distribution.getString(R.string.order_urge_success));
						}else{
							adapter.distribution.showToast(forDebugErrorMessage);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					adapter.distribution.showToast(adapter.distribution.getString(R.string.public_server_exception));
				}
				
			}else{
				adapter.distribution.showToast(adapter.distribution.getString(R.string.mycenter_no_login));
			}
		}else{
			adapter.distribution.showToast(adapter.distribution.getString(R.string.public_network_error));
		}
		
	}

}
