/*
 * Payment confirmation screen that shows the amount from the launching intent and keeps the order
 * number and QR code extras for the pay flow. initViews binds the amount view and attaches the pay
 * and cancel button listeners, each built with this activity. The Back key does not close the
 * screen directly but opens a dialog whose cancel and confirm buttons use their own listeners, and
 * the handler and dialog key listener are also built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class Aty_OrangePay extends BaseActivity {


    Intent tabIntent;
    SharedPreferences userPrefs;
    private SharedPreferences defaultPrefs;
    String storeId;
    private TextView payButton;        //付款按钮
    private TextView returnButton;
    EditText passwordEdit;
    private TextView orangeNumView;
    /**
     * Starts empty, but getString returns null when the payPrice extra is absent, replacing this
     * default.
     */
    String payPrice = "";

    String orderSn;
    String qrCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orangepay);
        defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = defaultPrefs.getString("STORE_ID", "");
        userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            payPrice = extras.getString("payPrice");
            orderSn = extras.getString("orderSN");
            qrCode = extras.getString("QRCode");
        }
        // Called after the extras are read so the amount view shows the received price.
        initViews();    //绑定数据
    }

    Handler handler = new OrangePayHandler(this);


    @Override
    protected void initViews() {
        payButton = (TextView) findViewById(R.id.textView_Pay);
        returnButton = (TextView)findViewById(R.id.text_return_OrangePay);
        passwordEdit = (EditText) findViewById(R.id.edit_PayPassWord_OrangePay);
        orangeNumView = (TextView)findViewById(R.id.text_OrangeNum_PayOrange);
        // The string concatenation turns a null price into the text "null" instead of failing.
        orangeNumView.setText("" + payPrice);

        payButton.setOnClickListener(new PayButtonClickListener(this));
        returnButton.setOnClickListener(new PayCancelButtonClickListener(this));
    }

    DialogInterface.OnKeyListener keyListener = new PayDismissKeyListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back only opens a confirmation dialog and returns true, so the key is consumed
                // and the activity stays open until a button is chosen.
                new AlertDialog.Builder(Aty_OrangePay.this)
                        .setMessage(Aty_OrangePay.this.getString(R.string.orangepay_cancel))
                        .setNegativeButton(Aty_OrangePay.this.getString(R.string.public_cancel), new PayCancelClickListener(this))
                        .setPositiveButton(Aty_OrangePay.this.getString(R.string.public_confirm), new PayExitConfirmClickListener(this))
                        .show();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
