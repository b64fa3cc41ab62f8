/*
 * Shows the store delivery person's name and phone, taken from the intent extras, and a call row
 * whose click is handled by StorePsCallListener.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class Aty_Order_Details_Store_PS extends BaseActivity {

    private TextView nameView;

    TextView phoneView;
    private LinearLayout callLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_details_store_ps);


        // Views must be bound first; the extras below are written into nameView and phoneView,
        // which are null before this call.
        initViews();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            nameView.setText(bundle.getString("o2oName"));
            phoneView.setText(bundle.getString("o2oPhone"));
        }
    }

    @Override
    protected void initViews() {
        nameView = (TextView)findViewById(R.id.textView_name);

        phoneView = (TextView)findViewById(R.id.textView_phone);

        callLayout = (LinearLayout)findViewById(R.id.linearLayout_call_phone);
        // The listener receives this activity and handles taps on the call row.
        callLayout.setOnClickListener(new StorePsCallListener(this));


    }


    /**
     * 关闭动作
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtReturn:
                finish();
                break;
        }
    }
}
