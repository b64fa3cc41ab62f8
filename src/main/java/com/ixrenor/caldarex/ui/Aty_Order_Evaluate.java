/*
 * Order review screen: it reads the order serial from the "orderSN" extra, loads the store id and
 * user preferences, then sets up three rating bars and a multi-line comment box.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixrenor.caldarex.R;

public class Aty_Order_Evaluate extends BaseActivity{

	/**
	 * orderSN stays null when the activity starts without extras or without that key.
	 */
	String orderSN,storeId;
	EditText contentEdit;
	RatingBar serviceRating ,qualityRating,deliveryRating ;
	SharedPreferences userSettings;
	private SharedPreferences storeSettings;
	
	Handler handler=new EvaluateHandler(this);
	Runnable submitTask=new EvaluateSubmitTask(this);
	protected void initViews(){
		this.serviceRating=(RatingBar)this.findViewById(R.id.ratingBar1);
		this.qualityRating=(RatingBar)this.findViewById(R.id.ratingBar2);
		this.deliveryRating=(RatingBar)this.findViewById(R.id.ratingBar3);
		
		this.contentEdit=(EditText)this.findViewById(R.id.textView_content);
		
		// Together these settings make the comment box wrap onto new lines from the top instead of
		// scrolling one line sideways.
		this.contentEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		this.contentEdit.setGravity(Gravity.TOP);
		this.contentEdit.setSingleLine(false);
		this.contentEdit.setHorizontallyScrolling(false);
	}//end initViews()
	
	
	
	/**
	 * Only the return view is handled; clicking it finishes the activity.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtReturn:
			finish();
			break;

		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Called before setContentView, as Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_evaluate);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.orderSN = bundle.getString("orderSN");
		}
		this.storeSettings = this.getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		this.storeId = this.storeSettings.getString("STORE_ID", "");
		
		this.userSettings = this.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		
		initViews();
	}


}
