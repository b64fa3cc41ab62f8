/*
 * Shows one message, filling the title and content from the launching intent's "title" and
 * "content" extras. The return button opens the message list again before finishing.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 信息的详细
 */
public class Aty_My_Message_Details extends Activity {

	private TextView titleView, accountView, contentView, timeView;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.text_Title);// 标题
		accountView = (TextView) findViewById(R.id.text_Account);
		timeView = (TextView) findViewById(R.id.text_Time);
		contentView = (TextView) findViewById(R.id.text_Content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_message_details);
		this.initViews();
		// Without extras nothing is filled. Even with extras only title and content are set, so
		// accountView and timeView keep what the layout gives them.
		if (this.getIntent().getExtras() != null) {
			Bundle b = new Bundle();
			b = this.getIntent().getExtras();
			titleView.setText(b.getString("title"));
			contentView.setText(b.getString("content"));
		}

	}

	// 按钮点击事件
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.txtReturn:
			// This starts a new message list, which loads again from page 1, instead of going back
			// to an earlier one.
			Intent i = new Intent(this, Aty_My_Message.class);
			this.startActivity(i);
			this.finish();
			break;
		}
	}
}
