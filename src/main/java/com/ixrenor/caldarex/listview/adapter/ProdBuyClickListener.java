/*
 * Handles a ProdListAdapter row's buy button. With a label, it adds one unit of the row's product
 * to the cart through ShopApi.addToCart, passing the adapter's keyword. Any non-null reply is
 * forwarded to the handler as message 2. With an empty label it opens the login screen instead.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.ui.Aty_Login;

import org.json.JSONObject;

class ProdBuyClickListener implements OnClickListener {
    final ProdListAdapter adapter;

    final int position;

    ProdBuyClickListener(ProdListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		ShopApi api = new ShopApi();
		// Only the exact empty string takes the login path; a null label goes to addToCart.
		if(!"".equals(adapter.label)){
			JSONObject obj = api.addToCart(adapter.label, adapter.prods.get(position).getprod_id(), 1, adapter.keyword);
			// Only a null reply is dropped; an empty one is still forwarded.
			if(obj != null){
				Message msg = new Message();
				msg.what = 2;
				msg.obj = obj;
				adapter.handler.sendMessage(msg);
			}
		}else{
			// not logged in: open the login screen
			Intent iIntent = new Intent(adapter.context, Aty_Login.class);
			adapter.context.startActivity(iIntent);
		}
	}
	
}
