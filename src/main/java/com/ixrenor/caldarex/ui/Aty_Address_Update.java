/*
 * Screen for editing an existing address. It fills the form from the intent extras and drives
 * three linked province, city and district spinners built from the area XML resource. onCreate
 * reads the store and user prefs before initViews, because initViews needs defaultStore for the
 * store name; initViews calls parseArea to build the province tree. The extras are applied
 * afterwards, since their ids are looked up as indices in that tree. The chosen indices stay in
 * provinceIndex, cityIndex and districtIndex for the selection listeners, while saving, closing,
 * messages and dialog keys go to separate classes that share these package-visible fields.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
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

public class Aty_Address_Update extends BaseActivity {
	/**
	 * Set to a new empty HashMap each time initViews runs.
	 */
	Map addressParams ;
	/******** 更新、添加地址界面 ********/
	EditText nameEdit;// 收货人
	EditText telEdit;// 联系电话
	EditText detailEdit;// 用户地址
	CheckBox defaultCheck;// 设置为默认标识
	private TextView returnText;// 返回按钮
	private TextView titleText;// 标题
	private TextView storeNameText;//门店名
	/**
	 * Taken from the extras; stays null when customerName is empty.
	 */
	String addressId;//收货地址ID
	String typeId;
	// 地区省份联动
	private Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner districtSpinner;
	// 省份城市数据集合
	List<Province> provinces;
	/**
	 * While parsing, this is the list of the province being read; in onCreate it is replaced by
	 * the matched province's cities.
	 */
	private List cities;
	/**
	 * While parsing, this is the list of the city being read; in onCreate it is replaced by the
	 * matched city's districts.
	 */
	private List districts;
	/**
	 * These three point at the element that is open while parsing.
	 */
	private Province selectedProvince;
	private City selectedCity;
	private District selectedDistrict;
	private ArrayAdapter areaAdapter;
	ArrayAdapter districtAdapter;
	ArrayAdapter cityAdapter;


	/****** 门店及地址信息 ******/
	private SharedPreferences defaultStore;
	SharedPreferences userInfo;
	/**
	 * Read once in onCreate; empty when no store has been saved.
	 */
	String storeId;
	// 控制选择省份下标
	int provinceIndex = 0;
	// 控制选择城市的下标
	int cityIndex = 0;
	// 控制选择县城下标
	int districtIndex = 0;

	// 消息的Handler
	Handler handler = new AddressUpdateHandler(this);
	// KeyListener
	DialogInterface.OnKeyListener keyListener = new AddressUpdateKeyListener(this);

	/**
	 * 解析XML获取省市县
	 */
	private void parseArea() {
		// Reads res/xml/area as a pull stream of province elements holding city elements that hold
		// district elements; for each, attribute 0 is taken as the id and attribute 1 as the name.
		XmlResourceParser xrp = getResources().getXml(R.xml.area);
		try {
			int event = xrp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// The list is created at START_DOCUMENT, the first event, before any province
					// is added.
					provinces = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					String xmlNodeName = xrp.getName();
					if ("province".equals(xmlNodeName)) {
						selectedProvince = new Province();

						// Each province starts a fresh cities list, which collects cities until
						// the province's end tag.
						cities = new ArrayList();
						selectedProvince.setName(xrp.getAttributeValue(1));
						selectedProvince.setId(xrp.getAttributeValue(0));
					} else if ("city".equals(xmlNodeName)) {
						selectedCity = new City();

						districts = new ArrayList();
						selectedCity.setId(xrp.getAttributeValue(0));
						selectedCity.setName(xrp.getAttributeValue(1));
					} else if ("district".equals(xmlNodeName)) {
						selectedDistrict = new District();

						selectedDistrict.setId(xrp.getAttributeValue(0));
						selectedDistrict.setName(xrp.getAttributeValue(1));
						districts.add(selectedDistrict);
					}
					break;
				case XmlPullParser.END_TAG:
					String xmlNodeName2 = xrp.getName();
					if ("city".equals(xmlNodeName2)) {
						// Cities and provinces are added only at their end tags, after all their
						// children, so an element still open when parsing stops is left out.
						selectedCity.setDistricts(districts);
						cities.add(selectedCity);
					} else if ("province".equals(xmlNodeName2)) {
						selectedProvince.setCities(cities);
						provinces.add(selectedProvince);
					}
					break;
				default:
					break;
				}
				// If next throws, the loop ends and provinces keeps what was added so far.
				event = xrp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 */
	protected void initViews() {
		addressParams=new HashMap();
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province_updateaddress);
		citySpinner = (Spinner) findViewById(R.id.spinner_city_updateaddress);
		districtSpinner = (Spinner) findViewById(R.id.spinner_district_updateaddress);
		nameEdit = (EditText) findViewById(R.id.edit_name_updateaddr);
		telEdit = (EditText) findViewById(R.id.edit_tel_updateaddr);
		// Caps the phone field at 11 characters, the same length AddClickListener requires on the
		// add screen.
		telEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		detailEdit = (EditText) findViewById(R.id.edit_detailadd_updateaddr);
		defaultCheck = (CheckBox) findViewById(R.id.check_isdefaultAddr_update);
		returnText = (TextView) findViewById(R.id.text_return_updateaddr);
		titleText = (TextView) findViewById(R.id.textView_Update_Address);
		storeNameText = (TextView) findViewById(R.id.textView_store_name);
		// defaultStore must already be set, which is why onCreate reads the prefs before calling
		// initViews.
		storeNameText.setText(defaultStore.getString("STORE_NAME", ""));
		// 设置保存地址
		titleText.setOnClickListener(new AddressUpdateSaveListener(this));
		// 返回按钮监听
		returnText.setOnClickListener(new AddressUpdateCloseListener(this));
		// Must run before the adapter is built, because the adapter wraps the provinces list.
		this.parseArea();// 加载地址下拉框
		// Each Province is shown through its toString, that is, its name.
		this.areaAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, this.provinces);// 初始化省份Adapter
		this.provinceSpinner.setAdapter(this.areaAdapter);
		// 绑定省市县下拉框的选中监听事件
		this.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		this.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		this.districtSpinner
				.setOnItemSelectedListener(new DistrictSelectedListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_address);
		defaultStore = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		this.storeId = defaultStore.getString("STORE_ID", "");
		userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		// 绑定各页面单击事件
		initViews();
		// 接收intent值
		Bundle b = new Bundle();
		b = this.getIntent().getExtras();
		// An empty customerName leaves the form blank and the spinners on their first entries.
		if(!"".equals(b.getString("customerName"))){
			this.nameEdit.setText(b.getString("customerName"));//姓名
			this.telEdit.setText(b.getString("customerTel"));//联系电话
			this.detailEdit.setText(b.getString("AddrDetail"));//详细地址
			this.addressId = b.getString("addressId");
			this.typeId = b.getString("typeId");
			this.defaultCheck.setChecked(b.getBoolean("isdefaultAddr"));//默认地址
			String provinceStr = b.getString("province");
			// The indices start at 0, so an id that matches nothing selects the first entry.
			int provinceId = 0;
			String cityStr = b.getString("city");
			int cityId = 0;
			String districtStr = b.getString("district");
			int districtId = 0;
			// The last match wins, and with no match the index stays 0. The city is looked up in the
			// matched province, the district in the matched city.
			for (int i = 0; i < this.provinces.size(); i++) {
				// Ids are compared as strings; for example, a province id matching the third entry
				// gives provinceId 2.
				if (provinceStr.equals(((Province) this.provinces.get(i)).getId()
						.toString())) {
					provinceId = i;
				}
			}
			// Narrowing cities and then districts keeps each search inside the matched parent.
			this.cities = this.provinces.get(provinceId).getCities();
			for (int i = 0; i < this.cities.size(); i++) {
				if (cityStr.equals(((City) this.cities.get(i)).getId().toString())) {
					cityId = i;
				}
			}
			this.districts = ((City) this.cities.get(cityId)).getDistricts();
			for (int i = 0; i < this.districts.size(); i++) {
				if (districtStr.equals(((District) this.districts.get(i)).getId().toString())) {
					districtId = i;
				}
			}
			// The province and city listeners select these when they set the city and district lists.
			this.provinceIndex = provinceId;
			this.cityIndex = cityId;
			this.districtIndex = districtId;
			this.provinceSpinner.setSelection(provinceId);
		}
	}

	// 按下回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, and the key is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键时关闭当前的Activity
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
