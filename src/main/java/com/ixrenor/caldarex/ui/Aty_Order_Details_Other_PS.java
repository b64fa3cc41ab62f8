/*
 * Shows courier tracking for an order: name and tracking number come straight from the intent
 * extras, while the express sn is kept for loadRunnable, which initViews starts on a new thread.
 * The handler and the dialog key listener are both built with this activity, and expresses with
 * expressAdapter back the logistics list.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Express;
import com.ixrenor.caldarex.listview.adapter.ExpressAdapter;

import java.util.ArrayList;
import java.util.List;

public class Aty_Order_Details_Other_PS extends BaseActivity {

    private SharedPreferences defaultPrefs;
    SharedPreferences userPrefs;
    String storeId;

    /**
     * Set from the express_sn extra; stays null when no extras were passed.
     */
    String expressSn;

    TextView sourceView;
    TextView numberView;
    private TextView statusView;
    TextView phoneView;
    ListView logisticsList;
    ExpressAdapter expressAdapter;
    /**
     * Starts empty; the list view shows nothing until rows are added and an adapter is set.
     */
    List<Express> expresses = new ArrayList<Express>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_details_other_ps);
        defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = defaultPrefs.getString("STORE_ID", "");
        userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);


        initViews();
    }


    Handler handler = new OrderOtherPsHandler(this);

    Runnable loadRunnable = new OrderOtherPsLoadTask(this);

    @Override
    protected void initViews() {
        statusView = (TextView)findViewById(R.id.textView_logistics_status);
        sourceView = (TextView)findViewById(R.id.textView_logistics_source);
        numberView = (TextView)findViewById(R.id.textView_logistics_number);
        phoneView = (TextView)findViewById(R.id.textView_logistics_phone);
        logisticsList = (ListView)findViewById(R.id.myLstView);


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            sourceView.setText(bundle.getString("expressName"));
            numberView.setText(bundle.getString("express_id"));
            expressSn = bundle.getString("express_sn");
        }
        // The load thread starts even without extras, in which case expressSn is still null.
        new Thread(loadRunnable).start();
    }

    /**
     * 关闭动作
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_return:
                finish();
                break;
        }
    }

    DialogInterface.OnKeyListener keyListener = new OrderOtherPsKeyListener(this);
}
