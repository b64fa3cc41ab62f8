/*
 * Confirmation screen shown after a payment. It binds its two text views to click listeners, and
 * on back it reopens the main tab activity with index 0 and closes itself.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

public class Aty_PaySuccessful extends Activity {
	
	private TextView returnText;

	private TextView orderInfoText;
	
	/**
	 * Must be called after setContentView; otherwise the lookups find no views.
	 */
	public void bindViews(){
		returnText = (TextView) findViewById(R.id.text_return_PaySuccessful);
		orderInfoText = (TextView) findViewById(R.id.textView_GoOrderInfo);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paysuccessful);
		
		bindViews();
		
		returnText.setOnClickListener(new PaySuccessReturnListener(this));
		orderInfoText.setOnClickListener(new PaySuccessOrderInfoListener(this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This handler does not return true, so the superclass still receives the back event after
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	//跳回首页
        	Intent backPage = new Intent(this,Aty_Main_Tabhost.class);
        	backPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//将已存在的首页移到前台
        	Bundle b = new Bundle();
        	b.putInt("startAtyIndex", 0);
        	backPage.putExtras(b);
        	startActivity(backPage);
        	finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
