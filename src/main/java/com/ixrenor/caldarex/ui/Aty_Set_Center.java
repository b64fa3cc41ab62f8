/*
 * Runs the settings screen: password changes, update check, about page and logout. onCreate shows
 * the account options and user info only when a non-empty USER_NAME is saved, and hides them
 * otherwise. The update check first needs the storage permission: with permission it starts
 * VersionFetchRunnable straight away, otherwise it requests access with code 101, and
 * onRequestPermissionsResult starts VersionQueryRunnable once access is granted. Logout runs
 * exitLoginRunnable on a new thread.
 */
package com.ixrenor.caldarex.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

public class Aty_Set_Center extends BaseActivity{

	protected LinearLayout returnLayout;
	protected RelativeLayout updatePasswordLayout;
	protected RelativeLayout alterPayPwdLayout;

	protected TextView userInfoView1;
	protected TextView userInfoView2;
	protected TextView exitLoginView;
	protected TextView versionView;

	private SharedPreferences storePrefs;
	SharedPreferences userPrefs;
	String storeId;

    /**
     * Opened in onCreate on the userInfo preferences and left for other code to use.
     */
    SharedPreferences.Editor prefsEditor = null;

	Handler handler = new SetCenterHandler(this);

	/**
	 * Built with this activity; onClick starts it on a fresh thread each time logout is tapped.
	 */
	Runnable exitLoginRunnable = new LogoutRunnable(this);

    @Override
    protected void initViews() {
        returnLayout = (LinearLayout) findViewById(R.id.LinearLayout_Return);
        updatePasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Update_PassWord);
        alterPayPwdLayout = (RelativeLayout) findViewById(R.id.relativeLayout_AlterPayPwd_IndividualCenter);
        userInfoView1 = (TextView) findViewById(R.id.textView8);
        userInfoView2 = (TextView) findViewById(R.id.textView9);
        exitLoginView = (TextView) findViewById(R.id.textView_Exit_Login);
        versionView = (TextView) findViewById(R.id.people_center_version_name);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.LinearLayout_Return:
                finish();
                break;
            // 修改密码
            case R.id.relativeLayout_Update_PassWord:
                startActivity(new Intent(this, Aty_PWD_Modify_Login1.class));
                break;
            // 修改支付密码
            case R.id.relativeLayout_AlterPayPwd_IndividualCenter:
                startActivity(new Intent(this, Aty_PWD_Modify_Pay1.class));
                break;
            // 检查更新
            case R.id.layout_CheckUpdate:
                // Only the write permission is checked, but both read and write are requested
                // under code 101.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                                    .permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    // 执行与存储卡有关的操作
                    new Thread(new VersionFetchRunnable(this)).start();
                }
                break;
            // 关于我们
            case R.id.layout_About_us:
                startActivity(new Intent(this, Aty_About_Us.class));
                break;
            // 退出登录
            case R.id.textView_Exit_Login:
                new Thread(exitLoginRunnable).start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_individual_center);

        storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        storeId = storePrefs.getString("STORE_ID", "");

        // Runs before userPrefs is read, so the views exist when their visibility is set below.
        initViews();

        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        prefsEditor = userPrefs.edit();

        // The version label is fixed text, not read from the package.
        versionView.setText("V: 1.4.5");

        // 没有登录店铺，隐藏所有功能按钮
        if (!"".equals(userPrefs.getString("USER_NAME",
                ""))) {
            updatePasswordLayout.setVisibility(View.VISIBLE);
            alterPayPwdLayout.setVisibility(View.VISIBLE);
            exitLoginView.setVisibility(View.VISIBLE);

            userInfoView1.setVisibility(View.VISIBLE);
            userInfoView2.setVisibility(View.VISIBLE);
        } else {
            updatePasswordLayout.setVisibility(View.GONE);
            alterPayPwdLayout.setVisibility(View.GONE);
            exitLoginView.setVisibility(View.GONE);

            userInfoView1.setVisibility(View.GONE);
            userInfoView2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean error = false;
        // Back closes the screen and is reported as handled; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            error = true;
        } else {
            error = super.onKeyDown(keyCode, event);
        }
        return error;
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch(requestCode){
			case 101:{
				// grantResults follows the request order, so index 0 is the read permission; an
				// empty array, as when the request is interrupted, counts as denied.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					new Thread(new VersionQueryRunnable(this)).start();
				}else{
					Toast.makeText(this, "未开启存储权限", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
		}
	}
}
