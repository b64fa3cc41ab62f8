/*
 * Edit form for a delivery address: name, phone of up to 11 characters, detail text, a default
 * flag, and province, city and district spinners. The region tree is parsed from res/xml/area.xml
 * into provinces; each province holds its cities and each city its districts. The province spinner
 * is filled from this tree, and the three selection listeners receive this activity and share its
 * index and adapter fields. onCreate then fills the form from the intent extras and selects the
 * province and city whose ids match. Saving and returning are handled by listener objects and by
 * onKeyDown.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.District;
import com.ixrenor.caldarex.model.area.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Aty_Update_Address extends Activity {

	EditText nameEdit;
	EditText telEdit;
	EditText detailEdit;
	CheckBox defaultCheck;
	String addressId;
	Handler uiHandler = new AddressHandler(this);
	DialogInterface.OnKeyListener dialogKeyListener = new AddressDialogKeyListener(this);

	private ImageView saveButton;
	private TextView returnText;
	private Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner districtSpinner;
	Map addressMap;
	/**
	 * Spinner positions shared with the selection listeners.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	int districtIndex = 0;

	private ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	ArrayAdapter districtAdapter;
	// 定义暂时存放省份的集合
	List provinces;
	// 定义暂时存放城市的集合
	private List cities;
	// 定义暂时存放区域的集合
	private List districts;
	private Province currentProvince;// 当前省份xml解析对象
	private City currentCity;// 当前市xml解析对象
	private District currentDistrict;// 当前区域xml解析对象
	private int spinnerIndex = 0;
	private SharedPreferences storePrefs;
	String storeId;
	SharedPreferences userPrefs;

	private void initViews() {
		addressMap = new HashMap();
		provinceSpinner = (Spinner) this.findViewById(R.id.spinner_province_updateaddress);
		citySpinner = (Spinner) this.findViewById(R.id.spinner_city_updateaddress);
		districtSpinner = (Spinner) this.findViewById(R.id.spinner_district_updateaddress);
		nameEdit = (EditText) this.findViewById(R.id.edit_name_updateaddr);
		telEdit = (EditText) this.findViewById(R.id.edit_tel_updateaddr);
		// 限制电话号码的型的长度
		telEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		detailEdit = (EditText) this.findViewById(R.id.edit_detailadd_updateaddr);
		defaultCheck = (CheckBox) this.findViewById(R.id.check_isdefaultAddr_update);
		returnText = (TextView) this.findViewById(R.id.text_return_updateaddr);
		saveButton = (ImageView) this.findViewById(R.id.button_saveUpdate_updateaddr);
		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		// 返回
		returnText.setOnClickListener(new AddressReturnListener(this));

		// Must run before provinceAdapter is created, because provinces is only assigned during
		// parsing.
		loadAreaXml();
		provinceAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));

	}

	/**
	 * 解析res/xml目录下的area.xml文件
	 */
	private void loadAreaXml() {
		// 获取xml文件解析器
		XmlResourceParser xrp = getResources().getXml(R.xml.area);
		// 解析省份城市区域信息
		try {
			// 获取xml文件解析事件
			int event = xrp.getEventType();
			// The pull parser keeps one current province, city and district. The cities and
			// districts lists are replaced at each opening province or city tag, so the tags must
			// nest as province, then city, then district.
			while (event != XmlPullParser.END_DOCUMENT) {
				// 获取标签名字
				String tagName = xrp.getName();
				switch (event) {
				// 解析开始时
					case XmlPullParser.START_DOCUMENT:
						provinces = new ArrayList();
						break;
					case XmlPullParser.START_TAG:
						if ("province".equals(tagName)) {
							currentProvince = new Province();// 创建一个实体省份
							cities = new ArrayList();// 创建一个集合容器放置城市
							// Attribute 0 is read as the id and attribute 1 as the name, by
							// position rather than by attribute name, so attribute order in
							// area.xml matters.
							currentProvince.setId(xrp.getAttributeValue(0));// 为实体添加省份id
							currentProvince.setName(xrp.getAttributeValue(1));// 为实体添加省份名字
						} else if ("city".equals(tagName)) {// 当解析是市标签时
							currentCity = new City();// 创建一个实体城市
							districts = new ArrayList();// 创建一个集合容器放置区域
							currentCity.setName(xrp.getAttributeValue(1));// 为实体添加城市名字
							currentCity.setId(xrp.getAttributeValue(0));// 为实体添加城市id
						} else if ("district".equals(tagName)) {// 当解析是区域标签
							currentDistrict = new District();// 创建一个实体区域
							currentDistrict.setName(xrp.getAttributeValue(1));// 为实体添加区域名字
							currentDistrict.setId(xrp.getAttributeValue(0));// 为实体添加区域id
							districts.add(currentDistrict);// 将实体区域放入集合中
						}
						break;
					case XmlPullParser.END_TAG:
						// A city or province is added to its parent only at its end tag, after its
						// children have been collected.
						if ("city".equals(tagName)) {// 城市标签结束时
							currentCity.setDistricts(districts);
							cities.add(currentCity);

						} else if ("province".equals(tagName)) {
							currentProvince.setCities(cities);
							provinces.add(currentProvince);
						}
						break;
				}
				// 继续下一个标签解析
				event = xrp.next();
			}
		} catch (XmlPullParserException e) {
			// On a parse or read error, provinces keeps whatever was built up to that point.
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.update_address);
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		initViews();
		Bundle bundle = new Bundle();
		Intent intent = getIntent();
		bundle = intent.getExtras();
		// The form is prefilled only when customerName is non-empty; the other extras are read
		// only in that case.
		if (!"".equals(bundle.getString("customerName"))) {
			nameEdit.setText(bundle.getString("customerName"));
			telEdit.setText(bundle.getString("customerTel"));
			detailEdit.setText(bundle.getString("AddrDetail"));
			addressId = bundle.getString("addressId");
			defaultCheck.setChecked(bundle.getBoolean("isdefaultAddr"));
			// 根据省份和城市来调试省份和城市的下标值
			String province = bundle.getString("province");

			int provincePosition = 0;
			// Matching compares province ids, not names. With no match, position 0 is used; with
			// duplicate ids, the last match wins.
			for (int i = 0; i < provinces.size(); i++) { // 省索引
				if (province.equals(((Province) provinces.get(i)).getId().toString())) {
					provincePosition = i;
				}
			}

			String bc = bundle.getString("city");

			int cityPosition = 0;
			// Search the city list of the chosen province.
			List provinceCities = ((Province) provinces.get(provincePosition)).getCities();
			for (int j = 0; j < provinceCities.size(); j++) {
				if (bc.equals(((City) provinceCities.get(j)).getId().toString())) {
					cityPosition = j;
				}
			}

			// The selections are set after the adapter and the listeners are in place.
			provinceSpinner.setSelection(provincePosition);
			citySpinner.setSelection(cityPosition);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens Aty_SelectAddr and closes this screen; the event then still goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键
			startActivity(new Intent(this, Aty_SelectAddr.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
