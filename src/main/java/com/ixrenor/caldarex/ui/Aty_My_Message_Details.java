/*
 * Shows one message's title and content, taken from the launching intent's extras, and returns to
 * the message list on the return control.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 *功能:
 *	消息详细内容
 */
public class Aty_My_Message_Details extends BaseActivity 
{
	private TextView titleText = null;
	private TextView accountText = null;
	private TextView timeText = null;
	private TextView contentText = null;
	
	/**
	 * Called from onCreate after setContentView, since findViewById needs the layout in place.
	 */
	protected void initViews()
	{
		titleText = (TextView)findViewById(R.id.text_Title);
		accountText = (TextView)findViewById(R.id.text_Account);
		timeText = (TextView)findViewById(R.id.text_Time);
		contentText = (TextView)findViewById(R.id.text_Content);
	}
	
	/**
	 *功能:
	*	返回，跳转到我的消息
	*/
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.txtReturn:
			// Opens the message list anew and finishes this screen rather than just going back.
			Intent startIntent = new Intent(Aty_My_Message_Details.this, com.ixrenor.caldarex.ui.Aty_My_Message.class);        
            Aty_My_Message_Details.this.startActivity(startIntent);
            finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_message_details);
		initViews();
		// Without extras the views keep whatever text the layout gives them.
		if (getIntent().getExtras() != null)
    	{
	    	// 获取页面传递过来的消息束
			Bundle mesg = getIntent().getExtras();
			// 加载数据
			titleText.setText(mesg.getString("title"));
			contentText.setText(mesg.getString("content"));
    	}
	}

}
