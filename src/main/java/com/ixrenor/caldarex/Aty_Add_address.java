/*
 * Collects a delivery address: a name, a mobile number of at most 11 characters, street detail,
 * and a province, city and district picked from three cascading spinners fed by the area XML
 * resource. onCreate reads the store and user preferences, then initViews parses the area data
 * before binding adapters. The fields currentProvince, currentCity and currentDistrict are shared:
 * parsing uses them as scratch, the spinner listeners overwrite them with the user's choice, and
 * the save listener copies their names into a JSON object. A handler turns a numeric reply into a
 * success or failure toast.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.District;
import com.ixrenor.caldarex.model.area.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Aty_Add_address extends Activity {

	// 返回按钮
	private TextView returnText;
	// 地址联动菜单
	private Spinner provinceSpinner;
	protected EditText nameEdit;// 收货人姓名
	protected EditText mobileEdit;// 手机号码
	protected EditText detailAddressEdit;// 街道信息
	protected CheckBox defaultCheckBox;// 是否默认
	protected ImageView saveButton;// 确定按钮

	// 信息
	protected String nameText;
	protected String mobileText;
	protected String detailText;
	protected JSONObject addressJson;

	private SharedPreferences defaultPrefs;
	String storeId;
	SharedPreferences userPrefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.add_address);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		initViews();
	}

	// 初始化手机界面
	private void initViews() {

		returnText = (TextView) findViewById(R.id.txtReturn);

		provinceSpinner = (Spinner) findViewById(R.id.spinner_province_addaddress);
		citySpinner = (Spinner) findViewById(R.id.spinner_city_addaddress);
		districtSpinner = (Spinner) findViewById(R.id.spinner_district_addaddress);

		nameEdit = (EditText) findViewById(R.id.edit_customerName); // 收货人姓名
		mobileEdit = (EditText) findViewById(R.id.edit_customerMobile); // 手机号码
		// LengthFilter stops typing at 11 characters, but shorter numbers still pass the save
		// checks, which only reject an empty field.
		mobileEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });

		detailAddressEdit = (EditText) findViewById(R.id.edit_customerdetailAddress); // 详细地址
		defaultCheckBox = (CheckBox) findViewById(R.id.check_isdefaultAddrress); // 保存为常用地址
		saveButton = (ImageView) findViewById(R.id.btn_Add_Address_Save); // 保存
		saveButton.setOnClickListener(saveClickListener);

		// 返回按钮
		returnText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 读取地区的二级联动数据
		loadAreaData();

		provinceAdapter = new ArrayAdapter<Province>(this,
				android.R.layout.simple_list_item_1, provinces);
		provinceSpinner.setAdapter(provinceAdapter);

		provinceSpinner.setSelection(17); // 设置初始选中的省份
		provinceSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Picking a province replaces the city adapter with that province's
						// cities; the resulting city selection in turn rebuilds the district
						// adapter, so the three spinners stay in step.
						provinceIndex = provinceSpinner
								.getSelectedItemPosition();

						currentProvince = (Province) provinces.get(provinceIndex);
						if (currentProvince != null) {
							// 城市适配器
							cityAdapter = new ArrayAdapter<City>(
									Aty_Add_address.this,
									android.R.layout.simple_list_item_1,
									currentProvince.getCities());
							citySpinner.setAdapter(cityAdapter);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// 城市监听事件
		citySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				cityIndex = citySpinner.getSelectedItemPosition();
				// Reads from cityAdapter, so it relies on the province listener having created it
				// first.
				currentCity = (City) cityAdapter.getItem(cityIndex);
				if (currentCity != null) {
					// 地区适配器
					districtAdapter = new ArrayAdapter<District>(
							Aty_Add_address.this,
							android.R.layout.simple_list_item_1,
							currentCity.getDistricts());
					districtSpinner.setAdapter(districtAdapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 地区改动监听事件
		districtSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				districtIndex = districtSpinner.getSelectedItemPosition();
				currentDistrict = (District) districtAdapter
						.getItem(districtIndex);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * 读取地区二级联动数据的方法
	 */
	private void loadAreaData() {
		// 准备好省市数据
		XmlResourceParser xrp = getResources().getXml(R.xml.area);

		// Attribute positions are fixed for every province, city and district tag: index 0 is
		// taken as the id and index 1 as the name.
		try {
			int eventType = xrp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xrp.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT resets provinces, so calling this again discards the earlier
					// list.
					provinces = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if ("province".equals(tagName)) {
						currentProvince = new Province();
						// A fresh cities list per province and a fresh districts list per city
						// keep children from leaking into the next parent.
						cities = new ArrayList();
						// 设置省份属性
						currentProvince.setId(xrp.getAttributeValue(0));
						currentProvince.setName(xrp.getAttributeValue(1));
					} else if ("city".equals(tagName)) {
						currentCity = new City();
						districts = new ArrayList();
						// 设置城市属性
						currentCity.setName(xrp.getAttributeValue(1));
						currentCity.setId(xrp.getAttributeValue(0));
					} else if ("district".equals(tagName)) {
						currentDistrict = new District();
						// 设置地区属性
						currentDistrict.setName(xrp.getAttributeValue(1));
						currentDistrict.setId(xrp.getAttributeValue(0));
						districts.add(currentDistrict);
					}
					break;
				case XmlPullParser.END_TAG:
					// Children are attached on the closing tag, so a city is added only after all
					// its districts are read, and a province only after all its cities.
					if ("city".equals(tagName)) {
						currentCity.setDistricts(districts);
						cities.add(currentCity);
					} else if ("province".equals(tagName)) {
						currentProvince.setCities(cities);
						provinces.add(currentProvince);
					}
					break;
				default:
					break;
				}
				eventType = xrp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 收货人信息
	private View.OnClickListener saveClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// 收货人信息
			nameText = nameEdit.getText().toString();

			mobileText = mobileEdit.getText().toString();

			detailText = detailAddressEdit.getText().toString();
			// pattern1 matches any run of 11 digits anywhere. It also matches a whole string
			// shaped like a landline: 7–8 digits, optionally with a 3–4 digit prefix and dash, and
			// optionally a dash and a 1–4 digit extension.
			Pattern pattern1 = Pattern
					.compile("(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$");
			// pattern2 requires the whole name to be only characters in U+4E00–U+9FA5 or only
			// ASCII letters. "Tom" passes, while "Tom Li" fails on the space, and a mix of both
			// scripts also fails.
			Pattern pattern2 = Pattern
					.compile("^([\u4E00-\u9FA5]+|[a-zA-Z]+)$");
			// Runs before the empty-name check below, and the + quantifier needs at least one
			// character, so an empty name is reported with this message.
			if (!pattern2.matcher(nameText).find()) {
				Toast.makeText(Aty_Add_address.this, "请输入汉字或者英文字母，不能夹杂符号等其它东西！",
						Toast.LENGTH_LONG).show();
				return;
			}
			// The empty branch is the pass case. Detail must be non-empty, contain nothing
			// pattern1 matches, and lack at least one of 省, 市 and 区. A detail containing all three
			// markers is rejected, as is one holding an 11-digit number, and an empty detail also
			// lands on this message.
			if (!detailText.equals("")
					&& !pattern1.matcher(detailText).find()
					&& (detailText.lastIndexOf("省") == -1
							|| detailText.lastIndexOf("市") == -1 || detailText
								.lastIndexOf("区") == -1)) {
			} else {
				Toast.makeText(Aty_Add_address.this, "详细的地址,不要重复了省市区",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (nameText != null && !nameText.equals("")) {
			} else {
				Toast.makeText(Aty_Add_address.this, "收货人姓名,不能为空",
						Toast.LENGTH_LONG).show();

				return;
			}
			if (mobileText != null && !mobileText.equals("")) {
			} else {
				Toast.makeText(Aty_Add_address.this, "收货人手机号码,不能为空",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (detailText != null && !detailText.equals("")) {
			} else {
				Toast.makeText(Aty_Add_address.this, "收货人收货地址,不能为空",
						Toast.LENGTH_LONG).show();
				return;
			}

			// A new object on each click, so keys from an earlier attempt never carry over.
			addressJson = new JSONObject();

			try {
				addressJson.put("user_name", userPrefs.getString("USER_NAME", ""));
				addressJson.put("customer_name", nameText);
				addressJson.put("customer_mobile", mobileText);
				addressJson.put("customer_address_detail", detailText);
				// Uses the selection fields, which hold the last spinner choice or, before any
				// selection, the last entries parsed from the XML.
				addressJson.put("customer_address_province",
						currentProvince.getName());
				addressJson.put("customer_address_city", currentCity.getName());
				addressJson.put("customer_address_region",
						currentDistrict.getName());

				// is_default is sent as the integer 1 or 0, not as a boolean.
				if (defaultCheckBox.isChecked()) {
					addressJson.put("is_default", 1);
				} else {
					addressJson.put("is_default", 0);

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// The upload runs off the main thread; its result is meant to reach the UI through
			// handler.
			new Thread(runnable).start();
		}
	};

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj must be a string holding an integer, or Integer.valueOf throws
			// NumberFormatException. For example "12" succeeds and stores 12, while "0" or "-1"
			// shows the failure toast.
			String number = msg.obj.toString();
			Log.i("add_address", "返回的消息是" + number);
			if (Integer.valueOf(number) > 0) {
				Toast.makeText(Aty_Add_address.this, "成功添加收货地址",
						Toast.LENGTH_LONG).show();
				finish();
				// Stores the new id in a static field of Aty_OrderSubmit, so that screen can read
				// it after this one closes.
				Aty_OrderSubmit.customer_id = Integer.valueOf(number);
			} else {
				Toast.makeText(Aty_Add_address.this, "保存失败请稍后操作",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	int provinceIndex = 0;
	int cityIndex = 0;
	int districtIndex = 0;
	int selectedIndex = 0;// 选中的联系人记录索引
	Runnable runnable = new Runnable() {
		public void run() {
		}
	};

	// 二级联动
	Spinner citySpinner;
	Spinner districtSpinner;
	List provinces;
	private List cities;
	private List districts;
	private Province currentProvince;
	private City currentCity;
	private District currentDistrict;
	private ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	ArrayAdapter districtAdapter;
	long elapsedTime;
}
