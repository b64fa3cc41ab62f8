/*
 * Complaint screen for one order. The order number comes from the "orderSN" intent extra, and the
 * store id and user info come from shared preferences. onCreate starts loadOptionsTask on a
 * background thread to fetch the complaint types. Submitting collects the ids of the checked
 * options into a JSON string in selectedOptionIds, then runs submitTask on another thread.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ComplaintOption_Entity;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.ComplaintOptionAdapter;

import java.util.List;

/**
 * 投诉界面<br>
 */
public class Aty_Complaint extends BaseActivity
{
	ListView optionList;
	EditText contentInput;
	ComplaintOptionAdapter optionAdapter;

	List<ComplaintOption_Entity> options = null;// 投诉类型
	String selectedOptionIds = "";// 所选投诉类型ID
	String storeId;// 门店ID
	String orderSn;// 订单编码

	private SharedPreferences storeSp;// 存储门店Id and name

	SharedPreferences userInfoSp;

	Handler handler = new ComplaintHandler(this);

	// 获取投诉类型
	Runnable loadOptionsTask = new ComplaintLoadTask(this);

	// 提交投诉内容
	Runnable submitTask = new ComplaintSubmitTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_complaint);

		this.storeSp = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		this.storeId = storeSp.getString("STORE_ID", "");

		this.userInfoSp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		Bundle bundleFromPromotion = this.getIntent().getExtras();
		if (bundleFromPromotion != null)
		{
			// Falls back to the current field value, which is still null, when the extra is
			// absent.
			this.orderSn = bundleFromPromotion.getString("orderSN", this.orderSn);
		}
		this.initViews();


		// 获取投诉类型
		new Thread(this.loadOptionsTask).start();
	}

	/**
	 * 初始化页面控件<br>
	 */
	@Override
	protected void initViews()
	{
		optionList = (ListView) this.findViewById(R.id.listView_Type);
		contentInput = (EditText) this.findViewById(R.id.editText_content);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.txtReturn:
				this.finish();
				break;
			case R.id.textView_submit:// 提交
				// Submit does nothing until the option list has been loaded and is non-empty. If
				// no option is checked, it still submits an empty id array.
				if ((this.options != null) && (this.options.size() > 0))
				{
					// The first pass counts the checked options so the second pass can fill an
					// array of exactly that size.
					int x = 0;
					for (int i = 0; i < this.options.size(); i++)
					{
						if (this.options.get(i).isCheckBox_option())
						{
							x++;
						}
					}
					int[] idsForComp = new int[x];
					int m = 0;
					for (int i = 0; i < this.options.size(); i++)
					{
						if (this.options.get(i).isCheckBox_option())
						{
							// Ids are parsed from strings: checked options with ids "5" and "9"
							// give [5, 9]. A non-numeric id throws NumberFormatException.
							idsForComp[m] = Integer.valueOf(this.options.get(i).getOptId());
							m++;
						}
					}

					this.selectedOptionIds = JsonResponseParser.buildIdListJson(idsForComp);
					new Thread(this.submitTask).start();

				}

				break;
			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Back simply closes the screen, whatever is on it.
			this.finish();
			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPageEnd(this, this.getString(R.string.order_complaint));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onPageStart(this, this.getString(R.string.order_complaint));
	}
}
