/*
 * Handles push SDK broadcasts, with the integer "action" extra choosing the case. A pass-through
 * message is acknowledged and its JSON payload is forwarded to the splash screen's handler. A
 * client id is stored in shared preferences. Other actions are ignored.
 */
package com.ixrenor.caldarex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.ixrenor.caldarex.ui.Aty_Splash;
import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	public static StringBuilder messageLog=new StringBuilder();
	@Override
	public void onReceive(Context context, Intent intent){
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		// 获取透传消息
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
	        // The feedback is sent before the payload is inspected, so it goes out even when the
	        // payload is missing, empty or not valid JSON.
	        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            
	        if (payload != null) {
				// Decodes the bytes with the platform default charset. Only a JSON object with at
				// least one key is forwarded, with arg1 0, to Aty_Splash.splashHandler.
				String data = new String(payload);
				
				if(!"".equals(data)){
					try {
						JSONObject jsonData = new JSONObject(data);
						if(jsonData != null && jsonData.length() > 0){
	        					
	        					Message msg = Message.obtain();
	        					msg.arg1 = 0;
	        					msg.obj = jsonData;
	        					Aty_Splash.splashHandler.sendMessage(msg);
		        					
						}
	        				
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			
			SharedPreferences preferences = context.getSharedPreferences("clientid",
					Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("cid", cid);
			// commit writes synchronously, so the id is stored before onReceive returns.
			editor.commit();
			
			break;
		default:
			break;
		}
	}

}
