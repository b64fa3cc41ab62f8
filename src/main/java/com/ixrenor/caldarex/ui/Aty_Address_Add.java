/*
 * Form for adding an address, with name, mobile number, detailed address, a default flag and
 * cascading province, city and district spinners. onCreate reads store and user preferences and
 * the typeId extra, then initViews builds the area tree from the bundled area XML and fills the
 * province spinner. initViews also shows or hides the store row depending on typeId. Spinner
 * selection, submission and closing are handled by separate listener classes that receive this
 * activity and work through its package-visible and protected fields.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.District;
import com.ixrenor.caldarex.model.area.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Aty_Address_Add extends BaseActivity {
	
	protected EditText nameEdit;
	protected EditText mobileEdit;
	protected EditText addressEdit;
	protected CheckBox defaultCheck;
	protected JSONObject addressJson;	
	private TextView returnText;
	private TextView addAddressText;
	private View divider;
	private Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner districtSpinner;

	protected String provinceName;
	protected String cityName;
	protected String districtName;

	private TextView storeNameText;
	private RelativeLayout updateLayout;
	
	private SharedPreferences storePrefs;
	String storeId;
	
	String typeId;
	SharedPreferences userPrefs;

	private Province province;
	private City city;
	private District district;
	private List<City> cities;
	private List<District> districts;
	
	List<Province> provinces;
	private ArrayAdapter<Province> provinceAdapter;
	
	ArrayAdapter<City> cityAdapter;	
	ArrayAdapter<District> districtAdapter;
	
	int provinceIndex =0;
	int cityIndex = 0;
	int districtIndex = 0;	
	
	private View.OnClickListener clickListener;	
	Handler handler = new AddressAddHandler(this);
	
	/**
	 * The submit listener is created with the instance before onCreate and is attached to the add
	 * button in initViews.
	 */
	public Aty_Address_Add() {
		clickListener = new AddressAddSubmitListener(this);
	}
	
	/**
	 * Builds provinces by walking the area XML with a pull parser. A province tag starts a new
	 * Province and city list, a city tag starts a new City and district list, and each district
	 * tag is appended at once. Closing city and province tags attach the collected list and add
	 * the item to its parent, so districts must be nested in cities and cities in provinces, with
	 * attribute 0 the code and attribute 1 the name. For example, province>city>district yields
	 * one Province holding one City holding one District. On a parse or I/O error, the provinces
	 * finished so far are kept.
	 */
	private void parseArea() {
		XmlPullParser xmlParser = this.getResources().getXml(R.xml.area);   
		
		try {
			int eventCode = xmlParser.getEventType();
			String name = null;
			
			while(eventCode != XmlPullParser.END_DOCUMENT) {
				 name = xmlParser.getName();
				 
				 switch(eventCode){
				 case XmlPullParser.START_DOCUMENT:
					 provinces = new ArrayList<Province>();
					 break;
				 case XmlPullParser.START_TAG:
					 if("province".equals(name)){
						 province = new Province();
						 cities = new ArrayList<City>();
						 province.setCode(xmlParser.getAttributeValue(0));
						 province.setName(xmlParser.getAttributeValue(1));
						 
					 } else if("city".equals(name)){
						 city = new City();
						 districts = new ArrayList<District>();
						 city.setName(xmlParser.getAttributeValue(1));
						 city.setCode(xmlParser.getAttributeValue(0));
					 } else if("district".equals(name)){
						 district = new District();
						 district.setName(xmlParser.getAttributeValue(1));
						 district.setCode(xmlParser.getAttributeValue(0));
						 districts.add(district);
					 }
					 break;
				 case XmlPullParser.END_TAG:
					 if("city".equals(name)){
						 city.setDistricts(districts);
						 cities.add(city);
					 } else if("province".equals(name)) {
						 province.setCities(cities);
						 provinces.add(province);
					 }
					 break;
				 }
				 
				 eventCode = xmlParser.next();
			}
			
		}catch(XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}   
		
	}
		
	@Override
	protected void initViews() {
		storeNameText = (TextView)findViewById(R.id.textView_store_name);
		returnText = (TextView)findViewById(R.id.textView_return);
		addAddressText = (TextView)findViewById(R.id.textView_Add_Address);
		updateLayout = (RelativeLayout)findViewById(R.id.layout_container_r3_updateaddr);
		divider = (View)findViewById(R.id.View4);
		provinceSpinner = (Spinner)findViewById(R.id.spinner_province_addaddress);
		
		citySpinner = (Spinner)findViewById(R.id.spinner_city_addaddress);
		districtSpinner = (Spinner)findViewById(R.id.spinner_district_addaddress);
		
		
		nameEdit = (EditText)findViewById(R.id.edit_customerName);
		mobileEdit = (EditText)findViewById(R.id.edit_customerMobile);
		// Limits the mobile field to 11 characters.
		mobileEdit.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(11)
		});
		
		// userPrefs and storePrefs are read here, so onCreate must load them before calling
		// initViews. The stored USER_NAME prefills the mobile field only when
		// ImageHelper.isMobileNumber accepts it.
		String mobileNum = userPrefs.getString("USER_NAME", "");
		
		if(ImageHelper.isMobileNumber(mobileNum)){
			mobileEdit.setText(mobileNum);
		}
		
		addressEdit = (EditText)findViewById(R.id.edit_customerdetailAddress);
		defaultCheck = (CheckBox)findViewById(R.id.check_isdefaultAddrress);
		

		
		storeNameText.setText(storePrefs.getString("STORE_NAME", ""));
				
		addAddressText.setOnClickListener(clickListener);
		returnText.setOnClickListener(new AddressAddCloseListener(this));
		
		parseArea();
		
		// parseArea runs first because the adapter is built on the list it fills; each Province is
		// shown through its toString.
		provinceAdapter = new ArrayAdapter<Province>(
				this, android.R.layout.simple_list_item_1, provinces);  
		
		provinceSpinner.setAdapter(provinceAdapter);
		
		// typeId "1" selects the province at position 17 of the parsed list and hides the store
		// row and its divider. Any other value, null included, shows them.
		if ( "1".equals(typeId) ) {
			provinceSpinner.setSelection(17);
			updateLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			updateLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
		
		provinceSpinner.setOnItemSelectedListener(new AddressProvinceSelectedListener(this));
		
		citySpinner.setOnItemSelectedListener(new AddressCitySelectedListener(this));
		
		districtSpinner.setOnItemSelectedListener(new AddressDistrictSelectedListener(this));
		
		
	}
	
	Runnable areaTask = new AddressAddTask(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_add);
		
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");		
		
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			// getString with a default keeps the current typeId, null at this point, when the
			// extra is missing.
			typeId = bundle.getString("typeId", typeId);
		}
		
		initViews();		
	}	
	

	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPageEnd(this, this.getString(R.string.address_add));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onPageStart(this, this.getString(R.string.address_add));
	}	
	
	
	
}
