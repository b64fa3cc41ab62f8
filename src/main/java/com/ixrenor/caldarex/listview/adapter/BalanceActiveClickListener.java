/*
 * Toggles the tapped item's selection, then gathers the id and type of every selected item in list
 * order. Those pairs go to JsonResponseParser.buildIdTypeJson, and the resulting string is sent to
 * ShopApi.calculateBalance with the adapter's stored account values. A non-empty reply goes to the
 * handler as message 9. A non-empty id/type string goes as message 10.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.JsonResponseParser;

import org.json.JSONObject;

class BalanceActiveClickListener implements OnClickListener {
    final BalanceActiveAdapter adapter;

    final int position;

    BalanceActiveClickListener(BalanceActiveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		if(adapter.items.get(position).isSelect()){
			adapter.items.get(position).setSelect(false);
		}else{
			adapter.items.get(position).setSelect(true);
		}
		
		ShopApi api = new ShopApi();
		// The first pass counts selected items so both arrays are sized exactly. Selections [yes,
		// no, yes] give a count of 2, and the second pass fills slots 0 and 1 from items 0 and 2.
		int index = 0;
		for(int i=0;i<adapter.items.size();i++){
			if(adapter.items.get(i).isSelect()){
				index++;
			}
		}
		// collect id and type of every selected item
		int[] ids = new int[index];
		int[] types = new int[index];
		index = 0;
		for(int i=0;i<adapter.items.size();i++){
			if(adapter.items.get(i).isSelect()){
				ids[index] = Integer.valueOf(adapter.items.get(i).getId());
				types[index] = Integer.valueOf(adapter.items.get(i).getType());
				index++;
			}
		}
		String idTypes = JsonResponseParser.buildIdTypeJson(ids, types);
		JSONObject obj = api.calculateBalance(adapter.serverUrl, adapter.token, adapter.accountId, adapter.mobile, adapter.sign, idTypes);
		if(obj != null && obj.length() > 0){
			Message msg = new Message();
			msg.what = 9;
			msg.obj = obj;
			adapter.handler.sendMessage(msg);
		}
		// Message 10 is skipped only when the built string is empty; it is sent even if the
		// balance reply was null.
		if(!"".equals(idTypes)){
			Message msg = new Message();
			msg.what = 10;
			msg.obj = idTypes;
			adapter.handler.sendMessage(msg);
		}
	}
	
}
